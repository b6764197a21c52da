/*
 * Robolectric tests of the wheel feature's rules. They cover sector choice by weight, save
 * validation, item limits behind VIP or a reward ad, delete and add-button rules in the editors,
 * listener reporting, and drawing. The editor tests open the add dialogs through openAddSingle and
 * openAddMulti after WheelKit.reset(), then act on rows of the dialog's rv_add list. The drawing
 * tests use drawn(), which overrides Canvas methods to record text path lengths and sector colours
 * instead of reading pixels.
 */
package com.pelritro.wheel

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.RectF
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import ads.callback.RewardVideoAdCallback
import ads.gromore.GroMoreAdProvider
import app.settings.AppPreferences
import com.pelritro.basicmodule.widgets.dialog.common.VerticalCheckDialog
import com.pelritro.mod_wheel.R
import com.pelritro.mod_wheel.adapter.AddItemAdapter
import com.pelritro.mod_wheel.adapter.MultilayerEditAdapter
import com.pelritro.mod_wheel.dialog.AddMultilayerDialog
import com.pelritro.mod_wheel.dialog.AddSingleDialog
import com.pelritro.mod_wheel.view.TurntableHorizontalTextView
import com.pelritro.mod_wheel.view.TurntableMultilayerView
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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import kotlin.concurrent.thread
import com.pelritro.mod_base.R as BaseR

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [WheelShadows.Gif::class], instrumentedPackages = ["pl.droidsonroids.gif"])
class WheelRulesTest {
    @Before
    fun clean() = WheelKit.reset()

    /** 单层转盘编辑页里打开新建弹窗，返回它的选项列表 */
    private fun openAddSingle(): Pair<AppCompatActivity, View> {
        // Seeds one wheel so the editor list has exactly one row, whose add button opens
        // AddSingleDialog.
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
        // rotation is private, so it is read by reflection after each spin.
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
            // Each spin gets 2100 ms of main-looper time before the landed position is checked.
            idle(2100)
            assertEquals(i, landed)
            // The angle under the pointer is 270 minus rotation, normalised to 0-360. For example,
            // rotation 300 gives (270 - 300) % 360 = -30, then +360 and % 360 give 330, which lies
            // in C's sector.
            assertEquals(i, v.indexAtAngle(((270 - rotation.getFloat(v)) % 360 + 360) % 360))
        }
    }

    @Test
    fun singleSaveNeedsTitleAndTwoItems() {
        val (_, v) = openAddSingle()
        // Saving with no title fails first. With a title but only one item it fails on the item
        // count. Neither attempt stores a wheel, so only the seeded one remains.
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
        // Rows 3 and 4 fill one layer, but rows 6 and 7 get only one text, so the per-layer check
        // rejects the save and the three default combinations stay the only ones.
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
        // With a single wheel, its row hides the delete button, so nothing can be deleted.
        assertEquals(View.GONE, list.row(0).findViewById<View>(R.id.tv_delete).visibility)
    }

    @Test
    fun sixthItemNeedsVipOrRewardAd() {
        val (e, v) = openAddSingle()
        val rows = v.findViewById<RecyclerView>(R.id.rv_add)
        // Always taps the add button on the current last row, so each call appends at the end.
        fun add() = tap(rows.row(rows.adapter!!.itemCount - 1).findViewById(R.id.tv_add))
        repeat(3) { add() }
        // Three adds grow the list from 2 to 5 rows. The fourth add is held back and instead shows
        // a gate dialog whose text mentions the reward video.
        assertEquals(5, rows.adapter!!.itemCount)
        add()
        assertEquals(5, rows.adapter!!.itemCount)
        val gate = e.top<VerticalCheckDialog>().requireView()
        assertTrue(gate.findViewById<android.widget.TextView>(BaseR.id.tv_content).text.contains("激励视频"))
        // Choosing tv_second adds exactly one row: the list reaches 6, and it is still 6 after
        // another 100 ms.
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
        // The callback order must be show, reward, close within 100 ms of looper time, with no
        // error message in between.
        GroMoreAdProvider.sharedInstance!!.loadRewardVideoAd(a, "r", object : RewardVideoAdCallback {
            override fun onAdShow() { events += "show" }
            override fun onAdClicked() {}
            override fun onReward() { events += "reward" }
            override fun onClose() { events += "close" }
            override fun onError(errorMessage: String) { events += errorMessage }
        }, a.application)
        idle(100)
        assertEquals(listOf("show", "reward", "close"), events)
    }

    @Test
    fun refreshedRowsReportEachEditOnce() {
        val (_, v) = openAddSingle()
        val rows = v.findViewById<RecyclerView>(R.id.rv_add)
        // Adds a third row first, so rows 0 to 2 exist and at least one row has been rebound.
        tap(rows.row(1).findViewById(R.id.tv_add))
        var n = 0
        (rows.adapter as AddItemAdapter).onItemNameChanged = { _, _ -> n++ }
        (0..2).forEach { rows.row(it).type(R.id.input_item, "项$it") }
        assertEquals(3, n)
    }

    @Test
    fun deletingAMiddleOptionKeepsOneAddButtonPerLayer() {
        val rows = openAddMulti().second.findViewById<RecyclerView>(R.id.rv_add)
        tap(rows.row(4).findViewById(R.id.tv_add))
        // Adding at row 4 and then deleting there must leave exactly two rows flagged hasAdd, at
        // positions 4 and 7.
        tap(rows.row(4).findViewById(R.id.iv_delete))
        val a = rows.adapter as MultilayerEditAdapter
        assertEquals(listOf(4, 7), a.data.indices.filter { a.data[it].hasAdd })
    }

    @Test
    fun vipAddsTheSixthItemWithoutAsking() {
        AppPreferences.setUserInfo(UserInfo().apply {
            // user_type 1 with an expiry one hour ahead, in seconds, makes this user a VIP, so
            // four adds reach six rows with no gate dialog shown.
            user_id = 9; token = "t9"; user_type = 1; vip_expires_time = System.currentTimeMillis() / 1000 + 3600
        })
        val (e, v) = openAddSingle()
        val rows = v.findViewById<RecyclerView>(R.id.rv_add)
        repeat(4) { tap(rows.row(rows.adapter!!.itemCount - 1).findViewById(R.id.tv_add)) }
        assertEquals(6, rows.adapter!!.itemCount)
        assertTrue(e.supportFragmentManager.fragments.none { it is VerticalCheckDialog })
    }

    /** 记下最后一次 onTurning 与 onTurnEnd 的位置 */
    private class Spy : TurnListener {
        /**
         * Index 0 holds the last onTurning position and index 1 the onTurnEnd position; -1 means
         * the callback never ran.
         */
        val got = IntArray(2) { -1 }
        override fun onStart() {}
        override fun onTurning(position: Int, text: String?) { got[0] = position }
        override fun onTurnEnd(position: Int, text: String?) { got[1] = position }
    }

    /** 画到 800x800 的画布上：各标题所沿弧线的长度、各扇形的颜色 */
    private fun drawn(v: View): Pair<List<Float>, List<Int>> {
        val arcs = mutableListOf<Float>(); val fills = mutableListOf<Int>()
        v.layout(0, 0, 800, 800)
        v.draw(object : Canvas(Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888)) {
            // Only these two calls are recorded, in draw order: the length of each path that text
            // follows, and the paint colour of each drawn arc.
            override fun drawTextOnPath(t: String, p: Path, h: Float, o: Float, paint: Paint) { arcs += PathMeasure(p, false).length }
            override fun drawArc(r: RectF, a: Float, s: Float, c: Boolean, paint: Paint) { fills += paint.color }
        })
        return arcs to fills
    }

    @Test
    fun lastTurningReportIsTheWinner() {
        val a = start(AppCompatActivity::class.java)
        val items = arrayListOf(WheelEntity("A", 1), WheelEntity("B", 3), WheelEntity("C", 1))
        // The three wheel views spin through differently named methods. Each spin to 0 must report
        // 0 both as the last turning position and at the end.
        listOf<(Spy) -> Unit>(
            { TurntableTextView(a).apply { setData(items) }.startSpinToPosition(0, it) },
            { TurntableHorizontalTextView(a).apply { setData(items) }.spinToPosition(0, it) },
            { TurntableMultilayerView(a).apply { setData(items) }.spinTo(0, it) }
        ).forEach { spin ->
            val s = Spy(); spin(s); idle(2100)
            assertEquals(listOf(0, 0), s.got.toList())
        }
    }

    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun multilayerTitlesFollowWeightsAndLosersAreShaded() {
        val a = start(AppCompatActivity::class.java)
        val v = TurntableMultilayerView(a, Robolectric.buildAttributeSet().addAttribute(R.attr.colors, "@array/colors").build())
        v.setData(arrayListOf(WheelEntity("AAAA", 3), WheelEntity("BBBB", 1)))
        // Titles follow arcs sized by weight, so weights 3:1 must give path lengths in a 3:1 ratio
        // within 0.01.
        val (title0, title1) = drawn(v).first
        assertEquals(3f, title0 / title1, 0.01f)
        // 比阴影色多一种颜色
        val colors = a.resources.getIntArray(R.array.colors).toList() + Color.BLACK
        v.setBackColor(ArrayList(colors))
        v.setData(ArrayList((1..5).map { WheelEntity("$it") }))
        // After spinning to 0 with five items, sector 0 keeps its own colour while sectors 1 to 4
        // are painted in something other than their own colour.
        v.spinTo(0, Spy()); idle(2100)
        val fills = drawn(v).second
        assertEquals(colors[0], fills[0])
        assertTrue((1..4).none { fills[it] == colors[it] })
    }

    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aSliverSectorStillDraws() {
        val v = TurntableHorizontalTextView(start(AppCompatActivity::class.java))
        v.setData(arrayListOf(WheelEntity("甲乙", 1), WheelEntity("丙丁", 2000)))
        // Drawing runs on a daemon thread that is joined for at most 10 s, so a draw that never
        // ends for a 1:2000 sector fails the test instead of hanging it.
        val t = thread(isDaemon = true) { drawn(v) }
        t.join(10_000)
        assertFalse(t.isAlive)
    }
}
