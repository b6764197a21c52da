/*
 * Hosts a single spinning wheel. initView sets up a custom title font, four JSON animations and a
 * GIF. The start-logo click goes through SingleWheelClickListener, which reads spinning and
 * resultReady and drives the wheel through wheelBinding. The turn listener's onStart and onTurnEnd
 * set those flags, so a spin moves from idle to spinning to a shown result, and then back to idle
 * on the next click. Wheel data arrives two ways: loadData fills singleList, whose observer shows
 * the wheel matching the stored current id, and an EventBus check event loads one wheel into
 * selectedSingle.
 */
package com.pelritro.mod_wheel.ui

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.settings.AppPreferences
import com.pelritro.basicmodule.base.mvvm.BaseMvvmFragment
import com.pelritro.mod_wheel.R
import com.pelritro.mod_wheel.databinding.FragmentSingleBinding
import com.pelritro.mod_wheel.model.WheelViewModel
import event.WheelCheckEvent
import event.SingleDeleteEvent
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pl.droidsonroids.gif.GifDrawable
import listener.TurnListener
import java.io.IOException

class SingleWheelFragment : BaseMvvmFragment<FragmentSingleBinding,WheelViewModel>(){
    private lateinit var gifDrawable: GifDrawable
    /**
     * Set true by onStart and cleared by onTurnEnd. While it is true, clicks on the start logo do
     * nothing.
     */
    internal var spinning = false
    /**
     * Set by onTurnEnd and cleared by the click listener's reset. While it is true, the next click
     * resets the wheel instead of spinning it.
     */
    internal var resultReady = false

    // Lets the start button's click listener reach the views
    internal val wheelBinding: FragmentSingleBinding
        get() = binding

    override fun getLayoutId(): Int=R.layout.fragment_single

    override fun useEventBus(): Boolean = true

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSingleBinding {
        return FragmentSingleBinding.inflate(layoutInflater)
    }
    fun newInstance(): SingleWheelFragment {
        val arguments = Bundle()
        val fragment = SingleWheelFragment()
        fragment.setArguments(arguments)
        return fragment
    }
    /**
     * Leaves the gif stopped at double speed. onStart plays it and onTurnEnd stops it, so this
     * must run before any spin because gifDrawable is lateinit.
     */
    private fun loadGif() {
        try {
            val stream = getContext()?.assets?.open("run_gif.gif")
            val bytes = stream?.use { it.readBytes() }

            gifDrawable = GifDrawable(bytes!!)
            gifDrawable.setSpeed(2f)
            binding.runImage.setImageDrawable(gifDrawable)
            // 停止GIF动画
            gifDrawable.stop()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    override fun initData() {

    }

    override fun initListener() {
        // A fresh flag is created for each initListener call. It is held by the listener, so the
        // debounce state carries across clicks.
        val isSingleClick = Ref.BooleanRef()
        binding.startLogoAnimation.setOnClickListener (SingleWheelClickListener(
            isSingleClick=isSingleClick,
            delayMillis = 600L,
            view=binding.startLogoAnimation,
            fragment=this)
        )
        binding.turntableTextView.setTurnListener(object : TurnListener {
            override fun onTurning(position: Int, result: String?) {
                binding.currentText.text = result
            }

            override fun onTurnEnd(position: Int, result: String?) {
                // runAnimation is paused rather than rewound, so it holds its frame until the
                // click listener sets its progress back to 0.
                binding.runAnimation.pauseAnimation()
                binding.currentText.text = result
                gifDrawable.stop()
                spinning = false
                resultReady = true
            }

            override fun onStart() {
                binding.runAnimation.playAnimation()
                gifDrawable.start()
                binding.startAnimation.playAnimation()
                binding.startTextAnimation.playAnimation()
                binding.startLogoAnimation.playAnimation()
                // Set only after all animations and the GIF are started. From here on, clicks are
                // ignored until onTurnEnd.
                spinning = true
            }
        })
    }

    override fun initView(savedInstanceState: Bundle?) {
        val externalTypeface =
            Typeface.createFromAsset(context?.assets, "fonts/wheel_font.ttf")
        binding.apply {
            titleText.typeface= externalTypeface
            runAnimation.setAnimation("anim_wheel.json")
            startAnimation.setAnimation("start_btn.json")
            startTextAnimation.setAnimation("start_text.json")
            startLogoAnimation.setAnimation("start_logo.json")
        }
        loadGif()
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWheelCheck(wheelCheckEvent: WheelCheckEvent) {
        viewModel.loadSingleById(wheelCheckEvent.id)
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWheelDelete(wheelDeleteEvent: SingleDeleteEvent){
        // Only deleting the wheel now shown matters. The stored current id becomes 0 and the list
        // is reloaded, so the singleList observer falls back to index 0 unless some wheel has id
        // 0.
        if (wheelDeleteEvent.id == AppPreferences.getSingleWheelCurrent()) {
            AppPreferences.setSingleWheelCurrent(0)
            viewModel.loadSingleWheels()
        }
    }
    override fun initObserver() {
        super.initObserver()
        viewModel.singleList.observe(this,FunctionObserver { data ->
            var index=0
            // index starts at 0 and takes the position of each wheel whose id equals the stored
            // current id. return@forEachIndexed only skips to the next element, so the last match
            // wins. For ids [3, 7, 9] with current 7, index becomes 1; with no match, the first
            // wheel is shown.
            data.forEachIndexed { i, singleWheelPO ->
                if (singleWheelPO.id== AppPreferences.getSingleWheelCurrent()){
                    index=i
                    return@forEachIndexed
                }
            }
            binding.titleText.text=data[index].title
            binding.turntableTextView.setData(data[index].wheelArray)
        })
        viewModel.toastMessage.observe(this,FunctionObserver(ToastFunction))
        // A null selection leaves the title and wheel as they are.
        viewModel.selectedSingle.observe(this,FunctionObserver { data ->
            data ?: return@FunctionObserver
            binding.titleText.text=data.title
            binding.turntableTextView.setData(data.wheelArray)
        })
    }

    /**
     * The loaded list reaches the view through the singleList observer set up in initObserver.
     */
    override fun loadData() {
        viewModel.loadSingleWheels()
    }


}
