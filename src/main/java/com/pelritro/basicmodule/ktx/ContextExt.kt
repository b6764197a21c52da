/*
 * Adds Context helpers for choosing a theme, checking for a running service and showing a
 * Snackbar. isDarkMode reads the saved theme setting and asks the system's night mode only when
 * the setting is FOLLOW_SYSTEM.
 */
package com.pelritro.basicmodule.ktx

import android.app.ActivityManager
import android.content.Context
import android.text.TextUtils
import com.pelritro.mod_base_res.R
import com.google.android.material.snackbar.Snackbar
import com.ralneza.basicmodule.ktx.dpToPx
import com.ralneza.basicmodule.ktx.isDarkMode as isSystemNightMode
import app.settings.AppPreferences
import settings.DisplayTheme

fun Context.getLightThemeRes(): Int {
    // The settings are not consulted; the light theme is always returned
    return R.style.LightAppTheme
}

fun Context.isDarkMode(): Boolean {
    val appSettings by lazy { AppPreferences.getPlayerData() }
    // Compares raw values, and any value that matches no DisplayTheme entry is treated as light.
    return when (appSettings.getThemeType().value) {
        DisplayTheme.FOLLOW_SYSTEM.value -> isSystemNightMode()
        DisplayTheme.LIGHT.value -> false
        DisplayTheme.DARK.value -> true
        else -> false
    }
}

fun Context.isServiceRunning(ServiceName: String): Boolean {
    var isRun = false
    if (TextUtils.isEmpty(ServiceName)) return false
    val systemService = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    val runningServiceInfos =
        systemService.getRunningServices(1000)
    run {
        var i = 0
        val size = runningServiceInfos.size
        while (i < size) {
            // Matches the fully qualified class name exactly and returns at the first hit.
            if (runningServiceInfos[i].service.className == ServiceName) {
                isRun = true
                return isRun
            }
            i++
        }
    }
    return isRun
}


@Suppress("SameParameterValue")
fun Snackbar.showSnackbar(gap: Int = context.dpToPx(16f)) {
    show()
}
