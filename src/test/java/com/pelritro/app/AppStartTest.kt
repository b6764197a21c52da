/*
 * Robolectric tests of app start-up and routing against a TestServer started once per class. The
 * first test checks what the manifest application set up during initialization. It then launches
 * the launcher activity and follows the first activity that activity starts. The second test
 * navigates a route with extras and checks the web screen it opens. Both tests poll the same way:
 * idle the main looper until an activity start is recorded or five seconds pass. They then build
 * that activity from the recorded intent, because Robolectric records starts without running them.
 */
package com.pelritro.app

import org.robolectric.RuntimeEnvironment
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.os.Looper
import app.route.RouterNavigator
import app.api.ApiConfig
import com.pelritro.basicmodule.web.H5Activity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import com.pelritro.basicmodule.base.app.BaseApplication
import com.selmetra.lib_repository.RepositoryConfig
import com.selmetra.lib_repository.RepositoryManager
import com.therouter.TheRouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            // Runs once before any test, so ApiConfig.apiUrl can be compared with the server's
            // base URL.
            TestServer.start()
        }
    }

    @Test
    fun applicationFromManifestRunsInitializer() {
        // Robolectric builds the application class named in the manifest, so these assertions
        // check what its initialization left behind.
        val app = RuntimeEnvironment.getApplication() as BaseApplication
        assertTrue(app === BaseApplication.getInstance())
        assertTrue(TheRouter.isDebug)
        assertTrue(RepositoryConfig.app === app)
        assertEquals(TestServer.server.baseUrl(), ApiConfig.apiUrl)
        assertEquals(-1L, RepositoryManager.getOrCreateInstance().userId)
        println("[start] ${app.javaClass.name} started, api ${ApiConfig.apiUrl}")
        // 启动：清单里的启动页；首次运行落在用户协议页
        TestServer.startRouter()
        // Gets the manifest's launcher intent; !! fails the test if there is none.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // setup() drives the activity through create, start and resume.
        Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<Activity>, launch).setup()
        var next: Intent? = null
        val deadline = System.currentTimeMillis() + 5_000
        while (next == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            // nextStartedActivity consumes the recorded intent, so each start is seen once.
            next = shadowOf(app).nextStartedActivity
        }
        // Fails here when nothing was started before the deadline.
        next!!
        // The recorded intent is only captured, so the landing activity is built explicitly to
        // inspect it.
        val landed = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
        assertEquals("com.pelritro.mod_main.ui.AgreementActivity", landed.javaClass.name)
        // Prints the visible texts of the landing screen, joined by " | ".
        println("[start] ${launch.component!!.className} -> ${landed.javaClass.name}: " + texts(landed.window.decorView).joinToString(" | "))
    }

    /**
     * Walks the tree depth-first. A non-visible view hides its whole subtree, and blank texts are
     * dropped; buttons and edit fields count because they are TextViews.
     */
    private fun texts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString()).filter { it.isNotBlank() }
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun routeOpensWebScreenWithItsExtras() {
        val app = RuntimeEnvironment.getApplication() as BaseApplication
        // The router is started before navigating so the route resolves.
        TestServer.startRouter()
        // The url and title extras travel in the intent and are read back by H5Activity.
        RouterNavigator.getRoute("/basic_module/H5Activity")
            .withString("url", "https://example.org/a").withString("title", "协议").navigation()
        var intent: Intent? = null
        val deadline = System.currentTimeMillis() + 5_000
        while (intent == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            intent = shadowOf(app).nextStartedActivity
        }
        assertEquals(H5Activity::class.java.name, intent!!.component!!.className)
        val activity = Robolectric.buildActivity(H5Activity::class.java, intent).setup().get()
        assertEquals("https://example.org/a", activity.url)
        // The shadow WebView's last loaded URL shows that the page was loaded during setup.
        assertEquals("https://example.org/a", shadowOf(activity.binding.webView).lastLoadedUrl)
        // The application's activity list must already include the newly created screen.
        assertTrue(app.getActivities().contains(activity))
    }
}
