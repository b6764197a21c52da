/*
 * Binds each VipPrice row to its layout and reports taps through clickCallback with the row's
 * layout position. convert fills in the price, the struck-through cost, the title and the marker,
 * and picks the selected or normal background from item.isSelected. ClickListener drops repeat
 * taps for a fixed window.
 */
package com.pelritro.mod_mine.adapter

import android.graphics.Paint
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pelritro.mod_mine.R
import com.pelritro.mod_mine.databinding.ItemVipPriceBinding
import app.pay.model.VipPrice
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class VipPriceAdapter :
    BaseQuickAdapter<VipPrice, BaseViewHolder>(R.layout.item_vip_price) {

    /**
     * Receives holder.layoutPosition of the tapped row; while null, taps do nothing.
     */
    var clickCallback: ((Int) -> Unit)? = null

    lateinit var binding: ItemVipPriceBinding

    override fun convert(holder: BaseViewHolder, item: VipPrice) {
        // Reassigned on every convert, so the field holds the views of the row bound most
        // recently.
        binding = ItemVipPriceBinding.bind(holder.itemView.rootView)

        binding.run {
            tvPrice.text = item.money
            tvDiscount.text = "￥${item.cost}"
            // ORs the strike-through flag into the existing paint flags, so flags already set stay
            // on.
            tvDiscount.paintFlags = tvDiscount.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            tvTitle.text = item.title
            tvMaker.text = item.marker
            if (item.isSelected) {
                layoutItem.setBackgroundResource(R.drawable.shape_vip_price_item_selected)
            } else {
                layoutItem.setBackgroundResource(R.drawable.shape_vip_price_item_normal)
            }
            // A window of 600 ms: a second tap that reaches this listener within 600 ms of the
            // first is ignored.
            holder.itemView.setOnClickListener(ClickListener(holder.itemView, 600) {
                clickCallback?.invoke(holder.layoutPosition)
            })
        }
    }

    class ClickListener(private val view: View, private val delayMillis: Long,
                        private val callback: () -> Unit  // 点击事件回调
    ) : View.OnClickListener {
        // 用于标记当前是否可以响应点击事件
        private var isSingleClick: Boolean = false

        override fun onClick(view: View?) {
            // 启动协程
            MainScope().launch {
                // While isSingleClick is true the tap returns without calling back. The flag is
                // set after the callback and cleared after delayMillis, all on the main
                // dispatcher.
                if (isSingleClick) return@launch
                callback.invoke()
                isSingleClick = true
                delay(delayMillis)
                isSingleClick = false
            }
        }
    }
}
