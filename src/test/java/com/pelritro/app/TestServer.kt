/*
 * Keeps one ApiServer for the whole test process and loads TheRouter for tests that navigate. The
 * server starts lazily on the first start() call and publishes its base URL before any request is
 * built. startRouter must run before navigation: it swaps in the current Application, starts the
 * router's provider, and waits for the parsers and routes to load.
 */
package com.pelritro.app

import android.os.Looper
import com.therouter.InnerTheRouterContentProvider
import com.therouter.TheRouter
import com.therouter.router.isEmptyRouteMap
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.server.ApiServer

/** 测试共用的本机服务（进程内一个），应用通过 app.api.url 指向它 */
object TestServer {
    /**
     * by lazy lets every test class call start() while sharing one server. Port 0 lets the system
     * pick a free port, and baseUrl reports the one chosen.
     */
    val server: ApiServer by lazy {
        ApiServer.start(0).also { System.setProperty("app.api.url", it.baseUrl()) }
    }

    fun start() = server

    /** Robolectric 不会自动启动 Provider：启动 TheRouter 的初始化并等它在后台加载完路由表与参数解析器 */
    fun startRouter() {
        // TheRouter 只记第一次的 Context；每个测试都有新的 Application，换成当前的
        Class.forName("com.therouter.InnerTheRouterContentProviderKt").getDeclaredField("applicationContext")
            .apply { isAccessible = true }.set(null, RuntimeEnvironment.getApplication())
        Robolectric.setupContentProvider(
            InnerTheRouterContentProvider::class.java, "com.pelritro.mod_main.therouter.TheRouteContentProvider"
        )
        // Idling the main looper lets posted init steps run while the background load proceeds.
        // After 10 seconds the loop stops without failing.
        val deadline = System.currentTimeMillis() + 10_000
        while ((TheRouter.parserList.isEmpty() || isEmptyRouteMap()) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
