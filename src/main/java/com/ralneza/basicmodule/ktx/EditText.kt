/*
 * Keyboard helpers for EditText. addEditorActionListener trims the text, calls back and then
 * relies on hideKeyboard, which acts only while this view is the active input target.
 * observeKeyboardHeight reports how far the visible window bottom sits above the content view's
 * bottom on each layout. showKeyboard and hideKeyboard pair focus changes with InputMethodManager
 * calls.
 */
package com.ralneza.basicmodule.ktx

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout

fun EditText.addEditorActionListener(imeAction: Int, callBack: (text: String) -> Unit) {
    // Single-line mode makes Enter fire the IME action instead of inserting a newline.
    setSingleLine()
    imeOptions = imeAction
    setOnEditorActionListener { _, actionId, _ ->
        if (actionId == imeAction) {
            // The callback gets the text with surrounding spaces removed, and it runs before focus
            // is cleared and the keyboard hidden.
            callBack(text.toString().trim())
            hideKeyboard()
        }
        // Every editor action is consumed, including ones that differ from imeAction.
        true
    }
}

/**
 * observe the keyboard height changed
 *
 * @param activity current Activity
 * @param fn callback of changed keyboard height
 */
fun EditText.observeKeyboardHeight(activity: Activity, fn: (height: Int) -> Unit) {
    // Each call adds another listener, and it fires on every layout pass, not only when the height
    // changes.
    viewTreeObserver.addOnGlobalLayoutListener {
        val r = Rect()
        activity.window.decorView.getWindowVisibleDisplayFrame(r)
        val contentView = activity.window.decorView.findViewById<FrameLayout>(android.R.id.content)
        // Index 1 of the screen location is the y coordinate; adding the content height gives the
        // content's bottom edge on screen.
        val contentViewTop = IntArray(2).also { contentView.getLocationOnScreen(it) }[1]
        // Content bottom on screen 2200 with visible bottom 1400 reports 800.
        fn(contentViewTop + contentView.height - r.bottom)
    }
}

fun EditText.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Only acts while this view is the IME target.
    if (imm.isActive(this)) {
        // Clearing focus here means a later showKeyboard must request focus again, which it does.
        clearFocus()
        imm.hideSoftInputFromWindow(windowToken, 0)
    }
}

fun EditText.showKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Focus is requested first because showSoftInput targets the focused view.
    requestFocus()
    imm.showSoftInput(this, 0)
}
