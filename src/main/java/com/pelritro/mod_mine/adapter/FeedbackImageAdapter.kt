/*
 * Binds one cell of a feedback image grid: an ImageItem of type 0 shows a rounded thumbnail with a
 * delete icon, and any other type shows the add placeholder instead. Taps on the cell and on the
 * delete icon go to the two optional callbacks with the holder's current layout position, each
 * throttled separately.
 */
package com.pelritro.mod_mine.adapter

import android.view.View
import com.bumptech.glide.Glide
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pelritro.mod_mine.R
import com.pelritro.mod_mine.databinding.ItemFeedbackImageLayoutBinding
import app.pay.model.ImageItem
import com.bumptech.glide.request.RequestOptions
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FeedbackImageAdapter : BaseQuickAdapter<ImageItem, BaseViewHolder>(R.layout.item_feedback_image_layout) {

    /**
     * Both callbacks receive the adapter layout position; while a callback is null, its taps do
     * nothing.
     */
    var itemClickListener: ((Int) -> Unit)? = null
    var deleteListener: ((Int) -> Unit)? = null
    /**
     * Overwritten on every convert call, so it holds the binding of whichever row was bound last.
     */
    lateinit var binding : ItemFeedbackImageLayoutBinding

    override fun convert(holder: BaseViewHolder, item: ImageItem) {
        binding = ItemFeedbackImageLayoutBinding.bind(holder.itemView)

        when (item.type) {
            0 -> {
                binding.addLayout.visibility = View.GONE
                binding.closeIcon.visibility = View.VISIBLE
                binding.thumbImage.visibility = View.VISIBLE
                Glide.with(context).load(item.thumb).centerCrop()
                    .apply(RequestOptions().transform(RoundedCornersTransformation(8, 0)))
                    .into(binding.thumbImage)
            }
            1 -> {
                binding.addLayout.visibility = View.VISIBLE
                binding.closeIcon.visibility = View.GONE
                binding.thumbImage.visibility = View.GONE
            }
            else -> {
                binding.addLayout.visibility = View.VISIBLE
                binding.closeIcon.visibility = View.GONE
                binding.thumbImage.visibility = View.GONE
            }
        }
        // Ignore repeated taps within 600 ms
        var isSingleClickDelete = false
        // The flag is local to this convert call, so rebinding the cell starts a fresh throttle
        // window.
        binding.closeIcon.setOnClickListener {
            MainScope().launch {
                if(isSingleClickDelete) return@launch
                // The position is read at tap time, so it reflects moves made after binding.
                deleteListener?.invoke(holder.layoutPosition)
                isSingleClickDelete = true
                // MainScope runs on the main thread, so the flag is never touched concurrently; a
                // second tap at 300 ms is dropped, one at 700 ms fires.
                delay(600)
                isSingleClickDelete = false
            }
        }

        // Separate flag, so a delete tap does not block an item tap.
        var isSingleClickItem = false
        holder.itemView.setOnClickListener {
            MainScope().launch {
                if(isSingleClickItem) return@launch
                itemClickListener?.invoke(holder.layoutPosition)
                isSingleClickItem = true
                delay(600)
                isSingleClickItem = false

            }

        }


    }
}
