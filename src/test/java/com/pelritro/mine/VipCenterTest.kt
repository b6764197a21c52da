/*
 * Robolectric tests of the VIP center page against the test server and the replaceable
 * PayTask.billing function. open() starts the page, waits for three prices and returns the page
 * with its price adapter. One test checks the prices, privileges and validity text, then pays
 * through the paymentAliLayout row and gets an unpaid order that grants nothing. The other makes
 * billing mark the order paid and checks the one-year VIP it grants.
 */
package com.pelritro.mine

import app.common.DateUtils
import app.settings.AppPreferences
import com.alipay.sdk.app.PayTask
import com.pelritro.app.TestServer
import com.pelritro.mine.MineSupport.later
import com.pelritro.mine.MineSupport.login
import com.pelritro.mine.MineSupport.server
import com.pelritro.mine.MineSupport.start
import com.pelritro.mine.MineSupport.toast
import com.pelritro.mine.MineSupport.waitFor
import com.pelritro.mod_mine.R
import com.pelritro.mod_mine.adapter.VipPriceAdapter
import com.pelritro.mod_mine.adapter.VipPrivilegeAdapter
import com.pelritro.mod_mine.ui.VipCenterActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VipCenterTest {
    companion object {
        @BeforeClass @JvmStatic fun server() { TestServer.start() }
    }

    @Before fun setUp() = MineSupport.setUp()

    /**
     * Resets PayTask.billing to answer through PayTask.unpaid after every test, so a billing
     * function set by one test never reaches the next.
     */
    @After fun unpaidBilling() { PayTask.billing = java.util.function.Function { PayTask.unpaid(it) } }

    private fun open(): Pair<VipCenterActivity, VipPriceAdapter> {
        val a = start(VipCenterActivity::class.java)
        val prices = a.binding.vipList.adapter as VipPriceAdapter
        waitFor { prices.data.size == 3 }
        later()
        return a to prices
    }

    @Test
    fun pricesPrivilegesAndValidityShownAndAnUnpaidOrderGrantsNoVip() {
        val u = login()
        val (a, prices) = open()
        assertEquals(listOf(true, false, false), prices.data.map { it.isSelected })
        assertEquals(a.getString(R.string.vip_pay, "12"), a.binding.payText.text)
        assertEquals(listOf("无限次游戏", "去除广告", "更多转盘选项"), (a.binding.privilegeList.adapter as VipPrivilegeAdapter).data.map { it.title })
        assertEquals(a.getString(R.string.vip_not), a.binding.validityText.text)

        a.binding.payText.performClick()
        // The first pay attempt, made before any payment row is chosen, ends in a not-installed
        // toast. Only after choosing paymentAliLayout does paying reach billing.
        waitFor { toast() == "您没有安装微信，请先安装！" }
        later(); a.binding.paymentAliLayout.performClick()
        later(); a.binding.payText.performClick()
        waitFor { toast() == "订单未支付" }
        // Exactly one order must exist for this user, recorded with payway alipay and still
        // unpaid, and neither the server user type nor local VIP state may change.
        val order = server.mine().orders().single { it.userId == u.user_id }
        assertEquals("alipay" to false, order.payway to order.paid)
        assertEquals(0, server.users().get(u.user_id).user_type)
        assertFalse(AppPreferences.isVip())
    }

    @Test
    fun aPaidOrderGrantsTheVipOfItsPrice() {
        val u = login()
        PayTask.billing = java.util.function.Function { order ->
            server.mine().markPaid(order.substringAfter("out_trade_no=").substringBefore("&"))
            mapOf("resultStatus" to "9000")
        }
        val (a, prices) = open()
        // Clicking adapter position 1 selects the second price, which is why isSelected later
        // reads false, true, false.
        a.binding.vipList.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        later(); a.binding.paymentAliLayout.performClick()
        later(); a.binding.payText.performClick()
        waitFor { toast() == "支付成功！" && AppPreferences.isVip() }
        assertEquals(listOf(false, true, false), prices.data.map { it.isSelected })
        val expires = server.users().get(u.user_id).vip_expires_time
        assertEquals(a.getString(R.string.vip_user_content_time) + "\n" + DateUtils.formatDate(expires, "yyyy-MM-dd"), a.binding.validityText.text)
        // expires is in seconds, so the VIP must last between 365 * 86400 = 31,536,000 and 366 *
        // 86400 = 31,622,400 seconds from now, a year with room for a leap day.
        assertTrue(expires - System.currentTimeMillis() / 1000 in 365 * 86400L..366 * 86400L)
    }
}
