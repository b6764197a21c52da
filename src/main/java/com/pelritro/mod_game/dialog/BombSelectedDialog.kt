/*
 * Shows a centred, full-width dialog with a transparent window background, whose one button text
 * depends on a boolean stored in the fragment arguments under "isMultilayer". newInstance writes
 * that flag, onCreate reads it back into multipleBombs, and onCreateView uses it to pick the
 * button text and the tap behaviour. The caller supplies againCallback, which a tap runs before
 * dismissing the dialog.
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
import com.pelritro.mod_game.databinding.DialogBombSelectedBinding
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BombSelectedDialog : DialogFragment() {

    private lateinit var binding: DialogBombSelectedBinding
    private var multipleBombs: Boolean = false
    var againCallback: (() -> Unit)? = null

    /**
     * This builds a separate fragment, and the flag reaches it only through its arguments Bundle,
     * so the receiver's own multipleBombs is not changed.
     */
    fun newInstance(multipleBombs: Boolean): BombSelectedDialog {
        val args = Bundle()
        val fragment = BombSelectedDialog()
        args.putBoolean("isMultilayer", multipleBombs)
        fragment.arguments = args
        return fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, com.pelritro.mod_base.R.style.DialogStyle)
        // If arguments are missing, this yields false and the dialog acts as for a single bomb.
        multipleBombs = arguments?.getBoolean("isMultilayer", false) == true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Back press or a tap outside closes the dialog through cancel, which never runs
        // againCallback.
        dialog!!.setCancelable(true)
        dialog!!.setCanceledOnTouchOutside(true)
        binding = DialogBombSelectedBinding.inflate(inflater)

        val font = Typeface.createFromAsset(context?.assets, "fonts/wheel_font.ttf")
        binding.tvTitle.typeface = font
        binding.tvAgain.typeface = font

        // For example, true shows bomb_not_continue and false shows bomb_not_again.
        binding.tvAgain.text = if (multipleBombs) getString(com.pelritro.mod_game.R.string.bomb_not_continue) else getString(com.pelritro.mod_game.R.string.bomb_not_again)

        // Ignores repeated taps for 600 ms
        var isSingleClick = false
        binding.tvAgain.setOnClickListener {
            MainScope().launch {
                if (isSingleClick) return@launch
                // With more than one bomb a tap only closes the dialog, and againCallback is never
                // called.
                if (!multipleBombs) {
                    againCallback?.invoke()
                }
                dismissAllowingStateLoss()
                // The main dispatcher is single-threaded, so this coroutine runs until delay
                // before any later tap's coroutine starts, and that later coroutine then sees the
                // flag already set.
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
            // Width spans the screen and height fits the layout, which overrides the size the
            // style gives.
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
