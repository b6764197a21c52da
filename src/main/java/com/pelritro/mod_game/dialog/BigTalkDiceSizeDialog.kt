/*
 * A bottom sheet–style dialog lets the user pick a size from six options. onCreate sets the dialog
 * style. onCreateView builds the views, loads the saved config, marks the current size as selected
 * and wires the click handlers. Each size handler writes the config back and notifies the host
 * through callback. onStart then pins the window to the bottom edge at full width.
 */
package com.pelritro.mod_game.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import app.settings.AppPreferences
import com.pelritro.mod_base.R
import com.pelritro.mod_game.databinding.DialogBigTalkDiceSizeBinding
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Bottom dialog for choosing a size from 1 to 6, stored with AppPreferences.setBigTalkDiceConfig.
 */
class BigTalkDiceSizeDialog: DialogFragment() {
    /**
     * Assigned in onCreateView; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogBigTalkDiceSizeBinding
    /**
     * Runs with no arguments after each size is saved, so a host must re-read AppPreferences to
     * learn the new size; when null, nothing is notified.
     */
    var callback:(()->Unit)?=null

    /**
     * Returns a separate new dialog with an empty arguments bundle; being a member function, it
     * needs an existing instance to call.
     */
    fun newInstance(): BigTalkDiceSizeDialog {
        val args = Bundle()
        val fragment = BigTalkDiceSizeDialog()
        fragment.arguments = args
        return fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate because DialogFragment applies the style when it builds the dialog,
        // which happens later.
        setStyle(STYLE_NORMAL, R.style.DialogStyle)
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A transparent window, so only the inflated layout's own background shows.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Back press and taps outside both close the dialog without choosing a size.
        dialog!!.setCancelable(true)
        dialog!!.setCanceledOnTouchOutside(true)
        binding = DialogBigTalkDiceSizeBinding.inflate(inflater)
        // each button ignores further taps for 600 ms after handling one
        var cancelClick = false
        binding.tvCancel.setOnClickListener {
            MainScope().launch {
                if (cancelClick) return@launch
                // dismissAllowingStateLoss does not throw if the host's state has already been
                // saved.
                dismissAllowingStateLoss()
                cancelClick = true
                delay(600)
                cancelClick = false
            }
        }
        // Loaded once and shared by all six handlers; each tap mutates this same object and saves
        // it whole, so the other fields keep the values read here.
        var config = AppPreferences.getBigTalkDiceConfig()
        // A stored size outside 1..6 leaves every option unselected.
        when(config.size){
            1 -> binding.tvSize1.isSelected = true
            2 -> binding.tvSize2.isSelected = true
            3 -> binding.tvSize3.isSelected = true
            4 -> binding.tvSize4.isSelected = true
            5 -> binding.tvSize5.isSelected = true
            6 -> binding.tvSize6.isSelected = true
            else -> {

            }
        }
        var size1Click = false
        binding.tvSize1.setOnClickListener {
            // MainScope runs on the main dispatcher, so the guard flag is read and written on one
            // thread only.
            MainScope().launch {
                if (size1Click) return@launch
                // Example: two taps on tvSize1 within 600 ms save and notify once; a tap after the
                // delay repeats both steps.
                config.size = 1
                AppPreferences.setBigTalkDiceConfig(config)
                // Called after the save, so a host reading preferences here sees size 1.
                callback?.invoke()
                size1Click = true
                delay(600)
                size1Click = false
            }
        }
        var size2Click = false
        binding.tvSize2.setOnClickListener {
            MainScope().launch {
                if (size2Click) return@launch
                config.size = 2
                AppPreferences.setBigTalkDiceConfig(config)
                callback?.invoke()
                size2Click = true
                delay(600)
                size2Click = false
            }
        }
        var size3Click = false
        binding.tvSize3.setOnClickListener {
            MainScope().launch {
                if (size3Click) return@launch
                config.size = 3
                AppPreferences.setBigTalkDiceConfig(config)
                callback?.invoke()
                size3Click = true
                delay(600)
                size3Click = false
            }
        }
        var size4Click = false
        binding.tvSize4.setOnClickListener {
            MainScope().launch {
                if (size4Click) return@launch
                config.size = 4
                AppPreferences.setBigTalkDiceConfig(config)
                callback?.invoke()
                size4Click = true
                delay(600)
                size4Click = false
            }
        }
        var size5Click = false
        binding.tvSize5.setOnClickListener {
            MainScope().launch {
                if (size5Click) return@launch
                config.size = 5
                AppPreferences.setBigTalkDiceConfig(config)
                callback?.invoke()
                size5Click = true
                delay(600)
                size5Click = false
            }
        }
        var size6Click = false
        binding.tvSize6.setOnClickListener {
            MainScope().launch {
                if (size6Click) return@launch
                config.size = 6
                AppPreferences.setBigTalkDiceConfig(config)
                callback?.invoke()
                size6Click = true
                delay(600)
                size6Click = false
            }
        }
        return binding.root
    }
    override fun onStart() {
        super.onStart()
        // The window exists by onStart, so its placement is set here each time the dialog starts:
        // bottom gravity, the slide animation, and full width with wrapped height.
        val window: Window? = dialog!!.window
        window?.run {
            this.setGravity(Gravity.BOTTOM)
        }
        window?.run {
            this.setWindowAnimations(R.style.BottomDialogAnimation)
        }
        window?.run {
            this.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

}
