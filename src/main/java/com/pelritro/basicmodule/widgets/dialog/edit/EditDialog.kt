/*
 * Shows a dialog with a title, an editable text field and two buttons. Their texts come from
 * chainable setters and are copied into the views once, when the view is built. Both buttons go
 * through companion dispatch functions, which read the listener stored on the instance at click
 * time. The negative button dismisses the dialog and then calls its listener. The positive button
 * only calls its listener and leaves the dialog open.
 */
package com.pelritro.basicmodule.widgets.dialog.edit

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.pelritro.mod_base.R

/**
 * 描   述: 编辑内容的对话框
 */
class EditDialog : DialogFragment() {

    /**
     * Text fields stay empty until a setter runs. onViewCreated skips empty ones, so the layout's
     * default text remains.
     */
    private var positiveText = ""
    private var negativeText = ""
    private var positiveButton: TextView? = null
    private var negativeButton: TextView? = null
    private var titleText = ""
    private var contentText = ""
    private var titleView: TextView? = null
    private var contentEdit: EditText? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is created, which happens after onCreate.
        setStyle(STYLE_NORMAL, R.style.DialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Clears the window background so that only the inflated layout's own background shows.
        // The !! calls throw if the fragment has no dialog or window, as when it is used as a
        // plain embedded fragment.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return inflater.inflate(R.layout.dialog_edit, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        positiveButton = view.findViewById(R.id.tv_positive)
        negativeButton = view.findViewById(R.id.tv_negative)
        contentEdit = view.findViewById(R.id.et_content)
        titleView = view.findViewById(R.id.tv_title)
        // Stored texts are read only here, so setter calls made after the view exists do not
        // change what is shown.
        if (!TextUtils.isEmpty(positiveText)) {
            positiveButton?.text = positiveText
        }
        if (!TextUtils.isEmpty(negativeText)) {
            negativeButton?.text = negativeText
        }
        if (!TextUtils.isEmpty(titleText)) {
            titleView?.text = titleText
        }
        if (!TextUtils.isEmpty(contentText)) {
            contentEdit?.setText(contentText)
        }
        // Passing this lets the companion functions use whichever listener is current at the
        // moment of the click.
        positiveButton?.setOnClickListener { v: View? -> dispatchPositiveClick(this, v) }
        negativeButton?.setOnClickListener { v: View? -> dispatchNegativeClick(this, v) }
    }

    /**
     * Returns this so calls can chain, e.g. EditDialog().setTitleText(a).setPositiveText(b).
     */
    fun setTitleText(titleText: String): EditDialog {
        this.titleText = titleText
        return this
    }

    fun setContentText(contentText: String): EditDialog {
        this.contentText = contentText
        return this
    }

    fun setNegativeText(negativeText: String): EditDialog {
        this.negativeText = negativeText
        return this
    }

    fun setPositiveText(positiveText: String): EditDialog {
        this.positiveText = positiveText
        return this
    }

    private var positiveListener: OnPositiveClickListener? = null
    private var negativeListener: OnNegativeClickListener? = null

    fun setOnNegativeClickListener(onNegativeClickListener: OnNegativeClickListener) {
        negativeListener = onNegativeClickListener
    }

    /**
     * 第二种使用方法,可以用]
     * dialog.setPositiveClickFunction { content -> LogD("点击了") }
    dialog.setNegativeClickFunction { LogD("点击了取消") }
     */
    fun setNegativeClickFunction(action: () -> Unit) {
        // This and setOnNegativeClickListener write the same field, so the last call wins.
        negativeListener = object : OnNegativeClickListener {
            override fun onClick() {
                action()
            }
        }
    }

    fun setOnPositiveClickListener(onPositiveClickListener: OnPositiveClickListener) {
        positiveListener = onPositiveClickListener
    }

    /**
     * 第二种使用方法,可以用]
     * dialog.setPositiveClickFunction { content -> LogD("点击了") }
    dialog.setNegativeClickFunction { LogD("点击了取消") }
     */
    fun setPositiveClickFunction(action: (String) -> Unit) {
        positiveListener = object : OnPositiveClickListener {
            override fun onClick() {
                // The text is read at click time, so the action gets what the user typed rather
                // than the initial contentText.
                action(contentEdit?.text.toString())
            }
        }
    }

    fun interface OnNegativeClickListener {
        fun onClick()
    }

    fun interface OnPositiveClickListener {
        fun onClick()
    }

    companion object {
        /**
         * Does not dismiss the dialog. A positive listener must call dismiss itself if the dialog
         * should close.
         */
        private fun dispatchPositiveClick(dialog: EditDialog, v: View?) {
            dialog.positiveListener?.onClick()
        }

        private fun dispatchNegativeClick(dialog: EditDialog, v: View?) {
            // Dismissal comes first, so the listener runs while the dialog is already closing.
            dialog.dismiss()
            dialog.negativeListener?.onClick()
        }
    }
}
