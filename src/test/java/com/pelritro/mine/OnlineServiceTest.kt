/*
 * Checks the online service chat against the test server after login. Each question is typed and
 * sent, then the test waits until the chat adapter holds both the question and the server's
 * answer. At the end it checks the four messages in order, item type 0 on questions and 1 on
 * answers, and that only the first message shows its time. The second question is sent after
 * later(), which is still within five minutes.
 */
package com.pelritro.mine

import com.pelritro.app.TestServer
import com.pelritro.mine.MineSupport.later
import com.pelritro.mine.MineSupport.login
import com.pelritro.mine.MineSupport.start
import com.pelritro.mine.MineSupport.waitFor
import com.pelritro.mod_mine.adapter.OnlineServiceAdapter
import com.pelritro.mod_mine.ui.OnlineServiceActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OnlineServiceTest {
    companion object {
        @BeforeClass @JvmStatic fun server() { TestServer.start() }
    }

    @Before fun setUp() = MineSupport.setUp()

    @Test
    fun questionsGetTheServersAnswersAndTheTimeShowsOncePerFiveMinutes() {
        login()
        val a = start(OnlineServiceActivity::class.java)
        val chat = a.binding.rvOnlineService.adapter as OnlineServiceAdapter
        a.binding.inputContent.setText("会员有什么用？")
        a.binding.tvSend.performClick()
        // Each send adds two entries, the question and its answer, so a size of 2 and then 4 marks
        // each round trip as done.
        waitFor { chat.data.size == 2 }
        later(); a.binding.inputContent.setText("可以退款吗")
        a.binding.tvSend.performClick()
        waitFor { chat.data.size == 4 }
        assertEquals(listOf("会员有什么用？", "开通会员后可无限次使用全部游戏，并去除广告。", "可以退款吗", "会员服务开通后不支持退款，如有疑问请留下联系方式。"),
            chat.data.map { it.message })
        assertEquals(listOf(0, 1, 0, 1), chat.data.map { it.itemType })
        assertEquals(listOf(true, false, false, false), chat.data.map { it.isShowTime })
    }
}
