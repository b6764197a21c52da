/*
 * Shared helpers for the main-module Robolectric tests. They point process-wide singletons
 * (TheRouter, PreferenceUtils, the verification-code service binding) at the current test's
 * Application, and they pump the main looper. until polls in real time because server answers come
 * from other threads, while idleFor moves only Robolectric's main-looper clock. startedNext builds
 * on until to wait for the next activity start. StartTest calls freshPrefs and then routerReady in
 * its @Before, before any activity is built.
 */
package com.pelritro.main

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import app.common.PreferenceUtils
import com.pelritro.mod_main.service.VerificationCodeService
import com.therouter.InnerTheRouterContentProvider
import com.therouter.router.initedRouteMap
import com.therouter.router.matchRouteMap
import com.therouter.setContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Steps the main-module tests share. */
object MainSteps {
    fun app(): Application = RuntimeEnvironment.getApplication()

    /**
     * TheRouter under Robolectric: no provider is started by itself, TheRouter's statics outlive each
     * test's Application (its context is kept from the first), and its "inited" flag is set before
     * the asset route map is read. So: start it once, point it at this test's app, wait for the map.
     */
    fun routerReady() {
        // The provider is set up only while the route map is not yet marked inited, so later tests
        // in the same process skip starting it again.
        if (!initedRouteMap) {
            Robolectric.setupContentProvider(InnerTheRouterContentProvider::class.java, "com.pelritro.mod_main.therouter.TheRouteContentProvider")
        }
        setContext(app())
        // A route that the module's map contains serves as proof that the asset map has been read,
        // because the inited flag alone is set too early.
        until { matchRouteMap("/login/VerificationCodeLoginActivity") != null }
    }

    /** PreferenceUtils keeps the first test's SharedPreferences for the process: give it this test's. */
    fun freshPrefs() {
        // Sets the static instance field to null by reflection, dropping the object that held an
        // earlier test's SharedPreferences.
        PreferenceUtils::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    /** Android binds the in-process countdown service; Robolectric needs its binder handed over. */
    fun codeServiceBindable() {
        // The service is created through Robolectric, and its onBind(null) binder is registered
        // for its component, so a bindService call for that component receives this binder.
        val service = Robolectric.buildService(VerificationCodeService::class.java).create().get()
        shadowOf(app()).setComponentNameAndServiceForBindService(
            ComponentName(app(), VerificationCodeService::class.java), service.onBind(null))
    }

    /** Runs the main looper until cond holds (server answers arrive on other threads). */
    fun until(cond: () -> Boolean) {
        // The deadline is ten seconds of wall-clock time, not looper time. Each pass idles the
        // main looper, checks cond, then sleeps 10 ms so other threads can deliver. cond is
        // checked before the deadline, and once past it check throws IllegalStateException.
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (cond()) return
            check(System.currentTimeMillis() < deadline) { "condition not met within 10 s" }
            Thread.sleep(10)
        }
    }

    fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    fun startedNext(): Intent {
        var next: Intent? = null
        // nextStartedActivity removes the intent it returns from the shadow's queue, so each call
        // consumes one start. next carries that intent out of the lambda.
        until { shadowOf(app()).nextStartedActivity.also { next = it } != null }
        return next!!
    }
}
