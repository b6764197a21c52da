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

/**
 * Dialog that back press and outside taps cannot close. Setters only store values, and
 * onCreateView reads them once, so call them before the dialog is shown.
 */
class CommonUnCloseAdDialog : DialogFragment() {
    private var watchButton: TextView? = null
    private var negativeButton: TextView? = null
    private var openVipButton: TextView? = null
    private var contentView: TextView? = null
    private var tipsView: TextView? = null
    private var knowButton: TextView? = null
    private var notifyView: TextView? = null
    private var spannableText: SpannableString? = null
    private var knowOnly: Boolean = false
    private var showCloseButton: Boolean = false
    private var negativeListener: NegativeClickListener? = null
    private var positiveListener: PositiveClickListener? = null
    private var openVipListener: OpenVipClickListener? = null
    private var tipsText: String = ""
    private var contentText: String = ""
    private var notifyText: String = ""
    private var watchText: String = ""
    private var negativeText: String = ""
    private var tipsVisible = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Cancelable is off, so only the close icon, the know button or the caller can dismiss
        // this dialog.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog!!.setCancelable(false)
        dialog!!.setCanceledOnTouchOutside(false)

        val v: View = inflater.inflate(R.layout.dialog_common_ad,container, false)
        tipsView = v.findViewById(R.id.tv_tips)
        contentView = v.findViewById(R.id.tv_content)
        openVipButton = v.findViewById(R.id.tv_open)
        watchButton = v.findViewById(R.id.tv_watch)
        negativeButton = v.findViewById(R.id.tv_negative)
        knowButton = v.findViewById(R.id.tv_know)
        notifyView = v.findViewById(R.id.tv_notify)

        // Empty texts are skipped so the layout's default labels stay in place.
        if (!TextUtils.isEmpty(tipsText)) {
            tipsView?.text = tipsText
        }

        if (!TextUtils.isEmpty(contentText)) {
            contentView?.text = contentText
        }

        if (!TextUtils.isEmpty(watchText)) {
            watchButton?.text = watchText
        }

        if (!TextUtils.isEmpty(negativeText)) {
            negativeButton?.text = negativeText
        }

        if (!TextUtils.isEmpty(notifyText)) {
            notifyView?.text = notifyText
            notifyView?.visibility = View.VISIBLE
        }

        // Applied after contentText, so a spannable set with setSpannable overrides plain content
        // text.
        val spannable = spannableText
        if (spannable != null) {
            contentView?.text = spannable
        }

        if (!tipsVisible) {
            tipsView?.visibility = View.GONE
        }

        // Know-only mode hides the choice row and shows a single button, which reuses watchText as
        // its label.
        if (knowOnly) {
            knowButton?.visibility = View.VISIBLE
            v.findViewById<LinearLayout>(R.id.ll_common_choose).visibility = View.GONE
            if (!TextUtils.isEmpty(watchText))
                knowButton?.text = watchText
        }
        if (showCloseButton) {
            val ivClose = v.findViewById<ImageView>(R.id.iv_close)
            ivClose.visibility = View.VISIBLE
            // Ignore repeated taps within 600 ms
            var isSingleClick = false
            ivClose.setOnClickListener {
                MainScope().launch {
                    if (isSingleClick)
                        return@launch
                    dismissAllowingStateLoss()
                    // Set after dismissing, so any tap in the next 600 ms returns before
                    // dismissing again.
                    isSingleClick = true
                    delay(600L)
                    isSingleClick = false
                }
            }
        }
        knowButton?.setOnClickListener {
            onKnowClick(it)
        }
        watchButton?.setOnClickListener {
            onWatchClick(it)
        }
        negativeButton?.setOnClickListener {
            onNegativeClick(it)
        }
        openVipButton?.setOnClickListener {
            onOpenVipClick(it)
        }
        return v
    }

    /**
     * Works only once the view exists. Before onCreateView the field is null and this call does
     * nothing.
     */
    fun hideNegativeButton(){
        negativeButton?.visibility = View.GONE
    }

    /**
     * 取消按钮回调
     */
    private fun onNegativeClick(view: View) {
        negativeListener?.onClick()
    }

    /**
     * 确定按钮回调
     */
    private fun onWatchClick(view: View) {
        // This button does not dismiss the dialog, so the positive callback decides whether to
        // close it.
        positiveListener?.onClick()
        // Restores plain contentText, replacing any spannable shown. If contentText is empty, the
        // view is cleared.
        contentView?.text = contentText
    }

    /**
     * 知道按钮回调
     */
    private fun onKnowClick(view: View) {
        // Dismisses before running the callback, unlike the watch button.
        dismissAllowingStateLoss()
        positiveListener?.onClick()
    }

    /**
     * 开通会员按钮回调
     */
    private fun onOpenVipClick(view: View) {
        openVipListener?.onClick()
    }

    fun setOnNegativeClickListener(onNegativeClickListener: NegativeClickListener) {
        this.negativeListener = onNegativeClickListener
    }

    fun setOnOpenVipClickListener(onOpenVipClickListener: OpenVipClickListener) {
        this.openVipListener = onOpenVipClickListener
    }

    /**
     * 确定按钮回调监听器
     */
    fun setOnPositiveClickListener(onPositiveClickListener: PositiveClickListener) {
        this.positiveListener = onPositiveClickListener
    }

    /**
     * Returns this so that configuration calls can be chained.
     */
    fun hideTips(): CommonUnCloseAdDialog {
        tipsVisible = false
        return this
    }

    fun setSpannable(spannable: SpannableString): CommonUnCloseAdDialog {
        this.spannableText = spannable
        return this
    }

    interface NegativeClickListener {
        fun onClick()
    }

    interface PositiveClickListener {
        fun onClick()
    }

    interface OpenVipClickListener {
        fun onClick()
    }

    /**
     * 设置内容文本
     */
    fun setContentText(text: String): CommonUnCloseAdDialog {
        this.contentText = text
        return this
    }

    fun setNegativeText(text: String): CommonUnCloseAdDialog {
        this.negativeText = text
        return this
    }

    fun setNotifyText(text: String): CommonUnCloseAdDialog {
        this.notifyText = text
        return this
    }

    /**
     * Replaces any listener set through setOnNegativeClickListener. Only the last one set is kept.
     */
    fun setNegativeCallback(l: () -> Unit){
        this.negativeListener = object : NegativeClickListener {
            override fun onClick() {
                l()
            }
        }
    }

    fun setOpenVipCallback(l: () -> Unit){
        this.openVipListener = object : OpenVipClickListener {
            override fun onClick() {
                l()
            }
        }
    }

    fun setPositiveCallback(l: () -> Unit){
        this.positiveListener = object : PositiveClickListener {
            override fun onClick() {
                l()
            }
        }
    }

    fun enableKnowOnly(){
        this.knowOnly = true
    }

    fun setWatchText(text: String): CommonUnCloseAdDialog{
        this.watchText = text
        return this
    }

    fun setTipsText(text: String): CommonUnCloseAdDialog{
        this.tipsText = text
        return this
    }

    fun enableCloseButton() {
        this.showCloseButton = true
    }

}
