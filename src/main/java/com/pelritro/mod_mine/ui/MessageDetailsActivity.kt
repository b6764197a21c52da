/*
 * Shows one message's details: the routed "id" lands in messageId, loadData asks
 * MessageCenterViewModel for that message, and observeData fills the title, send time and content
 * whenever messageDetail emits. The back icon and the system back both set result 10001 before
 * closing.
 */
package com.pelritro.mod_mine.ui

import android.os.Bundle
import app.common.DateUtils
import app.route.RouterNavigator
import com.pelritro.basicmodule.base.mvvm.BaseMvvmActivity
import com.pelritro.mod_mine.databinding.ActivityMessageDetailsBinding
import com.pelritro.mod_mine.model.MessageCenterViewModel
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.therouter.router.Autowired
import com.therouter.router.Route

/**
 * 消息详情
 */
@Route(path = "/mine/MessageDetailsActivity")
class MessageDetailsActivity : BaseMvvmActivity<ActivityMessageDetailsBinding,MessageCenterViewModel>(){
    override fun onPreCreate(savedInstanceState: Bundle?) {
    }

    /**
     * Starts at 0 and gets the route's "id" only when RouterNavigator.inject runs.
     */
    @Autowired(name = "id")
    @JvmField
    var messageId: Int = 0
    override fun createBinding(): ActivityMessageDetailsBinding {
        return ActivityMessageDetailsBinding.inflate(layoutInflater)
    }

    override fun initStatusBar() {
        // The id is injected in this hook, so any step that runs before it sees messageId as 0.
        RouterNavigator.inject(this)
    }

    override fun loadData() {
        viewModel.getMessageDetails(messageId)
    }

    override fun observeData() {
        super.observeData()
        viewModel.messageDetail.observe(this){
            binding?.apply {
                tvTitle.text = it.title
                // send_time is turned into a Long and printed with seconds precision.
                tvDate.text = DateUtils.formatDate(it.send_time.toLong(), "yyyy-MM-dd HH:mm:ss")
                tvContent.text = it.content
            }
        }
    }

    override fun initListener() {
        var isSingleClick = false
        binding?.apply {
            // Ignore repeated taps for 600 ms after the first one
            ivBack.setOnClickListener {
                // The flag is one local shared by every tap's coroutine.
                MainScope().launch {
                    if(isSingleClick) return@launch
                    setResult(10001)
                    finish()
                    isSingleClick = true
                    delay(600)
                    isSingleClick = false
                }
            }
        }

    }

    override fun onBackPressed() {
        // This is the same code the back icon sets, so the caller cannot tell which way the user
        // left.
        setResult(10001)
        super.onBackPressed()
    }

}
