package com.pelritro.basicmodule.web

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.webkit.CookieSyncManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import com.ralneza.basicmodule.ktx.getScreenWidth
import app.route.RouterNavigator
import com.pelritro.basicmodule.base.mvvm.BaseMvvmActivity
import com.pelritro.basicmodule.base.mvvm.BaseViewModel
import com.pelritro.mod_base.databinding.ActivityWebPayBinding
import app.analytics.AnalyticsHelper
import app.util.ToastUtils
import com.therouter.router.Route

@Route(path = "/basic_module/WebPayActivity")
class WebPayActivity : BaseMvvmActivity<ActivityWebPayBinding, BaseViewModel>() {
    /**
     * 支付链接
     */
    @JvmField
    var url: String = ""

    /**
     * 标题
     */
    @JvmField
    var title: String = ""

    /**
     * 支付是否成功
     */
    private var paySuccess = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Clearing FLAG_SECURE allows this window's content to be captured in screenshots and
        // shown in the recents preview.
        window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    override fun createBinding(): ActivityWebPayBinding {
        return ActivityWebPayBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        initWebView()
        binding.webView.loadUrl(url)
        // A title passed in by the caller takes priority, because onPageFinished only copies the
        // page title while this field is empty.
        if (!TextUtils.isEmpty(title)) {
            setTitle(title)
        }
    }

    override fun initListener() {
        // The toolbar arrow sets the same result code 10003 as a completed payment and does not
        // look at paySuccess.
        binding.webToolbar.setNavigationOnClickListener { view ->
            setResult(10003)
            finish()
        }
    }

    override fun initObserver() {}

    override fun initParams() {
        RouterNavigator.inject(this)
        // An empty or missing url shows a toast and finishes, since there would be nothing to
        // load.
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showToast("未知错误")
            finish()
        }
        AnalyticsHelper.reportClickEvent(this, null)
    }

    override fun initData() {}

    private fun initWebView() {
        binding.webView.webViewClient = object : WebViewClient() {
            @SuppressLint("SuspiciousIndentation")
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                val title = if (view.contentDescription != null) {
                    view.contentDescription.toString()
                } else {
                    ""
                }
                if (!TextUtils.isEmpty(view.title) && TextUtils.isEmpty(this@WebPayActivity.title)) {
                    setTitle(view.title)
                }
                // Success is recognised only when the page title exactly equals "支付成功". Any other
                // title, including one with extra spaces, leaves the screen open.
                if (view.title == "支付成功") {
                    paySuccess = true
                    setResult(10003)
                    finish()
                }
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                try {
                    if (url.startsWith("weixin://") || url.startsWith("alipays://") || url.startsWith("tel:")) {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        // This uses a request code so that onActivityResult can close this screen
                        // when the user comes back from the wallet or dialer.
                        startActivityForResult(intent, 10004)
                        return true
                    }
                } catch (e: Exception) {
                    return false
                }
                view.loadUrl(url)
                return true
            }
        }
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, progress: Int) {
                // At 100 the bar hides. Otherwise its width is screenWidth * progress / 100, so a
                // 1080 px screen at 40 gives 432 px. Multiplying before dividing keeps the integer
                // result from dropping to 0, and the height stays as it was.
                if (progress == 100) {
                    binding.viewProgress.visibility = View.GONE
                } else {
                    binding.viewProgress.visibility = View.VISIBLE
                    val layoutParams = LinearLayout.LayoutParams(
                        getScreenWidth() * progress / 100,
                        binding.viewProgress.layoutParams.height
                    )
                    binding.viewProgress.layoutParams = layoutParams
                }
                super.onProgressChanged(view, progress)
            }
        }
        // A download is passed as an ACTION_VIEW intent to whatever app claims the URL. The user
        // agent, content disposition and MIME type are ignored.
        binding.webView.setDownloadListener { url, userAgent, contentDisposition, mimeType, _ ->
            val uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            startActivity(intent)
        }
        //浏览器属性设置
        binding.webView.settings.apply {
            //设置文件权限
            allowFileAccess = true
            //适应主流网页
            layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
            //设置可以支持缩放
            setSupportZoom(true)
            //设置出现缩放工具
            builtInZoomControls = true
            //使用宽视口
            useWideViewPort = true
            //不支持多窗口
            setSupportMultipleWindows(false)
            //设置缓存模式
            cacheMode = WebSettings.LOAD_NO_CACHE
            //开启DOM存储
            domStorageEnabled = true
            //支持JS
            javaScriptEnabled = true
            //设置是否需要获取位置
            setGeolocationEnabled(true)
            // The database and geolocation stores go in app-private directories, which getDir
            // creates if they are missing.
            setDatabasePath(getDir("databases", Context.MODE_PRIVATE).path)
            setGeolocationDatabasePath(getDir("geolocation", Context.MODE_PRIVATE).path)
            //设置包含插件
            pluginState = WebSettings.PluginState.ON_DEMAND

        }
        // The cookie sync manager has to be created before getInstance() can be called on it.
        CookieSyncManager.createInstance(this)
        CookieSyncManager.getInstance().sync()
    }

    //忽略屏幕方向设置
    override fun setRequestedOrientation(requestedOrientation: Int) {}
    /**
     * Back steps through the WebView's history first, and only leaves the activity when there is
     * no earlier page.
     */
    override fun onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any return from request 10004 closes the screen with 10003, whatever resultCode the
        // outside app gave.
        if (requestCode == 10004) {
            setResult(10003)
            finish()
        }
    }
}
