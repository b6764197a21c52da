/*
 * Robolectric tests that walk through the wheel feature's user jobs. They switch tabs and open the
 * group editor, spin single and multilayer wheels, and choose, delete, create and draft wheels in
 * the editor. Each test starts from WheelKit.reset(), which leaves the database and wheel
 * preferences empty. It then seeds rows through WheelKit.single or the Room DAOs, hosts fragments
 * or starts the editor, taps views and waits on the shown text. Stored results are read back on a
 * background thread through io, because Room refuses main-thread queries.
 */
package com.pelritro.wheel

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.common.GsonUtils
import app.settings.AppPreferences
import app.wheel.WheelBean
import app.wheel.WheelGroupBean
import com.pelritro.basicmodule.widgets.dialog.common.CommonDialog
import com.pelritro.basicmodule.widgets.dialog.common.VerticalCheckDialog
import com.pelritro.mod_wheel.R
import com.pelritro.mod_wheel.dialog.AddMultilayerDialog
import com.pelritro.mod_wheel.dialog.AddSingleDialog
import com.pelritro.mod_wheel.ui.EditGroupActivity
import com.pelritro.mod_wheel.ui.MultilayerWheelFragment
import com.pelritro.mod_wheel.ui.SingleWheelFragment
import com.pelritro.mod_wheel.ui.WheelFragment
import com.pelritro.wheel.WheelKit.host
import com.pelritro.wheel.WheelKit.idle
import com.pelritro.wheel.WheelKit.io
import com.pelritro.wheel.WheelKit.row
import com.pelritro.wheel.WheelKit.single
import com.pelritro.wheel.WheelKit.start
import com.pelritro.wheel.WheelKit.tap
import com.pelritro.wheel.WheelKit.text
import com.pelritro.wheel.WheelKit.top
import com.pelritro.wheel.WheelKit.type
import com.pelritro.wheel.WheelKit.waitUntil
import com.selmetra.lib_repository.entity.WheelEntity
import com.selmetra.lib_repository.po.MultilayerWheelPO
import com.therouter.InnerTheRouterContentProvider
import com.therouter.TheRouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.pelritro.mod_base.R as BaseR

/**
 * Pages run with WheelShadows.Gif installed, and the pl.droidsonroids.gif package is instrumented
 * so that shadow can apply to its classes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [WheelShadows.Gif::class], instrumentedPackages = ["pl.droidsonroids.gif"])
class WheelJobsTest {
    @Before
    fun clean() = WheelKit.reset()

    /**
     * Returns the one child fragment of type T inside a WheelFragment. It first waits until such a
     * page has been added, and single() fails if none or several match.
     */
    private inline fun <reified T> WheelFragment.page(): T {
        waitUntil { childFragmentManager.fragments.any { it is T } }
        return childFragmentManager.fragments.filterIsInstance<T>().single()
    }

    @Test
    fun w1_tabsAndEditIconOpenEditorOnThatPage() {
        // Registers TheRouter's content provider under that authority. The later wait polls until
        // the editor route resolves through TheRouter.
        Robolectric.setupContentProvider(InnerTheRouterContentProvider::class.java, "com.pelritro.mod_main.therouter.TheRouteContentProvider")
        val app = RuntimeEnvironment.getApplication()
        val f = WheelFragment()
        host(f)
        val tabs = f.binding.tabLayout
        // Both labels are read from each tab's custom view through the tab_text view, not from the
        // tab's own text.
        assertEquals(listOf("单层转盘", "多层转盘"), (0..1).map { tabs.getTabAt(it)!!.customView!!.text(R.id.tab_text) })
        assertEquals(0, tabs.selectedTabPosition)
        // Selecting tab 1 moves the pager to page 1. The edit icon then opens EditGroupActivity,
        // whose own ViewPager2 must also be on page 1.
        tabs.getTabAt(1)!!.select(); idle()
        assertEquals(1, f.binding.viewPager.currentItem)
        // Polls until the editor path resolves to a component, since tapping the edit icon before
        // that leaves no started intent to assert on.
        waitUntil { TheRouter.build("/wheel/EditGroupActivity").createIntent(app).component != null }
        tap(f.binding.editIcon)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(EditGroupActivity::class.java.name, intent.component!!.className)
        val e = start(EditGroupActivity::class.java, intent)
        assertEquals(1, e.findViewById<ViewPager2>(R.id.view_pager).currentItem)
    }

    @Test
    fun w2_singleWheelSeedsSpinsShowsResultAndResets() {
        val f = SingleWheelFragment()
        host(f)
        // With an empty database the fragment seeds its own wheel, and its title is waited for
        // before the items are read.
        waitUntil { f.binding.titleText.text == "今晚吃什么" }
        val items = f.viewModel.singleList.value!![0].wheelArray
        // idle(2000) moves the main looper two seconds ahead so the spin ends. After that, exactly
        // one item must have isSelect false, and its title is the shown result.
        tap(f.binding.startLogoAnimation); idle(2000)
        assertEquals(items.single { !it.isSelect }.title, f.binding.currentText.text)
        // A second tap resets the wheel, clearing isSelect on every item.
        tap(f.binding.startLogoAnimation)
        assertTrue(items.none { it.isSelect })

        // Seeding id 7 and making it current checks that a newly hosted fragment loads the current
        // wheel from preferences instead of the seeded one.
        single(7, "周末去哪", "公园" to 1, "书店" to 2)
        AppPreferences.setSingleWheelCurrent(7)
        val again = SingleWheelFragment()
        host(again)
        waitUntil { again.binding.titleText.text == "周末去哪" }
    }

    @Test
    fun w3_combinationWheelSpinsAllLayersInnerToOuter() {
        // Making wheel 4 current before hosting selects that combination. The wait also requires
        // the fourth layer's frame to hold its one child view.
        AppPreferences.setMultilayerWheelCurrent(4)
        val f = MultilayerWheelFragment()
        host(f)
        waitUntil { f.binding.titleText.text == "大冒险" && f.binding.fourthFrameLayout.childCount == 1 }
        val w = f.viewModel.multilayerList.value!!.single { it.id == 4 }
        tap(f.binding.startAnimation); idle(2000)
        // The result joins one title per layer with '-', starting from the fourth layer and ending
        // with the first. For example, parts[0] must be a title found in fourthArray.
        val parts = f.binding.currentText.text.split("-")
        listOf(w.fourthArray, w.thirdArray, w.secondArray, w.firstArray).forEachIndexed { i, layer ->
            assertTrue(parts[i], layer.any { it.title == parts[i] })
        }
    }

    @Test
    fun w4_w5_singleListSelectsAndDeletesCurrent() {
        // Two wheels with ids 0 and 7, so the editor list has two rows, and row 1 is wheel 7.
        single(0, "今晚吃什么", "面" to 1, "饭" to 1)
        single(7, "周末去哪", "公园" to 1, "书店" to 1)
        val wheel = WheelFragment()
        host(wheel)
        val page = wheel.page<SingleWheelFragment>()
        waitUntil { page.binding.titleText.text == "今晚吃什么" }
        var e = WheelKit.edit(0)
        var list = e.findViewById<RecyclerView>(R.id.rv_single)
        waitUntil { list.adapter!!.itemCount == 2 }
        // Tapping a row's body stores that wheel as current and finishes the editor, and the
        // hosted page then switches to that wheel's title.
        tap(list.row(1).findViewById(R.id.layout_item))
        assertEquals(7, AppPreferences.getSingleWheelCurrent())
        assertTrue(e.isFinishing)
        waitUntil { page.binding.titleText.text == "周末去哪" }

        e = WheelKit.edit(0)
        list = e.findViewById(R.id.rv_single)
        waitUntil { list.adapter!!.itemCount == 2 }
        // Deleting needs the CommonDialog's positive button. Afterwards the row and database
        // record for wheel 7 are gone, and the page falls back to wheel 0.
        tap(list.row(1).findViewById(R.id.tv_delete))
        tap(e.top<CommonDialog>().requireView().findViewById(BaseR.id.tv_positive))
        waitUntil { list.adapter!!.itemCount == 1 }
        assertNull(io { SingleWheelDao().findById(7) })
        waitUntil { page.binding.titleText.text == "今晚吃什么" }
    }

    @Test
    fun w7_combinationListSelectsAndDeletesCurrent() {
        val wheel = WheelFragment()
        host(wheel)
        val page = wheel.page<MultilayerWheelFragment>()
        // With nothing seeded, the multilayer page opens on its default combinations, and the
        // editor lists three of them.
        waitUntil { page.binding.titleText.text == "真心话" }
        var e = WheelKit.edit(1)
        var list = e.findViewById<RecyclerView>(R.id.rv_multilayer)
        waitUntil { list.adapter!!.itemCount == 3 }
        // Row 2 is wheel id 4, as the preference check after the tap shows.
        tap(list.row(2).findViewById(R.id.layout_item))
        assertEquals(4, AppPreferences.getMultilayerWheelCurrent())
        assertTrue(e.isFinishing)
        waitUntil { page.binding.titleText.text == "大冒险" }

        e = WheelKit.edit(1)
        list = e.findViewById(R.id.rv_multilayer)
        waitUntil { list.adapter!!.itemCount == 3 }
        // Same delete path as the single list: removing current wheel 4 leaves two rows and brings
        // back the first combination's title.
        tap(list.row(2).findViewById(R.id.tv_delete))
        tap(e.top<CommonDialog>().requireView().findViewById(BaseR.id.tv_positive))
        waitUntil { list.adapter!!.itemCount == 2 }
        assertNull(io { MultilayerWheelDao().findById(4) })
        waitUntil { page.binding.titleText.text == "真心话" }
    }

    @Test
    fun w6_createAndEditSingleWheelAndKeepDraft() {
        single(0, "今晚吃什么", "面" to 1, "饭" to 1)
        val e = WheelKit.edit(0)
        val list = e.findViewById<RecyclerView>(R.id.rv_single)
        waitUntil { list.adapter!!.itemCount == 1 }
        // tv_add opens AddSingleDialog, and top() picks the newest such fragment, which is the one
        // just shown.
        tap(list.row(0).findViewById(R.id.tv_add))
        var v = e.top<AddSingleDialog>().requireView()
        v.type(R.id.input_title, "周末去哪")
        val rows = v.findViewById<RecyclerView>(R.id.rv_add)
        // Row 0 gets weight 3. Row 1 is left without a weight and is saved with weight 1, as the
        // stored pairs show.
        rows.row(0).type(R.id.input_item, "公园"); rows.row(0).type(R.id.input_weight, "3")
        rows.row(1).type(R.id.input_item, "书店")
        tap(v.findViewById(R.id.tv_save))
        waitUntil { list.adapter!!.itemCount == 2 }
        val saved = io { SingleWheelDao().findAll() }.single { it.title == "周末去哪" }
        assertEquals(listOf("公园" to 3, "书店" to 1), saved.wheelArray.map { it.title to it.weight })

        // tv_edit opens the same dialog filled from that row's wheel, and saving writes the
        // changed title back under id 0.
        tap(list.row(0).findViewById(R.id.tv_edit))
        v = e.top<AddSingleDialog>().requireView()
        waitUntil { v.text(R.id.input_title) == "今晚吃什么" }
        v.type(R.id.input_title, "晚饭")
        tap(v.findViewById(R.id.tv_save))
        waitUntil { io { SingleWheelDao().findById(0) }.title == "晚饭" }

        tap(list.row(1).findViewById(R.id.tv_add))
        v = e.top<AddSingleDialog>().requireView()
        v.type(R.id.input_title, "草稿")
        // Closing with unsaved input asks through a VerticalCheckDialog. tv_first keeps the draft,
        // so the next add dialog opens with the draft title.
        tap(v.findViewById(R.id.iv_close))
        tap(e.top<VerticalCheckDialog>().requireView().findViewById(BaseR.id.tv_first))
        tap(list.row(1).findViewById(R.id.tv_add))
        assertEquals("草稿", e.top<AddSingleDialog>().requireView().text(R.id.input_title))
    }

    @Test
    fun w8_createCombinationWheelWithThirdLayerAndKeepDraft() {
        val e = WheelKit.edit(1)
        val list = e.findViewById<RecyclerView>(R.id.rv_multilayer)
        waitUntil { list.adapter!!.itemCount == 3 }
        tap(list.row(2).findViewById(R.id.tv_add))
        var d = e.top<AddMultilayerDialog>()
        val rows = d.requireView().findViewById<RecyclerView>(R.id.rv_add)
        // Positions are rows of one flat list. The saved title comes from row 1, and rows 3, 4, 6
        // and 7 take option texts.
        rows.row(1).type(R.id.input_item, "周末")
        listOf(3 to "吃", 4 to "玩", 6 to "我", 7 to "你").forEach { (i, s) -> rows.row(i).type(R.id.input_item, s) }
        // iv_switch on row 8 leaves the count at 10 and asks through a VerticalCheckDialog.
        // tv_second then adds two rows for a third layer, taking the count from 10 to 12, and
        // those rows are filled at positions 9 and 10.
        tap(rows.row(8).findViewById(R.id.iv_switch))
        assertEquals(10, rows.adapter!!.itemCount)
        tap(e.top<VerticalCheckDialog>().requireView().findViewById(BaseR.id.tv_second))
        waitUntil { rows.adapter!!.itemCount == 12 }
        rows.row(9).type(R.id.input_item, "早"); rows.row(10).type(R.id.input_item, "晚")
        tap(d.requireView().findViewById(R.id.tv_save))
        waitUntil { list.adapter!!.itemCount == 4 }
        val saved = io { MultilayerWheelDao().findAll() }.single { it.title == "周末" }
        // The content summary reflects three layers, and the new third layer holds exactly the two
        // typed options.
        assertEquals("3 组 组合转盘", saved.content)
        assertEquals(listOf("早", "晚"), saved.thirdArray.map { it.title })

        tap(list.row(3).findViewById(R.id.tv_add))
        d = e.top()
        // The same keep-draft path as the single editor, here restoring the text typed into row 1
        // of the multilayer dialog.
        d.requireView().findViewById<RecyclerView>(R.id.rv_add).row(1).type(R.id.input_item, "草稿")
        tap(d.requireView().findViewById(R.id.iv_close))
        tap(e.top<VerticalCheckDialog>().requireView().findViewById(BaseR.id.tv_first))
        tap(list.row(3).findViewById(R.id.tv_add))
        val restored = e.top<AddMultilayerDialog>().requireView().findViewById<RecyclerView>(R.id.rv_add)
        assertEquals("草稿", restored.row(1).text(R.id.input_item))
    }

    @Test
    fun w6_savedDraftIsNotRestoredAgain() {
        single(0, "今晚吃什么", "面" to 1, "饭" to 1)
        // A draft is stored before the editor opens. Saving from the add dialog uses it up, so the
        // next add dialog starts with an empty title.
        AppPreferences.saveWheelDraft(GsonUtils.toJson(WheelGroupBean("周末去哪", listOf(WheelBean(1, "公园", 1), WheelBean(2, "书店", 1)))))
        val e = WheelKit.edit(0)
        val list = e.findViewById<RecyclerView>(R.id.rv_single)
        waitUntil { list.adapter!!.itemCount == 1 }
        tap(list.row(0).findViewById(R.id.tv_add))
        tap(e.top<AddSingleDialog>().requireView().findViewById(R.id.tv_save))
        waitUntil { list.adapter!!.itemCount == 2 }
        tap(list.row(1).findViewById(R.id.tv_add))
        assertEquals("", e.top<AddSingleDialog>().requireView().text(R.id.input_title))
    }

    @Test
    fun w3_oneLayerWheelSpinsNoFormerInnerWheel() {
        AppPreferences.setMultilayerWheelCurrent(4)
        val f = MultilayerWheelFragment()
        host(f)
        waitUntil { f.binding.fourthFrameLayout.childCount == 1 }
        // Wheel 9 has only firstArray and is loaded into a page that already showed four-layer
        // wheel 4. A result without '-' shows that no layer left over from wheel 4 took part in
        // the spin.
        io { MultilayerWheelDao().insertOrReplace(MultilayerWheelPO().apply { id = 9; title = "一层"; firstArray = arrayListOf(WheelEntity("甲", 1), WheelEntity("乙", 1)) }) }
        f.viewModel.loadMultilayerById(9)
        waitUntil { f.binding.titleText.text == "一层" }
        tap(f.binding.startAnimation); idle(2000)
        assertTrue(f.binding.currentText.text.toString(), '-' !in f.binding.currentText.text)
    }
}
