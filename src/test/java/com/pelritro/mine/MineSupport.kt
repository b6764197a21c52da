/*
 * Shared setup and helpers for the mine-module tests. setUp logs out and points TheRouter at this
 * test's Application. It then starts the router's provider, installs a default navigation callback
 * that records every /login/ url in lost, and waits for the route map. login creates a new server
 * user with the next mobile number and stores it as the app's user. waitFor, later and
 * confirmDialog pump the main looper, and start builds an activity of a given class from an
 * optional intent.
 */
package com.pelritro.mine

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.settings.AppPreferences
import com.pelritro.app.TestServer
import com.pelritro.basicmodule.widgets.dialog.common.CommonDialog
import com.selmetra.lib_repository.po.UserInfo
import com.therouter.InnerTheRouterContentProvider
import com.therouter.setContext
import com.therouter.router.Navigator
import com.therouter.router.defaultNavigationCallback
import com.therouter.router.interceptor.NavigationCallback
import com.therouter.router.initedRouteMap
import com.therouter.router.matchRouteMap
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stub.server.User

/** 测试共用：本机服务、路由、登录与等待 */
object MineSupport {
    /**
     * A getter, so each read returns whatever TestServer.server holds at that moment.
     */
    val server get() = TestServer.server
    /** 导航到登录模块的路径 */
    val lost = mutableListOf<String>()

    /** 每个测试前：未登录，路由表已载入，导航记录清空 */
    fun setUp() {
        AppPreferences.logout()
        setContext(RuntimeEnvironment.getApplication())
        // Unlike MainSteps.routerReady, this sets the provider up before every test, not only
        // while the map is not yet inited.
        Robolectric.setupContentProvider(InnerTheRouterContentProvider::class.java, "com.pelritro.mod_main.therouter.TheRouteContentProvider")
        defaultNavigationCallback(object : NavigationCallback() {
            override fun onFound(navigator: Navigator) {
                // onFound sees every matched navigation. Only urls starting with /login/ are
                // added; all others go unrecorded.
                navigator.url?.takeIf { it.startsWith("/login/") }?.let { lost += it }
            }
        })
        lost.clear()
        // Waits for the inited flag and for a known route both, since the flag alone can be set
        // before the map has been read.
        waitFor { initedRouteMap && matchRouteMap("/mine/SettingActivity") != null }
    }

    /**
     * The counter is pre-incremented, so the first login uses 13800000001 and each later login the
     * next number, keeping users distinct within the process.
     */
    private var mobiles = 13800000000L

    /** 在服务端登录一个新用户，并存为应用的当前用户 */
    fun login(): User {
        val u = server.users().login((++mobiles).toString())
        AppPreferences.setUserInfo(UserInfo().apply { user_id = u.user_id; token = u.token; mobile = u.mobile; nickname = u.nickname })
        return u
    }

    /** 处理主线程消息直到条件成立（网络请求在 IO 线程上，最多等 10 秒） */
    fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            // A timeout also ends the loop. The assertTrue after it checks the condition once more
            // and fails if it still does not hold.
            if (condition() || System.currentTimeMillis() > deadline) break
            Thread.sleep(20)
        }
        assertTrue("condition not met in time", condition())
    }

    /** 主线程时钟前进 1 秒：点击防抖（600 毫秒）过去 */
    fun later() = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))

    /** 点击当前显示的通用弹窗（CommonDialog）的确认按钮 */
    fun confirmDialog(activity: FragmentActivity) {
        // last() picks the newest CommonDialog; the positive button's id comes from the base
        // module's resources.
        activity.supportFragmentManager.fragments.filterIsInstance<CommonDialog>().last()
            .requireView().findViewById<View>(com.pelritro.mod_base.R.id.tv_positive).performClick()
        waitFor { true }
    }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /**
     * setClass replaces any component already on the given intent, so an intent captured from
     * another screen starts cls and keeps its extras.
     */
    fun <T : Activity> start(cls: Class<T>, intent: Intent = Intent()): T =
        Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup().get()
}
