package app.wheel

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

/**
 * MultilayerEditBean
 */
data class MultilayerEditBean(
    var title: String, // 标题
    var weight: Int,
    val hint: String, // 提示语
    val arrayTag: Int = 0, // 哪个数组
    val hasTag: Boolean = false, // 是否有标签
    var switch: Boolean = false, // 开关
    var hasAdd: Boolean = false, // 是否添加
    override var itemType: Int = 0,
) : Serializable, MultiItemEntity
