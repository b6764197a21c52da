/*
 * Callback that receives the newly selected tab's position.
 */
package listener

/**
 * 转盘页 Tab 切换回调
 */
interface PageChangeListener {
    fun onTabChanged(position: Int)
}
