/*
 * Runs one-click login. checkAgreement creates the helper and starts auth, with this activity as
 * the listener. A token goes to viewModel.quickLogin, and the quickLoginResult observer then saves
 * the user info, shows a toast, dismisses the login page and finishes. A token error or cancel
 * closes the screen, and an error first routes to verification-code login. A CodeLoginEvent also
 * closes the screen.
 */
package com.pelritro.mod_main.ui

import android.os.Bundle
import com.pelritro.basicmodule.base.mvvm.BaseMvvmActivity
import com.pelritro.mod_main.R
import com.pelritro.mod_main.databinding.ActivityLoginBinding
import com.pelritro.mod_main.model.LoginViewModel
import com.norteria.lib_login.OneClickLoginHelper
import events.CodeLoginEvent
import login.LoginListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.route.RouterNavigator
import app.settings.AppPreferences
import app.util.ToastUtils
import com.therouter.router.Route

@Route(path = "/login/LoginActivity")
class LoginActivity : BaseMvvmActivity<ActivityLoginBinding, LoginViewModel>(), LoginListener {

    private lateinit var oneClickLogin: OneClickLoginHelper

    override fun isSwipeBackEnabled(): Boolean {
        return true
    }

    // onCodeLogin below only hears the event while registered.
    override fun useEventBus(): Boolean {
        return true
    }

    override fun setupViews() {

    }

    override fun checkAgreement(savedInstanceState: Bundle?) {
        // oneClickLogin is lateinit and assigned only here. Any listener callback or observer that
        // runs before this would throw.
        oneClickLogin = OneClickLoginHelper()
        initOneClickLogin()
    }

    override fun createBinding(): ActivityLoginBinding {
        return ActivityLoginBinding.inflate(layoutInflater)
    }


    private fun initOneClickLogin() {
        // This activity is passed for both arguments. Because it implements LoginListener,
        // onTokenSuccess, onTokenError and the other callbacks come back here.
        oneClickLogin.initAuth(this, this)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // The observer is tied to this activity's lifecycle and also calls the lateinit helper.
        viewModel.quickLoginResult.observe(this) { data ->
            // Handle quick login success
            AppPreferences.setUserInfo(data)
            ToastUtils.showToast(getString(R.string.string_login_success))
            oneClickLogin.dismissLoginPage()
            finish()
        }
    }

    // called when a login token has been obtained.
    override fun onTokenSuccess(token: String) {
        // The login page stays open here. It is dismissed only after the quickLoginResult observer
        // fires.
        viewModel.quickLogin(token)
    }

    // called when error occurs.
    override fun onTokenError(errorMessage: String) {
        // Sends an int extra "code" of 1, then closes both the login page and this activity.
        RouterNavigator.getRoute("/login/VerificationCodeLoginActivity").withInt("code", 1)
            .navigation()
        oneClickLogin.dismissLoginPage()
        finish()
    }

    override fun onLoginCancel() {
        oneClickLogin.dismissLoginPage()
        finish()
    }

    /**
     * Opens the verification code login activity.
     */
    override fun openVerificationCodeLogin() {
        // Starts the activity with request code 10006 and leaves this activity and its login page
        // open.
        RouterNavigator.getRoute("/login/VerificationCodeLoginActivity")
            .navigation(this, 10006)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCodeLogin(event: CodeLoginEvent) {
        oneClickLogin.dismissLoginPage()
        finish()
    }

    override fun initRouter() {}

    override fun onLaunchStarted() {
    }
}
