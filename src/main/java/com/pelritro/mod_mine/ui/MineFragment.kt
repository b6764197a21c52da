/*
 * Shows the signed-in user's profile on the "mine" screen and sends taps to the settings,
 * feedback, message center, VIP and login pages. The view model's userInfo result is saved to
 * AppPreferences and then read back from there to fill in the name and avatar, so the screen shows
 * the stored copy. On each resume, or a call to refreshUserState, the view model reloads the
 * profile when logged in; otherwise the logged-out name is shown. Every click handler runs in a
 * new MainScope coroutine with its own flag, which drops repeat taps for 600 ms after a tap is
 * handled.
 */
package com.pelritro.mod_mine.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.image.ImageLoader
import app.route.RouterNavigator
import app.settings.AppPreferences
import app.util.ToastUtils
import com.pelritro.basicmodule.base.mvvm.BaseMvvmFragment
import com.pelritro.mod_mine.R
import com.pelritro.mod_mine.databinding.FragmentMineBinding
import com.pelritro.mod_mine.model.MineViewModel
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.therouter.router.Route

/**
 * A simple [Fragment] subclass.
 * Use the [MineFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
@Route(path = "/mine/MineFragment")
class MineFragment : BaseMvvmFragment<FragmentMineBinding, MineViewModel>() {

    override fun observeViewModel() {
        super.observeViewModel()
        //加载用户信息回调
        viewModel.userInfo.observe(this) {
            // A null result is skipped, so the saved profile is not replaced by nothing.
            if (it == null) return@observe
            // The id field is copied into user_id before saving, so the stored record carries
            // both.
            it.user_id = it.id
            AppPreferences.setUserInfo(it)
            refreshUserInfo()
        }

        //失去登录回调
        viewModel.loseLogin.observe(this){
            // Any loseLogin emission, whatever its value, shows the lost-login toast and opens the
            // login page; the saved session is not cleared here.
            ToastUtils.showToast(getString(com.pelritro.mod_base.R.string.lost_login))
            RouterNavigator.getRoute("/login/LoginActivity").navigation()
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_mine
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMineBinding {
        return  FragmentMineBinding.inflate(layoutInflater)
    }
    private fun FragmentMineBinding.showUserInfo() {
        // Values come from preferences, not from the observed object, so this shows whatever
        // setUserInfo last stored.
        val info = AppPreferences.getUserInfo2()
            // An empty nickname or avatar leaves the view's current text or image in place rather
            // than clearing it.
            if (info.nickname.isNotEmpty()) {
                usernameText.text = info.nickname
            }
            if (info.avatar.isNotEmpty()) {
                ImageLoader.loadUrlRoundedCenter(
                    avatarView,
                    info.avatar,
                    35,
                    R.mipmap.ic_default_avatar,
                    R.mipmap.ic_default_avatar
                )
            }
    }
    override fun initListener() {
        // This flag lives in the listener's closure and is shared by every tap on the settings
        // row; it is read and written only on the main thread because MainScope dispatches there.
        var settingSingleClick = false
        binding.settingLayout.setOnClickListener {
            MainScope().launch {
                if (settingSingleClick) {
                    return@launch
                }
                // Started for a result with request code 10002, so onActivityResult can react when
                // settings closes the account.
                RouterNavigator.getRoute("/mine/SettingActivity").navigation(this@MineFragment, 10002)
                // The flag is set after navigating and cleared after a 600 ms suspend. A tap
                // inside that window returns early, so a double tap opens one page.
                settingSingleClick = true
                delay(600L)
                settingSingleClick = false
            }
        }
        var feedbackSingleClick = false
        binding.feedbackLayout.setOnClickListener {
            MainScope().launch {
                if (feedbackSingleClick) {
                    return@launch
                }
                RouterNavigator.getRoute("/mine/FeedbackActivity").navigation()
                feedbackSingleClick = true
                delay(600L)
                feedbackSingleClick = false
            }
        }
        var messageCenterSingleClick = false
        binding.messageCenterLayout.setOnClickListener {
            MainScope().launch {
                if (messageCenterSingleClick) {
                    return@launch
                }
                // Logged-out users are sent to login instead of the message center; the throttle
                // is armed either way.
                if (AppPreferences.isLoggedIn()) {
                    RouterNavigator.getRoute("/mine/MessageCenterActivity").navigation()
                } else {
                    RouterNavigator.getRoute("/login/LoginActivity").navigation()
                }
                messageCenterSingleClick = true
                delay(600L)
                messageCenterSingleClick = false
            }
        }
        var vipSingleClick = false
        binding.vipLayout.setOnClickListener {
            MainScope().launch {
                if (vipSingleClick) {
                    return@launch
                }
                if (AppPreferences.isLoggedIn()) {
                    RouterNavigator.getRoute("/mine/VipCenterActivity").navigation()
                } else {
                    RouterNavigator.getRoute("/login/LoginActivity").navigation()
                }
                vipSingleClick = true
                delay(600L)
                vipSingleClick = false
            }
        }
        var usernameSingleClick = false
        binding.usernameText.setOnClickListener {
            MainScope().launch {
                if (usernameSingleClick) {
                    return@launch
                }
                // When logged in, the tap does nothing but still starts the 600 ms block.
                if (!AppPreferences.isLoggedIn()) {
                    RouterNavigator.getRoute("/login/LoginActivity").navigation()
                }
                usernameSingleClick = true
                delay(600L)
                usernameSingleClick = false
            }
        }
        var avatarSingleClick = false
        binding.avatarView.setOnClickListener {
            MainScope().launch {
                if (avatarSingleClick) {
                    return@launch
                }
                if (!AppPreferences.isLoggedIn()) {
                    RouterNavigator.getRoute("/login/LoginActivity").navigation()
                }
                avatarSingleClick = true
                delay(600L)
                avatarSingleClick = false
            }
        }

    }

    override fun initData() {
    }
    /**
     * Builds the fragment with an empty arguments Bundle; as an instance method, it needs an
     * existing MineFragment to call it.
     */
    fun newInstance(): MineFragment {
        val fragment = MineFragment()
        val args = Bundle()
        fragment.arguments = args
        return fragment
    }
    override fun initParams(bundle: Bundle?) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Settings answers 10002 once the account is closed: the session is cleared and login opens.
        if (requestCode == 10002 && resultCode == 10002) {
            AppPreferences.logout()
            RouterNavigator.getRoute("/login/LoginActivity").navigation()
        }
    }


    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, so the profile reloads after coming back from login
        // or settings.
        if (AppPreferences.isLoggedIn()) {
            viewModel.getUserInfo()
        } else {
            // Only the name is reset when logged out; the avatar keeps its last image.
            binding.usernameText.text = getString(R.string.username_un_login)
        }
    }

    /**
     * Repeats the onResume check, so a caller can refresh the profile without the fragment being
     * resumed again.
     */
    fun refreshUserState() {
        if (AppPreferences.isLoggedIn()) {
            viewModel.getUserInfo()
        } else {
            binding.usernameText.text = getString(R.string.username_un_login)
        }
    }

    private fun refreshUserInfo() {
        binding.showUserInfo()
    }
}
