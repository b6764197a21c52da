/*
 * Runs a coin-toss screen where two coin views flip at once, the top one moving up then down and
 * the bottom one moving down then back up, both landing on one random result picked before the
 * animation starts. Taps on the top coin pass a 600 ms debounce and the animating flag. Non-VIP
 * users also need a stored toss count above zero, or they get a dialog that leads to the VIP
 * center or to login. The listener on the bottom coin's second animation is the one hook into the
 * animation's progress: it sets animating, plays both sounds, shows the result text and lowers the
 * stored count.
 */
package com.pelritro.mod_game.ui

import android.media.MediaPlayer
import android.os.Bundle
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import androidx.core.content.ContextCompat
import app.dialog.DialogFragmentHelper
import app.route.RouterNavigator
import app.settings.AppPreferences
import com.pelritro.basicmodule.base.mvvm.BaseMvvmActivity
import com.pelritro.basicmodule.base.mvvm.BaseViewModel
import com.pelritro.basicmodule.widgets.dialog.common.CommonUnCloseDialog
import com.pelritro.mod_game.R
import com.pelritro.mod_game.databinding.ActivityCoinTossingBinding
import java.util.Random
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.therouter.router.Route

@Route(path = "/game/CoinTossingActivity")
class CoinTossingActivity : BaseMvvmActivity<ActivityCoinTossingBinding, BaseViewModel>() {

    /**
     * True from the start callback of the bottom coin's return animation until its end callback;
     * while true, taps on the coin do nothing.
     */
    private var animating = false
    private var startPlayer: MediaPlayer? = null
    private var dropPlayer: MediaPlayer? = null

    override fun createBinding(): ActivityCoinTossingBinding {
        return ActivityCoinTossingBinding.inflate(layoutInflater)
    }

    override fun initPlayers() {
        startPlayer = MediaPlayer.create(this, R.raw.coin_start)
        dropPlayer = MediaPlayer.create(this, R.raw.coin_drop)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        binding.tossView.setFrontDrawable(ContextCompat.getDrawable(this, R.mipmap.front))
        binding.tossView.setReverseDrawable(ContextCompat.getDrawable(this, R.mipmap.reverse))
        binding.tossViewBottom.setFrontDrawable(ContextCompat.getDrawable(this, R.mipmap.front))
        binding.tossViewBottom.setReverseDrawable(ContextCompat.getDrawable(this, R.mipmap.reverse))
    }

    override fun initData() {
        // 初始化数据（这里暂无额外逻辑）
    }

    override fun initListener() {
        // Local flag captured by the click lambda, so it lives as long as the listener; each tap
        // launches its own MainScope coroutine, and the flag ignores repeat taps for 600 ms.
        var isBackSingleClick = false
        binding.ivBack.setOnClickListener {
            MainScope().launch {
                if (isBackSingleClick) return@launch
                finish()
                isBackSingleClick = true
                delay(600)
                isBackSingleClick = false
            }
        }

        var isTossSingleClick = false
        binding.tossView.setOnClickListener {
            MainScope().launch {
                if (isTossSingleClick) return@launch
                // A tap during an animation starts no toss, but it still opens a new 600 ms
                // debounce window.
                if (!animating) {
                    // VIP users skip the count check in tryToss and go straight to startToss.
                    if (!AppPreferences.isVip()) {
                        tryToss()
                    } else {
                        startToss()
                    }
                }
                isTossSingleClick = true
                delay(600)
                isTossSingleClick = false
            }
        }
    }

    /**
     * 尝试开始抛硬币（会检查剩余次数）
     */
    private fun tryToss() {
        val dimeTimeConfig = AppPreferences.getDimeTimeConfig()
        // Only an exact zero blocks the toss; the count drops when the animation ends, not when it
        // starts.
        if (dimeTimeConfig.coinTossing == 0) {
            showNoTimesDialog()
        } else {
            startToss()
        }
    }

    /**
     * 开始抛硬币动画
     */
    private fun startToss() {
        // 0 maps to result 1 and the front text, 1 maps to result -1 and the reverse text.
        val toss = Random().nextInt(2)
        // Each leg lasts 2000 ms and down1 is offset by 2000 ms, so the two legs together span the
        // 4000 ms flip duration set below.
        val up1 = TranslateAnimation(0f, 0f, 0f, -1200f).apply { duration = 2000 }
        val down1 = TranslateAnimation(0f, 0f, 0f, 1200f).apply {
            duration = 2000
            startOffset = 2000
        }
        binding.tossView.setInterpolator(DecelerateInterpolator()).setDuration(4000).setFlipCount(20).setXAxis(1)
            .setYAxis(0).setZAxis(0).setResult(if (toss == 0) 1 else -1)
        binding.tossView.clearAnimations()
        binding.tossView.addAnimation(up1)
        binding.tossView.addAnimation(down1)
        binding.tossView.start()

        // The bottom coin moves the other way, 800 instead of 1200, with the same 2000 ms legs and
        // offset.
        val up2 = TranslateAnimation(0f, 0f, 0f, 800f).apply { duration = 2000 }
        val down2 = TranslateAnimation(0f, 0f, 0f, -800f).apply {
            duration = 2000
            startOffset = 2000
        }
        // Only down2 has a listener, so the state changes, sounds, result text and count decrement
        // all hang on the bottom coin's animation.
        down2.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                binding.tvResult.text = getString(R.string.coin_toss_title)
                startPlayer?.start()
                animating = true
            }

            override fun onAnimationEnd(animation: Animation?) {
                binding.tvResult.text = if (toss == 0) getString(R.string.coin_toss_front)
                else getString(R.string.coin_toss_reverse)
                dropPlayer?.start()
                animating = false
                decrementCoinTossing()
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })

        // Same mapping as the top coin, written inverted: toss 1 gives -1, toss 0 gives 1.
        binding.tossViewBottom.setInterpolator(DecelerateInterpolator()).setDuration(4000).setFlipCount(20).setXAxis(1)
            .setYAxis(0).setZAxis(0).setResult(if (toss != 0) -1 else 1)
        binding.tossViewBottom.clearAnimations()
        binding.tossViewBottom.addAnimation(up2)
        binding.tossViewBottom.addAnimation(down2)
        binding.tossViewBottom.start()
    }

    /**
     * 显示无剩余次数弹窗
     */
    private fun showNoTimesDialog() {
        val commonTimesDialog = CommonUnCloseDialog()
        getString(R.string.demo_times_empty).let { commonTimesDialog.setContentText(it) }
        // Cancelling leaves the screen; confirming sends logged-in users to the VIP center and
        // others to login.
        commonTimesDialog.setNegativeCallback {
            commonTimesDialog.dismissAllowingStateLoss()
            finish()
        }
        commonTimesDialog.setPositiveCallback {
            commonTimesDialog.dismissAllowingStateLoss()
            if (AppPreferences.isLoggedIn()) {
                RouterNavigator.getRoute("/mine/VipCenterActivity").navigation()
            } else {
                RouterNavigator.getRoute("/login/LoginActivity").navigation()
            }
        }
        DialogFragmentHelper.addToBaseActivity(commonTimesDialog, this)
    }

    /**
     * 减少剩余次数
     */
    private fun decrementCoinTossing() {
        val dimeTimeConfig = AppPreferences.getDimeTimeConfig()
        // Runs after every finished toss, VIP users included, and the guard keeps the stored count
        // from going below zero.
        if (dimeTimeConfig.coinTossing > 0) {
            dimeTimeConfig.coinTossing -= 1
            AppPreferences.setDimeTimeConfig(dimeTimeConfig)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        startPlayer?.release()
        dropPlayer?.release()
        // Nulling after release makes any later safe call on these players skip.
        startPlayer = null
        dropPlayer = null
    }
}
