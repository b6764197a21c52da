package com.pelritro.app

import org.robolectric.RuntimeEnvironment
import android.content.Intent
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
            TestServer.start()
        }
    }

    @Test
    fun applicationFromManifestRunsInitializer() {
        val app = RuntimeEnvironment.getApplication() as BaseApplication
        assertTrue(app === BaseApplication.getInstance())
        assertTrue(TheRouter.isDebug)
        assertTrue(RepositoryConfig.app === app)
        assertEquals(TestServer.server.baseUrl(), ApiConfig.apiUrl)
        assertEquals(-1L, RepositoryManager.getOrCreateInstance().userId)
        println("[start] ${app.javaClass.name} started, api ${ApiConfig.apiUrl}, launcher: none declared yet")
    }

    @Test
    fun routeOpensWebScreenWithItsExtras() {
        val app = RuntimeEnvironment.getApplication() as BaseApplication
        TestServer.startRouter()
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
        assertEquals("https://example.org/a", shadowOf(activity.binding.webView).lastLoadedUrl)
        assertTrue(app.getActivities().contains(activity))
    }
}
