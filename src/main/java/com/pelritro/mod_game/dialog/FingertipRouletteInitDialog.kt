/*
 * Shows a centred, full-width dialog with title, rule and confirm texts in one asset font, and
 * hands each accepted confirm tap to the caller through confirmCallback. newInstance gives the new
 * fragment an empty arguments Bundle, onCreate applies the shared dialog style, onCreateView
 * builds the views and tap handler, and onStart sizes the window. The tap handler never dismisses
 * the dialog, so it stays open unless the callback closes it or the user cancels it.
 */
package com.pelritro.mod_game.dialog

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.pelritro.mod_game.databinding.DialogFingertipRouletteInitBinding
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FingertipRouletteInitDialog : DialogFragment() {

    private lateinit var binding: DialogFingertipRouletteInitBinding
    /**
     * If the caller leaves this null, a confirm tap does nothing visible.
     */
    var confirmCallback: (() -> Unit)? = null

    fun newInstance(): FingertipRouletteInitDialog {
        val args = Bundle()
        val fragment = FingertipRouletteInitDialog()
        fragment.arguments = args
        return fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, com.pelritro.mod_base.R.style.DialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog!!.setCancelable(true)
        dialog!!.setCanceledOnTouchOutside(true)
        binding = DialogFingertipRouletteInitBinding.inflate(inflater)

        // The three text views share this one Typeface, which is loaded again each time the view
        // is created.
        val font = Typeface.createFromAsset(context?.assets, "fonts/wheel_font.ttf")
        binding.tvTitle.typeface = font
        binding.tvRule.typeface = font
        binding.tvConfirm.typeface = font

        // Ignores repeated taps for 600 ms
        var isSingleClick = false
        binding.tvConfirm.setOnClickListener {
            MainScope().launch {
                if (isSingleClick) return@launch
                // The callback runs on the main thread before the flag is set, and a later tap
                // cannot pass the check in between because its coroutine waits until this one
                // reaches delay.
                confirmCallback?.invoke()
                isSingleClick = true
                delay(600)
                isSingleClick = false
            }
        }

        return binding.root
    }

    override fun onStart() {
        super.onStart()

        dialog!!.window?.let {
            it.setGravity(Gravity.CENTER)
            // Width spans the screen and height fits the layout.
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
