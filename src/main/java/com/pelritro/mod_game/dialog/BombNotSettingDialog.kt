/*
 * Two seek bars store offsets rather than values: seekSize progress is rows minus minSize, and
 * seekCount progress is bombs minus one. showSize recomputes the bomb bar's upper bound from the
 * row count whenever rows change, then refreshes the labels. Starting values come from the saved
 * JSON, or from a default BombConfigBean when nothing is saved. Confirm saves first, then calls
 * the listener, then closes.
 */
package com.pelritro.mod_game.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.fragment.app.DialogFragment
import app.common.GsonUtils
import app.model.BombConfigBean
import app.settings.AppPreferences
import com.pelritro.basicmodule.ktx.click
import com.pelritro.mod_game.databinding.DialogBombSettingBinding

/**
 * 炸弹设置：炸弹数量与棋盘行数（每行 5 格），确认后存入 AppPreferences 并回调 (count, size)。
 */
class BombNotSettingDialog : DialogFragment() {

    private lateinit var binding: DialogBombSettingBinding
    private var onConfirm: ((count: Int, rows: Int) -> Unit)? = null
    /**
     * Rows range from 2 to 8, so the board offers 10 to 40 cells.
     */
    private val minSize = 2
    private val maxSize = 8

    fun newInstance(): BombNotSettingDialog {
        val args = Bundle()
        val fragment = BombNotSettingDialog()
        fragment.arguments = args
        return fragment
    }

    /**
     * onConfirm stays null unless set on this instance. Confirm still saves the config in that
     * case.
     */
    fun setListener(listener: (count: Int, rows: Int) -> Unit) {
        onConfirm = listener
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
        // The !! calls require the fragment to be shown as a dialog. The transparent window
        // background leaves only the inflated layout visible.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog!!.setCancelable(true)
        dialog!!.setCanceledOnTouchOutside(true)
        binding = DialogBombSettingBinding.inflate(inflater)

        val json = AppPreferences.getBombConfig()
        val config = if (json.isEmpty()) BombConfigBean() else GsonUtils.fromJson(json, BombConfigBean::class.java)
        binding.seekSize.max = maxSize - minSize
        // Saved rows are clamped first; for example, 10 becomes 8, which is progress 6. Rows are
        // applied before count, so seekCount.max already fits them and SeekBar clamps a larger
        // saved count. For example, rows 2 and count 15 give max 8, shown as 9 bombs.
        binding.seekSize.progress = config.size.coerceIn(minSize, maxSize) - minSize
        showSize()
        binding.seekCount.progress = config.count - 1
        showCount()

        // Listeners are attached after the initial progress is set, so loading does not run them.
        // That is why showSize and showCount are called by hand above.
        binding.seekSize.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) = showSize()
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        binding.seekCount.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) = showCount()
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        binding.ivClose.click { dismissAllowingStateLoss() }
        binding.tvConfirm.click {
            val size = size()
            val count = binding.seekCount.progress + 1
            AppPreferences.setBombConfig(GsonUtils.toJson(BombConfigBean(count, size)))
            onConfirm?.invoke(count, size)
            dismissAllowingStateLoss()
        }
        return binding.root
    }

    /**
     * This reverses the offset: progress 0 gives 2 rows, and progress 6 gives 8.
     */
    private fun size() = binding.seekSize.progress + minSize

    /** The board has size rows of five cells; at least one cell stays free of bombs. */
    private fun showSize() {
        binding.tvSize.text = (size() * 5).toString()
        // The progress max is cells minus two, so count (progress plus one) tops out at cells
        // minus one. For example, 4 rows give 20 cells, max 18, and at most 19 bombs.
        binding.seekCount.max = size() * 5 - 2
        showCount()
    }

    private fun showCount() {
        binding.tvCount.text = (binding.seekCount.progress + 1).toString()
    }

    override fun onStart() {
        super.onStart()
        dialog!!.window?.let {
            it.setGravity(Gravity.CENTER)
            // The dialog spans the full width with its height wrapping the content, centered on
            // screen.
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
