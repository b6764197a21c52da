/*
 * Shows a centered dialog with a title and three stacked buttons. Each button is styled light or
 * dark by a serialized config and fires its own callback. newInstance stores the config in the
 * arguments under "config", and onCreate reads it back from there. onCreateView fills in the text
 * and colors and wires click handlers that ignore repeat taps for 600 ms. onStart then stretches
 * the window to full width. The callbacks are plain fields set by the caller, so a dialog rebuilt
 * by the system has none.
 */
package com.pelritro.basicmodule.widgets.dialog.common

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import ads.VerticalCheckBean
import com.pelritro.mod_base.R
import com.pelritro.mod_base.databinding.DialogVerticalCheckBinding
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 选择弹框
 */
class VerticalCheckDialog : DialogFragment() {

    /**
     * Called from the matching button handlers; none of the handlers dismisses the dialog, so a
     * callback must do that if it is wanted.
     */
    var firstCallback: (() -> Unit)? = null
    var secondCallback: (() -> Unit)? = null
    var cancelCallback: (() -> Unit)? = null

    lateinit var binding: DialogVerticalCheckBinding

    //弹框的配置文件
    lateinit var config: VerticalCheckBean

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogStyle)
        // The non-null cast throws if the dialog was created without a "config" argument.
        config = arguments?.getSerializable("config") as VerticalCheckBean
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A transparent window background leaves only the layout's own shapes visible.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog!!.setCancelable(true)
        dialog!!.setCanceledOnTouchOutside(true)
        binding = DialogVerticalCheckBinding.inflate(inflater)
        binding.tvContent.text = config.title
        binding.tvFirst.text = config.firstText
        binding.tvSecond.text = config.secondText
        binding.tvCancel.text = config.cancelText

        // Light uses the light shape with black_131313 text; dark uses the dark shape with
        // green_70b2b2 text. The same rule is applied to each of the three buttons.
        if (config.firstLight) {
            binding.tvFirst.setBackgroundResource(R.drawable.shape_vertical_check_light)
            binding.tvFirst.setTextColor(ContextCompat.getColor(requireContext(), com.pelritro.mod_base_res.R.color.black_131313))
        } else {
            binding.tvFirst.setBackgroundResource(R.drawable.shape_vertical_check_dark)
            binding.tvFirst.setTextColor(ContextCompat.getColor(requireContext(), com.pelritro.mod_base_res.R.color.green_70b2b2))
        }
        if (config.secondLight) {
            binding.tvSecond.setBackgroundResource(R.drawable.shape_vertical_check_light)
            binding.tvSecond.setTextColor(ContextCompat.getColor(requireContext(), com.pelritro.mod_base_res.R.color.black_131313))
        } else {
            binding.tvSecond.setBackgroundResource(R.drawable.shape_vertical_check_dark)
            binding.tvSecond.setTextColor(ContextCompat.getColor(requireContext(), com.pelritro.mod_base_res.R.color.green_70b2b2))
        }
        if (config.cancelLight) {
            binding.tvCancel.setBackgroundResource(R.drawable.shape_vertical_check_light)
            binding.tvCancel.setTextColor(ContextCompat.getColor(requireContext(), com.pelritro.mod_base_res.R.color.black_131313))
        } else {
            binding.tvCancel.setBackgroundResource(R.drawable.shape_vertical_check_dark)
            binding.tvCancel.setTextColor(ContextCompat.getColor(requireContext(), com.pelritro.mod_base_res.R.color.green_70b2b2))
        }

        // This flag is local to this view and captured by the listener. A tap at 0 ms invokes the
        // callback and sets the flag; a second tap at 200 ms sees it set and returns; after 600 ms
        // the flag clears again. Everything runs on the main thread, so the check and the set
        // cannot interleave.
        var isFirstClick = false
        binding.tvFirst.setOnClickListener {
            MainScope().launch {
                if (isFirstClick) {
                    return@launch
                }
                firstCallback?.invoke()
                isFirstClick = true
                delay(600)
                isFirstClick = false
            }
        }

        // Same 600 ms tap guard as the first button, with its own flag.
        var isSecondClick = false
        binding.tvSecond.setOnClickListener {
            MainScope().launch {
                if (isSecondClick) {
                    return@launch
                }
                secondCallback?.invoke()
                isSecondClick = true
                delay(600)
                isSecondClick = false
            }
        }

        // Same guard for the cancel button.
        var isCancelClick = false
        binding.tvCancel.setOnClickListener {
            MainScope().launch {
                if (isCancelClick) {
                    return@launch
                }
                cancelCallback?.invoke()
                isCancelClick = true
                delay(600)
                isCancelClick = false
            }
        }

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog!!.window?.let {
            it.setGravity(Gravity.CENTER)
            // Full width, height fitted to content.
            it.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }


    /**
     * This is an instance method, so it is called on an existing dialog and returns a new one
     * whose arguments carry the config for onCreate.
     */
    fun newInstance(config: VerticalCheckBean): VerticalCheckDialog {
        val args = Bundle()
        args.putSerializable("config", config)
        val fragment = VerticalCheckDialog()
        fragment.arguments = args
        return fragment
    }
}
