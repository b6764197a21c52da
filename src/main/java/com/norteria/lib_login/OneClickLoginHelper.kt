/*
 * Sets up phone-number one-click login on top of PhoneNumberAuthHelper and reports the outcome to
 * a LoginListener. initAuth creates the SDK instance with a token listener and then calls
 * configureAuthUi. configureAuthUi clears earlier custom views, adds a tappable "other login"
 * text, applies the page style and callbacks, and ends by calling requestLoginToken, which opens
 * the page. Token results come back through the listener: a failure either cancels or reports an
 * error and then closes the page. A success with the expected code hands the token over. The
 * helper field is set only in initAuth, so every other method must run after it.
 */
package com.norteria.lib_login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.mobile.auth.gatewayauth.AuthRegisterViewConfig
import com.mobile.auth.gatewayauth.AuthUIConfig
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet
import com.nirvana.tools.core.AppUtils

import app.common.DensityUtils

import authsdk.AuthSdkInfoBuilder

import login.LoginListener

class OneClickLoginHelper {

    /**
     * Assigned only in initAuth; reading it earlier, directly or through loginHelper,
     * requestLoginToken, configureAuthUi or dismissLoginPage, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var helper: PhoneNumberAuthHelper
    val loginHelper: PhoneNumberAuthHelper get() = helper

    /***
     * 获取登录密钥
     */
    fun requestLoginToken(activity: Activity) {
        // The environment check runs again before each token request. The page options that follow
        // are set on every call, so they hold for the page that getLoginToken opens at the end.
        helper.checkEnvAvailable()
        helper.closeAuthPageReturnBack(false)
        helper.keepAuthPageLandscapeFullSreen(true)
        helper.keepAllPageHideNavigationBar()
        helper.expandAuthPageCheckedScope(true)
        // Passes 5000 as the timeout argument; the result arrives later through the
        // TokenResultListener registered in initAuth, not as a return value.
        helper.getLoginToken(activity, 5000)
    }

    fun initAuth(activity: Activity, listener: LoginListener) {
        // The callbacks use the helper field, which this same assignment sets. They therefore act
        // on whatever instance the field holds when a result arrives.
        helper = PhoneNumberAuthHelper.getInstance(activity, object : TokenResultListener {
            override fun onTokenFailed(ret: String?) {
                // The loading indicator is hidden before parsing, so it goes away even when
                // fromJson throws.
                helper.hideLoginLoading()
                try {
                    // A malformed ret makes fromJson throw. The catch below only prints the
                    // exception, so in that case the listener gets neither onLoginCancel nor
                    // onTokenError.
                    val tokenRet = TokenRet.fromJson(ret)
                    // Code "700000" goes to onLoginCancel. Every other failure goes to onTokenError,
                    // using the SDK message or the local token_error string when the message is null.
                    if ("700000" == tokenRet.code) {
                        listener.onLoginCancel()
                    } else {
                        listener.onTokenError(tokenRet.msg ?: activity.getString(R.string.token_error))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // This runs after the try/catch, so every failure callback closes the page and
                // detaches the listener, including one whose JSON could not be parsed.
                helper.quitLoginPage()
                helper.setAuthListener(null)
            }

            // Only code "600000" reaches the listener. Any other code returns with the page still
            // open and this listener still attached.
            override fun onTokenSuccess(ret: String?) {
                helper.hideLoginLoading()
                try {
                    val tokenRet = TokenRet.fromJson(ret)
                    if ("600000" == tokenRet.code) {
                        val token = tokenRet.token
                        listener.onTokenSuccess(token)
                        // Detaching here means later SDK results for this page are not delivered
                        // to this object. This happens only after the token has been passed on.
                        helper.setAuthListener(null)
                    }
                } catch (e: Exception) {
                    // A parse failure is only printed; the LoginListener receives no call and the
                    // page stays open.
                    e.printStackTrace()
                }
            }
        })
        helper.reporter.setLoggerEnable(true)
        helper.setAuthSDKInfo(AuthSdkInfoBuilder().build())
        // A second environment check with argument 2, run after the SDK info is set and before the
        // UI is configured.
        helper.checkEnvAvailable(2)

        // Because configureAuthUi finishes with requestLoginToken, calling initAuth is enough to
        // open the login page.
        configureAuthUi(activity, listener)
    }

    /**
     * 拉取授权页之后的 配置信息
     */
    fun configureAuthUi(activity: Activity, listener: LoginListener) {
        // Clearing all four kinds of registered views and XML configs first keeps repeated calls
        // from stacking another "other login" view on the page.
        helper.removeAuthRegisterXmlConfig()
        helper.removeAuthRegisterViewConfig()
        helper.removePrivacyAuthRegisterViewConfig()
        helper.removePrivacyRegisterXmlConfig()

        // Used only as the privacy alert button background further down.
        val loginBtnBg = ContextCompat.getDrawable(activity, R.drawable.login_btn_bg)

        // Adds the "other login" text 570 dp from the top. A tap on the custom view is forwarded
        // to listener.openVerificationCodeLogin.
        helper.addAuthRegistViewConfig(
            "",
            AuthRegisterViewConfig.Builder().setView(
                createOtherLoginView(
                    570,
                    activity
                )
            ).setRootViewId(0)
                .setCustomInterface {
                    onCustomInterface(listener, it)
                }
                .build()
        )

        helper.setUIClickListener { code, context, jsonString -> onUiClick(code, context, jsonString) }
        // Only API level 26 exactly gets SCREEN_ORIENTATION_BEHIND. Every other level, including
        // 8.1, gets sensor portrait.
        val orientation =
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) ActivityInfo.SCREEN_ORIENTATION_BEHIND else ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT

        // Vertical layout set here: logo offset 100, number field offset 450, login button offset
        // 500 with height 44 (ending at 544). The custom text view added above uses a 570 dp top
        // margin.
        helper.setAuthUIConfig(
            AuthUIConfig.Builder()
                .setPrivacyBefore(activity.getString(R.string.agreement_first))
                .setAppPrivacyOne(
                    activity.getString(R.string.agreement_user),
                    "https://api.sample.example/?s=V1.Agreement.User"
                )
                .setAppPrivacyTwo(
                    activity.getString(R.string.agreement_privacy_policy),
                    "https://api.sample.example/?s=V1.Agreement.Privacy"
                ) // 用户隐私协议
                .setAppPrivacyColor(ContextCompat.getColor(activity, com.pelritro.mod_base_res.R.color.gray_BBBEBD),Color.parseColor("#002E00"))
                .setPrivacyOneColor(Color.WHITE)
                .setPrivacyTwoColor(Color.WHITE)
                .setPrivacyOperatorColor(Color.WHITE)
                .setNumberTextSpace(0.3f)
                .setVendorPrivacyPrefix(activity.getString(R.string.agreement_left_symbol))
                .setVendorPrivacySuffix(activity.getString(R.string.agreement_right_symbol))

                .setSwitchAccHidden(true)//隐藏切换账号按钮
                .setLogBtnToastHidden(false)
                .setSloganHidden(true) // 隐藏默认slogan
                .setNavHidden(false)
                .setNavColor(ContextCompat.getColor(activity, com.pelritro.mod_base_res.R.color.transparent))//顶层控件背景
                .setStatusBarColor(
                    ContextCompat.getColor(
                        activity,
                        com.pelritro.mod_base_res.R.color.transparent
                    )
                )
                .setWebViewStatusBarColor(
                    ContextCompat.getColor(
                        activity,
                        com.pelritro.mod_base_res.R.color.green_002E00
                    )
                )

                .setWebHiddeProgress(true)
                .setProtocolNameTypeface(Typeface.SANS_SERIF)
                .protocolNameUseUnderLine(false)
                .privacyAlertProtocolNameUseUnderLine(true)

                .setLightColor(true)//设置浅色字体
                .setBottomNavColor(Color.alpha(0))

                .setWebNavTextSizeDp(20)

                .setProtocolShakePath("protocol_shake")//协议未选中时抖动动画

                .setCheckBoxShakePath("protocol_shake")//协议抖动动画路径

                .setPageBackgroundPath("ic_one_click_login_bg")//页面背景图
                // ===================================================//
                .setLogoImgPath("ic_login_top_logo") //logo图
                .setLogoOffsetY(100) //logo图y偏移量
                .setLogoWidth(DensityUtils.pxToDp(663f))
                .setLogoHeight(DensityUtils.pxToDp(216f))
                // ===================================================//
                .setLogBtnTypeface(Typeface.DEFAULT_BOLD)
                .setLogBtnBackgroundDrawable(
                    ContextCompat.getDrawable(
                        activity,
                        R.drawable.shape_one_click_selected
                    )
                )
                .setLogBtnText(activity.getString(R.string.one_click_login_with_number))
                .setLogBtnTextColor(ContextCompat.getColor(activity, com.pelritro.mod_base_res.R.color.black_131313))
                .setLogBtnOffsetY(500) // 登录按钮y偏移量
                .setLogBtnHeight(44)
                .setNumberColor(ContextCompat.getColor(activity, R.color.white))
                .setNumberSizeDp(20)
                .setNumFieldOffsetY(450) // 手机号码 根控件的偏移量
                .setScreenOrientation(orientation)

                .setPrivacyAlertBtnBackgroundImgDrawable(loginBtnBg)
                .setPrivacyAlertIsNeedShow(false)
                .setPrivacyAlertIsNeedAutoLogin(false)
                .setPrivacyAlertBackgroundColor(Color.WHITE)
                .setPrivacyAlertMaskAlpha(0.5f)
                .setPrivacyAlertAlignment(Gravity.CENTER)
                .setPrivacyAlertWidth(300) //协议弹窗宽度 适配
                .setPrivacyAlertHeight(300) //协议弹窗高度， 适配
                .setPrivacyAlertCornerRadiusArray(
                    intArrayOf(
                        10,
                        10,
                        10,
                        10
                    )
                )//左上、右上、左下、右下 协议弹窗圆角
                .setPrivacyAlertTitleTextSize(15)
                .setPrivacyAlertTitleColor(Color.BLACK)
                .setPrivacyAlertContentTextSize(11)
                .setPrivacyAlertContentColor(Color.RED)
                .setPrivacyAlertContentHorizontalMargin(40)
                .setPrivacyAlertContentVerticalMargin(30)
                .setPrivacyAlertBtnTextColor(Color.WHITE)
                .setPrivacyAlertEntryAnimation("in_activity")
                .setPrivacyAlertExitAnimation("out_activity")

                .setCheckedImgDrawable(
                    ContextCompat.getDrawable(
                        activity,
                        R.mipmap.ic_agreement_selected
                    )
                )
                .setUncheckedImgDrawable(
                    ContextCompat.getDrawable(
                        activity,
                        R.mipmap.ic_agreement_normal
                    )
                )
                .setNavReturnImgDrawable(
                    ContextCompat.getDrawable(
                        activity,
                        com.pelritro.mod_base.R.mipmap.ic_arrow_back_white
                    )
                )
                .create()
        )

        // Activity results from pages the SDK opens are routed to handleActivityResult.
        helper.setActivityResultListener{ requestCode, resultCode, data ->
            handleActivityResult(requestCode, resultCode, data)
        }

        // The token is requested only after the listeners and UI config are in place, so the page
        // opens with this setup.
        requestLoginToken(activity)
    }

    private fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only this exact pair of request and result codes closes the login page; every other
        // result is ignored.
        if (requestCode == 1002 && resultCode == 1) {
            helper.quitLoginPage()
        }
    }

    /**
     * Builds a horizontally centered TextView, 50 dp high, with a top margin of marginTop dp
     * converted to pixels. Part of its text is styled by LoginAgreementSpan. For example,
     * marginTop 570 becomes dp2px(570f) pixels.
     */
    fun createOtherLoginView(marginTop: Int, activity: Activity): View {
        val textView = TextView(activity)
        val layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            AppUtils.dp2px(activity, 50f)
        )
        // The margin is converted with the application context, while the height above uses the
        // activity. Both convert dp to px.
        layoutParams.setMargins(0, AppUtils.dp2px(activity.applicationContext, marginTop.toFloat()), 0, 0)
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
        textView.setTextColor(ContextCompat.getColor(activity, com.pelritro.mod_base_res.R.color.gray_BBBEBD))
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        val spannableString = SpannableString(activity.getString(R.string.other_login_verification_code))
        val agreementSpan = LoginAgreementSpan(activity)
        // The span covers indices 8 through 12 (end 13 is exclusive), five characters. The string
        // resource must be at least 13 characters long, or setSpan throws
        // IndexOutOfBoundsException.
        spannableString.setSpan(agreementSpan, 8, 8 + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        textView.text = spannableString
        // LinkMovementMethod lets the ClickableSpan receive touches. The transparent highlight
        // removes the tinted background shown while the span is pressed.
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.highlightColor = Color.TRANSPARENT
        textView.layoutParams = layoutParams
        return textView
    }

    /**
     * Closes the SDK login page; helper must already be set by initAuth.
     */
    fun dismissLoginPage() {
        helper.quitLoginPage()
    }




    /**
     * Controls only how the span is drawn. The span text is bright green, has no underline and
     * uses fake bold, in contrast to the gray of the rest of the text.
     */
    class LoginAgreementSpan(private val activity: Activity) : ClickableSpan() {
        override fun onClick(widget: View) {

        }
        override fun updateDrawState(ds: TextPaint) {
            // The super call applies the default link color and underline first; both are then
            // overridden below.
            super.updateDrawState(ds)
            ds.color = ContextCompat.getColor(activity, com.pelritro.mod_base_res.R.color.green_80FFDB)
            ds.isUnderlineText = false
            ds.isFakeBoldText = true
        }
    }


    //region 回调
    private fun onCustomInterface(listener: LoginListener, context: Context) {
        // The context argument is ignored; any tap on the custom view asks the listener to switch
        // to verification-code login.
        listener.openVerificationCodeLogin()
    }
    private fun onUiClick(code: String?, context: Context?, jsonString: String?) {

    }

}
