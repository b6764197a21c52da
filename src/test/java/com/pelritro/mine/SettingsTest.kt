/*
 * Robolectric tests of the settings page and of the shared dialogs it uses. The first test follows
 * a logged-in page through clearing a cache file, the version text, two navigation rows and
 * logging out. The second confirms account closing twice and checks that the test server deleted
 * the user. The last two check that a CommonDialog keeps content and button visibility set before
 * it is shown, and that the loading dialog is dismissed once its page is destroyed.
 */
package com.pelritro.mine

import android.text.SpannableString
import android.view.View
import android.widget.TextView
import app.dialog.DialogFragmentHelper
import app.settings.AppPreferences
import com.pelritro.app.TestServer
import com.pelritro.basicmodule.widgets.dialog.common.CommonDialog
import com.pelritro.basicmodule.web.H5Activity
import com.pelritro.mine.MineSupport.confirmDialog
import com.pelritro.mine.MineSupport.later
import com.pelritro.mine.MineSupport.login
import com.pelritro.mine.MineSupport.lost
import com.pelritro.mine.MineSupport.nextStarted
import com.pelritro.mine.MineSupport.server
import com.pelritro.mine.MineSupport.start
import com.pelritro.mine.MineSupport.waitFor
import com.pelritro.mod_mine.ui.ExportUserInfoActivity
import com.pelritro.mod_mine.ui.SettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    companion object {
        @BeforeClass @JvmStatic fun server() { TestServer.start() }
    }

    @Before fun setUp() = MineSupport.setUp()

    @Test
    fun settingsShowCacheAndVersionOpenPagesAndLogOut() {
        login()
        val a = start(SettingActivity::class.java)
        // Writes 10 * 1024 = 10240 bytes so the cache is not empty before clearing. After
        // confirming, the size text must read 0.0KB and the file must be gone.
        File(a.cacheDir, "img.cache").writeBytes(ByteArray(10 * 1024))
        a.binding.layoutClearCache.performClick()
        waitFor { true }
        confirmDialog(a)
        assertEquals("0.0KB", a.binding.tvCacheSize.text)
        assertFalse(File(a.cacheDir, "img.cache").exists())
        assertEquals("版本号：1.0", a.binding.tvVersion.text)

        // Each navigation row starts an activity. nextStarted() returns that intent, so the test
        // can check the target class and, for the agreement row, its url extra.
        a.binding.layoutUserAgreement.performClick(); later()
        val h5 = nextStarted()!!
        assertEquals(H5Activity::class.java.name, h5.component!!.className)
        assertEquals("https://service.example/?s=V1.Agreement.User", h5.getStringExtra("url"))
        a.binding.layoutInfoExport.performClick(); later()
        assertEquals(ExportUserInfoActivity::class.java.name, nextStarted()!!.component!!.className)

        // Logging out clears the login state, hides the close-account row and leaves the login
        // route as the only entry recorded in lost.
        a.binding.tvLoginOut.performClick(); later()
        assertFalse(AppPreferences.isLoggedIn())
        assertEquals(View.GONE, a.binding.layoutCloseAnAccount.visibility)
        assertEquals(listOf("/login/LoginActivity"), lost)
    }

    @Test
    fun closingTheAccountNeedsTwoConfirmationsThenLogsOut() {
        val u = login()
        val a = start(SettingActivity::class.java)
        a.binding.layoutCloseAnAccount.performClick()
        waitFor { true }
        confirmDialog(a)
        // The first confirmation only leads to a second dialog, so the user must still exist on
        // the server at this point.
        assertNotNull(server.users().get(u.user_id))
        confirmDialog(a)
        // Deletion and logout complete asynchronously, so the test waits for both before checking
        // the result code and that the old token no longer finds a user.
        waitFor { server.users().get(u.user_id) == null && !AppPreferences.isLoggedIn() }
        assertEquals(10002, shadowOf(a).resultCode)
        assertNull(server.users().find(u.user_id, u.token))
    }

    @Test
    fun commonDialogKeepsWhatWasSetBeforeShowing() {
        val a = start(SettingActivity::class.java)
        // The content and the hidden negative button are set before the dialog is attached, so the
        // checks after showing prove those settings survive view creation.
        val dialog = CommonDialog().setSpannableContent(SpannableString("富文本内容"))
        dialog.hideNegativeButton()
        DialogFragmentHelper.addToBaseActivity(dialog, a)
        waitFor { true }
        assertEquals(View.GONE, dialog.requireView().findViewById<View>(com.pelritro.mod_base.R.id.tv_negative).visibility)
        confirmDialog(a)
        assertEquals("富文本内容", dialog.requireView().findViewById<TextView>(com.pelritro.mod_base.R.id.tv_content).text.toString())
    }

    @Test
    fun loadingDialogClosesWhenThePageFinishes() {
        val page = Robolectric.buildActivity(SettingActivity::class.java).setup()
        page.get().showLoading("")
        val loading = ShadowDialog.getLatestDialog()
        page.get().finish()
        // Finishing alone is not checked; the controller is driven through pause, stop and
        // destroy. After that, the dialog taken from ShadowDialog.getLatestDialog must no longer
        // be showing.
        page.pause().stop().destroy()
        assertFalse(loading.isShowing)
    }
}
