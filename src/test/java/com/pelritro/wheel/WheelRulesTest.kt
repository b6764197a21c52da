package com.pelritro.wheel

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import ads.callback.FullScreenAdListener
import ads.gromore.GroMoreAdProvider
import app.settings.AppPreferences
import com.pelritro.basicmodule.widgets.dialog.common.VerticalCheckDialog
import com.pelritro.mod_wheel.R
import com.pelritro.mod_wheel.dialog.AddMultilayerDialog
import com.pelritro.mod_wheel.dialog.AddSingleDialog
import com.pelritro.mod_wheel.view.TurntableTextView
import com.pelritro.wheel.WheelKit.idle
import com.pelritro.wheel.WheelKit.io
import com.pelritro.wheel.WheelKit.row
import com.pelritro.wheel.WheelKit.single
import com.pelritro.wheel.WheelKit.start
import com.pelritro.wheel.WheelKit.tap
import com.pelritro.wheel.WheelKit.top
import com.pelritro.wheel.WheelKit.type
import com.pelritro.wheel.WheelKit.waitUntil
import com.selmetra.lib_repository.entity.WheelEntity
import com.selmetra.lib_repository.po.UserInfo
import listener.TurnListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import com.pelritro.mod_base.R as BaseR

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [WheelShadows.Gif::class], instrumentedPackages = ["pl.droidsonroids.gif"])
class WheelRulesTest {
    @Before
    fun clean() = WheelKit.reset()

    /** 单层转盘编辑页里打开新建弹窗，返回它的选项列表 */
    private fun openAddSingle(): Pair<AppCompatActivity, View> {
        single(0, "今晚吃什么", "面" to 1, "饭" to 1)
        val e = WheelKit.edit(0)
        val list = e.findViewById<RecyclerView>(R.id.rv_single)
        waitUntil { list.adapter!!.itemCount == 1 }
        tap(list.row(0).findViewById(R.id.tv_add))
        return e to e.top<AddSingleDialog>().requireView()
    }

    /** 多层转盘编辑页里打开新建弹窗（默认三个组合转盘已写入） */
    private fun openAddMulti(): Pair<AppCompatActivity, View> {
        val e = WheelKit.edit(1)
        val list = e.findViewById<RecyclerView>(R.id.rv_multilayer)
        waitUntil { list.adapter!!.itemCount == 3 }
        tap(list.row(2).findViewById(R.id.tv_add))
        return e to e.top<AddMultilayerDialog>().requireView()
    }

    @Test
    fun spinLandsInTheSectorItsWeightGives() {
        val v = TurntableTextView(start(AppCompatActivity::class.java))
        v.setData(arrayListOf(WheelEntity("A", 1), WheelEntity("B", 3), WheelEntity("C", 1)))
        val rotation = TurntableTextView::class.java.getDeclaredField("rotation").apply { isAccessible = true }
        // 指针在顶部（270°）；权重 1:3:1 的扇区是 0-72°、72-288°、288-360°
        assertEquals(listOf(0, 1, 1, 2), listOf(71f, 73f, 287f, 289f).map { v.indexAtAngle(it) })
        for (i in 0..2) {
            var landed = -1
            v.startSpinToPosition(i, object : TurnListener {
                override fun onStart() {}
                override fun onTurning(position: Int, text: String?) {}
                override fun onTurnEnd(position: Int, text: String?) { landed = position }
            })
            idle(2100)
            assertEquals(i, landed)
            assertEquals(i, v.indexAtAngle(((270 - rotation.getFloat(v)) % 360 + 360) % 360))
        }
    }

    @Test
    fun singleSaveNeedsTitleAndTwoItems() {
        val (_, v) = openAddSingle()
        tap(v.findViewById(R.id.tv_save))
        assertEquals("请输入转盘标题", ShadowToast.getTextOfLatestToast())
        v.type(R.id.input_title, "周末去哪")
        v.findViewById<RecyclerView>(R.id.rv_add).row(0).type(R.id.input_item, "公园")
        tap(v.findViewById(R.id.tv_save))
        assertEquals("请至少填写两个选项", ShadowToast.getTextOfLatestToast())
        assertEquals(1, io { SingleWheelDao().findAll() }.size)
    }

    @Test
    fun combinationSaveNeedsTwoItemsInEachLayer() {
        val (_, d) = openAddMulti()
        val rows = d.findViewById<RecyclerView>(R.id.rv_add)
        listOf(1 to "周末", 3 to "吃", 4 to "玩", 6 to "我").forEach { (i, s) -> rows.row(i).type(R.id.input_item, s) }
        tap(d.findViewById(R.id.tv_save))
        assertEquals("每层至少需要保留两个选项", ShadowToast.getTextOfLatestToast())
        assertEquals(3, io { MultilayerWheelDao().findAll() }.size)
    }

    @Test
    fun theLastWheelCannotBeDeleted() {
        single(0, "今晚吃什么", "面" to 1, "饭" to 1)
        val list = WheelKit.edit(0).findViewById<RecyclerView>(R.id.rv_single)
        waitUntil { list.adapter!!.itemCount == 1 }
        assertEquals(View.GONE, list.row(0).findViewById<View>(R.id.tv_delete).visibility)
    }

    @Test
    fun sixthItemNeedsVipOrRewardAd() {
        val (e, v) = openAddSingle()
        val rows = v.findViewById<RecyclerView>(R.id.rv_add)
        fun add() = tap(rows.row(rows.adapter!!.itemCount - 1).findViewById(R.id.tv_add))
        repeat(3) { add() }
        assertEquals(5, rows.adapter!!.itemCount)
        add()
        assertEquals(5, rows.adapter!!.itemCount)
        val gate = e.top<VerticalCheckDialog>().requireView()
        assertTrue(gate.findViewById<android.widget.TextView>(BaseR.id.tv_content).text.contains("激励视频"))
        tap(gate.findViewById(BaseR.id.tv_second))
        waitUntil { rows.adapter!!.itemCount == 6 }
        idle(100)
        assertEquals(6, rows.adapter!!.itemCount)
    }

    @Test
    fun seventhItemOfALayerNeedsVipOrRewardAd() {
        val (e, d) = openAddMulti()
        val rows = d.findViewById<RecyclerView>(R.id.rv_add)
        (4..7).forEach { tap(rows.row(it).findViewById(R.id.tv_add)) }
        assertEquals(14, rows.adapter!!.itemCount)
        tap(rows.row(8).findViewById(R.id.tv_add))
        assertEquals(14, rows.adapter!!.itemCount)
        tap(e.top<VerticalCheckDialog>().requireView().findViewById(BaseR.id.tv_second))
        waitUntil { rows.adapter!!.itemCount == 15 }
        idle(100)
        assertEquals(15, rows.adapter!!.itemCount)
    }

    @Test
    fun rewardAdReportsTheRewardAndTheClose() {
        val a = start(AppCompatActivity::class.java)
        val events = mutableListOf<String>()
        GroMoreAdProvider.sharedInstance!!.loadRewardVideoAd(a, "r", object : FullScreenAdListener {
            override fun onAdShow() { events += "show" }
            override fun onAdClicked() {}
            override fun onSkipped() { events += "reward" }
            override fun onClose() { events += "close" }
            override fun onError(errorMessage: String) { events += errorMessage }
        }, a.application)
        idle(100)
        assertEquals(listOf("show", "reward", "close"), events)
    }

    @Test
    fun vipAddsTheSixthItemWithoutAsking() {
        AppPreferences.setUserInfo(UserInfo().apply {
            user_id = 9; token = "t9"; user_type = 1; vip_expires_time = System.currentTimeMillis() / 1000 + 3600
        })
        val (e, v) = openAddSingle()
        val rows = v.findViewById<RecyclerView>(R.id.rv_add)
        repeat(4) { tap(rows.row(rows.adapter!!.itemCount - 1).findViewById(R.id.tv_add)) }
        assertEquals(6, rows.adapter!!.itemCount)
        assertTrue(e.supportFragmentManager.fragments.none { it is VerticalCheckDialog })
    }
}
