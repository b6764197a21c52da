/*
 * Checks the message center and detail screens against the test server's notice list for a freshly
 * logged-in user. The first page holds 20 notices and loading more adds 2. Opening a notice marks
 * it read on the server, deleting a notice removes it there, and a login replaced on the server
 * sends the app to login. open starts the list and waits for the first page. tap clicks a view
 * inside a row and then idles the looper.
 */
package com.pelritro.mine

import android.view.View
import com.pelritro.app.TestServer
import com.pelritro.mine.MineSupport.later
import com.pelritro.mine.MineSupport.login
import com.pelritro.mine.MineSupport.lost
import com.pelritro.mine.MineSupport.server
import com.pelritro.mine.MineSupport.start
import com.pelritro.mine.MineSupport.toast
import com.pelritro.mine.MineSupport.waitFor
import com.pelritro.mod_mine.R
import com.pelritro.mod_mine.adapter.MessageAdapter
import com.pelritro.mod_mine.ui.MessageCenterActivity
import com.pelritro.mod_mine.ui.MessageDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MessagesTest {
    companion object {
        @BeforeClass @JvmStatic fun server() { TestServer.start() }
    }

    @Before fun setUp() = MineSupport.setUp()

    private fun open(): Pair<MessageCenterActivity, MessageAdapter> {
        val a = start(MessageCenterActivity::class.java)
        val adapter = a.binding.rvMessageCenter.adapter as MessageAdapter
        // Polls until the first page's 20 notices reach the adapter. later then passes the click
        // debounce so the first tap is not dropped.
        waitFor { adapter.data.size == 20 }
        later()
        return a to adapter
    }

    private fun tap(a: MessageCenterActivity, row: Int, id: Int) {
        a.binding.rvMessageCenter.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(id).performClick()
        waitFor { true }
    }

    @Test
    fun openingANoticeShowsItsDetailAndMarksItRead() {
        login()
        val (a, adapter) = open()
        tap(a, 1, R.id.cl_content)
        val detail = shadowOf(a).nextStartedActivityForResult.intent
        assertEquals(MessageDetailsActivity::class.java.name, detail.component!!.className)
        val d = start(MessageDetailsActivity::class.java, detail)
        waitFor { d.binding.tvTitle.text == "新版本上线" }
        assertEquals("新版本上线：详情请在应用内查看。", d.binding.tvContent.text)
        d.onBackPressed()
        // The detail's result code is handed to the list by hand, since the two activity
        // controllers do not pass results between them.
        shadowOf(a).receiveResult(detail, shadowOf(d).resultCode, null)
        // Right after the result only row 1 reads 1. After the refresh that follows, row 1 still
        // reads 1, so the read state came back from the server.
        assertEquals(listOf(0, 1, 0), adapter.data.take(3).map { it.is_see })
        a.binding.srlMessage.autoRefresh()
        // later runs on each pass, advancing the looper clock a second per poll, so delayed
        // refresh work can finish before isRefreshing turns false.
        waitFor { later(); adapter.data.size == 20 && !a.binding.srlMessage.isRefreshing }
        assertEquals(1, adapter.data[1].is_see)
    }

    @Test
    fun noticesComePageByPageAndDeleteRemovesOneOnTheServer() {
        login()
        val (a, adapter) = open()
        adapter.loadMoreModule.loadMoreToLoading()
        // 22 in total: 20 from the first page plus 2 from the next.
        waitFor { adapter.data.size == 22 }
        tap(a, 0, R.id.cl_delete)
        waitFor { adapter.data.size == 21 }
        // Deleting row 0 removed id 1, leaving ids 2 through 22.
        assertEquals((2..22).toList(), adapter.data.map { it.id })
        a.binding.srlMessage.autoRefresh()
        waitFor { later(); adapter.data.size == 20 && !a.binding.srlMessage.isRefreshing }
        // After the refresh the first page holds 20 ids starting at 2, so the delete reached the
        // server.
        assertEquals((2..21).toList(), adapter.data.map { it.id })
    }

    @Test
    fun aLostLoginAnswers406AndSendsToLogin() {
        val u = login()
        // A second server login for the same mobile leaves the app's stored token out of date, so
        // the list request is answered with a lost-login response.
        server.users().login(u.mobile)
        val a = start(MessageCenterActivity::class.java)
        waitFor { lost.isNotEmpty() }
        assertEquals(listOf("/login/LoginActivity"), lost)
        assertEquals(a.getString(com.pelritro.mod_base.R.string.lost_login), toast())
    }
}
