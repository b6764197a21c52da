/*
 * Hosts a routed WebView for game pages and lets page scripts drive the screen through a bridge
 * object named androidJS. JsBridge forwards script calls to the BrowserCallback methods this
 * activity implements: load a url in the same view, open a link in another app, or close. Setup
 * matches the plain web screen: an empty url closes at start, a progress bar tracks loading, and
 * downloads go to an external viewer. Back handling changes when the launch url is a play page.
 */
package com.pelritro.basicmodule.web

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.CookieSyncManager
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import browser.BrowserCallback
import com.pelritro.basicmodule.base.mvvm.BaseMvvmActivity
import com.pelritro.basicmodule.base.mvvm.BaseViewModel
import com.pelritro.mod_base.databinding.ActivityWebGameBinding
import com.pelritro.mod_base_res.R
import com.ralneza.basicmodule.ktx.getScreenWidth
import app.route.RouterNavigator
import app.util.ToastUtils
import com.therouter.router.Route

@Route(path = "/basic_module/WebGameActivity")
class WebGameActivity : BaseMvvmActivity<ActivityWebGameBinding, BaseViewModel>(), BrowserCallback {
    /**
     * A plain public field that starts empty. If it is still empty at initAdditional the screen
     * closes, and onBackPressed reads it through isPlayPage.
     */
    @JvmField
    var url: String = ""
    @JvmField
    var title: String = ""

    override fun createBinding(): ActivityWebGameBinding {
        return ActivityWebGameBinding.inflate(layoutInflater)
    }

    /**
     * Nothing is wired to the toolbar here; closing comes from back or from a page script.
     */
    override fun setupToolbar() {

    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        binding.webView.webViewClient = object : WebViewClient() {

            override fun onPageFinished(view: android.webkit.WebView, url: String) {
                super.onPageFinished(view, url)
                if (!TextUtils.isEmpty(view.title) && TextUtils.isEmpty(title)) {
                    toolbarTitleView?.text = view.title
                }
            }

            // Returning false keeps link navigation inside this WebView, so pages reached this way
            // still see androidJS.
            override fun shouldOverrideUrlLoading(view: android.webkit.WebView, url: String): Boolean {
                return false
            }
        }
        binding.webView.webChromeClient = object : WebChromeClient() {

            override fun onProgressChanged(view: android.webkit.WebView, newProgress: Int) {
                if (binding.viewProgress == null) {
                    return
                }
                // The bar width is the screen width times progress over 100, and at 100 the bar is
                // hidden.
                if (newProgress == 100) {
                    binding.viewProgress.visibility = View.GONE
                } else {
                    binding.viewProgress.visibility = View.VISIBLE
                    val layoutParams = LinearLayout.LayoutParams(
                        getScreenWidth()
                            .times(newProgress) / 100, binding.viewProgress.layoutParams.height
                    )
                    binding.viewProgress.layoutParams = layoutParams
                }
                super.onProgressChanged(view, newProgress)
            }
        }
        binding.webView.setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
            handleDownload(
                url,
                userAgent,
                contentDisposition,
                mimetype,
                contentLength
            )
        }
        // Pages reach JsBridge as window.androidJS. Its methods run on a WebView background
        // thread, not the UI thread.
        binding.webView.addJavascriptInterface(JsBridge(this), "androidJS")
        binding.webView.settings.apply {
            allowFileAccess = true
            layoutAlgorithm = android.webkit.WebSettings.LayoutAlgorithm.NARROW_COLUMNS
            setSupportZoom(true)
            builtInZoomControls = true
            useWideViewPort = true
            setSupportMultipleWindows(false)
            cacheMode = android.webkit.WebSettings.LOAD_NO_CACHE
            domStorageEnabled = true
            javaScriptEnabled = true
            setGeolocationEnabled(true)
            setDatabasePath(getDir("databases", Context.MODE_PRIVATE).path)
            setGeolocationDatabasePath(getDir("geolocation", Context.MODE_PRIVATE).path)
            pluginState = (android.webkit.WebSettings.PluginState.ON_DEMAND)
            // createInstance returns the manager, so sync is called on the instance it creates.
            CookieSyncManager.createInstance(this@WebGameActivity).sync()
        }
    }

    private fun handleDownload(
        url: String,
        userAgent: String?,
        contentDisposition: String?,
        mimetype: String?,
        contentLength: Long
    ) {
        val uri = Uri.parse(url)
        startActivity(Intent(Intent.ACTION_VIEW, uri))
    }

    override fun initAdditional() {
        RouterNavigator.inject(this)
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showToastResource(R.string.error_unknow)
            finish()
        }
    }

    /**
     * Matches any url that contains play.html anywhere, including in query text; null or empty
     * gives false.
     */
    fun isPlayPage(url: String?): Boolean {
        if (url.isNullOrEmpty()) {
            return false
        }
        return url.contains("play.html")
    }

    override fun onBackPressed() {
        if (binding.webView.canGoBack()) {
            // This checks the launch url field, not the page now shown, so the choice is the same
            // for the whole session. On a play page goBack repeats while canGoBack reports
            // history; otherwise it takes one step.
            if (isPlayPage(url)) {
                while (binding.webView.canGoBack()) {
                    binding.webView.goBack()
                }
            } else {
                binding.webView.goBack()
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun initData() {

    }

    override fun initContent(savedInstanceState: Bundle?) {
        setupWebView()
        binding.webView.loadUrl(url)
        if (!TextUtils.isEmpty(title)) {
            setTitle(title)
        }
    }

    override fun initLiveData() {

    }

    override fun closeActivity() {
        finish()
    }

    /**
     * Hands the link to another app via ACTION_VIEW and leaves the game WebView on its current
     * page.
     */
    override fun openExternalUrl(url: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        startActivity(intent)
    }

    override fun loadUrl(url: String) {
        // Bridge calls arrive off the UI thread, and the WebView must be used on the UI thread, so
        // the load is posted there.
        runOnUiThread { binding.webView.loadUrl(url) }
    }

    /**
     * Holds only the BrowserCallback interface, so page scripts can reach just the actions it
     * declares.
     */
    class JsBridge(
        private val callback: BrowserCallback
    ) {

        @JavascriptInterface
        fun getBrowserHandlers(num: Int, url: String) {
            // A non-empty url takes priority over num: (0, "") closes, (0, "a.html") loads a.html,
            // and (1, "") does nothing.
            if (!TextUtils.isEmpty(url)) {
                callback.loadUrl(url)
            } else if (num == 0) {
                callback.closeActivity()
            }
        }

        @JavascriptInterface
        fun getTourl(url: String) {
            // Each call opens the given link outside the app through openExternalUrl.
            callback.openExternalUrl(url)
        }
    }

}
