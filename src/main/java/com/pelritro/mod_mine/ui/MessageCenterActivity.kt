/*
 * Shows a paged list of messages, fed by the view model's messages and total LiveData. Page 1
 * comes from loadData or pull-to-refresh and replaces the list, and later pages come from the
 * adapter's load-more callback and are appended. Deleting passes the item's id and position to the
 * view model, and the row is removed once deletedIndex emits that position. Opening a message
 * records its position and starts the detail screen with request code 10001, and the result marks
 * that row as seen.
 */
package com.pelritro.mod_mine.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.pelritro.basicmodule.base.mvvm.BaseMvvmActivity
import com.pelritro.basicmodule.utils.decoration.SpaceItemDecoration
import com.pelritro.mod_base.R
import com.pelritro.mod_mine.adapter.MessageAdapter
import com.pelritro.mod_mine.databinding.ActivityMessageCenterBinding
import com.pelritro.mod_mine.model.MessageCenterViewModel
import com.therouter.TheRouter
import app.common.DensityUtils
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import com.therouter.router.Route

@Route(path = "/mine/MessageCenterActivity")
class MessageCenterActivity :
    BaseMvvmActivity<ActivityMessageCenterBinding, MessageCenterViewModel>() {
    private lateinit var messageAdapter: MessageAdapter
    /**
     * Page sent with each load-more request. Refresh resets it to 1 so the observer replaces the
     * rows rather than appending.
     */
    private var pageNumber = 1
    private lateinit var emptyView: View
    /**
     * Called by the adapter's load-more listener. Once loading is marked ended, no request is made
     * and the page count stays unchanged.
     */
    private fun loadNextPage() {
        if (messageAdapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.End) {
            return
        }
        pageNumber++
        viewModel.getMessageList(pageNumber)
    }

    private fun refreshData() {
        pageNumber = 1
        // Like loadData, this calls without a page number, so the first page relies on the view
        // model's default.
        viewModel.getMessageList()
    }

    override fun loadData() {
        viewModel.getMessageList()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Each emission ends any running refresh and the current load-more. Further loading stops
        // when the rows already in the adapter number at least total.
        viewModel.messages.observe(this) {
            if (binding.srlMessage.isRefreshing) {
                binding.srlMessage.finishRefresh()
            }
            messageAdapter.loadMoreModule.loadMoreComplete()
            viewModel.total.value?.let { total ->
                if (messageAdapter.data.size >= total) {
                    messageAdapter.loadMoreModule.loadMoreEnd(false)
                }
            }
            // Page 1 replaces the rows and any later page is appended. The empty view is set only
            // when the list ends up with no rows.
            if (pageNumber == 1) {
                messageAdapter.setList(it)
            } else {
                messageAdapter.addData(it)
            }
            if (messageAdapter.data.isEmpty()) messageAdapter.setEmptyView(emptyView)
        }

        viewModel.deletedIndex.observe(this) {
            // The value is the adapter position that was passed to deleteMessage.
            messageAdapter.removeAt(it)
        }
    }

    private fun initRecyclerView() {
        emptyView =
            LayoutInflater.from(this).inflate(R.layout.message_empty, binding.root, false)
        messageAdapter = MessageAdapter()
        messageAdapter.loadMoreModule.setOnLoadMoreListener { loadNextPage() }
        messageAdapter.setOnContentClickListener {
            // Kept so onActivityResult can update the row that was opened.
            selectedPosition = it
            TheRouter.build("/mine/MessageDetailsActivity")
                .withInt("id", messageAdapter.data[it].id).navigation(this, 10001)

        }
        messageAdapter.setOnDeleteClickListener {
            viewModel.deleteMessage(messageAdapter.data[it].id, it)
        }
        with(binding.rvMessageCenter) {
            layoutManager = LinearLayoutManager(this@MessageCenterActivity)
            adapter = messageAdapter
            if (itemDecorationCount == 0) {
                addItemDecoration(
                    SpaceItemDecoration(
                        DensityUtils.dpToPx(0f),
                        DensityUtils.dpToPx(0f),
                        DensityUtils.dpToPx(20f),
                        DensityUtils.dpToPx(0f),
                    )
                )
            }
        }
    }

    private var selectedPosition = 0

    override fun initView(savedInstanceState: Bundle?) {
        initRecyclerView()
    }

    override fun initListener() {
        // Debounce: further taps are ignored for 600 ms after closing
        var isClick = false
        binding.ivBack.setOnClickListener {
            // While isClick is true, repeat taps return at once. It is set after finish and
            // cleared 600 ms later.
            MainScope().launch {
                if (isClick) return@launch
                finish()
                isClick = true
                kotlinx.coroutines.delay(600)
                isClick = false
            }
        }
        binding.srlMessage.setOnRefreshListener {
            refreshData()
        }
    }

    fun onRetry() {
    }

    override fun createBinding(): ActivityMessageCenterBinding =
        ActivityMessageCenterBinding.inflate(layoutInflater)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any return from the detail screen sets is_see to 1 on the opened row, whatever
        // resultCode is, and redraws only that row.
        if (requestCode == 10001) {
            messageAdapter.data[selectedPosition].is_see = 1
            messageAdapter.notifyItemChanged(selectedPosition)
        }
    }
}
