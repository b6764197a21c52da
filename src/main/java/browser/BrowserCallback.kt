/*
 * Declares the navigation actions that a page's JS bridge can ask its host to perform.
 */
package browser

/**
 * 网页通过 JS 桥调用的页面能力
 */
interface BrowserCallback {
    fun loadUrl(url: String)
    fun closeActivity()
    fun openExternalUrl(url: String)
}
