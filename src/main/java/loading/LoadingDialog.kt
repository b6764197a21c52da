/*
 * Keeps one lazily created, non-cancelable dialog that shows a progress bar. show reuses it and
 * skips if it is already showing. dismiss does nothing before the first show or while hidden.
 */
package loading

import android.app.Dialog
import android.content.Context
import android.widget.ProgressBar

/**
 * 加载框
 */
class LoadingDialog(private val context: Context) {
    private var dialog: Dialog? = null

    fun show() {
        val d = dialog ?: Dialog(context).apply {
            setContentView(ProgressBar(context))
            setCancelable(false)
        }.also { dialog = it }
        if (!d.isShowing) d.show()
    }

    fun dismiss() {
        dialog?.takeIf { it.isShowing }?.dismiss()
    }
}
