/*
 * Caps an EditText at maxLength characters. Before each edit it saves the text and the edit's
 * start. If the edit overflows, it restores that text and cursor and reports the limit; otherwise
 * it reports the new length.
 */
package app.textlimit

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

class LengthLimitWatcher(
    private val editText: EditText,
    private val maxLength: Int = 100,
    private var listener: OnLengthLimitListener? = null
) : TextWatcher {

    private var savedText: String? = null
    private var savedSelection: Int = 0

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        savedText = s.toString()
        // The cursor later returns to where the rejected edit began. For example, a paste at
        // position 5 leaves the cursor at 5.
        savedSelection = start
    }

    override fun afterTextChanged(s: Editable?) {
        val currentLength = s.toString().length

        if (currentLength > maxLength) {
            // This watcher is detached first because setText would otherwise call
            // beforeTextChanged and overwrite savedText and savedSelection with the overlong text.
            editText.removeTextChangedListener(this)

            // 恢复到合法内容
            editText.setText(savedText)
            editText.addTextChangedListener(this)

            // 恢复光标
            editText.setSelection(savedSelection)

            // 达到最大字数限制回调
            listener?.onMaxLengthReached(maxLength)
        } else {
            // 长度改变回调
            listener?.onLengthChanged(currentLength, maxLength)
        }
    }

    // 字数限制回调接口
    interface OnLengthLimitListener {
        fun onMaxLengthReached(maxLength: Int)
        fun onLengthChanged(currentLength: Int, maxLength: Int)
    }
}
