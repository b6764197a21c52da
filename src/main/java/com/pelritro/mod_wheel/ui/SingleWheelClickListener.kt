/*
 * Handles clicks on the single wheel's start control and uses a shared boolean flag to drop repeat
 * clicks. A click is dropped while the flag is set. Otherwise, if the fragment is not spinning,
 * the click either clears a shown result or starts a spin. The flag is then held for delayMillis
 * before it is cleared.
 */
package com.pelritro.mod_wheel.ui

import android.view.View
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SingleWheelClickListener(private val isSingleClick :Ref.BooleanRef,
                               private val delayMillis: Long,
                               private val view:View,
                               private val fragment: SingleWheelFragment): View.OnClickListener {
    override fun onClick(v: View?) {
        MainScope().launch {
            if (isSingleClick.element) return@launch
            else {
                if (!fragment.spinning){
                    // After a finished spin, the first click only clears the result and rewinds
                    // the four animations to frame 0. A second click starts the next spin.
                    if (fragment.resultReady) {
                        fragment.wheelBinding.turntableTextView.reset()
                        fragment.wheelBinding.runAnimation.progress = 0f
                        fragment.wheelBinding.startAnimation.progress = 0f
                        fragment.wheelBinding.startTextAnimation.progress = 0f
                        fragment.wheelBinding.startLogoAnimation.progress = 0f
                        fragment.resultReady=false
                    }
                    else fragment.wheelBinding.turntableTextView.startSpin()
                }
                // This is set even when the fragment is spinning, so every accepted click opens a
                // blocking window of delayMillis.
                isSingleClick.element = true
            }
            delay(delayMillis)//加个延时，减少连点
            isSingleClick.element = false
        }
    }
}
