/*
 * Runs a phone-number and SMS-code login screen: it checks input, asks LoginViewModel to send a
 * code or log in, and reacts to the LiveData results. The resend countdown lives in a bound
 * VerificationCodeService, which reports back through onTick and onFinish. Those callbacks toggle
 * tvGetCode's selected state, which the get-code click handler treats as its enable flag. Two text
 * watchers keep tvLogin selected only while both fields hold text, and the agreement toggle gates
 * login a second time. Each click handler runs in a main-thread coroutine and uses its own flag to
 * drop repeat taps for 600 ms.
 */
package com.pelritro.mod_main.ui

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Color
import android.os.Bundle
import android.os.IBinder
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation

import androidx.core.content.ContextCompat

import com.pelritro.basicmodule.base.mvvm.BaseMvvmActivity
import com.pelritro.mod_base_res.R as BaseRes
import com.pelritro.mod_main.R
import com.pelritro.mod_main.databinding.ActivityVerificationCodeLoginBinding
import com.pelritro.mod_main.model.LoginViewModel
import com.pelritro.mod_main.service.VerificationCodeService

import app.bus.AppEventBus
import countdown.CountdownCallback
import events.CodeLoginEvent
import app.route.RouterNavigator
import app.settings.AppPreferences
import app.util.ToastUtils

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.therouter.router.Route

/**
 * 验证码登录页面
 */
@Route(path = "/login/VerificationCodeLoginActivity")
class VerificationCodeLoginActivity :
    BaseMvvmActivity<ActivityVerificationCodeLoginBinding, LoginViewModel>(), CountdownCallback {

    // 是否已经同意协议
    private var agreed = false

    // 验证码倒计时服务
    private var codeService: VerificationCodeService? = null
    /**
     * True only between onServiceConnected and either onServiceDisconnected or onDestroy;
     * startCountdown checks it before using codeService.
     */
    private var serviceBound = false
    /**
     * Set as soon as bindService is called, whether or not the connection arrives; onDestroy uses
     * it to decide if unbindService may be called.
     */
    private var bindRequested = false

    /**
     * Exposed as a plain field so route injection can write it; a value above 0 hides the
     * back-to-one-click button in initView.
     */
    @JvmField
    var sourceType = 0

    /**
     * 订阅ViewModel中的数据变化
     */
    override fun initObserver() {
        super.initObserver()
        // 监听错误信息
        viewModel.errorMsg.observe(this) {
            // Only the loading dialog is cleared here; this observer does not show the error text,
            // and the screen stays open for another attempt.
            dismissLoading() // 隐藏加载框
        }

        // 监听验证码发送状态
        viewModel.codeSent.observe(this) {
            dismissLoading() // 隐藏加载框
            // The countdown starts only once the code is reported sent, so a failed request leaves
            // tvGetCode clickable.
            startCountdown() // 开始倒计时
        }

        // 监听登录结果
        viewModel.loginResult.observe(this) {
            // User info is stored before the login event is posted and the page closes, so the
            // stored data is in place when the event goes out.
            dismissLoading() // 隐藏加载框
            // 保存用户信息
            AppPreferences.setUserInfo(it)
            // 发送登录成功事件
            AppEventBus.post(CodeLoginEvent())
            // 关闭登录页
            finish()
        }
    }

    /**
     * 获取 ViewBinding 实例
     */
    override fun createBinding(): ActivityVerificationCodeLoginBinding {
        return ActivityVerificationCodeLoginBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        initAgreementText()

        // 来源类型大于 0 时隐藏返回一键登录按钮
        if (sourceType > 0) {
            // Relies on initParams having injected sourceType first; if it is still 0 here, the
            // button stays visible.
            binding.tvBackOneClick.visibility = View.GONE
        }
    }

    override fun initParams() {
        // 注入路由参数
        RouterNavigator.inject(this)
    }

    override fun initData() {
        // 绑定验证码倒计时服务
        val intent = Intent(this, VerificationCodeService::class.java)
        // Only requests the binding: serviceBound stays false until onServiceConnected runs, so a
        // countdown requested before then is skipped. The binding itself holds until unbound.
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
        bindRequested = true
    }

    override fun onDestroy() {
        super.onDestroy()
        // 解绑 Service
        if (bindRequested) {
            // Guarded because unbindService throws IllegalArgumentException for a connection that
            // was never bound; one requested but not yet connected, or disconnected, is released too.
            unbindService(serviceConnection)
            // Cleared so a later pass through this block cannot unbind the same connection twice.
            bindRequested = false
            serviceBound = false
        }
    }

    /**
     * 初始化用户协议文本
     */
    private fun initAgreementText() {
        val agreementText = getString(R.string.agreement_login_content)
        val spannable = SpannableString(agreementText)

        // Both spans use fixed character offsets into the string resource, 7 to 20 and 20 to 33.
        // Editing or translating that text means moving these ranges, and an end past the string
        // length makes setSpan throw.
        spannable.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // 查看用户协议
                    RouterNavigator.getRoute("/basic_module/H5Activity")
                        .withString("url", "https://api.sample.example/?s=V1.Agreement.User")
                        .navigation()
                }

                // Replaces the default link look with white text and no underline.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ContextCompat.getColor(
                        this@VerificationCodeLoginActivity,
                        BaseRes.color.white
                    )
                    ds.isUnderlineText = false
                }
            },
            7, 20,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        spannable.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // 查看隐私政策
                    RouterNavigator.getRoute("/basic_module/H5Activity")
                        .withString("url", "https://api.sample.example/?s=V1.Agreement.Privacy")
                        .navigation()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ContextCompat.getColor(
                        this@VerificationCodeLoginActivity,
                        BaseRes.color.white
                    )
                    ds.isUnderlineText = false
                }
            },
            20, 33,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.agreementText.text = spannable
        binding.agreementText.movementMethod = LinkMovementMethod.getInstance()
        // Without this, tapping a link leaves the default highlight drawn behind the span.
        binding.agreementText.highlightColor = Color.TRANSPARENT
    }

    override fun initListener() {
        binding.ivBack.setOnClickListener {
            // Each tap launches on the main dispatcher, so the flag check and set cannot
            // interleave; a second tap within 600 ms finds backClicked true and returns.
            MainScope().launch {
                if (backClicked) return@launch
                finish()
                backClicked = true
                delay(600)
                backClicked = false
            }
        }

        binding.tvBackOneClick.setOnClickListener {
            MainScope().launch {
                if (oneClickBackClicked) return@launch
                finish()
                oneClickBackClicked = true
                delay(600)
                oneClickBackClicked = false
            }
        }

        binding.mobileInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The login button is selected only while both the phone and code fields hold
                // text.
                binding.tvLogin.isSelected =
                    s?.isNotEmpty() == true && binding.codeInput.text.toString().isNotEmpty()
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        binding.codeInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Mirrors the mobile watcher, so a change to either field re-evaluates the same
            // both-non-empty rule.
            override fun afterTextChanged(s: Editable?) {
                binding.tvLogin.isSelected =
                    s?.isNotEmpty() == true && binding.mobileInput.text.toString().isNotEmpty()
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        binding.tvGetCode.setOnClickListener {
            MainScope().launch {
                if (getCodeClicked) return@launch
                // tvGetCode is deselected while a countdown ticks (see onTick), so taps during it
                // send nothing and only restart the 600 ms debounce.
                if (binding.tvGetCode.isSelected) {
                    // Checks run in order: empty, then format via isValidPhone. Only a number that
                    // passes both shows the loading dialog and sends the request, and codeSent or
                    // errorMsg later dismisses that dialog.
                    if (binding.mobileInput.text.toString().isEmpty()) {
                        ToastUtils.showToastResource(
                            R.string.verification_code_login_mobile_empty
                        )
                    } else if (!isValidPhone(binding.mobileInput.text.toString())) {
                        ToastUtils.showToast(
                            getString(R.string.verification_code_login_mobile_verify)
                        )
                    } else {
                        showLoading()
                        viewModel.getVerifyCode(
                            binding.mobileInput.text.toString()
                        )
                    }
                }
                getCodeClicked = true
                delay(600)
                getCodeClicked = false
            }
        }

        binding.tvLogin.setOnClickListener {
            MainScope().launch {
                if (loginClicked) return@launch
                // Only the non-empty rule kept by the watchers applies here; neither field's
                // format is checked before the login request.
                if (binding.tvLogin.isSelected) {
                    if (agreed) {
                        showLoading()
                        viewModel.loginWithVerifyCode(
                            binding.mobileInput.text.toString(),
                            binding.codeInput.text.toString()
                        )
                    } else {
                        // Without consent no request is sent; the agreement row shakes and a toast
                        // explains why.
                        binding.agreementLayout.startAnimation(createShakeAnimation())
                        ToastUtils.showToast(
                            getString(R.string.verification_code_login_code_not_agreement)
                        )
                    }
                }
                loginClicked = true
                delay(600)
                loginClicked = false
            }
        }

        binding.ivSwitch.setOnClickListener {
            MainScope().launch {
                if (switchClicked) return@launch
                // agreed and ivSwitch.isSelected flip together, so the icon matches the flag that
                // gates login.
                if (agreed) {
                    binding.ivSwitch.isSelected = false
                    agreed = false
                } else {
                    binding.ivSwitch.isSelected = true
                    agreed = true
                }
                switchClicked = true
                delay(600)
                switchClicked = false
            }
        }

    }

    /**
     * 验证手机号码是否合法
     */
    private fun isValidPhone(phoneNumber: String): Boolean {
        // Accepts exactly 11 digits that start with 1 followed by a digit from 3 to 9. For
        // example, 13912345678 matches, 12912345678 fails on its second digit, and a 10-digit
        // entry fails on length. The Regex is built again on each call.
        val REGEX_MOBILE = "^1[3-9]\\d{9}\$"
        return phoneNumber.matches(Regex(REGEX_MOBILE))
    }

    /**
     * Service 连接监听
     */
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            // The cast works only for the service's in-process LocalBinder; any other binder
            // throws ClassCastException.
            val binder = service as VerificationCodeService.LocalBinder
            codeService = binder.getService()
            codeService?.setCountdownCallback(this@VerificationCodeLoginActivity)
            // The callback is registered before resumeCountdown runs, so any update the service
            // sends from it can reach onTick or onFinish.
            serviceBound = true

            // 恢复倒计时
            codeService?.resumeCountdown()
        }

        override fun onServiceDisconnected(name: ComponentName) {
            // codeService and its callback are left in place; clearing the flag only stops
            // startCountdown from using them.
            serviceBound = false
        }
    }

    /**
     * 开始获取验证长度按钮倒计时
     */
    private fun startCountdown() {
        if (serviceBound) {
            codeService?.startCountdown()
        }
    }

    /**
     * Service 倒计时回调 - 倒计时中
     * @param secondsRemaining 剩余秒数
     */
    override fun onTick(secondsRemaining: Long) {
        // Greys out the button and deselects it, so the get-code handler ignores taps until
        // onFinish.
        binding.tvGetCode.setTextColor(
            ContextCompat.getColor(this, BaseRes.color.gray_BBBEBD)
        )
        // The remaining seconds are the format argument of the string resource; at 45 seconds
        // left, 45 is inserted.
        binding.tvGetCode.text = getString(
            R.string.verification_code_login_code_again,
            secondsRemaining
        )
        binding.tvGetCode.isSelected = false
    }

    /**
     * Service 倒计时回调 - 倒计时结束
     */
    override fun onFinish() {
        binding.tvGetCode.setTextColor(
            ContextCompat.getColor(this, BaseRes.color.green_73FBD3)
        )
        binding.tvGetCode.text = getString(R.string.verification_code_login_get_code)
        // Selecting the button again is what lets the get-code handler send a new request.
        binding.tvGetCode.isSelected = true
    }

    // 是否正在点击返回按钮
    private var backClicked = false

    // 是否正在点击一键登录返回按钮
    private var oneClickBackClicked = false

    // 是否正在点击获取验证码按钮
    private var getCodeClicked = false

    // 是否正在点击开关按钮
    private var switchClicked = false

    // 是否正在点击登录按钮
    private var loginClicked = false

    /**
     * 创建摇晃动画效果
     * @return 摇晃动画对象
     */
    private fun createShakeAnimation(): Animation {
        // Moves the view sideways from -10% to +10% of its own width, with no vertical motion.
        val translateAnimation = TranslateAnimation(
            // 起点和终点的相对坐标
            Animation.RELATIVE_TO_SELF, -0.1f,
            Animation.RELATIVE_TO_SELF, +0.1f,
            Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.0f
        )

        translateAnimation.duration = 50  // 动画持续时间
        // A repeat count of 5 gives six 50 ms passes that alternate direction under REVERSE, about
        // 300 ms in total.
        translateAnimation.repeatCount = 5    // 重复次数
        translateAnimation.repeatMode = Animation.REVERSE  // 重复模式：来回摇晃

        return translateAnimation
    }
}
