/*
 * Builds and shows a configurable confirmation dialog. Callers store texts, listeners and flags
 * through the setters before showing it. onCreateView reads those stored values once to fill the
 * layout and show or hide its views. Each button click dismisses the dialog and then calls the
 * matching listener. Know mode swaps the two-button row for one button wired to the positive
 * listener, and an optional close icon dismisses with a short click lock.
 */
package com.pelritro.basicmodule.widgets.dialog.common

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.pelritro.mod_base.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CommonThemeDialog : DialogFragment() {
    private var titleText: TextView? = null
    private var contentText: TextView? = null
    private var positiveButton: TextView? = null
    private var negativeButton: TextView? = null
    private var knowButton: TextView? = null
    private var notifyText: TextView? = null

    /**
     * When set, this replaces the plain content text, because it is applied after content in
     * onCreateView.
     */
    private var spannableContent: SpannableString? = null
    private var knowMode = false
    private var closeIconVisible = false

    private var negativeListener: OnNegativeClickListener? = null
    private var positiveListener: OnPositiveClickListener? = null

    /**
     * An empty string means the layout's own text for that view is kept; every text field below
     * follows this rule.
     */
    private var title = ""
    private var content = ""
    private var notifyMessage = ""
    private var positiveText = ""
    private var negativeText = ""
    private var titleVisible = true

    fun interface OnNegativeClickListener {
        fun onClick()
    }

    fun interface OnPositiveClickListener {
        fun onClick()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied in onCreate so the style is set before DialogFragment builds its dialog window.
        setStyle(STYLE_NORMAL, R.style.DialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A transparent window background lets the inflated layout's own background show. It
        // relies on the dialog and its window already existing when onCreateView runs.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val root = inflater.inflate(R.layout.dialog_theme_common, container, false)

        titleText = root.findViewById(R.id.tv_tips)
        contentText = root.findViewById(R.id.tv_content)
        positiveButton = root.findViewById(R.id.tv_positive)
        negativeButton = root.findViewById(R.id.tv_negative)
        knowButton = root.findViewById(R.id.tv_know)
        notifyText = root.findViewById(R.id.tv_notify)

        // Empty values are skipped, so leaving a setter uncalled keeps the layout default rather
        // than showing a blank text.
        if (!TextUtils.isEmpty(title)) titleText?.text = title
        if (!TextUtils.isEmpty(content)) contentText?.text = content
        if (!TextUtils.isEmpty(positiveText)) positiveButton?.text = positiveText
        if (!TextUtils.isEmpty(negativeText)) negativeButton?.text = negativeText
        // The notify view is made visible only here, and only when a message was set.
        if (!TextUtils.isEmpty(notifyMessage)) {
            notifyText?.text = notifyMessage
            notifyText?.visibility = View.VISIBLE
        }

        // Runs after the plain content, so when both are set the spannable text is what shows.
        spannableContent?.let { contentText?.text = it }
        if (!titleVisible) titleText?.visibility = View.GONE

        // Hides the ll_common_choose row and shows the single know button. That button takes
        // positiveText when one is set, so the caller's positive label carries over.
        if (knowMode) {
            knowButton?.visibility = View.VISIBLE
            root.findViewById<LinearLayout>(R.id.ll_common_choose).visibility = View.GONE
            if (!TextUtils.isEmpty(positiveText)) knowButton?.text = positiveText
        }

        if (closeIconVisible) {
            val closeIcon = root.findViewById<ImageView>(R.id.iv_close)
            closeIcon.visibility = View.VISIBLE

            // Dismisses the dialog once and ignores further clicks for delayMillis.
            class QuickClickListener(
                private val isSingleClick: Ref.BooleanRef,
                private val targetView: View,
                private val delayMillis: Long,
                private val dialog: CommonThemeDialog
            ) : View.OnClickListener {
                /**
                 * The BooleanRef is created once per listener and shared by all its clicks. The
                 * first click dismisses and sets the flag, which is cleared after delayMillis. For
                 * example, a second tap 200 ms after the first is ignored with the 600 ms window.
                 */
                override fun onClick(view: View) {
                    // Each click launches in a new main-thread scope, so delay suspends without
                    // blocking the UI thread.
                    MainScope().launch {
                        if (!isSingleClick.element) {
                            dialog.dismissAllowingStateLoss()
                            isSingleClick.element = true
                            delay(delayMillis)
                            isSingleClick.element = false
                        }
                    }
                }
            }

            closeIcon.setOnClickListener(
                QuickClickListener(Ref.BooleanRef().apply { element = false }, closeIcon, 600, this)
            )
        }

        // The know button reuses the positive listener, since know mode has no separate callback.
        knowButton?.setOnClickListener { handleKnowClick(this, it) }
        positiveButton?.setOnClickListener { handlePositiveClick(this, it) }
        negativeButton?.setOnClickListener { handleNegativeClick(this, it) }

        return root
    }

    /**
     * Dismisses before calling the listener. dismissAllowingStateLoss does not throw if the host
     * state was already saved.
     */
    private fun handleKnowClick(dialog: CommonThemeDialog, view: View) {
        dialog.dismissAllowingStateLoss()
        dialog.positiveListener?.onClick()
    }

    private fun handlePositiveClick(dialog: CommonThemeDialog, view: View) {
        dialog.dismissAllowingStateLoss()
        dialog.positiveListener?.onClick()
    }

    private fun handleNegativeClick(dialog: CommonThemeDialog, view: View) {
        dialog.dismissAllowingStateLoss()
        dialog.negativeListener?.onClick()
    }

    /**
     * Setters return this for chaining. Their values are read only in onCreateView, so changes
     * after the view is built do not update a dialog already showing.
     */
    fun setTitle(text: String): CommonThemeDialog {
        this.title = text
        return this
    }

    fun setContent(text: String): CommonThemeDialog {
        this.content = text
        return this
    }

    fun setNotifyText(text: String): CommonThemeDialog {
        this.notifyMessage = text
        return this
    }

    fun setPositiveText(text: String): CommonThemeDialog {
        this.positiveText = text
        return this
    }

    fun setNegativeText(text: String): CommonThemeDialog {
        this.negativeText = text
        return this
    }

    /**
     * Replaces any listener set before; only the last call of either negative setter takes effect.
     */
    fun setOnNegativeClick(l: () -> Unit) {
        this.negativeListener = OnNegativeClickListener { l() }
    }

    fun setOnNegativeClickListener(onNegativeClickListener: OnNegativeClickListener) {
        this.negativeListener = onNegativeClickListener
    }

    fun setOnPositiveClick(l: () -> Unit) {
        this.positiveListener = OnPositiveClickListener { l() }
    }

    fun setOnPositiveClickListener(onPositiveClickListener: OnPositiveClickListener) {
        this.positiveListener = onPositiveClickListener
    }

    fun setSpannableContent(spannable: SpannableString): CommonThemeDialog {
        this.spannableContent = spannable
        return this
    }

    /**
     * Must be called before the view is created, since knowMode is read only in onCreateView.
     */
    fun enableKnowMode() {
        this.knowMode = true
    }

    fun enableCloseIcon() {
        this.closeIconVisible = true
    }

    /**
     * Changes the inflated view directly. Before onCreateView negativeButton is still null, so
     * this call does nothing.
     */
    fun hideNegativeButton() {
        negativeButton?.visibility = View.GONE
    }

    fun hideTitle(): CommonThemeDialog {
        this.titleVisible = false
        return this
    }
}
