/*
 * Collects an email address in a bottom-anchored dialog and passes it to the host through
 * emailCallback. onCreate sets the style before the dialog exists, onCreateView wires both
 * buttons, and onStart sizes the window. Each button's handler runs in a main-scope coroutine
 * behind a 600 ms click guard.
 */
package com.pelritro.mod_mine.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.util.ToastUtils
import com.pelritro.mod_base.R
import com.pelritro.mod_mine.databinding.DialogExportInfoBinding
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ExportInfoDialog : DialogFragment() {

    private lateinit var binding: DialogExportInfoBinding
    /**
     * Set by the caller before confirm is tapped; if it is null, confirm still dismisses and the
     * address is dropped.
     */
    var emailCallback: ((String) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set before the dialog is created for it to apply.
        setStyle(STYLE_NORMAL, R.style.DialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog!!.setCancelable(false)
        dialog!!.setCanceledOnTouchOutside(true)
        binding = DialogExportInfoBinding.inflate(inflater)

        // Ignores repeated clicks for 600 ms after one is handled
        var closeSingleClick = false
        binding.closeIcon.setOnClickListener {
            MainScope().launch {
                if (closeSingleClick) return@launch
                dismissAllowingStateLoss()
                closeSingleClick = true
                delay(600L)
                closeSingleClick = false
            }
        }

        var confirmSingleClick = false
        binding.confirmText.setOnClickListener {
            MainScope().launch {
                if (confirmSingleClick) return@launch
                // Only an empty field is rejected, so whitespace-only input is passed on.
                if (binding.emailInput.text.toString().isEmpty()) {
                    ToastUtils.showToast("请输入邮箱")
                } else {
                    emailCallback?.invoke(binding.emailInput.text.toString())
                    dismissAllowingStateLoss()
                }
                // Because the flag is set after either branch, an empty submission also starts the
                // lockout, so repeated taps cannot stack toasts.
                confirmSingleClick = true
                delay(600L)
                confirmSingleClick = false
            }
        }

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog!!.window?.apply {
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(R.style.BottomDialogAnimation)
            // Full width with wrapped height, together with bottom gravity, makes the dialog span
            // the bottom edge of the screen.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
