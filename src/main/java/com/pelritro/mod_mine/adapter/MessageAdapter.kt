/*
 * Fills each row from a MessageItem and forwards taps on its delete and content areas to optional
 * callbacks with the row's layout position. Each tap runs in a main-thread coroutine that sets a
 * row-local flag, waits 600 ms, then clears it.
 */
package com.pelritro.mod_mine.adapter

import app.common.DateUtils
import app.pay.model.MessageItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pelritro.mod_mine.R
import com.pelritro.mod_mine.databinding.ItemMessageBinding
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.chad.library.adapter.base.module.LoadMoreModule

/**
 * Shows each MessageItem as a row with delete and content tap targets, and reports taps by adapter
 * position.
 */
class MessageAdapter: BaseQuickAdapter<MessageItem, BaseViewHolder>(R.layout.item_message), LoadMoreModule {

    /**
     * Overwritten on every convert call, so it holds the binding of whichever row was bound most
     * recently.
     */
    lateinit var binding: ItemMessageBinding

    private var onDeleteClickListener: ((position: Int) -> Unit)? = null
    private var onContentClickListener: ((position: Int) -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: MessageItem) {
        binding = ItemMessageBinding.bind(holder.itemView.rootView)

        binding.titleText.text = item.title
        binding.contentText.text = item.content
        // Only is_see equal to 1 shows the read icon; any other value, such as 0, shows the
        // default logo.
        if (item.is_see == 1) binding.logoIcon.setImageResource(R.mipmap.ic_message_readed) else binding.logoIcon.setImageResource(R.mipmap.ic_message_logo)
        binding.dateText.text = DateUtils.formatDate(item.send_time.toLong(), "yyyy-MM-dd HH:mm:ss")

        // Repeated clicks within 600 ms are ignored
        var deleteClicked = false
        // The flag above is local to this convert call and captured by this listener, so each
        // binding of a row gets its own guard.
        binding.deleteLayout.setOnClickListener {
            MainScope().launch {
                if(deleteClicked) return@launch
                // layoutPosition is read at tap time, so it reflects moves since binding; a null
                // callback makes the tap a no-op but still starts the 600 ms wait.
                onDeleteClickListener?.invoke(holder.layoutPosition)
                deleteClicked = true

                delay(600)
                deleteClicked = false
            }
        }

        var contentClicked = false
        binding.contentLayout.setOnClickListener {
            MainScope().launch {
                if(contentClicked) return@launch
                onContentClickListener?.invoke(holder.layoutPosition)
                contentClicked = true

                delay(600)
                contentClicked = false
            }
        }
    }

    fun getOnDeleteClickListener(): ((position: Int) -> Unit)? {
        return onDeleteClickListener
    }

    fun getOnContentClickListener(): ((position: Int) -> Unit)? {
        return onContentClickListener
    }

    fun setOnDeleteClickListener(l: ((position: Int) -> Unit)?) {
        onDeleteClickListener = l
    }

    fun setOnContentClickListener(l: ((position: Int) -> Unit)?) {
        onContentClickListener = l
    }
}
