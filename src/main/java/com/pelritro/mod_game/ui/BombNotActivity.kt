/*
 * Runs a bomb-grid game screen: a settings dialog picks the bomb count and row count, the view
 * model builds the board, and the observed cell list fills a five-column grid. Tapping a cell
 * marks it touched; a bomb cell plays a one-shot explosion GIF at the touch point with sound,
 * shake and vibration, and the end of the GIF opens a dialog offering another round. After play,
 * new boards for non-VIP users go through tryUseBomb. It spends one stored play from
 * AppPreferences, or shows a dialog leading to the VIP or login route when none remain.
 */
package com.pelritro.mod_game.ui

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Vibrator
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import app.dialog.DialogFragmentHelper
import app.route.RouterNavigator
import app.settings.AppPreferences
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.pelritro.basicmodule.base.mvvm.BaseMvvmActivity
import com.pelritro.basicmodule.ktx.click
import com.pelritro.basicmodule.utils.decoration.GridItemDecoration
import com.pelritro.basicmodule.widgets.dialog.common.CommonUnCloseDialog
import com.pelritro.mod_game.R
import com.pelritro.mod_game.adapter.BombAdapter
import com.pelritro.mod_game.databinding.ActivityBombNotBinding
import com.pelritro.mod_game.dialog.BombNotSettingDialog
import com.pelritro.mod_game.dialog.BombSelectedDialog
import com.pelritro.mod_game.model.BombNotViewModel
import com.ralneza.basicmodule.ktx.getStatusBarHeight
import java.io.ByteArrayOutputStream
import java.io.InputStream
import com.therouter.router.Route

@Route(path = "/game/BombNotActivity")
class BombNotActivity : BaseMvvmActivity<ActivityBombNotBinding, BombNotViewModel>() {
    /**
     * Set by any cell tap; once true, a reset by a non-VIP user goes through tryUseBomb instead of
     * being free.
     */
    private var tapped = false
    /**
     * MediaPlayer.create returns null when it fails, so both players are nullable and only used
     * through safe calls; onDestroy releases them.
     */
    private var boomSound: MediaPlayer? = null
    private var touchSound: MediaPlayer? = null
    private lateinit var bombAdapter: BombAdapter
    /**
     * Last values from the settings dialog, reused for every later placeBombs call; the grid
     * itself always lays out five columns.
     */
    private var bombCount = 1
    private var boardRows = 5
    override fun createBinding(): ActivityBombNotBinding = ActivityBombNotBinding.inflate(layoutInflater)
    override fun initData() {
    }

    override fun initLazy() {
    }

    override fun initObserver() {
        super.initObserver()
        // Each new cell list replaces the adapter data, replays the fall-down layout animation and
        // shows the guide and reset views that showSettingDialog hid.
        viewModel.cells.observe(this) {
            bombAdapter.setList(it)
            binding.gvBomb.scheduleLayoutAnimation()
            binding.ivFailGuide.visibility = View.VISIBLE
            binding.tvFailGuide.visibility = View.VISIBLE
            binding.tvReset.visibility = View.VISIBLE
        }
    }

    /**
     * Writes the counter back only when it is positive, so this method never pushes it below zero.
     */
    private fun consumeBomb() {
        val preferences = AppPreferences
        val times = preferences.getDimeTimeConfig()
        if (times.bomb > 0) {
            times.bomb -= 1
            preferences.setDimeTimeConfig(times)
        }
    }

    /**
     * Gate for a paid round: at zero it shows the empty-times dialog and leaves the current board
     * as it is. Otherwise it spends one play and asks the view model for a new board with the
     * current settings.
     */
    private fun tryUseBomb() {
        val times = AppPreferences.getDimeTimeConfig()
        if (times.bomb == 0) {
            showEmptyTimesDialog()
        } else {
            consumeBomb()
            viewModel.placeBombs(bombCount, boardRows)
        }
    }

    /**
     * Copies the whole stream in 1024-byte chunks until read returns -1; the caller's use block
     * closes the stream.
     */
    private fun readStream(inputStream: InputStream): ByteArray {
        val byteArrayOutputStream = ByteArrayOutputStream()
        val buffer = ByteArray(1024)
        var bytesRead: Int
        while (inputStream.read(buffer).also { bytesRead = it } != -1) {
            byteArrayOutputStream.write(buffer, 0, bytesRead)
        }
        return byteArrayOutputStream.toByteArray()

    }

    /**
     * Turns the root background black and rocks the view through rotation keyframes between -5 and
     * 5 degrees, ending at 0 after 500 ms.
     */
    private fun shakeView(view: View) {
        binding.root.setBackgroundResource(com.pelritro.mod_base_res.R.color.black)
        val shakeAnim = ObjectAnimator.ofPropertyValuesHolder(
            view,
            android.animation.PropertyValuesHolder.ofFloat("rotation", 0f, -5f, 5f, -5f, 5f, -3f, 3f, -3f, 3f, 0f)
        )
        shakeAnim.duration = 500
        shakeAnim.start()
    }

    /**
     * Reads the asset GIF fully into bytes before handing it to Glide. Once it is decoded, the
     * image view moves to the touch point and plays the GIF once. The end callback then hides the
     * view and opens the result dialog, so that dialog appears only after the animation.
     */
    private fun showBombPlay(view: ImageView, x: Float, y: Float) {
        val inputStream = assets.open("bomb.gif")
        val gifData = inputStream.use { readStream(it) }
        Glide.with(this)
            .asGif()
            .load(gifData)
            .into(object : CustomTarget<GifDrawable>() {
                override fun onResourceReady(
                    resource: GifDrawable, transition: Transition<in GifDrawable>?
                ) {
                    view.visibility = View.VISIBLE
                    view.x = x
                    view.y = y
                    view.setImageDrawable(resource)
                    resource.setLoopCount(1)
                    resource.registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
                        override fun onAnimationEnd(drawable: Drawable) {
                            super.onAnimationEnd(drawable)
                            view.visibility = View.GONE
                            showSelectedDialog()
                        }
                    })

                    resource.start()
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    /**
     * The flag given to the dialog is whether the board holds more than one bomb. Another round is
     * free for VIP users; other users go through tryUseBomb.
     */
    private fun showSelectedDialog() {
        val dialog = BombSelectedDialog().newInstance(bombCount > 1)
        dialog.againCallback = {
            if (AppPreferences.isVip()) {
                viewModel.placeBombs(bombCount, boardRows)
            } else {
                tryUseBomb()
            }
        }

        DialogFragmentHelper.addToBaseActivity(dialog, this)
    }


    private fun showSettingDialog() {
        // The guide views stay hidden until the first board arrives; the cells observer shows
        // them again.
        binding.ivFailGuide.visibility = View.GONE
        binding.tvFailGuide.visibility = View.GONE
        binding.tvReset.visibility = View.GONE
        val dialog = BombNotSettingDialog().newInstance()
        // The chosen count and rows are kept for later rounds; this board is placed without
        // spending a play.
        dialog.setListener { count, rows ->
            bombCount = count
            boardRows = rows
            viewModel.placeBombs(bombCount, boardRows)
        }
        DialogFragmentHelper.addToBaseActivity(dialog, this)
    }

    /**
     * Dialog with no close option: the negative button ends the activity. The positive button
     * dismisses it and routes to the VIP center when the user is logged in, otherwise to login.
     */
    private fun showEmptyTimesDialog() {
        val dialog = CommonUnCloseDialog()
        val str = getString(R.string.demo_times_empty)
        dialog.setContentText(str)
        dialog.setNegativeCallback {
            dialog.dismissAllowingStateLoss()
            finish()
        }
        dialog.setPositiveCallback {
            dialog.dismissAllowingStateLoss()
            if (AppPreferences.isLoggedIn()) {
                RouterNavigator.getRoute("/mine/VipCenterActivity").navigation()
            } else {
                RouterNavigator.getRoute("/login/LoginActivity").navigation()
            }
        }
        DialogFragmentHelper.addToBaseActivity(dialog, this)
    }


    /**
     * Vibrates for 500 ms, and only when the device reports a vibrator.
     */
    private fun vibrate() {
        val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        if (vibrator.hasVibrator()) {
            vibrator.vibrate(500)
        }
    }

    override fun initListener() {
        binding.ivBack.click(delay = 600) {
            finish()
        }
        // The position indexes adapter data; x and y arrive relative to the grid, not the screen.
        bombAdapter.clickListener = { position, x, y, _ ->
            tapped = true
            val location = IntArray(2)
            binding.gvBomb.getLocationOnScreen(location)
            bombAdapter.data[position].isTouch = true
            bombAdapter.notifyItemChanged(position)
            val mBean = bombAdapter.data[position]
            if (mBean.hasBomb) {
                // Touch position inside the grid, shifted to screen space minus the status bar
                val y = y + location[1] - getStatusBarHeight()
                // With a touch at y 100 in the grid, the grid top at 300 on screen and a 60 px
                // status bar, the GIF is placed at y 340; x is used as given.
                showBombPlay(binding.ivBomb, x, y)
                boomSound?.start()
                shakeView(binding.root)
                vibrate()
            } else {
                touchSound?.start()
            }
        }
        // A reset before any tap, or by a VIP user, is free; after a tap, non-VIP users pay
        // through tryUseBomb.
        binding.tvReset.click(delay = 600) {
            if (tapped && !AppPreferences.isVip()) {
                tryUseBomb()
            } else {
                viewModel.placeBombs(bombCount, boardRows)
            }
        }
    }

    /**
     * Releases both players and clears the references, so any later safe calls do nothing.
     */
    override fun onDestroy() {
        super.onDestroy()
        boomSound?.release()
        touchSound?.release()
        boomSound = null
        touchSound = null
    }

    /**
     * Coming back to the screen with a board present charges a non-VIP user a play or shows the
     * empty-times dialog; with no board yet, nothing is charged.
     */
    override fun onResume() {
        super.onResume()
        if (!AppPreferences.isVip()) {
            if (bombAdapter.data.isNotEmpty()) {
                tryUseBomb()
            }
        }
    }

    /**
     * Opens the settings dialog first; the board appears only after that dialog returns values.
     * bombAdapter is lateinit and is assigned here, so initListener, onResume and the cells
     * observer depend on this having run.
     */
    override fun initView(savedInstanceState: Bundle?) {
        showSettingDialog()

        boomSound = MediaPlayer.create(this, R.raw.boom)
        touchSound = MediaPlayer.create(this, R.raw.touch)

        bombAdapter = BombAdapter()
        val animation = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_animation_fall_down)
        binding.gvBomb.apply {
            layoutManager = GridLayoutManager(this@BombNotActivity, 5)
            adapter = bombAdapter
            layoutAnimation = animation
            // Adds the decoration only when none is present, so repeated runs of this block do not
            // stack spacing.
            if (itemDecorationCount == 0) {
                val decoration =
                    GridItemDecoration(5, 24, 18)
                addItemDecoration(decoration)
            }
        }
    }
}
