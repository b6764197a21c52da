/*
 * Shows a wheel of up to four concentric layers: the outer turntableFirst is always in the layout,
 * and the inner layers are inflated at run time from a MultilayerWheelPO. Wheel data comes from
 * the view model's multilayerList or selectedMultilayer LiveData and goes to applyWheelData, which
 * clears the old inner wheels, resets state and counts the layers. It then posts setLayout so the
 * inner wheels are sized from the outer wheel's measured size. The start button's
 * SingleClickListener switches between spinning and resetting, using isPlay and canReset, which
 * the outer wheel's listener sets. Each layer's text is joined with "-" into resultText, and the
 * innermost layer shows it.
 */
package com.pelritro.mod_wheel.ui

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.settings.AppPreferences
import com.pelritro.basicmodule.base.mvvm.BaseMvvmFragment
import com.pelritro.mod_wheel.R
import com.pelritro.mod_wheel.databinding.FragmentMultilayerBinding
import com.pelritro.mod_wheel.model.WheelViewModel
import com.pelritro.mod_wheel.view.TurntableHorizontalTextView
import com.selmetra.lib_repository.po.MultilayerWheelPO
import event.MultilayerSelectedEvent
import event.WheelDeleteEvent
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pl.droidsonroids.gif.GifDrawable
import listener.TurnListener
import java.io.IOException

class MultilayerWheelFragment : BaseMvvmFragment<FragmentMultilayerBinding, WheelViewModel>() {
    /**
     * Assigned in loadGifDrawable, which initViews calls, and started and stopped by the outer
     * wheel's listener, so that listener relies on initViews having run first.
     */
    private lateinit var gifDrawable: GifDrawable;
    /**
     * True from the outer wheel's onStart until its onTurnEnd; while it is true,
     * SingleClickListener neither spins nor resets.
     */
    private var isPlay = false

    //控制点击结果显示第一次为开始 第二次为重置
    private var canReset = false
    /**
     * Text of the layers under the pointer while spinning: the outer wheel assigns it and each
     * inner layer prepends its own text and a dash.
     */
    private var turningText: String = ""
    /**
     * Final text built innermost first. With count 2 and outer "A", second "B" and third "C", the
     * outer end gives "A", the second gives "B-A" and the third gives "C-B-A", which the third
     * shows.
     */
    private var resultText: String = ""


    override fun getLayoutId() = R.layout.fragment_multilayer

    override fun useEventBus(): Boolean = true

    override fun isLazyLoadEnabled(): Boolean {
        return true
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentMultilayerBinding {
        return FragmentMultilayerBinding.inflate(layoutInflater)
    }

    /**
     * Returns a different fragment with an empty arguments bundle and leaves the receiver
     * unchanged.
     */
    fun newInstance(): MultilayerWheelFragment {
        val args = Bundle()
        val fragment = MultilayerWheelFragment()
        fragment.arguments = args
        return fragment
    }

    /**
     * Sets the title font from an asset, assigns the four animation assets and loads the GIF; the
     * listeners in initListener use these views and gifDrawable.
     */
    override fun initViews(savedInstanceState: Bundle?) {

        // 创建字体对象
        val typeface: Typeface = Typeface.createFromAsset(context?.assets, "fonts/wheel_font.ttf")
        // 设置字体
        binding.titleText.typeface = typeface
        //设置动画资源文件
        binding.runAnimation.setAnimation("anim_wheel.json")
        binding.startAnimation.setAnimation("start_btn.json")
        binding.startTextAnimation.setAnimation("start_text.json")
        binding.startLogoAnimation.setAnimation("start_logo.json")
        loadGifDrawable()
    }

    /**
     * Resets the shown text at once, then asks for the selected wheel; its data comes back through
     * the selectedMultilayer observer and goes to applyWheelData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWheelCheck(event: MultilayerSelectedEvent) {
        //重置
        binding.currentText.setText(getString(R.string.default_current))
        viewModel.loadMultilayerById(event.id)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWheelDelete(event: WheelDeleteEvent) {
        // Reloads only when the deleted wheel is the one shown; the multilayerList observer then
        // picks the stored current id, or index 0 if none matches.
        if (AppPreferences.getMultilayerWheelCurrent() == event.id) {
            //重置
            viewModel.loadMultilayerWheels()
        }
    }

    override fun initListener() {
        // Every start click goes through a 600 ms debounce that also decides whether to spin or to
        // reset.
        binding.startAnimation.setOnClickListener(SingleClickListener(600, this));

        // 设置监听器
        binding.turntableFirst.setTurnListener(object : TurnListener {
            @SuppressLint("SetTextI18n")
            override fun onTurnEnd(selectPosition: Int, text: String?) {
                binding.runAnimation.pauseAnimation()
                // The outer wheel assigns rather than prepends, so each spin starts a fresh
                // result. This only works if it finishes before the inner wheels, whose onTurnEnd
                // prepend to this value.
                resultText = text ?: ""
                // 转动结束后的逻辑处理
                gifDrawable.stop()
                // Clearing isPlay and setting canReset makes the next click reset the wheels
                // instead of spinning them again.
                isPlay = false
                canReset = true
            }

            override fun onTurning(selectPosition: Int, text: String?) {
                // Assigning here, instead of prepending, resets the path on every outer update
                // before the inner layers prepend their texts.
                turningText = text ?: ""
                // 选中时的逻辑处理
            }

            // Starts the four animations and the GIF together; isPlay then blocks further clicks
            // until onTurnEnd.
            override fun onStart() {
                // 转动开始时的逻辑处理
                binding.runAnimation.playAnimation()
                binding.startAnimation.playAnimation()
                binding.startTextAnimation.playAnimation()
                binding.startLogoAnimation.playAnimation()
                // 启动 GIF 动画
                gifDrawable.start()
                isPlay = true

            }
        })
    }

    /**
     * Reads the whole asset into memory, decodes it, doubles its speed and stops it, so the first
     * frame shows until a spin starts. Only IOException is caught here.
     */
    private fun loadGifDrawable() {
        try {
            val inputStream = context?.assets?.open("run_multilayer_gif.gif")
            val bytes = inputStream?.use { it.readBytes() }
            gifDrawable = bytes?.let { GifDrawable(it) }!!
            // 设置 GIF 播放速度
            gifDrawable.setSpeed(2.0f)
            // 将 GifDrawable 设置为 runImage 的显示对象
            binding.runImage.setImageDrawable(gifDrawable)
            // 停止 GIF 动画
            gifDrawable.stop()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Inner layer wheels; a null means that layer is absent, and the safe calls in
     * SingleClickListener and applyWheelData skip it.
     */
    private var secondTable: TurntableHorizontalTextView? = null
    private var thirdTable: TurntableHorizontalTextView? = null
    private var fourthTable: TurntableHorizontalTextView? = null


    /**
     * 设置每一级布局
     */
    @SuppressLint("InflateParams")
    private fun setLayout(count: Int, data: MultilayerWheelPO) {
        // count is the number of inner layers (0 to 3) from applyWheelData; 0 matches no branch
        // and adds nothing. Sizes are fractions of the outer wheel, and integer division rounds
        // down: with a 900 px outer wheel, count 3 gives 720, 540 and 337 px (900*3/8 = 337.5).
        when (count) {
            1 -> {

                val params = ConstraintLayout.LayoutParams(
                    binding.turntableFirst.width * 1 / 2,
                    binding.turntableFirst.height * 1 / 2
                )
                // Inflated without attaching, so the size params are set before the view is added
                // to its frame.
                val rootView = LayoutInflater.from(context)
                    .inflate(R.layout.item_second_turntable, binding.root, false)

                rootView.layoutParams = params
                secondTable =
                    rootView.findViewById<TurntableHorizontalTextView>(R.id.more_turntable_view)
                binding.secondFrameLayout.addView(rootView)
                secondTable?.setData(data.secondArray)
                // With one inner layer the second wheel is innermost, so it prepends and also
                // writes the shown text.
                secondTable?.setTurnListener(object : TurnListener {
                    @SuppressLint("SetTextI18n")
                    override fun onTurnEnd(selectPosition: Int, text: String?) {
                        resultText = text + "-" + resultText
                        binding.currentText.setText(resultText)
                        // 转动结束后的逻辑处理
                    }

                    override fun onTurning(selectPosition: Int, text: String?) {
                        turningText = text + "-" + turningText
                        binding.currentText.setText(turningText)
                        // 选中时的逻辑处理
                    }

                    override fun onStart() {
                    }
                })
                //设置监听
                // 设置监听器
                thirdTable?.setTurnListener(null)
                fourthTable?.setTurnListener(null)
            }

            // Two inner layers at 2/3 and 1/3 of the outer size; only the third, innermost,
            // listener updates currentText.
            2 -> {
                val secondParams =
                    ConstraintLayout.LayoutParams(
                        binding.turntableFirst.width * 2 / 3,
                        binding.turntableFirst.height * 2 / 3
                    )
                val second = LayoutInflater.from(context)
                    .inflate(R.layout.item_second_turntable, binding.root, false)
                second.layoutParams = secondParams
                secondTable =
                    second.findViewById<TurntableHorizontalTextView>(R.id.more_turntable_view)
                binding.secondFrameLayout.addView(second)
                secondTable?.setData(data.secondArray)
                val params2 =
                    ConstraintLayout.LayoutParams(
                        binding.turntableFirst.width * 1 / 3,
                        binding.turntableFirst.height * 1 / 3
                    )
                val third = LayoutInflater.from(context)
                    .inflate(R.layout.item_second_turntable, binding.root, false)
                third.layoutParams = params2
                thirdTable =
                    third.findViewById<TurntableHorizontalTextView>(R.id.more_turntable_view)
                binding.thirdFrameLayout.addView(third)
                thirdTable?.setData(data.thirdArray)

                //设置监听
                // 设置监听器
                secondTable?.setTurnListener(object : TurnListener {
                    @SuppressLint("SetTextI18n")
                    override fun onTurnEnd(selectPosition: Int, text: String?) {
                        resultText = text + "-" + resultText
                    }

                    override fun onTurning(selectPosition: Int, text: String?) {
                        turningText = text + "-" + turningText
                    }

                    override fun onStart() {
                    }
                })
                // As the innermost layer here, this listener adds the last part and shows the
                // text.
                thirdTable?.setTurnListener(object : TurnListener {
                    @SuppressLint("SetTextI18n")
                    override fun onTurnEnd(selectPosition: Int, text: String?) {
                        resultText = text + "-" + resultText
                        binding.currentText.setText(resultText)
                        // 转动结束后的逻辑处理
                    }

                    override fun onTurning(selectPosition: Int, text: String?) {
                        turningText = text + "-" + turningText
                        binding.currentText.setText(turningText)
                        // 选中时的逻辑处理
                    }

                    override fun onStart() {
                    }
                })
                fourthTable?.setTurnListener(null)

            }

            // Three inner layers at 8/10, 3/5 and 3/8 of the outer size; the second and third
            // layers only prepend, and the fourth shows the result.
            3 -> {
                val secondParams =
                    ConstraintLayout.LayoutParams(
                        binding.turntableFirst.width * 8 / 10,
                        binding.turntableFirst.height * 8 / 10
                    )
                val second = LayoutInflater.from(context)
                    .inflate(R.layout.item_second_turntable, binding.root, false)
                second.layoutParams = secondParams
                secondTable =
                    second.findViewById<TurntableHorizontalTextView>(R.id.more_turntable_view)
                binding.secondFrameLayout.addView(second)
                secondTable?.setData(data.secondArray)
                val params2 =
                    ConstraintLayout.LayoutParams(
                        binding.turntableFirst.width * 3 / 5,
                        binding.turntableFirst.height * 3 / 5
                    )
                val third = LayoutInflater.from(context)
                    .inflate(R.layout.item_second_turntable, binding.root, false)
                third.layoutParams = params2
                thirdTable =
                    third.findViewById<TurntableHorizontalTextView>(R.id.more_turntable_view)
                binding.thirdFrameLayout.addView(third)
                thirdTable?.setData(data.thirdArray)

                val params3 =
                    ConstraintLayout.LayoutParams(
                        binding.turntableFirst.width * 3 / 8,
                        binding.turntableFirst.height * 3 / 8
                    )
                val fourth = LayoutInflater.from(context)
                    .inflate(R.layout.item_second_turntable, binding.root, false)
                fourth.layoutParams = params3
                fourthTable =
                    fourth.findViewById<TurntableHorizontalTextView>(R.id.more_turntable_view)
                binding.fourthFrameLayout.addView(fourth)
                fourthTable?.setData(data.fourthArray)


                //设置监听
                // 设置监听器
                secondTable?.setTurnListener(object : TurnListener {
                    @SuppressLint("SetTextI18n")
                    override fun onTurnEnd(selectPosition: Int, text: String?) {
                        resultText = text + "-" + resultText
                    }

                    override fun onTurning(selectPosition: Int, text: String?) {
                        turningText = text + "-" + turningText
                    }

                    override fun onStart() {
                    }
                })
                thirdTable?.setTurnListener(object : TurnListener {
                    @SuppressLint("SetTextI18n")
                    override fun onTurnEnd(selectPosition: Int, text: String?) {
                        resultText = text + "-" + resultText
                    }

                    override fun onTurning(selectPosition: Int, text: String?) {
                        turningText = text + "-" + turningText
                    }

                    override fun onStart() {
                    }
                })
                // Innermost of four layers, so it finishes resultText and writes it to
                // currentText.
                fourthTable?.setTurnListener(object : TurnListener {
                    @SuppressLint("SetTextI18n")
                    override fun onTurnEnd(selectPosition: Int, text: String?) {
                        resultText = text + "-" + resultText
                        binding.currentText.setText(resultText)
                        // 转动结束后的逻辑处理
                    }

                    override fun onTurning(selectPosition: Int, text: String?) {
                        turningText = text + "-" + turningText
                        binding.currentText.setText(turningText)
                        // 选中时的逻辑处理
                    }

                    override fun onStart() {
                    }
                })
            }
        }
    }

    override fun onFirstVisible() {
    }

    /**
     * Asks for all wheels; the multilayerList observer chooses which one to show.
     */
    override fun loadData() {
        viewModel.loadMultilayerWheels()
    }


    override fun initResponseListener() {
        super.initResponseListener()
        // Each new list shows the wheel whose id matches the stored current id.
        viewModel.multilayerList.observe(this@MultilayerWheelFragment) {
            // Stays 0 when no id matches, so the first wheel is shown; if ids repeat, the last
            // match wins.
            var index = 0
            it.forEachIndexed() { i, w ->
                if (w.id == AppPreferences.getMultilayerWheelCurrent()) {
                    index = i
                }
            }
            applyWheelData(it[index])
        }
        viewModel.selectedMultilayer.observe(this@MultilayerWheelFragment) {
            // A null selection is ignored and the current wheel stays on screen.
            applyWheelData(it ?: return@observe)
        }

    }

    /**
     * 将 [MultilayerWheelPO] 的数据应用到多层转盘 UI 上。
     *
     * 动态加载、配置和定制一个多层转盘视图，基于提供的数据。
     *
     * @param data [MultilayerWheelPO] 对象，包含标题、不同层级的转盘数据和 ID。
     */
    private fun applyWheelData(data: MultilayerWheelPO) {
        // Clearing the frames first keeps inner wheels from an earlier wheel from stacking under
        // the new ones.
        binding.secondFrameLayout.removeAllViews()
        binding.thirdFrameLayout.removeAllViews()
        binding.fourthFrameLayout.removeAllViews()
        binding.titleText.setText(data.title)
        binding.turntableFirst.setData(data.firstArray)
        // A layer counts only if every layer outside it has data: second and fourth non-empty but
        // third empty gives count 1, and fourthArray is not shown.
        var count = 0
        if (data.secondArray.isNotEmpty()) {
            count += 1
            if (data.thirdArray.isNotEmpty()) {
                count += 1
                if (data.fourthArray.isNotEmpty()) {
                    count += 1
                }
            }
        }
        // Clears both text buffers so the first callbacks of the next spin do not prepend onto the
        // old result.
        resultText = ""
        turningText = ""
        binding.turntableFirst.reset()
        binding.runAnimation.progress = 0f
        binding.startAnimation.progress = 0f
        binding.startTextAnimation.progress = 0f
        binding.startLogoAnimation.progress = 0f
        // The old inner wheels are reset before their references are dropped just below.
        secondTable?.reset()
        thirdTable?.reset()
        fourthTable?.reset()
        // The removed inner wheels are dropped; setLayout sets those that the new wheel has.
        secondTable = null
        thirdTable = null
        fourthTable = null
        // A new wheel starts in the spin state, so the first click spins it.
        canReset = false
        // Posting waits until turntableFirst has been laid out; before layout its width and height
        // are 0, and setLayout's params would be 0 px.
        binding.turntableFirst.post {
            setLayout(count, data)
        }
    }

    /**
     * 处理多层转盘按钮的点击事件以启动或重置转盘的旋转。
     *
     * 此类防止快速点击，仅在指定延迟后允许下一次点击。
     * 如果转盘尚未重置且结果准备就绪，则相应地重置转盘。
     */
    class SingleClickListener(private val delayMs: Long, private val fragment: MultilayerWheelFragment) :
        View.OnClickListener {
        /**
         * Set after each accepted click and cleared delayMs later; clicks in between are dropped.
         */
        private var isSingleClick = false
        override fun onClick(v: View) {
            // Each click starts its own coroutine on the main thread, so the flag and the
            // fragment's views are only touched from the main thread.
            MainScope().launch {
                if (isSingleClick) {
                    return@launch
                }
                // During a spin the click does nothing, but it still starts the debounce below.
                if (!fragment.isPlay) {
                    // After a finished spin, the click brings every layer and animation back to
                    // the start and shows the default text instead of spinning.
                    if (fragment.canReset) {
                        //重置
                        fragment.binding.currentText.setText(fragment.getString(R.string.default_current))
                        fragment.binding.turntableFirst.reset()
                        fragment.binding.runAnimation.progress = 0f
                        fragment.binding.startAnimation.progress = 0f
                        fragment.binding.startTextAnimation.progress = 0f
                        fragment.binding.startLogoAnimation.progress = 0f
                        fragment.secondTable?.reset()
                        fragment.thirdTable?.reset()
                        fragment.fourthTable?.reset()
                        fragment.canReset = false
                    } else {
                        // Spins every present layer at once; the outer wheel's onStart then sets
                        // isPlay, which blocks clicks until it stops.
                        fragment.binding.turntableFirst.spin()
                        fragment.secondTable?.spin()
                        fragment.thirdTable?.spin()
                        fragment.fourthTable?.spin()
                    }

                }
                // Reached after both branches and after an ignored click during a spin, so any
                // click starts a delayMs pause.
                isSingleClick = true
                delay(delayMs)
                isSingleClick = false
            }
        }
    }
}
