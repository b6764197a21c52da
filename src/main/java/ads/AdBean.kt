package ads

import java.io.Serializable

/**
 * Java-serializable without a fixed serialVersionUID, so changing the fields changes the computed
 * ID and previously serialized copies no longer deserialize.
 */
data class AdBean(
    val number: Int,//广告数
    val show: Int,
    val is_show: Int,
    val adname: String,//广告名称
    val id: Int,//广告id
    val type: Int,
    val ad_url: String,//广告跳转链接
    val classname: String,//广告点击跳转类
    val methodname: String,//点击跳转方法名
    val ad_image: String,//广告图片
    val show_num: Int,//展示数
    val show_type:Int,
    val sdk_sort: List<Int>,//平台排序
    val gromore_code: String,//gromore广告id
    val csj_code: String,//穿山甲广告id
    val ks_code:  String,//快手广告id
    val ylh_code:String,//优量汇广告id
    val jh_code:String//聚合广告id
) : Serializable
