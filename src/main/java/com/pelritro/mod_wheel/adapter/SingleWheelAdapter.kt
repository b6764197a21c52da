/*
 * Binds each wheel record to a list row, showing its title and sending edit, delete, open and add
 * taps to callbacks that the owner sets. Each tap runs in a new main-thread coroutine that ignores
 * repeat taps on the same button for 600 ms. The add button and the spacer view show only on the
 * last row, and the delete button is hidden when the list holds one item.
 */
package com.pelritro.mod_wheel.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pelritro.mod_wheel.R
import com.pelritro.mod_wheel.databinding.ItemSingleWheelLayoutBinding
import com.selmetra.lib_repository.po.SingleWheelPO
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

//轮子适配器
class SingleWheelAdapter : BaseQuickAdapter<SingleWheelPO, BaseViewHolder>(R.layout.item_single_wheel_layout) {

    //编辑
    var onEditClick: ((position: Int) -> Unit)? = null

    //删除
    var onDeleteClick: ((position: Int) -> Unit)? = null

    //查看转盘
    var onItemClick: ((position: Int) -> Unit)? = null

    //创建轮子
    var onAddClick: (() -> Unit)? = null

    /**
     * Reassigned on every convert call, so it refers only to the row bound most recently.
     */
    private lateinit var binding: ItemSingleWheelLayoutBinding

    override fun convert(holder: BaseViewHolder, item: SingleWheelPO) {
        binding = ItemSingleWheelLayoutBinding.bind(holder.itemView)
        binding.titleText.text = item.title

        //编辑轮子
        var editSingleClick = false
        // Each bind creates a fresh flag that this listener captures, so rebinding a recycled row
        // resets its debounce.
        binding.editText.setOnClickListener {
            MainScope().launch {

                //判断是否快速连续点击
                if (editSingleClick) {
                    // With a tap at 0 ms, a second tap at 300 ms ends here, and a third tap at 700
                    // ms goes through.
                    return@launch
                }

                //进行编辑
                onEditClick?.invoke(holder.layoutPosition)

                //已经点击
                editSingleClick = true

                //延迟，保证单次点击
                delay(600L)


                //再次可以点击
                editSingleClick = false
            }
        }

        //删除轮子
        var deleteSingleClick = false
        // The position passed to the callback is read from holder.layoutPosition when the tap
        // happens, not when the row is bound.
        binding.deleteText.setOnClickListener {
            MainScope().launch {

                //判断是否快速连续点击
                if (deleteSingleClick) {
                    return@launch
                }

                //进行删除
                onDeleteClick?.invoke(holder.layoutPosition)

                //已经点击
                deleteSingleClick = true

                //延迟，保证单次点击
                delay(600L)

                //再次可以点击
                deleteSingleClick = false
            }
        }

        //查看转盘
        var itemSingleClick = false
        binding.itemLayout.setOnClickListener {
            MainScope().launch {

                //判断是否快速连续点击
                if (itemSingleClick) {
                    return@launch
                }

                //查看转盘
                onItemClick?.invoke(holder.layoutPosition)

                //已经点击
                itemSingleClick = true

                //延迟，保证单次点击
                delay(600L)

                //再次可以点击
                itemSingleClick = false
            }
        }

        //增加轮子
        var addSingleClick = false
        // The add callback takes no position, because it appears only on the last row.
        binding.addText.setOnClickListener {
            MainScope().launch {

                //判断是否快速连续点击
                if (addSingleClick) {
                    return@launch
                }

                //创建轮子
                onAddClick?.invoke()

                //已经点击
                addSingleClick = true

                //延迟，保证单次点击
                delay(600L)

                //再次可以点击
                addSingleClick = false
            }
        }

        //占位View
        var emptySingleClick = false
        // Uses the same debounce but calls no callback, so taps here are consumed and do nothing.
        binding.emptyView.setOnClickListener {
            MainScope().launch {

                //判断是否快速连续点击
                if (emptySingleClick) {
                    return@launch
                }

                //已经点击
                emptySingleClick = true

                //延迟，保证单次点击
                delay(600L)

                //再次可以点击
                emptySingleClick = false
            }
        }

        //最后一个item增加可点击的添加轮子
        if (holder.layoutPosition == data.lastIndex) {
            // With three items, only position 2 matches lastIndex and shows these views.
            binding.addText.visibility = View.VISIBLE
            binding.emptyView.visibility = View.VISIBLE
        } else {
            // Both branches set visibility because recycled rows keep whatever state they had
            // before.
            binding.addText.visibility = View.GONE
            binding.emptyView.visibility = View.GONE
        }

        //只有一个item时则隐藏删除按钮
        if (data.size == 1) {
            // Hiding delete leaves at least one wheel in the list.
            binding.deleteText.visibility = View.GONE
        } else {
            binding.deleteText.visibility = View.VISIBLE
        }
    }
}
