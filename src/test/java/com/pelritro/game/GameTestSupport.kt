/*
 * Shared helpers for the game tests. The object's init runs once per process, on first use: it
 * starts TheRouter's provider, adds a path interceptor that records every navigated path, and
 * waits for the route map. reset must come before each case; it sets the user, VIP state and trial
 * counts, and clears the record. idle, until and click advance the Robolectric main looper
 * together with short real sleeps.
 */
package com.pelritro.game

import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import ads.DemoTimesBean
import app.settings.AppPreferences
import com.selmetra.lib_repository.po.UserInfo
import com.therouter.InnerTheRouterContentProvider
import com.therouter.router.addPathReplaceInterceptor
import com.therouter.setContext
import com.therouter.router.initedRouteMap
import com.therouter.router.interceptor.PathReplaceInterceptor
import java.time.Duration
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** 游戏测试共用：路由初始化与记录、用户与试玩次数、主线程推进 */
object Game {
    /** 每次 navigation 走过的路径 */
    val routed = mutableListOf<String>()

    init {
        Robolectric.setupContentProvider(
            InnerTheRouterContentProvider::class.java, "com.pelritro.mod_main.therouter.TheRouteContentProvider"
        )
        addPathReplaceInterceptor(object : PathReplaceInterceptor() {
            // The path is returned unchanged, so navigation still works; the interceptor only
            // records it.
            override fun replace(path: String?) = path?.also { routed.add(it) }
        })
        val deadline = System.currentTimeMillis() + 10_000
        // Idles in 50 ms steps for up to 10 seconds, then assertTrue fails setup if the map never
        // loaded.
        while (!initedRouteMap && System.currentTimeMillis() < deadline) idle(50)
        assertTrue(initedRouteMap)
    }

    /** 新一轮：次数、登录与 VIP 状态按参数设定 */
    fun reset(times: DemoTimesBean = DemoTimesBean(), loggedIn: Boolean = false, vip: Boolean = false) {
        // Logging out first keeps the previous case's user from leaking in. A VIP is also logged
        // in, with type 1, and every user gets an expiry an hour ahead, so VIP status depends only
        // on type.
        AppPreferences.logout()
        if (loggedIn || vip) AppPreferences.setUserInfo(UserInfo().apply {
            user_id = 9
            token = "t9"
            user_type = if (vip) 1 else 0
            vip_expires_time = System.currentTimeMillis() / 1000 + 3600
        })
        AppPreferences.setDimeTimeConfig(times)
        // The router is pointed at this test's Application, since each test gets a new one.
        setContext(RuntimeEnvironment.getApplication())
        routed.clear()
    }

    fun idle(ms: Long = 0) {
        // idleFor moves the looper clock forward by ms and runs whatever becomes due; a 10 ms real
        // sleep follows only for a non-zero ms, giving background threads a moment.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        if (ms > 0) Thread.sleep(10)
    }

    /** 推进主线程直到条件成立（视图里有按真实时钟计时的，也有后台线程的） */
    fun until(cond: () -> Boolean) {
        // Checks after each 300 ms of looper time plus 40 ms of real time, for up to 15 seconds.
        // It then asserts the condition once more, so a timeout fails the test.
        val deadline = System.currentTimeMillis() + 15_000
        while (!cond() && System.currentTimeMillis() < deadline) {
            idle(300)
            Thread.sleep(40)
        }
        assertTrue(cond())
    }

    fun click(view: View) {
        view.performClick()
        idle(10)
    }

    /**
     * lastOrNull picks the most recently added dialog of that type, or null when none is attached.
     */
    inline fun <reified T : DialogFragment> dialog(activity: FragmentActivity): T? =
        activity.supportFragmentManager.fragments.filterIsInstance<T>().lastOrNull()

    /**
     * Returns the class name of the next recorded launch from the application's shadow, or null
     * when none is left.
     */
    fun started(): String? =
        shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className

    @Suppress("UNCHECKED_CAST")
    fun <T> field(target: Any, name: String): T =
        target.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(target) as T
}
