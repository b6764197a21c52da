/*
 * Opens the shared web screens by route path through RouterNavigator and checks what they do with
 * the url and title extras. H5Activity loads the url and shows the title. WebPayActivity hands
 * wallet-scheme links to another app and sets a result code on back. WebGameActivity's JavaScript
 * bridge opens links outside the app and loads pages on the UI thread. open navigates and then
 * waits for the started intent, which each test passes to Robolectric.buildActivity, because under
 * Robolectric a start is only recorded. tapBack presses the toolbar's single ImageButton.
 */
package com.pelritro.main

import android.content.Intent
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import app.route.RoutePaths
import app.route.RouterNavigator
import com.pelritro.app.TestServer
import com.pelritro.basicmodule.web.H5Activity
import com.pelritro.basicmodule.web.WebGameActivity
import com.pelritro.basicmodule.web.WebPayActivity
import com.pelritro.main.MainSteps.startedNext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class WebTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            TestServer.start()
        }
    }

    @Before
    fun ready() {
        // Only the router is prepared here; these tests reset no login or preferences.
        MainSteps.routerReady()
    }

    private fun open(path: String, url: String, title: String = ""): Intent {
        // Both extras are always sent; the title is empty unless one is given.
        RouterNavigator.getRoute(path).withString("url", url).withString("title", title).navigation()
        return startedNext()
    }

    /** The toolbar's navigation button exists only when the layout gives it an icon. */
    private fun tapBack(toolbar: Toolbar) =
        (0 until toolbar.childCount).map(toolbar::getChildAt).filterIsInstance<ImageButton>().single().performClick()

    @Test
    fun h5OpensByItsRouteWithUrlAndTitle() {
        val url = TestServer.server.baseUrl() + "?s=V1.Agreement.User"
        val h5 = Robolectric.buildActivity(H5Activity::class.java, open(RoutePaths.BASIC_MODULE_H5_ACTIVITY, url, "用户协议")).setup().get()
        // Robolectric's WebView shadow records loadUrl calls without rendering, so this checks the
        // url the activity passed in.
        assertEquals(url, shadowOf(h5.binding.webView).lastLoadedUrl)
        assertEquals("用户协议", h5.toolbarTitleView!!.text.toString())
        tapBack(h5.binding.webToolbar)
        assertTrue(h5.isFinishing)
    }

    @Test
    fun webPayHandsWalletLinksToOtherApps() {
        val pay = Robolectric.buildActivity(WebPayActivity::class.java,
            open(RoutePaths.BASIC_MODULE_WEB_PAY_ACTIVITY, TestServer.server.baseUrl() + "pay")).setup().get()
        val web = pay.binding.webView
        // Calling the client directly takes the place of the page navigating; a true result means
        // the WebView does not load the link itself.
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "weixin://wap/pay?prepayid=1"))
        val wallet = shadowOf(pay).nextStartedActivityForResult
        assertEquals(Intent.ACTION_VIEW, wallet.intent.action)
        assertEquals("weixin://wap/pay?prepayid=1", wallet.intent.dataString)
        assertEquals(10004, wallet.requestCode)
        tapBack(pay.binding.webToolbar)
        assertTrue(pay.isFinishing)
        assertEquals(10003, shadowOf(pay).resultCode)
    }

    @Test
    fun webGamePageHandsItsLinksToOtherApps() {
        val game = Robolectric.buildActivity(WebGameActivity::class.java,
            open(RoutePaths.BASIC_MODULE_WEB_GAME_ACTIVITY, TestServer.server.baseUrl() + "play.html")).setup().get()
        // The bridge is the object the activity registered under the name androidJS. Calling its
        // methods directly takes the place of the page's script.
        val bridge = shadowOf(game.binding.webView).getJavascriptInterface("androidJS") as WebGameActivity.JsBridge
        bridge.getTourl("tel://10086")
        val out = shadowOf(game).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, out.action)
        assertEquals("tel://10086", out.dataString)

        // The page script calls the bridge on its own thread; the WebView loads on the UI thread.
        val next = TestServer.server.baseUrl() + "next.html"
        // The call runs on a worker thread that is joined, so only its post to the main looper is
        // still pending. The loaded url stays the old one until the looper is idled.
        thread { bridge.getBrowserHandlers(1, next) }.join()
        assertEquals(TestServer.server.baseUrl() + "play.html", shadowOf(game.binding.webView).lastLoadedUrl)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(next, shadowOf(game.binding.webView).lastLoadedUrl)
    }
}
