/*
 * A dialog that cannot be cancelled by back press or outside touch shows tips, content and notify
 * text with either a positive/negative button pair or a single know button, plus an optional close
 * icon. Setters and flags only store values, and onCreateView applies them once when the view is
 * built, so they must be called before the dialog is shown. Button clicks are routed to the two
 * listener interfaces, which can be passed as objects or as lambdas wrapped by the adapter
 * classes. Only the know button and the close icon dismiss the dialog themselves.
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

/**
 * 三个按钮
 */
class CommonUnCloseDialog : DialogFragment() {
    /**
     * These view fields stay null until onCreateView has run, and they are reassigned each time
     * the view is inflated.
     */
    var positiveView: TextView? = null
    var negativeView: TextView? = null
    var contentView: TextView? = null
    var tipsView: TextView? = null
    var knowView: TextView? = null
    var notifyView: TextView? = null

    // 富文本内容
    private var spannableContent: SpannableString? = null

    // 是否只保留一个按钮
    var knowOnly = false

    /**
     * 是否开启弹窗关闭按钮
     */
    var closeEnabled = false

    // 确定按钮点击监听
    var positiveListener: PositiveClickListener? = null

    // 取消按钮点击监听
    var negativeListener: NegativeClickListener? = null

    // 提示文本
    private var tipsText: String = ""

    // 内容文字
    private var contentText: String = ""

    // 通知文字
    private var notifyText: String = ""
    /**
     * An empty string means the layout's own text is kept, because onCreateView skips any text for
     * which TextUtils.isEmpty is true.
     */
    private var positiveText: String = ""
    private var negativeText: String = ""
    /**
     * When false, onCreateView hides tipsView, whether or not tipsText is set.
     */
    var showTips = true

    interface PositiveClickListener {
        fun onClick()
    }

    interface NegativeClickListener {
        fun onClick()
    }

    class PositiveCallbackAdapter(private val callback: () -> Unit) : PositiveClickListener {
        override fun onClick() {
            callback.invoke()
        }
    }

    class NegativeCallbackAdapter(private val callback: () -> Unit) : NegativeClickListener {
        override fun onClick() {
            callback.invoke()
        }
    }

    /**
     * Replaces any listener set through setOnPositiveClickListener, so the last call of either
     * method wins.
     */
    fun setPositiveCallback(l: () -> Unit) {
        positiveListener = PositiveCallbackAdapter(l)
    }

    fun setNegativeCallback(l: () -> Unit) {
        negativeListener = NegativeCallbackAdapter(l)
    }

    /**
     * Builder-style setters return this so calls can be chained before show().
     */
    fun setTipsText(text: String): CommonUnCloseDialog {
        this.tipsText = text
        return this
    }

    fun setContentText(text: String): CommonUnCloseDialog {
        this.contentText = text
        return this
    }

    fun setNotifyText(text: String): CommonUnCloseDialog {
        this.notifyText = text
        return this
    }

    fun setPositiveText(text: String): CommonUnCloseDialog {
        this.positiveText = text
        return this
    }

    fun setNegativeText(text: String): CommonUnCloseDialog {
        this.negativeText = text
        return this
    }


    fun setSpannableContent(spannable: SpannableString): CommonUnCloseDialog {
        this.spannableContent = spannable
        return this
    }

    fun setOnPositiveClickListener(onPositiveClickListener: PositiveClickListener) {
        positiveListener = onPositiveClickListener
    }

    fun setOnNegativeClickListener(onNegativeClickListener: NegativeClickListener) {
        negativeListener = onNegativeClickListener
    }


    /**
     * 隐藏标题提示
     */
    fun hideTips():CommonUnCloseDialog{
        showTips = false
        return this
    }
    /**
     * 是否只显示知道了按钮
     */
    fun enableKnowOnly(){
        // When this is set before the view is built, the positive/negative row is hidden and the
        // know button is shown instead.
        knowOnly = true
    }

    /**
     * 显示关闭按钮
     */
    fun enableCloseButton(){
        closeEnabled = true
    }

    /**
     * 隐藏取消按钮
     */
    fun hideNegativeView() {
        // This only has an effect after onCreateView. Before that negativeView is null and the
        // call does nothing.
        if (negativeView != null) {
            negativeView!!.visibility = View.GONE
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is created, so that R.style.DialogStyle
        // applies to it.
        setStyle(STYLE_NORMAL, R.style.DialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Expects the fragment to be shown as a dialog, so that dialog is already created when the
        // view is built.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // 点击空白区域和点击返回按钮都不能取消此对话框
        dialog!!.setCancelable(false)
        dialog!!.setCanceledOnTouchOutside(false)
        val view = inflater.inflate(R.layout.dialog_common_different, container, false)
        tipsView = view.findViewById<TextView>(R.id.tv_tips)
        contentView = view.findViewById<TextView>(R.id.tv_content)
        positiveView = view.findViewById<TextView>(R.id.tv_positive)
        negativeView = view.findViewById<TextView>(R.id.tv_negative)
        knowView = view.findViewById<TextView>(R.id.tv_know)
        notifyView = view.findViewById<TextView>(R.id.tv_notify)

        if (!TextUtils.isEmpty(tipsText)) {
            tipsView?.setText(tipsText)
        }

        if (!TextUtils.isEmpty(contentText)) {
            contentView?.setText(contentText)
        }

        if (!TextUtils.isEmpty(positiveText)) {
            positiveView?.setText(positiveText)
        }


        if (!TextUtils.isEmpty(negativeText)) {
            negativeView?.setText(negativeText)

        }

        if (!TextUtils.isEmpty(notifyText)) {
            notifyView?.setText(notifyText)
            notifyView?.setVisibility(View.VISIBLE)
        }

        // Applied after contentText, so spannable content wins when both are set.
        if (spannableContent != null) {
            contentView?.setText(spannableContent)
        }

        if (!showTips){
            tipsView?.visibility = View.GONE
        }

        if (knowOnly){
            knowView?.visibility = View.VISIBLE
            view.findViewById<LinearLayout>(R.id.ll_common_choose).visibility = View.GONE
            // In know-only mode positiveText labels the know button, and positiveListener still
            // handles its click.
            if (!TextUtils.isEmpty(positiveText)) {
                knowView?.setText(positiveText)
            }
        }

        if (closeEnabled){
            view.findViewById<ImageView>(R.id.iv_close).visibility = View.VISIBLE
            val closeView = view.findViewById<ImageView>(R.id.iv_close)
            // Clicks on the close icon within 600 ms of the first one are ignored by
            // DelayedClickListener.
            closeView.setOnClickListener( DelayedClickListener(closeView, 600,this))
        }


        // Dismisses first and then calls the listener, so the listener runs while the dialog is
        // already closing.
        knowView?.setOnClickListener {
            dismissAllowingStateLoss()
            if (positiveListener != null) {
                positiveListener!!.onClick()
            }
        }
        // The positive button does not dismiss the dialog. The listener has to do that if the
        // dialog should close.
        positiveView?.setOnClickListener {
            if (positiveListener != null) {
                positiveListener!!.onClick()
            }

            // After the listener runs, the content is reset to the plain contentText. This
            // replaces any spannable content, and the text becomes empty if contentText was never
            // set.
            contentView?.text = contentText
        }
        // Like the positive button, the negative button leaves the dialog open.
        negativeView?.setOnClickListener {

            if (negativeListener != null) {
                negativeListener!!.onClick()
            }
        }
        return view
    }

    /**
     * 点击后关闭弹窗，延迟时间内忽略重复点击
     */
    class DelayedClickListener(
        private val view: View,
        private val delay: Int,
        private val dialog: CommonUnCloseDialog
    ) : View.OnClickListener {
        /**
         * True from the dismiss call until the delay elapses. Clicks in that window return without
         * doing anything.
         */
        private var isSingleClick = false

        /**
         * Each click launches a coroutine on MainScope, so the flag is read and written only on
         * the main thread. For example, a second click 300 ms after the first, with a 600 ms
         * delay, sees the flag set and returns.
         */
        override fun onClick(v: View) {
            //发起了一个协程
            MainScope().launch(block = {
                // 当前正在点击，直接返回
                if (isSingleClick) return@launch
                // 关闭弹窗
                dialog.dismissAllowingStateLoss()
                isSingleClick = true
                delay(delay.toLong())
                // 恢复可点击状态
                isSingleClick = false
            })
        }
    }
}
