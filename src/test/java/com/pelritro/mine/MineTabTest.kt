/*
 * Hosts MineFragment in a plain AppCompatActivity and checks its logged-out and logged-in states.
 * Logged out, taps on the name, VIP and message-center entries all go to the login route. Logged
 * in, the profile comes from the server and is saved to preferences, and settings opens for a
 * result. The result code that comes back decides whether the user stays logged in.
 */
package com.pelritro.mine

import androidx.appcompat.app.AppCompatActivity
import com.pelritro.mine.MineSupport.later
import com.pelritro.mine.MineSupport.lost
import com.pelritro.mine.MineSupport.login
import com.pelritro.mine.MineSupport.server
import com.pelritro.mine.MineSupport.waitFor
import com.pelritro.mod_mine.R
import com.pelritro.mod_mine.databinding.FragmentMineBinding
import com.pelritro.mod_mine.ui.MineFragment
import com.pelritro.mod_mine.ui.SettingActivity
import com.pelritro.app.TestServer
import app.settings.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MineTabTest {
    companion object {
        @BeforeClass @JvmStatic fun server() { TestServer.start() }
    }

    @Before fun setUp() = MineSupport.setUp()

    private fun host(): Pair<AppCompatActivity, FragmentMineBinding> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = MineFragment()
        // commitNow attaches the fragment and creates its view immediately, so its binding is
        // ready when host returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity to fragment.binding
    }

    @Test
    fun loggedOutShowsLoggedOutStateAndSendsTapsToLogin() {
        val (activity, b) = host()
        assertEquals(activity.getString(R.string.username_un_login), b.usernameText.text)
        b.usernameText.performClick(); b.vipLayout.performClick(); b.messageCenterLayout.performClick()
        // Each of the three taps must record one login navigation; waitFor idles until all three
        // have reached the callback.
        waitFor { lost.size == 3 }
        assertEquals(List(3) { "/login/LoginActivity" }, lost)
    }

    @Test
    fun loggedInShowsProfileFromServerOpensSettingsAndLogsOutWhenTheAccountIsClosed() {
        val u = login()
        // The nickname changes only on the server, so seeing it on screen and in preferences shows
        // the fragment fetched the profile.
        server.users().update(u.user_id) { it.nickname = "转盘达人" }
        val (activity, b) = host()
        waitFor { b.usernameText.text == "转盘达人" }
        assertEquals("转盘达人", AppPreferences.getUserInfo2().nickname)
        b.settingLayout.performClick()
        waitFor { true }
        val settings = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(SettingActivity::class.java.name, settings.component!!.className)
        // Result code 10005 leaves the user logged in. 10002, returned after the second open, logs
        // the user out and navigates to login.
        shadowOf(activity).receiveResult(settings, 10005, null)
        assertTrue(AppPreferences.isLoggedIn())
        // The first later lets the earlier click's debounce pass. The second runs the work the
        // click posted, so the settings start is recorded.
        later(); b.settingLayout.performClick(); later()
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, 10002, null)
        assertFalse(AppPreferences.isLoggedIn())
        assertEquals(listOf("/login/LoginActivity"), lost)
    }
}
