/*
 * Shows an online-service chat backed by FeedbackViewModel. Each emission of its messages LiveData
 * replaces the adapter contents and a local copy of the conversation. Sending appends a message to
 * that copy and passes the whole list to viewModel.onlineService, with loading shown until the
 * next emission. A global layout listener measures the visible window to size a spacer for the
 * soft keyboard and keep the newest message in view. Back and send taps are throttled by flags
 * held for 600 ms.
 */
package com.pelritro.mod_mine.ui

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelritro.basicmodule.base.mvvm.BaseMvvmActivity
import com.pelritro.basicmodule.utils.decoration.SpaceItemDecoration
import com.pelritro.mod_mine.R
import com.pelritro.mod_mine.adapter.OnlineServiceAdapter
import com.pelritro.mod_mine.databinding.ActivityOnlineServiceBinding
import com.pelritro.mod_mine.model.FeedbackViewModel
import app.common.DensityUtils
import app.pay.model.OnlineServiceMessage
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.util.ToastUtils
import com.therouter.router.Route

@Route(path = "/mine/OnlineServiceActivity")
class OnlineServiceActivity : BaseMvvmActivity<ActivityOnlineServiceBinding, FeedbackViewModel>() {
    private lateinit var serviceAdapter: OnlineServiceAdapter
    /**
     * Replaced by a mutable copy of every emitted list; the send handler appends to it before
     * handing it to the view model.
     */
    private var messages = mutableListOf<OnlineServiceMessage>()

    override fun initView(savedInstanceState: Bundle?) {

        serviceAdapter = OnlineServiceAdapter()
        binding.rvOnlineService.apply {
            layoutManager = LinearLayoutManager(this@OnlineServiceActivity)
            adapter = serviceAdapter
            //边距
            if (itemDecorationCount == 0) {
                addItemDecoration(SpaceItemDecoration(0, 0, DensityUtils.systemDpToPx(20f), 0))
            }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // Each emission ends the loading started by the send handler, replaces the list and
        // scrolls to the last item.
        viewModel.messages.observe(this) { list ->
            dismissLoading()
            serviceAdapter.setNewInstance(list)
            binding.rvOnlineService.smoothScrollToPosition(list.size - 1)
            messages = list.toMutableList()
        }
    }

    private fun adjustLayoutForKeyboard(rootView: View) {
        val rect = Rect()
        rootView.getWindowVisibleDisplayFrame(rect)

        val screenHeight = rootView.height
        // Height of the window hidden below the visible frame, e.g. root height 2000 with visible
        // bottom 1200 gives 800.
        val keyboardHeight = screenHeight - rect.bottom

        // Counted as a keyboard only above 15% of the root height (300 for 2000); smaller gaps
        // hide the spacer instead.
        if (keyboardHeight > screenHeight * 0.15) {
            binding.keyboardSpacer.layoutParams.height = keyboardHeight
            binding.keyboardSpacer.visibility = View.VISIBLE
            if (serviceAdapter.data.isNotEmpty()) {
                binding.rvOnlineService.smoothScrollToPosition(serviceAdapter.data.size - 1)
            }
        } else {
            binding.keyboardSpacer.visibility = View.GONE
        }
    }

    override fun initListener() {
        // Captured by the listener's closure; set for 600 ms after a tap so further taps in that
        // window are ignored.
        var isSingleClick: Boolean = false
        //返回
        binding.ivBack.setOnClickListener {
            MainScope().launch {
                if (isSingleClick) return@launch else {
                    finish()
                    isSingleClick = true
                    delay(600)
                    isSingleClick = false
                }
            }
        }

        var isSendClick: Boolean = false
        //发送
        binding.tvSend.setOnClickListener {
            MainScope().launch {
                if (isSendClick) return@launch else {
                    if (binding.inputContent.text.toString().isEmpty()) {
                        ToastUtils.showToast(getString(R.string.online_service_empty))
                    } else {
                        // A timestamp is shown on the first message, or when at least 5 minutes
                        // (300000 ms) have passed since the latest message that showed one.
                        var isShowTime = if (messages.isNullOrEmpty()) {
                            true
                        } else {
                            val lastMessage = messages.findLast { it.isShowTime }
                            (System.currentTimeMillis() - lastMessage?.date!!) >= 5 * 60 * 1000
                        }
                        messages.add(
                            OnlineServiceMessage(
                                System.currentTimeMillis(),
                                binding.inputContent.text.toString(),
                                isShowTime, 0
                            )
                        )
                        showLoading()
                        // Sends the whole conversation including the new message; the result comes
                        // back through messages, which also dismisses the loading.
                        viewModel.onlineService(messages)
                        binding.inputContent.setText("")
                    }
                    // Set even when the input was empty, so the empty-input toast is throttled
                    // too.
                    isSendClick = true
                    delay(600)
                    isSendClick = false
                }
            }
        }

        val rootView = window.decorView
        // Runs on every layout pass of the window, including when the keyboard opens or closes.
        rootView.viewTreeObserver.addOnGlobalLayoutListener {
            adjustLayoutForKeyboard(rootView)
        }
    }

    override fun createBinding(): ActivityOnlineServiceBinding {
        return ActivityOnlineServiceBinding.inflate(layoutInflater)
    }

    override fun initData() {
    }

    override fun initRequest() {
    }
}
