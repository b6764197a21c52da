/*
 * Adds a checkbox prompt to the dialog's button bar, styled with the dialog's content colour, body
 * font and widget tint colours, plus accessors for its state. Configuration writes to the checkbox
 * once; afterwards its checked state is read straight from the view.
 */
package app.materialdialogs

import android.view.View
import android.widget.CheckBox
import androidx.annotation.CheckResult
import androidx.annotation.StringRes
import androidx.core.widget.CompoundButtonCompat
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.R
import com.afollestad.materialdialogs.utils.MDUtil
import com.afollestad.materialdialogs.utils.MDUtil.maybeSetTextColor
import com.afollestad.materialdialogs.utils.resolveColors

fun MaterialDialog.checkBoxPrompt(
    @StringRes res: Int = 0,
    text: String? = null,
    isChecked: Boolean = false,
    listener: ((Boolean) -> Unit)?
): MaterialDialog {
    // Exactly one of text or res must be supplied.
    MDUtil.assertOneSet("checkBoxPrompt", text, res)
    // Without a buttons layout, configuration silently does nothing, while getCheckBoxPrompt
    // throws in the same situation.
    view.buttonsLayout?.checkBoxPrompt?.apply {
        visibility = View.VISIBLE
        // An explicit text string wins over the string resource.
        this.text = text ?: MDUtil.resolveString(this@checkBoxPrompt, res)
        this.isChecked = isChecked
        // The listener fires on every later change, including changes made in code, but not for
        // the initial isChecked set just above, which runs before it is attached.
        setOnCheckedChangeListener { _, checked -> listener?.invoke(checked) }
        maybeSetTextColor(windowContext, R.attr.md_color_content)
        bodyFont?.let { typeface = it }
        val widgetAttrs = this@checkBoxPrompt.resolveColors(
            intArrayOf(R.attr.md_color_widget, R.attr.md_color_widget_unchecked)
        )
        // The colour selector is built with the unchecked widget colour first and the checked one
        // second, matching the attribute order resolved above.
        CompoundButtonCompat.setButtonTintList(
            this,
            MDUtil.createColorSelector(windowContext, widgetAttrs[1], widgetAttrs[0])
        )
    }
    return this
}

@CheckResult
fun MaterialDialog.getCheckBoxPrompt(): CheckBox {
    return view.buttonsLayout?.checkBoxPrompt
        ?: throw IllegalStateException("The dialog does not have an attached buttons layout.")
}

@CheckResult
fun MaterialDialog.isCheckPromptChecked(): Boolean {
    val checkBox = getCheckBoxPrompt()
    return checkBox.isChecked
}
