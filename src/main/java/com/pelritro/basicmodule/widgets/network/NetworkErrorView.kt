/*
 * Inflates the network error layout into itself and forwards taps on the retry text to
 * onRetryClick, ignoring further taps for 600 ms after one is handled.
 */
package com.pelritro.basicmodule.widgets.network

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.pelritro.mod_base.R
import com.pelritro.mod_base.databinding.ViewNetworkErrorBinding
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 描   述: 网络异常布局界面
 */
class NetworkErrorView : LinearLayout {
    private lateinit var binding: ViewNetworkErrorBinding
    /**
     * 返回重试按钮回调
     */
    var onRetryClick: (() -> Unit)? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(
        context: Context, attrs: AttributeSet?,
        defStyle: Int
    ) : super(context, attrs, defStyle) {
        binding = ViewNetworkErrorBinding.bind(LayoutInflater.from(this.context).inflate(R.layout.view_network_error,this))

        // Ignore further clicks until the delay has passed
        var isSingleClick = false
        // Every tap shares the captured isSingleClick flag. Each tap launches a main-thread
        // coroutine that returns early while the flag is set. Otherwise it invokes the callback,
        // sets the flag and clears it after 600 ms.
        binding.tvRetry.setOnClickListener {
            MainScope().launch {
                if (isSingleClick) {
                    return@launch
                }
                onRetryClick?.invoke()
                isSingleClick = true
                delay(600)
                isSingleClick = false
            }
        }
    }
}
