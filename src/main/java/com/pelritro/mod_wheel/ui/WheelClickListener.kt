/*
 * Opens the group edit screen for the wheel fragment's current tab when the edit icon is clicked.
 * A shared flag ignores further clicks for delayMillis after each accepted one.
 */
package com.pelritro.mod_wheel.ui

import android.view.View
import app.route.RouterNavigator
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WheelClickListener(private val isSingleClick :Ref.BooleanRef,
                         private val delayMillis: Long,
                         private val view:View,
                         private val fragment:WheelFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        MainScope().launch {
            if (isSingleClick.element) return@launch
            else {
                // page is read at click time, so it holds the tab last reported by the pager
                // callback.
                RouterNavigator.getRoute("/wheel/EditGroupActivity").withInt("page",fragment.page).navigation()
                isSingleClick.element = true
            }
            delay(delayMillis)//加个延时，减少连点
            isSingleClick.element = false
        }
    }
}
