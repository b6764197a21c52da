/*
 * Shows a confirmation dialog whose texts, button layout and close icon are set through setters
 * that only store values in fields. onCreateView then inflates the layout and copies those fields
 * onto the views, so every with, enable and disable call must come before the view is created to
 * take effect. Clicks on the three buttons go to whichever positive or negative listener was
 * stored last, whether given as an interface or a lambda. Only the know button and the close icon
 * dismiss the dialog themselves; the positive and negative buttons leave that to the listeners.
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
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CommonDifferentDialog : DialogFragment() {
    private var positiveView: TextView? = null
    private var negativeView: TextView? = null
    private var contentView: TextView? = null
    private var tipsView: TextView? = null
    private var knowView: TextView? = null
    private var notifyView: TextView? = null
    private var contentSpannable: SpannableString? = null
    /**
     * When true, the pair of choice buttons is hidden and the single know button is shown instead,
     * reusing positiveText and the positive listener.
     */
    private var knowOnly: Boolean = false
    private var showCloseIcon: Boolean = false
    private var negativeListener: NegativeClickListener? = null
    private var positiveListener: PositiveClickListener? = null
    /**
     * An empty string means keep the layout's own text, because onCreateView only overwrites a
     * view when the matching field is non-empty.
     */
    private var tipsText: String = ""
    private var contentText: String = ""
    private var notifyText: String = ""
    private var positiveText: String = ""
    private var negativeText: String = ""
    /**
     * Tips are shown by default; only disableTips turns them off.
     */
    private var showTips = true

    fun withTipsText(
        text: String
    ): CommonDifferentDialog {
        tipsText = text
        return this
    }

    fun withContentText(
        text: String
    ): CommonDifferentDialog {
        contentText = text
        return this
    }

    fun withNotifyText(
        text: String
    ): CommonDifferentDialog {
        notifyText = text
        return this
    }

    fun withPositiveText(
        text: String
    ): CommonDifferentDialog {
        positiveText = text
        return this
    }

    fun withNegativeText(
        text: String
    ): CommonDifferentDialog {
        negativeText = text
        return this
    }

    fun withContentSpannable(
        spannable: SpannableString
    ): CommonDifferentDialog {
        contentSpannable = spannable
        return this
    }

    /**
     * Unlike the with methods, this and enableCloseIcon return Unit, so they cannot be chained.
     */
    fun enableKnowOnly() {
        knowOnly = true
    }

    fun enableCloseIcon() {
        showCloseIcon = true
    }

    /**
     * 隐藏取消按钮
     */
    fun hideNegative() {
        // Acts on the view directly rather than storing a flag, so it does nothing while
        // negativeView is still null, that is, before onCreateView has run.
        negativeView?.visibility = View.GONE
    }


    /**
     * Shares its field with onNegativeClick, so whichever of the two is called last wins.
     */
    fun setOnNegativeClickListener(
        onNegativeClickListener: NegativeClickListener
    ) {
        negativeListener = onNegativeClickListener
    }

    fun setOnPositiveClickListener(
        onPositiveClickListener: PositiveClickListener
    ) {
        positiveListener = onPositiveClickListener
    }

    /**
     * Wraps the lambda in a NegativeClickListener stored in the same field as
     * setOnNegativeClickListener uses, replacing any listener set earlier.
     */
    fun onNegativeClick(
        l: () -> Unit
    ) {
        negativeListener = object : NegativeClickListener {
            override fun onClick() {
                l.invoke()
            }
        }
    }

    fun onPositiveClick(
        l: () -> Unit
    ) {
        positiveListener = object : PositiveClickListener {
            override fun onClick() {
                l.invoke()
            }
        }
    }


    fun disableTips(): CommonDifferentDialog {
        showTips = false
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run here, before the dialog is created, for the style to apply.
        setStyle(STYLE_NORMAL, R.style.DialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Both !! calls throw if the fragment has no dialog or window, as when it is shown with
        // showsDialog set to false.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val view = inflater.inflate(R.layout.dialog_common_different, container, false)
        tipsView = view.findViewById(R.id.tv_tips)
        contentView = view.findViewById(R.id.tv_content)
        positiveView = view.findViewById(R.id.tv_positive)
        negativeView = view.findViewById(R.id.tv_negative)
        knowView = view.findViewById(R.id.tv_know)
        notifyView = view.findViewById(R.id.tv_notify)

        if (!TextUtils.isEmpty(tipsText)) {
            tipsView?.text = tipsText
        }
        if (!TextUtils.isEmpty(contentText)) {
            contentView?.text = contentText
        }
        if (!TextUtils.isEmpty(positiveText)) {
            positiveView?.text = positiveText
        }
        if (!TextUtils.isEmpty(negativeText)) {
            negativeView?.text = negativeText
        }
        if (!TextUtils.isEmpty(notifyText)) {
            notifyView?.text = notifyText
            notifyView?.visibility = View.VISIBLE
        }
        // Runs after contentText is applied, so a spannable, when set, replaces the plain content
        // text.
        contentSpannable?.let { spannable ->
            contentView?.text = spannable
        }

        if (!showTips) {
            tipsView?.visibility = View.GONE
        }

        if (knowOnly) {
            knowView?.visibility = View.VISIBLE
            view.findViewById<LinearLayout>(R.id.ll_common_choose).visibility = View.GONE
            if (!TextUtils.isEmpty(positiveText)) {
                knowView?.text = positiveText
            }
        }

        if (showCloseIcon) {
            val closeIcon = view.findViewById<ImageView>(R.id.iv_close)
            closeIcon.visibility = View.VISIBLE
            // Ignores repeated clicks for 600 ms after dismissing
            var isSingleClick = false
            closeIcon.setOnClickListener {
                MainScope().launch {
                    if (isSingleClick) return@launch
                    this@CommonDifferentDialog.dismissAllowingStateLoss()
                    isSingleClick = true
                    delay(600)
                    isSingleClick = false
                }
            }
        }

        knowView?.setOnClickListener(this::onKnowClicked)
        positiveView?.setOnClickListener(this::onPositiveClicked)
        negativeView?.setOnClickListener(this::onNegativeClicked)
        return view
    }

    private fun onKnowClicked(view: View) {
        // Dismisses first, then notifies positiveListener, so the know button reports as a
        // positive click.
        dismissAllowingStateLoss()
        positiveListener?.onClick()
    }

    private fun onPositiveClicked(view: View) {
        positiveListener?.onClick()
        // Resets content to contentText, which replaces any spannable shown; with an empty
        // contentText this clears the content view.
        contentView?.text = contentText
    }

    private fun onNegativeClicked(view: View) {
        // Does not dismiss; the listener must close the dialog if it should close.
        negativeListener?.onClick()
    }


    interface NegativeClickListener {
        fun onClick()
    }

    interface PositiveClickListener {
        fun onClick()
    }
}
