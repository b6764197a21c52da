/*
 * Binds each tab item's title and its selected or normal look: a filled dot with white text when
 * isSelect is true, a plain dot with gray text otherwise. A click reports the row's position
 * through onPositionClick. Further clicks on that bound view are ignored for 600 ms.
 */
package com.pelritro.mod_wheel.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pelritro.mod_wheel.R
import com.pelritro.mod_wheel.databinding.ItemWheelEditTabLayoutBinding
import app.wheel.EditTabBean
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Tab适配器
 */
class WheelEditTabAdapter : BaseQuickAdapter<EditTabBean, BaseViewHolder>(R.layout.item_wheel_edit_tab_layout) {
    /**
     * Reassigned on every convert call, so it only points at the views of the most recently bound
     * row.
     */
    lateinit var binding: ItemWheelEditTabLayoutBinding
    override fun convert(holder: BaseViewHolder, item: EditTabBean) {
        binding = ItemWheelEditTabLayoutBinding.bind(holder.itemView)
        binding.tabText.text = item.title
        if (item.isSelect) {
            binding.iconView.setImageResource(com.pelritro.mod_wheel.R.drawable.shape_edit_point)
            binding.tabText.setTextColor(ContextCompat.getColor(context, com.pelritro.mod_base_res.R.color.white))
        } else {
            binding.iconView.setImageResource(com.pelritro.mod_wheel.R.drawable.shape_edit_point_normal)
            binding.tabText.setTextColor(ContextCompat.getColor(context, com.pelritro.mod_base_res.R.color.gray_BBBEBD))
        }
        // A fresh flag is made on each bind and captured by this row's listener, so the 600 ms
        // throttle applies per bound view, not across tabs.
        var isSingleClick = false
        holder.itemView.setOnClickListener {
            MainScope().launch {
                if (isSingleClick) return@launch
                // layoutPosition is read when the click happens, so it reflects the row's current
                // place rather than its place at bind time.
                onPositionClick?.invoke(holder.layoutPosition)
                isSingleClick = true
                delay(600)
                isSingleClick = false
            }
        }
    }

    /**
     * While this is null, clicks still start the throttle but notify no one.
     */
    var onPositionClick: ((position: Int) -> Unit)? = null
}
