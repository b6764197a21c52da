/*
 * Plays each game screen under Robolectric and checks its visible result, its settings, and that
 * one play lowers the matching trial count from the default 5 to 4. Every case begins with
 * Game.reset, then opens the screen through open(), which also idles 100 ms. It drives taps,
 * touches, sensor events and looper time through Game's helpers. Private view state is read by
 * reflection where nothing visible shows it. ShadowMediaPlayer is given media durations so the
 * screens' players can be prepared and played.
 */
package com.pelritro.game

import ads.DemoTimesBean
import ads.DiceConfigBean
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.hardware.Sensor
import android.hardware.SensorManager
import android.view.MotionEvent
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.model.BombBean
import app.settings.AppPreferences
import com.pelritro.basicmodule.widgets.dialog.common.CommonUnCloseDialog
import com.pelritro.mod_game.R
import com.pelritro.mod_game.dialog.BigTalkDiceSizeDialog
import com.pelritro.mod_game.dialog.BombNotSettingDialog
import com.pelritro.mod_game.dialog.BombSelectedDialog
import com.pelritro.mod_game.dialog.DiceRatioSizeDialog
import com.pelritro.mod_game.ui.BigTalkDiceActivity
import com.pelritro.mod_game.ui.BigTalkDiceSettingActivity
import com.pelritro.mod_game.ui.BombNotActivity
import com.pelritro.mod_game.ui.CoinTossingActivity
import com.pelritro.mod_game.ui.DiceRatioActivity
import com.pelritro.mod_game.ui.DiceRatioSettingActivity
import com.pelritro.mod_game.ui.FingertipRouletteActivity
import com.pelritro.mod_game.ui.RandomNumberActivity
import com.pelritro.mod_game.widget.DiceShakerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class GamesTest {
    /**
     * Read fresh from AppPreferences on every call, so assertions see the updates the screens
     * make.
     */
    private fun times() = AppPreferences.getDimeTimeConfig()

    private inline fun <reified T : android.app.Activity> open(): T =
        Robolectric.buildActivity(T::class.java).setup().get().also { Game.idle(100) }

    @Test
    fun rouletteCountsDownMarksARandomWinnerAndChargesOneTry() {
        Game.reset()
        val activity = open<FingertipRouletteActivity>()
        val view = activity.binding.rouletteView
        // Builds one touch event with count pointers: ids 0 to count-1 at x = 80, 180, 280 on one
        // row, so each pointer's id equals its index.
        fun touch(action: Int, count: Int) {
            val ids = Array(count) { MotionEvent.PointerProperties().apply { id = it } }
            val at = Array(count) { MotionEvent.PointerCoords().apply { x = 80f + 100 * it; y = 200f } }
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, count, ids, at, 0, 0, 1f, 1f, 0, 0, 0, 0))
        }
        touch(MotionEvent.ACTION_DOWN, 1)
        // The new finger's index, 1 here and 2 below, is packed into the action's pointer-index
        // bits.
        touch(MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2)
        // After 2.5 s with two fingers down, the count is still 5, so no try has been charged yet.
        Game.idle(2500)
        assertEquals(5, times().roulette)
        Game.idle(600)
        // After 3.1 s in all, a third finger goes down and countingDown must be false. The winner,
        // awaited with until, must be pointer 0 or 1, and only then is the count 4.
        touch(MotionEvent.ACTION_POINTER_DOWN or (2 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 3)
        assertFalse(Game.field<Boolean>(view, "countingDown"))
        Game.until { Game.field<Int?>(view, "winnerPointerId") != null }
        assertTrue(Game.field<Int?>(view, "winnerPointerId") in listOf(0, 1))
        assertEquals(4, times().roulette)
        (view.parent as android.view.ViewGroup).removeView(view)
        assertFalse(Game.field<android.os.Handler>(view, "handler").hasMessages(0))
    }

    @Test
    fun bombBoardFollowsTheSettingsAndABombEndsTheRound() {
        Game.reset()
        // Every MediaPlayer reports a 60 s duration, so the boom sound is still playing when it is
        // checked.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        val activity = open<BombNotActivity>()
        // Robolectric leaves the window invisible, and a GIF only plays in a visible window
        activity.window.decorView.viewRootImpl.dispatchAppVisibility(true)
        val setting = Game.dialog<BombNotSettingDialog>(activity)!!.requireView()
        // Progress 2 on both bars must give a board of 20 cells holding 3 bombs.
        setting.findViewById<SeekBar>(R.id.seek_size).progress = 2
        setting.findViewById<SeekBar>(R.id.seek_count).progress = 2
        Game.click(setting.findViewById(R.id.tv_confirm))
        Game.idle(500)
        val board = activity.binding.gvBomb
        fun cells() = (board.adapter as com.chad.library.adapter.base.BaseQuickAdapter<BombBean, *>).data
        assertEquals(20, cells().size)
        assertEquals(3, cells().count { it.hasBomb })
        fun tap(i: Int) = Game.click(board.findViewHolderForAdapterPosition(i)!!.itemView)
        // Tapping a safe cell marks only that cell touched. Tapping a bomb must then start the
        // boom sound and, later, open the round-over dialog showing the continue text.
        tap(cells().indexOfFirst { !it.hasBomb })
        assertEquals(1, cells().count { it.isTouch })
        // Rebinds the holder at position 1, so its bind code runs against the current cell data
        // before the bomb is tapped.
        board.adapter!!.bindViewHolder(board.findViewHolderForAdapterPosition(1)!!, 1)
        tap(cells().indexOfFirst { it.hasBomb })
        assertTrue(Game.field<android.media.MediaPlayer>(activity, "boomSound").isPlaying)
        Game.until { Game.dialog<BombSelectedDialog>(activity) != null }
        val again = Game.dialog<BombSelectedDialog>(activity)!!.requireView().findViewById<TextView>(R.id.tv_again)
        assertEquals(activity.getString(R.string.bomb_not_continue), again.text)
        // The cells are copied so the snapshot cannot change. After the reset the board must
        // differ but still hold 3 bombs, and the whole round costs a single try.
        val first = cells().map { it.copy() }
        Game.click(activity.binding.tvReset)
        Game.idle(500)
        assertNotEquals(first, cells())
        assertEquals(3, cells().count { it.hasBomb })
        assertEquals(4, times().bomb)
    }

    private fun drawnDice(view: DiceShakerView): List<Bitmap> {
        // Drawing onto an off-screen bitmap canvas runs the view's draw pass before diceBitmaps is
        // read; toList copies it, so later draws cannot change the returned list.
        view.draw(Canvas(Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)))
        return Game.field<List<Bitmap>>(view, "diceBitmaps").toList()
    }

    @Test
    fun diceCupButtonAndPhoneShakeRedrawTheDice() {
        Game.reset()
        AppPreferences.setBigTalkDiceConfig(DiceConfigBean())
        val sensors = RuntimeEnvironment.getApplication().getSystemService(SensorManager::class.java)
        // The accelerometer is added before the screen opens, so it already exists when the screen
        // starts, and getDefaultSensor returns it below.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        val activity = open<BigTalkDiceActivity>()
        val first = drawnDice(activity.binding.diceView)
        Game.click(activity.binding.ivRock)
        Game.idle(2500)
        val second = drawnDice(activity.binding.diceView)
        // The default config draws five dice, and a reroll must change at least one of them.
        assertEquals(5, second.size)
        assertNotEquals(first, second)
        assertEquals(4, times().talkDice)
        val accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        shadowOf(sensors).sendSensorEventToListeners(
            SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(0f, 0f, 25f)).build())
        Game.idle(2500)
        assertNotEquals(second, drawnDice(activity.binding.diceView))
        assertEquals(3, times().talkDice)
    }

    @Test
    fun diceScreensReleaseTheirSoundWhenClosed() {
        Game.reset()
        // A 1 s duration lets each screen prepare its player; after destroy that player must be in
        // the END state, which a released MediaPlayer enters.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1_000, 0) }
        for (screen in listOf(BigTalkDiceActivity::class.java, DiceRatioActivity::class.java)) {
            val controller = Robolectric.buildActivity(screen).setup()
            val player = Game.field<android.media.MediaPlayer>(controller.get(), "player")
            controller.destroy()
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).state)
        }
    }

    @Test
    fun diceCupSettingsKeepTheTogglesAndTheDiceCount() {
        Game.reset()
        AppPreferences.setBigTalkDiceConfig(DiceConfigBean())
        val settings = open<BigTalkDiceSettingActivity>()
        // Sound is toggled off and two dice are picked in the size dialog. The stored config must
        // then be two dice with sound off and touch still on, and a newly opened cup must draw two
        // dice.
        Game.click(settings.binding.ivSound)
        Game.click(settings.binding.layoutSize)
        Game.click(Game.dialog<BigTalkDiceSizeDialog>(settings)!!.binding.tvSize2)
        assertEquals("2", settings.binding.tvSize.text)
        assertEquals(DiceConfigBean(2, sound = false, touch = true), AppPreferences.getBigTalkDiceConfig())
        val cup = open<BigTalkDiceActivity>()
        Game.click(cup.binding.ivRock)
        Game.idle(2500)
        assertEquals(2, drawnDice(cup.binding.diceView).size)
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    fun compareDiceShowTheTotalAndComingBackFromSettingsReloadsTheCount() {
        Game.reset()
        AppPreferences.setDiceRatioConfig(DiceConfigBean(size = 2))
        val activity = open<DiceRatioActivity>()
        // Each roll taps the cup, waits 1.5 s until the tips view shows, and parses the total: two
        // dice give 2 to 12, four dice give 4 to 24.
        fun roll(): Int {
            Game.click(activity.binding.ivRock)
            Game.idle(1500)
            assertTrue(activity.binding.tipsView.isShown)
            return activity.binding.resultText.text.toString().toInt()
        }
        assertTrue(roll() in 2..12)
        assertEquals(4, times().ratioDice)
        Game.click(activity.binding.ivSetting)
        // The settings screen is started for a result. The test builds it from that same intent,
        // picks four dice and backs out, then feeds the result code back, so the dice screen
        // reloads diceCount as 4.
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(DiceRatioSettingActivity::class.java.name, request.intent.component?.className)
        val settings = Robolectric.buildActivity(DiceRatioSettingActivity::class.java, request.intent).setup().get()
        Game.click(settings.binding.layoutSize)
        Game.click(Game.dialog<DiceRatioSizeDialog>(settings)!!.binding.tvSize4)
        Game.click(settings.binding.ivBack)
        assertTrue(settings.isFinishing)
        shadowOf(activity).receiveResult(request.intent, shadowOf(settings).resultCode, null)
        assertEquals(4, Game.field<Int>(activity.binding.diceView, "diceCount"))
        assertTrue(roll() in 4..24)
    }

    @Test
    fun coinTossFlipsBothCoinsToTheSideTheResultNames() {
        Game.reset()
        val activity = open<CoinTossingActivity>()
        Game.click(activity.binding.tossView)
        Game.idle(4500)
        // The result text names one side. The expected colour is pixel (0, 0) of that side's
        // image, and both coin views must show it.
        val front = activity.binding.tvResult.text == activity.getString(R.string.coin_toss_front)
        assertTrue(front || activity.binding.tvResult.text == activity.getString(R.string.coin_toss_reverse))
        fun colour(d: android.graphics.drawable.Drawable?) = (d as BitmapDrawable).bitmap.getPixel(0, 0)
        val side = colour(ContextCompat.getDrawable(activity, if (front) R.mipmap.front else R.mipmap.reverse))
        assertEquals(side, colour(activity.binding.tossView.drawable))
        assertEquals(side, colour(activity.binding.tossViewBottom.drawable))
        assertEquals(4, times().coinTossing)
    }

    private fun numbers(activity: RandomNumberActivity) =
        activity.binding.tvContent.text.split('\u3000').filter { it.isNotEmpty() }.map { it.toInt() }

    @Test
    fun randomNumbersGiveThatManyDistinctNumbersAndKeepTheConfig() {
        Game.reset()
        // With an empty stored config the screen must show its defaults of 1, 20 and 10.
        AppPreferences.setRandomNumberConfig("")
        val activity = open<RandomNumberActivity>()
        with(activity.binding) {
            assertEquals(listOf("1", "20", "10"), listOf(inputMin, inputMax, inputCount).map { it.text.toString() })
            inputMin.setText("3")
            inputMax.setText("12")
            Game.click(tvReset)
        }
        // Range 3 to 12 with count 10 must give each number exactly once. Reopening the screen
        // shows the new min and max and the kept count.
        assertEquals((3..12).toList(), numbers(activity).sorted())
        assertEquals(4, times().random)
        val again = open<RandomNumberActivity>()
        assertEquals(listOf("3", "12", "10"), with(again.binding) { listOf(inputMin, inputMax, inputCount).map { it.text.toString() } })
    }

    @Test
    fun randomNumbersRejectBadInputWithTheCodesToasts() {
        Game.reset()
        val activity = open<RandomNumberActivity>()
        // Three rejected inputs: an empty count, min above max, and a count of 5 over a range of
        // only three numbers. Each must raise exactly one more toast with its expected text.
        for ((i, case) in listOf(
            listOf("1", "20", "", "请输入大于0的个数"),
            listOf("9", "2", "1", "设置的个数或者范围不合理"),
            listOf("1", "3", "5", "设置的个数或者范围不合理")).withIndex()) {
            val (min, max, count, toast) = case
            with(activity.binding) {
                inputMin.setText(min)
                inputMax.setText(max)
                inputCount.setText(count)
                Game.click(tvReset)
            }
            // Idling 700 ms before the next case lets each tap be handled on its own.
            Game.idle(700)
            assertEquals(i + 1, ShadowToast.shownToastCount())
            assertEquals(toast, ShadowToast.getTextOfLatestToast())
        }
        // No valid draw happened, so the count is still the default 5.
        assertEquals(5, times().random)
    }

    @Test
    fun gameTriesRunOutForANonVipUserButNotForAVipOne() {
        // With one try left, the first draw gives ten numbers and uses the try, leaving 0.
        Game.reset(DemoTimesBean(random = 1))
        val activity = open<RandomNumberActivity>()
        Game.click(activity.binding.tvReset)
        assertEquals(10, numbers(activity).size)
        assertEquals(0, times().random)
        // The text is cleared, so the second tap proves no numbers are drawn and the limit dialog
        // opens instead. A VIP at zero tries then still draws ten numbers, and the count stays 0.
        activity.binding.tvContent.text = ""
        Game.idle(700)
        Game.click(activity.binding.tvReset)
        assertTrue(numbers(activity).isEmpty())
        assertNotNull(Game.dialog<CommonUnCloseDialog>(activity))
        Game.reset(DemoTimesBean(random = 0), vip = true)
        val vip = open<RandomNumberActivity>()
        Game.click(vip.binding.tvReset)
        assertEquals(10, numbers(vip).size)
        assertEquals(0, times().random)
    }
}
