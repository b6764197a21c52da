/*
 * Shows the agreement text with styled, tappable links, plus cancel and confirm buttons.
 * setupViews hides the bottom shadow once the scroll view reaches its end. Confirm initializes the
 * SDKs, records acceptance, opens SplashActivity and finishes. Cancel opens a dialog whose
 * negative button closes the screen. The spannable text is built in checkAgreement, not in
 * setupViews.
 */
package com.pelritro.mod_main.ui

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.pelritro.basicmodule.base.app.AppInitializer
import com.pelritro.basicmodule.base.mvvm.BaseMvvmActivity
import com.pelritro.basicmodule.base.mvvm.BaseViewModel
import com.pelritro.basicmodule.widgets.dialog.common.CommonDifferentDialog
import com.pelritro.mod_main.R
import com.pelritro.mod_main.databinding.ActivityAgreementBinding
import app.dialog.DialogFragmentHelper
import app.route.RouterNavigator
import app.settings.AppPreferences
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.therouter.router.Route

@Route(path = "/login/AgreementActivity")
class AgreementActivity : BaseMvvmActivity<ActivityAgreementBinding, BaseViewModel>() {

    override fun setupViews() {
        // The lambda ignores its scroll arguments and measures the last child of the scroll view.
        binding.scrollContent.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            val view: View = binding.scrollContent.getChildAt(binding.scrollContent.childCount - 1)
            // Example: a child bottom of 2000, a height of 800 and a scrollY of 1200 give 0, so
            // the shadow hides. Any other value, including a negative one, shows it.
            val diff = (view.bottom - (binding.scrollContent.height + binding.scrollContent.scrollY))
            if (diff == 0) {
                //滑到底部了
                binding.shadow.visibility = View.GONE
            } else {
                binding.shadow.visibility = View.VISIBLE
            }
        }
        // This flag is captured by the listener. Each coroutine runs on the main thread and does
        // not suspend until delay, so a second click within 600 ms sees true and returns.
        var cancelSingleClick = false
        binding.tvCancel.setOnClickListener {
            MainScope().launch {

                if (cancelSingleClick) return@launch
                showCancelDialog()
                cancelSingleClick = true
                delay(600)
                cancelSingleClick = false
            }
        }
        var confirmSingleClick = false
        binding.tvConfirm.setOnClickListener {
            MainScope().launch {
                if (confirmSingleClick) return@launch
                // SDK initialization runs before acceptance is saved and before the splash screen
                // starts, all within the same non-suspending part of the coroutine.
                AppInitializer.initSdks(application)
                AppPreferences.acceptAgreement()
                SplashActivity.start(this@AgreementActivity)
                finish()
                // The flag is set after finish() is called. The steps before it do not suspend, so
                // no other click coroutine can run between the check and the set.
                confirmSingleClick = true
                delay(600)
                confirmSingleClick = false
            }
        }
    }

    override fun checkAgreement(savedInstanceState: Bundle?) {
        setupAgreementText()
    }

    private fun setupAgreementText() {
        val content = getString(R.string.agreement_content)
        val spannableString = SpannableString(content)

        // The first span is white and its onClick is empty. The text is styled, but tapping it
        // does nothing.
        val whiteColor = ContextCompat.getColor(this, com.pelritro.mod_base_res.R.color.white)
        val welcomeSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = whiteColor
                ds.isUnderlineText = false
            }
        }
        // Span offsets are fixed character positions in R.string.agreement_content, with the end
        // excluded, so 0 to 11 covers 11 characters. If the string text changes, the styled range
        // moves. If the content is shorter than 65 characters, setSpan throws.
        spannableString.setSpan(welcomeSpan, 0, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        val greenColor = ContextCompat.getColor(this, com.pelritro.mod_base_res.R.color.green_80FFDB)
        // 设置"《用户服务协议》"的点击事件
        val userAgreementSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Opens H5Activity through the router and passes the page address as the "url"
                // extra.
                RouterNavigator.getRoute("/basic_module/H5Activity")
                    .withString("url", "https://api.app.example/?s=V1.Agreement.User")
                    .navigation()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = greenColor
                ds.isUnderlineText = false
            }
        }
        // 52 to 58 covers six characters. This range ends one character before the privacy span,
        // which starts at 59.
        spannableString.setSpan(userAgreementSpan, 52, 58, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // 设置"《隐私政策》"的点击事件
        val privacyPolicySpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                RouterNavigator.getRoute("/basic_module/H5Activity")
                    .withString("url", "https://api.app.example/?s=V1.Agreement.Privacy")
                    .navigation()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = greenColor
                ds.isUnderlineText = false
            }
        }
        spannableString.setSpan(privacyPolicySpan, 59, 65, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.contentText.text = spannableString
        // Without LinkMovementMethod, taps would not reach the onClick of the ClickableSpans.
        binding.contentText.movementMethod = LinkMovementMethod.getInstance() // 设置点击事件
        // A transparent highlight stops a colored background from appearing on a tapped link.
        binding.contentText.highlightColor = Color.TRANSPARENT // 设置点击后的背景色
    }

    /**
     * In this dialog, the positive button only dismisses it and leaves the user on the agreement
     * screen. The negative button finishes the activity.
     */
    private fun showCancelDialog() {
        val dialog = CommonDifferentDialog()
        val content = getString(R.string.agreement_cancel_tip)
        dialog.withContentText(content)
        dialog.onNegativeClick {
            finish()
        }
        val confirmText = getString(R.string.agreement_dialog_confirm)
        dialog.withPositiveText(confirmText)

        val cancelText = getString(R.string.agreement_dialog_cancel)
        dialog.withNegativeText(cancelText)
        dialog.onPositiveClick {
            dialog.dismissAllowingStateLoss()
        }
        // The dialog is shown through DialogFragmentHelper against this activity.
        DialogFragmentHelper.addToBaseActivity(dialog, this)
    }

    override fun createBinding(): ActivityAgreementBinding {
        return ActivityAgreementBinding.inflate(layoutInflater)
    }

    override fun onLaunchStarted() {
    }

    override fun initRouter() {
    }
}
