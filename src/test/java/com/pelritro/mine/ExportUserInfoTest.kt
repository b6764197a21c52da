/*
 * Checks the export screen against the test server. The screen shows the logged-in user's mobile,
 * rejects a malformed email with a toast, and sends a valid email to the server, which records it
 * under the user's id. export opens the dialog by clicking the export text, fills in the email and
 * confirms. Each attempt first moves the clock past the click debounce.
 */
package com.pelritro.mine

import com.pelritro.app.TestServer
import com.pelritro.mine.MineSupport.later
import com.pelritro.mine.MineSupport.login
import com.pelritro.mine.MineSupport.server
import com.pelritro.mine.MineSupport.start
import com.pelritro.mine.MineSupport.toast
import com.pelritro.mine.MineSupport.waitFor
import com.pelritro.mod_mine.databinding.DialogExportInfoBinding
import com.pelritro.mod_mine.dialog.ExportInfoDialog
import com.pelritro.mod_mine.ui.ExportUserInfoActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.server.MineEndpoints

@RunWith(RobolectricTestRunner::class)
class ExportUserInfoTest {
    companion object {
        @BeforeClass @JvmStatic fun server() { TestServer.start() }
    }

    @Before fun setUp() = MineSupport.setUp()

    private fun export(a: ExportUserInfoActivity, email: String) {
        // later moves the looper clock one second past the debounce before the click. waitFor {
        // true } then idles the main looper once so the dialog fragment is attached.
        later(); a.binding.tvExport.performClick(); waitFor { true }
        // last() picks the newest ExportInfoDialog if earlier ones are still attached.
        val dialog = DialogExportInfoBinding.bind(a.supportFragmentManager.fragments.filterIsInstance<ExportInfoDialog>().last().requireView())
        dialog.emailInput.setText(email)
        dialog.confirmText.performClick()
    }

    @Test
    fun mobileShownAndTheEmailGoesToTheServerWhichAnswers() {
        val u = login()
        val a = start(ExportUserInfoActivity::class.java)
        assertEquals("手机号   ${u.mobile}", a.binding.tvInfo.text)
        export(a, "me@example")
        waitFor { toast() == "邮箱格式不正确" }
        export(a, "me@example.com")
        waitFor { toast() == "导出成功！" }
        // Filtering by user id keeps exports made by other tests on the shared server out of the
        // comparison.
        assertEquals(listOf(MineEndpoints.Export(u.user_id, "me@example.com")), server.mine().exports().filter { it.userId == u.user_id })
    }
}
