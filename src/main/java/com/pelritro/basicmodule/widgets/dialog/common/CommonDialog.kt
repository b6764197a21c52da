/*
 * Shows a configurable confirmation dialog built from dialog_common. The caller chains setters
 * that only store text, flags and callbacks in fields, and onCreateView copies them onto the
 * inflated views. Because of this, most setters have to be called before the dialog is shown.
 * alignContentStart and hideNegativeButton are the exceptions, since they also update an existing
 * view. The two setter styles for each button, lambda and callback interface, write to the same
 * listener field, and single-button mode swaps the two-button row for knowButton.
 */
package com.pelritro.basicmodule.widgets.dialog.common

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.pelritro.mod_base.R
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 描述: 通用弹窗
 *
 */
class CommonDialog : DialogFragment() {
    /**
     * These view references stay null until onCreateView runs, so the setters that touch them use
     * safe calls.
     */
    private var tipsView: TextView? = null
    private var contentView: TextView? = null
    private var positiveButton: TextView? = null
    private var negativeButton: TextView? = null
    private var knowButton: TextView? = null
    private var notifyView: TextView? = null
    /**
     * An empty string keeps whatever text the layout already defines.
     */
    private var tipsText: String = ""
    private var contentText: String = ""
    private var notifyText: String = ""
    private var positiveText: String = ""
    private var negativeText: String = ""
    private var negativeListener: NegativeClickCallback? = null
    private var positiveListener: PositiveClickCallback? = null
    /**
     * When set, this replaces contentText on screen, because it is applied after it in
     * onCreateView.
     */
    private var spannableContent: SpannableString? = null
    private var singleButtonMode = false
    private var showCloseButton = false
    private var tipsVisible = true
    private var negativeVisible = true
    private var contentStart = false

    fun setTipsText(tipsText: String): CommonDialog {
        this.tipsText = tipsText
        return this
    }

    fun setContentText(contentText: String): CommonDialog {
        this.contentText = contentText
        return this
    }

    fun setPositiveText(positiveText: String): CommonDialog {
        this.positiveText = positiveText
        return this
    }

    fun setNotifyText(notifyText: String): CommonDialog {
        this.notifyText = notifyText
        return this
    }

    fun setNegativeText(negativeText: String): CommonDialog {
        this.negativeText = negativeText
        return this
    }

    /**
     * The lambda is wrapped in an adapter so that both registration styles share one field.
     * Whichever setter is called last wins.
     */
    fun setOnPositiveClick(listener: () -> Unit) {
        this.positiveListener = PositiveClickAdapter(listener)
    }

    fun setOnNegativeClick(listener: () -> Unit) {
        this.negativeListener = NegativeClickAdapter(listener)
    }

    fun setOnNegativeClickListener(onNegativeClickListener: NegativeClickCallback) {
        this.negativeListener = onNegativeClickListener
    }

    fun setOnPositiveClickListener(onPositiveClickListener: PositiveClickCallback) {
        this.positiveListener = onPositiveClickListener
    }

    fun setSpannableContent(contentText: SpannableString): CommonDialog {
        this.spannableContent = contentText
        return this
    }

    /**
     * This applies at once if the view exists and is also remembered for a later onCreateView.
     */
    fun alignContentStart() {
        contentStart = true
        contentView?.gravity = Gravity.START
    }

    /**
     * This is read only in onCreateView, so calling it after the view is built has no visible
     * effect.
     */
    fun useSingleButton() {
        singleButtonMode = true
    }

    fun showCloseButton() {
        showCloseButton = true
    }

    fun hideNegativeButton() {
        negativeVisible = false
        negativeButton?.visibility = View.GONE
    }

    fun hideTips(): CommonDialog {
        tipsVisible = false
        return this
    }

    fun interface NegativeClickCallback {
        fun onClick()
    }

    private class NegativeClickAdapter(private val listener: () -> Unit) : NegativeClickCallback {
        override fun onClick() {
            listener()
        }
    }

    fun interface PositiveClickCallback {
        fun onClick()
    }

    private class PositiveClickAdapter(private val listener: () -> Unit) : PositiveClickCallback {
        override fun onClick() {
            listener()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it goes in onCreate.
        setStyle(STYLE_NORMAL, R.style.DialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // This needs the fragment to be shown as a dialog, because otherwise dialog is null and !!
        // throws. The transparent background lets the layout's own shape show through.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val view = inflater.inflate(R.layout.dialog_common, container, false)
        tipsView = view.findViewById(R.id.tv_tips)
        contentView = view.findViewById(R.id.tv_content)
        positiveButton = view.findViewById(R.id.tv_positive)
        negativeButton = view.findViewById(R.id.tv_negative)
        knowButton = view.findViewById(R.id.tv_know)
        notifyView = view.findViewById(R.id.tv_notify)
        if (!TextUtils.isEmpty(tipsText)) {
            tipsView?.text = tipsText
        }
        if (!TextUtils.isEmpty(contentText)) {
            contentView?.text = contentText
        }
        if (!TextUtils.isEmpty(positiveText)) {
            positiveButton?.text = positiveText
        }
        if (!TextUtils.isEmpty(negativeText)) {
            negativeButton?.text = negativeText
        }
        
        // 设置通知文字
        if (!TextUtils.isEmpty(notifyText)) {
            notifyView?.text = notifyText
            notifyView?.visibility = View.VISIBLE
        }
        // A spannable value overrides the plain content text.
        spannableContent?.let { contentView?.text = it }
        if (!tipsVisible) {
            tipsView?.visibility = View.GONE
        }
        if (!negativeVisible) {
            negativeButton?.visibility = View.GONE
        }
        if (contentStart) {
            contentView?.gravity = Gravity.START
        }
        // In single-button mode the two-button row is hidden and knowButton shows positiveText and
        // triggers the positive listener.
        if (singleButtonMode) {
            knowButton?.visibility = View.VISIBLE
            view.findViewById<LinearLayout>(R.id.ll_common_choose).visibility = View.GONE
            if (!TextUtils.isEmpty(positiveText)) {
                knowButton?.text = positiveText
            }
        }
        // isSingleClick belongs to this listener, so taps that arrive within 600 ms of a dismiss
        // are ignored. Each tap starts a new MainScope coroutine that checks the flag.
        if (showCloseButton) {
            val closeView = view.findViewById<ImageView>(R.id.iv_close)
            closeView.visibility = View.VISIBLE
            closeView.setOnClickListener(object : View.OnClickListener {
                private var isSingleClick = false
                override fun onClick(v: View) {
                    MainScope().launch {
                        if (isSingleClick) return@launch
                        dismissAllowingStateLoss()
                        isSingleClick = true
                        delay(600)
                        isSingleClick = false
                    }
                }
            })
        }
        // The know button dismisses the dialog first and then runs the positive callback.
        knowButton?.setOnClickListener { v ->
            dismissAllowingStateLoss()
            positiveListener?.onClick()
        }
        // The positive button does not dismiss the dialog, so the callback has to do that if it
        // should close. Afterwards the button puts contentText back if it is non-empty, replacing
        // any spannable content.
        positiveButton?.setOnClickListener { v ->
            positiveListener?.onClick()
            if (!TextUtils.isEmpty(contentText)) {
                contentView?.text = contentText
            }
        }
        // The negative button also leaves the dialog open, so closing it is up to the callback.
        negativeButton?.setOnClickListener { v -> negativeListener?.onClick() }
        return view
    }
}
