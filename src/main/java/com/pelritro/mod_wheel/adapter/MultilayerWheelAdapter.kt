/*
 * Binds each MultilayerWheelPO to a list row showing its title and content, and forwards edit,
 * delete, row and add taps to nullable callbacks that the host assigns. Every tap goes through
 * click with a 600 ms delay. Which controls each row shows depends on its position and the list
 * size.
 */
package com.pelritro.mod_wheel.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pelritro.basicmodule.ktx.click
import com.pelritro.mod_wheel.R
import com.pelritro.mod_wheel.databinding.ItemMultilayerWheelLayoutBinding
import com.selmetra.lib_repository.po.MultilayerWheelPO

class MultilayerWheelAdapter: BaseQuickAdapter<MultilayerWheelPO, BaseViewHolder>(R.layout.item_multilayer_wheel_layout) {

    /**
     * The position callbacks get holder.layoutPosition at tap time, not at bind time.
     */
    var editListener: ((position: Int?)-> Unit)? = null
    var deleteListener:((position: Int?) -> Unit)? = null
    var itemClickListener:((position: Int?) -> Unit)? = null
    var addListener:(()-> Unit)? = null

    /**
     * This is reassigned on every convert, so it points only at the row bound most recently.
     */
    lateinit var binding: ItemMultilayerWheelLayoutBinding

    override fun convert(holder: BaseViewHolder, item: MultilayerWheelPO) {

        binding = ItemMultilayerWheelLayoutBinding.bind(holder.itemView)

        binding.titleText.text = item.title
        binding.contentText.text = item.content

        binding.editText.click(delay = 600) {
            editListener?.invoke(holder.layoutPosition)
        }

        binding.deleteText.click(delay = 600) {
            deleteListener?.invoke(holder.layoutPosition)
        }

        binding.itemLayout.click(delay = 600) {
            itemClickListener?.invoke(holder.layoutPosition)
        }

        binding.addText.click(delay = 600) {
            addListener?.invoke()
        }

        // Consumes clicks on the spacer so they do not reach the views below
        binding.emptyView.click(delay = 600) { }

        // Only the final row shows the add control and spacer: with three items, only position 2
        // shows them.
        if (holder.layoutPosition == data.lastIndex) {
            binding.addText.visibility = View.VISIBLE
            binding.emptyView.visibility = View.VISIBLE
        }else {
            binding.addText.visibility = View.GONE
            binding.emptyView.visibility = View.GONE
        }

        // With a single item, that row shows no delete control.
        if (data.size == 1) {
            binding.deleteText.visibility = View.GONE
        }else {
            binding.deleteText.visibility = View.VISIBLE
        }
    }

}
