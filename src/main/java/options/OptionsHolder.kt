/*
 * Holds one shared RequestOptions instance; every caller receives the same object.
 */
package options

import com.bumptech.glide.request.RequestOptions

/**
 * 图片加载的默认 Glide 配置
 */
object OptionsHolder {
    private val defaultOptions = RequestOptions()

    fun defaultOptions(): RequestOptions = defaultOptions
}
