/*
 * Shared helpers for the wheel tests. reset() destroys every activity started through start(),
 * logs out, empties the Room database and clears wheel preferences and drafts, so each test begins
 * from the same state. Views are driven on the paused main looper: tap() clicks and then advances
 * 700 ms, and waitUntil() polls a condition while idling the looper for up to ten seconds. row()
 * lays a RecyclerView out before fetching a row, and database work goes through io() on a separate
 * thread that is joined.
 */
package com.pelritro.wheel

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.settings.AppPreferences
import com.pelritro.mod_wheel.ui.EditGroupActivity
import com.selmetra.lib_repository.AppDataBase
import com.selmetra.lib_repository.RepositoryManager
import com.selmetra.lib_repository.entity.WheelEntity
import com.selmetra.lib_repository.po.SingleWheelPO
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration
import kotlin.concurrent.thread

/** 转盘测试共用：空库、宿主页面、点击与等待 */
object WheelKit {
    /**
     * Every controller built by start(), kept so that reset() can tear them down.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    val db: AppDataBase get() = RepositoryManager.getOrCreateInstance().currentRepository.database

    /** Room 不许在主线程查询 */
    fun <T> io(block: AppDataBase.() -> T): T {
        var r: T? = null
        // join() waits for the thread, so r holds the block's result before it is returned.
        thread { r = db.block() }.join()
        @Suppress("UNCHECKED_CAST") return r as T
    }

    fun reset() {
        // runCatching keeps one failing teardown from stopping the rest.
        opened.forEach { runCatching { it.pause().stop().destroy() } }
        opened.clear()
        AppPreferences.logout()
        // Clearing tables before resetting the current ids leaves both pointing at 0 on an empty
        // database.
        io { clearAllTables() }
        AppPreferences.setSingleWheelCurrent(0)
        AppPreferences.setMultilayerWheelCurrent(0)
        AppPreferences.saveWheelDraft("")
        AppPreferences.setWheelMultilayerDraft("")
    }

    fun single(id: Int, title: String, vararg items: Pair<String, Int>) = io {
        SingleWheelDao().insertOrReplace(SingleWheelPO().also { po ->
            po.id = id; po.title = title
            items.forEach { po.wheelArray.add(WheelEntity(it.first, it.second)) }
        })
    }

    fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    fun waitUntil(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!cond()) {
            // Fails with "timed out" after 10 s. Each round runs the main-looper tasks that are
            // due and then sleeps 10 ms so background threads can progress.
            check(System.currentTimeMillis() < end) { "timed out" }
            idle(); Thread.sleep(10)
        }
    }

    /** 点击后走过 600 ms 的防连点 */
    fun tap(v: View) {
        // check() fails when performClick reports that no click listener ran.
        check(v.performClick()); idle(700)
    }

    fun <A : FragmentActivity> start(c: Class<A>, intent: Intent? = null): A =
        Robolectric.buildActivity(c, intent).also { opened += it }.setup().get().also { idle() }

    fun host(f: Fragment): AppCompatActivity = start(AppCompatActivity::class.java).also {
        it.supportFragmentManager.beginTransaction().add(android.R.id.content, f).commitNow(); idle()
    }

    fun edit(page: Int) = start(EditGroupActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), EditGroupActivity::class.java).putExtra("page", page))

    /**
     * Returns the most recently added fragment of type T, which is the dialog just opened.
     */
    inline fun <reified T : Fragment> FragmentActivity.top(): T =
        supportFragmentManager.fragments.filterIsInstance<T>().last()

    fun Fragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()
    fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    fun View.type(id: Int, s: String) = findViewById<EditText>(id).setText(s)

    /** 列表第 i 行（先让列表排版） */
    fun RecyclerView.row(i: Int): View {
        // An exact 1080 x 20000 measure and layout make the list tall enough that rows far down
        // still get view holders; otherwise findViewHolderForAdapterPosition would return null for
        // them.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 20000)
        return findViewHolderForAdapterPosition(i)!!.itemView
    }
}
