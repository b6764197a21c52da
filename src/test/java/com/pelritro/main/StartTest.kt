/*
 * Drives the launch flow from SplashActivity against the test server. A first run goes to the
 * agreement screen. A later run either shows a splash ad and then opens MainActivity, goes
 * straight to main, or falls back to main on a countdown when the ad config never arrives. A hot
 * start from the background shows a splash that closes without opening main. Each test starts from
 * fresh preferences, a logged-out user, an empty AdConfig.adList and a ready router, since all of
 * these outlive a single test in the process. Timed steps use looper idleFor, while waits on
 * server answers use until and startedNext.
 */
package com.pelritro.main

import com.pelritro.app.TestServer
import com.pelritro.basicmodule.base.ad.AdConfig
import com.pelritro.basicmodule.base.app.BaseApplication
import com.pelritro.main.MainSteps.app
import com.pelritro.main.MainSteps.idleFor
import com.pelritro.main.MainSteps.startedNext
import com.pelritro.main.MainSteps.until
import com.pelritro.mod_main.ui.AgreementActivity
import com.pelritro.mod_main.ui.MainActivity
import com.pelritro.mod_main.ui.SplashActivity
import app.settings.AppPreferences
import com.selmetra.lib_repository.po.UserInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.pelritro.wheel.WheelShadows
import org.robolectric.Shadows.shadowOf
import stub.server.ApiServer
import java.util.concurrent.CountDownLatch

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [WheelShadows.Gif::class], instrumentedPackages = ["pl.droidsonroids.gif"])
class StartTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            TestServer.start()
        }
    }

    @Before
    fun clean() {
        MainSteps.freshPrefs()
        AppPreferences.logout()
        // AdConfig.adList is static and is filled from the ad-index answer. Clearing it lets each
        // test see whether its own run fetched the list.
        AdConfig.adList.clear()
        MainSteps.routerReady()
    }

    @Test
    fun laterRunShowsTheSplashAdThenMainAndAHotStartClosesBackToTheScreenUnderneath() {
        AppPreferences.acceptAgreement()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        until { splash.get().binding.layoutAd.childCount == 1 }     // the GroMore splash ad is shown
        assertEquals(listOf(1, 2, 3), AdConfig.adList.map { it.id })   // from V1.Ad.Index
        // peek looks without consuming: main must not have started while the ad is still showing.
        assertNull(shadowOf(app()).peekNextStartedActivity())
        idleFor(3000)                                                  // the ad closes after its countdown
        val main = startedNext()
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertTrue(splash.get().isFinishing)
        splash.pause().stop().destroy()

        // MainActivity is built from the exact intent the splash started, so it receives whatever
        // extras the splash put there.
        Robolectric.buildActivity(MainActivity::class.java, main).setup()
        (app() as BaseApplication).onMoveToForeground()                // back from the background
        // The foreground event has to start a SplashActivity, which startedNext waits for.
        val hot = startedNext()
        assertEquals(SplashActivity::class.java.name, hot.component!!.className)
        val hotSplash = Robolectric.buildActivity(SplashActivity::class.java, hot).setup()
        // This splash was opened from the background. After its 3000 ms it only finishes, so no
        // MainActivity start is queued.
        assertTrue(hotSplash.get().isHot)
        idleFor(3000)
        assertTrue(hotSplash.get().isFinishing)
        assertNull(shadowOf(app()).peekNextStartedActivity())          // no new main screen
    }

    @Test
    fun firstRunGoesToTheAgreement() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        // Without an accepted agreement the splash goes to AgreementActivity, and adList stays
        // empty, so no ad list was loaded.
        assertEquals(AgreementActivity::class.java.name, startedNext().component!!.className)
        assertTrue(splash.get().isFinishing)
        assertTrue(AdConfig.adList.isEmpty())
    }

    @Test
    fun laterRunWithoutTheSplashAdGoesStraightToMain() {
        AppPreferences.acceptAgreement()
        // The stored logged-in user is the only setup that differs from the ad test. With it, the
        // splash adds no ad view and opens main directly.
        AppPreferences.setUserInfo(UserInfo().apply { user_id = 5; token = "t5"; user_type = 1 })
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        assertEquals(MainActivity::class.java.name, startedNext().component!!.className)
        assertEquals(0, splash.get().binding.layoutAd.childCount)
    }

    @Test
    fun countdownOpensMainWhenTheAdConfigNeverComes() {
        @Suppress("UNCHECKED_CAST")
        val handlers = ApiServer::class.java.getDeclaredField("handlers").apply { isAccessible = true }
            .get(TestServer.server) as Map<String, ApiServer.Handler>
        val original = handlers.getValue("V1.Ad.Index")
        val gate = CountDownLatch(1)
        // The replacement blocks its server thread on the latch, so the ad config cannot arrive
        // until the finally block releases it.
        TestServer.server.register("V1.Ad.Index") { gate.await(); original.handle(it) }
        AppPreferences.acceptAgreement()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        try {
            // 4900 ms and then 200 more bracket the countdown: nothing has started at 4900 ms, and
            // main has started by 5100 ms.
            idleFor(4900)
            assertNull(shadowOf(app()).peekNextStartedActivity())
            idleFor(200)
            assertEquals(MainActivity::class.java.name, startedNext().component!!.className)
            assertFalse(AdConfig.adList.any())
        } finally {
            splash.pause().stop().destroy()
            gate.countDown()
            TestServer.server.register("V1.Ad.Index", original)
        }
    }
}
