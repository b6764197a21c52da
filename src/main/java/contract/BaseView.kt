/*
 * Screen contract. useEventBus defaults to false, and showLoading and dismissLoading with no
 * arguments delegate to the dialog methods.
 */
package contract

import android.widget.TextView

/**
 * 页面通用能力：EventBus、加载框、Toast
 */
interface BaseView {
    fun useEventBus(): Boolean = false
    fun registerEventBus()
    fun showLoadingDialog()
    fun dismissLoadingDialog()
    fun <T : TextView> getTrimmedText(t: T): String
    fun showToast(msg: String, type: Int)
    fun showToast(msg: Int, type: Int)
    fun showLoading(msg: String)
    fun showLoading() = showLoadingDialog()
    fun dismissLoading() = dismissLoadingDialog()
}
