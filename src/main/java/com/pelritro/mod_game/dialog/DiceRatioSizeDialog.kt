/*
 * Shows a bottom-anchored, full-width dialog for choosing a dice ratio size from 1 to 6. When the
 * view is built, it reads the stored config from AppPreferences and marks the matching option as
 * selected. Tapping an option writes the new size into that same config object, saves it, and then
 * calls onSizeSelected. Choosing a size does not close the dialog; only cancel, back or a touch
 * outside does.
 */
package com.pelritro.mod_game.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.pelritro.basicmodule.ktx.click
import com.pelritro.mod_base.R
import com.pelritro.mod_game.databinding.DialogBigTalkDiceSizeBinding
import app.settings.AppPreferences

class DiceRatioSizeDialog : DialogFragment() {

    // Called after a new size has been chosen and saved
    var onSizeSelected: (() -> Unit)? = null
    /**
     * Assigned in onCreateView, so reading it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogBigTalkDiceSizeBinding

    /**
     * This is an instance method, so it needs an existing dialog to call it; it returns a separate
     * new fragment with an empty arguments Bundle.
     */
    fun newInstance(): DiceRatioSizeDialog {
        val args = Bundle()
        val fragment = DiceRatioSizeDialog()
        fragment.arguments = args
        return fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The transparent window background lets the inflated layout's own background define the
        // visible shape.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog!!.setCancelable(true)
        dialog!!.setCanceledOnTouchOutside(true)
        binding = DialogBigTalkDiceSizeBinding.inflate(inflater)
        binding.tvCancel.click {
            dismissAllowingStateLoss()
        }
        // One config object is shared by all six click handlers, and each tap mutates and saves
        // it. A stored size outside 1..6 leaves no option selected.
        val diceRatioSizeConfig = AppPreferences.getDiceRatioConfig()
        when (diceRatioSizeConfig.size) {
            1 -> {
                binding.tvSize1.isSelected = true
            }
            2 -> {
                binding.tvSize2.isSelected = true
            }
            3 -> {
                binding.tvSize3.isSelected = true
            }
            4 -> {
                binding.tvSize4.isSelected = true
            }
            5 -> {
                binding.tvSize5.isSelected = true
            }
            6 -> {
                binding.tvSize6.isSelected = true
            }
        }
        binding.tvSize1.click {
            // For example, tapping tvSize3 sets size to 3, saves it, and only then invokes the
            // callback, so the save has already happened when the callback runs.
            diceRatioSizeConfig.size = 1
            AppPreferences.setDiceRatioConfig(diceRatioSizeConfig)
            onSizeSelected?.invoke()
        }
        binding.tvSize2.click {
            diceRatioSizeConfig.size = 2
            AppPreferences.setDiceRatioConfig(diceRatioSizeConfig)
            onSizeSelected?.invoke()
        }
        binding.tvSize3.click {
            diceRatioSizeConfig.size = 3
            AppPreferences.setDiceRatioConfig(diceRatioSizeConfig)
            onSizeSelected?.invoke()
        }
        binding.tvSize4.click {
            diceRatioSizeConfig.size = 4
            AppPreferences.setDiceRatioConfig(diceRatioSizeConfig)
            onSizeSelected?.invoke()
        }
        binding.tvSize5.click {
            diceRatioSizeConfig.size = 5
            AppPreferences.setDiceRatioConfig(diceRatioSizeConfig)
            onSizeSelected?.invoke()
        }
        binding.tvSize6.click {
            diceRatioSizeConfig.size = 6
            AppPreferences.setDiceRatioConfig(diceRatioSizeConfig)
            onSizeSelected?.invoke()
        }
        return binding.root
    }

    /**
     * Window gravity, animation and width are applied here, once the dialog's window is about to
     * be shown.
     */
    override fun onStart() {
        super.onStart()
        val window = dialog!!.window
        window?.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(R.style.BottomDialogAnimation)
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }
}
