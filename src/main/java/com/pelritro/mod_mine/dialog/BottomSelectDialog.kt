/*
 * Shows a full-width dialog pinned to the bottom of the screen with camera, album and cancel
 * choices, and reports the choice through listener before dismissing. onCreate applies the style,
 * onCreateView inflates the layout and wires one listener object per button, and onStart positions
 * and sizes the window. Each listener ignores repeat taps through its own flag, which a coroutine
 * launched on MainScope clears after 600 ms.
 */
package com.pelritro.mod_mine.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.pelritro.mod_base.R
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BottomSelectDialog : DialogFragment() {

    // Receives 0 for camera and 1 for album
    var listener: ((Int) -> Unit)? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run here, before the dialog is built, or the style is not applied.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A transparent window background lets the inflated layout's own background and shape
        // show.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog!!.setCancelable(false)
        dialog!!.setCanceledOnTouchOutside(true)
        // attachToRoot is false because DialogFragment adds the returned view to the dialog
        // itself.
        val rootView: View = inflater.inflate(com.pelritro.mod_mine.R.layout.item_image_select_layout, container, false)
        val cameraTV: TextView = rootView.findViewById(com.pelritro.mod_mine.R.id.tv_camera)
        val albumTV: TextView = rootView.findViewById(com.pelritro.mod_mine.R.id.tv_album)
        val cancelTV: TextView = rootView.findViewById(com.pelritro.mod_mine.R.id.tv_cancel)

        // Each button gets its own listener instance, so each keeps a separate repeat-tap flag.
        cancelTV.setOnClickListener(CancelClickListener(cancelTV, this))
        cameraTV.setOnClickListener(CameraClickListener(cameraTV, this))
        albumTV.setOnClickListener(AlbumClickListener(albumTV, this))
        return rootView
    }

    override fun onStart() {
        super.onStart()
        // Window gravity, animation and size are set in onStart, after the content view is
        // installed.
        val window: Window? = dialog!!.window
        window?.setGravity(Gravity.BOTTOM)
        // 动画
        window?.setWindowAnimations(R.style.BottomDialogAnimation)
        // The window takes the full screen width, and its height fits the content.
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)

    }


    // duration取消点击的时候隔离的时间
    class CancelClickListener(  var  thisClick: View,
        var dialog: BottomSelectDialog) : OnClickListener {
        private var duration = 600L
        private var isSingleClick: Boolean = false// 点击后隔离的条件

        override fun onClick(v: View?) {
            MainScope().launch {
                // A tap at 0 ms dismisses and sets the flag, so a second tap at 300 ms returns
                // here. The flag clears at about 600 ms.
                if(isSingleClick) return@launch /*如果短时间连续点击那么 return@Lambda（return@forEach，return@withContext也一样）*/
                dialog.dismissAllowingStateLoss()
                isSingleClick = true /*符合条件，修改*/
                 delay(duration)
                isSingleClick = false
            }
        }


    }

    // duration取消点击的时候隔离的时间
    class CameraClickListener(  var  thisClick: View,
        val dialog: BottomSelectDialog) : OnClickListener {
        private var duration = 600L
        private var isSingleClick: Boolean = false// 点击后隔离的条件

        override fun onClick(v: View?) {
            MainScope().launch {

                if(isSingleClick) return@launch
                // The choice is passed before dismissing. With no listener set, the tap only
                // closes the dialog.
                dialog.listener?.invoke(0)
                dialog.dismissAllowingStateLoss()
                isSingleClick = true
                delay(duration)
                isSingleClick = false
            }
        }
    }



    // duration取消点击的时候隔离的时间
    class AlbumClickListener(  var  thisClick: View,
        val dialog: BottomSelectDialog) : OnClickListener {
        private var duration = 600L
        private var isSingleClick: Boolean = false// 点击后隔离的条件

        override fun onClick(v: View?) {
            MainScope().launch {
                if(isSingleClick)return@launch
                dialog.listener?.invoke(1)
                dialog.dismissAllowingStateLoss()
                isSingleClick = true
                delay(duration)
                isSingleClick = false
            }
        }
    }



}
