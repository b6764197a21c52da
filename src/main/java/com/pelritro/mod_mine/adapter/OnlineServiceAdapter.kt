/*
 * Renders chat-style messages in two row layouts chosen by each item's itemType: 0 uses the
 * ourself layout and 1 the official one. convert rebinds the row view, fills the date and text,
 * and toggles the date and trailing views, setting visibility in both directions because rows are
 * reused. Two nullable click callbacks are held with plain getters and setters.
 */
package com.pelritro.mod_mine.adapter

import android.view.View
import app.common.DateUtils
import app.pay.model.OnlineServiceMessage
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pelritro.mod_mine.R
import com.pelritro.mod_mine.databinding.ItemOnlineServiceOfficialLayoutBinding
import com.pelritro.mod_mine.databinding.ItemOnlineServiceOurselfLayoutBinding

class OnlineServiceAdapter: BaseMultiItemQuickAdapter<OnlineServiceMessage, BaseViewHolder>() {
    init {
        // Registers a layout for each itemType value that convert handles.
        addItemType(
            0, R.layout.item_online_service_ourself_layout
        )
        addItemType(
            1, R.layout.item_online_service_official_layout
        )
    }

    private lateinit var ourselfBinding: ItemOnlineServiceOurselfLayoutBinding
    private lateinit var officialBinding: ItemOnlineServiceOfficialLayoutBinding

    override fun convert(holder: BaseViewHolder, item: OnlineServiceMessage) {
        when(item.itemType) {
            0 -> {
                ourselfBinding = ItemOnlineServiceOurselfLayoutBinding.bind(holder.itemView.rootView)
                // date is divided by 1000 before formatting, so 1700000000123 becomes 1700000000;
                // this pattern ends with the a field, which the type 1 pattern lacks.
                ourselfBinding.tvDate.text = DateUtils.formatDateChinese(item.date / 1000, "MM月dd日 hh:mm a")
                ourselfBinding.tvMessage.text = item.message
                if(item.isShowTime) ourselfBinding.tvDate.visibility = View.VISIBLE else ourselfBinding.tvDate.visibility = View.GONE
            }

            1 -> {
                officialBinding = ItemOnlineServiceOfficialLayoutBinding.bind(holder.itemView.rootView)
                officialBinding.tvDate.text = DateUtils.formatDateChinese(item.date / 1000, "MM月dd日 hh:mm")
                officialBinding.tvMessage.text = item.message
                if(item.isShowTime) officialBinding.tvDate.visibility = View.VISIBLE else officialBinding.tvDate.visibility = View.GONE
                // vLast is shown only on the row whose position equals the last data index, e.g.
                // position 4 of 5 items; every other official row hides it.
                if(holder.layoutPosition == data.lastIndex) officialBinding.vLast.visibility = View.VISIBLE else officialBinding.vLast.visibility = View.GONE
            }
        }
    }


    /**
     * Null by default; the setters replace the stored callback and accept null to clear it.
     */
    private var onOurselfClickListener: ((position: Int) -> Unit)? = null
    private var onOfficialClickListener: ((position: Int) -> Unit)? = null

    fun getOnOfficialClickListener(): ((position: Int) -> Unit)? {
        return onOfficialClickListener
    }

    fun getOnOurselfClickListener(): ((position: Int) -> Unit)? {
        return onOurselfClickListener
    }

    fun setOnOfficialClickListener(l: ((position: Int) -> Unit)?) {
        onOfficialClickListener = l
    }

    fun setOnOurselfClickListener(l: ((position: Int) -> Unit)?) {
        onOurselfClickListener = l
    }
}
