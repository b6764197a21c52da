/*
 * Binds each privilege row: it loads item.image into tvIcon through ImageLoader, passing two
 * transparent colour resources, and sets tvTitle from item.title.
 */
package com.pelritro.mod_mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pelritro.mod_base_res.R
import com.pelritro.mod_mine.databinding.ItemVipPrivilegeBinding
import app.image.ImageLoader
import app.pay.model.VipPricePrivilegeSingleBean

class VipPrivilegeAdapter : BaseQuickAdapter<VipPricePrivilegeSingleBean, BaseViewHolder>(com.pelritro.mod_mine.R.layout.item_vip_privilege) {

    lateinit var binding: ItemVipPrivilegeBinding

    override fun convert(holder: BaseViewHolder, item: VipPricePrivilegeSingleBean) {
        // Reassigned on each convert, so it refers to the row bound last.
        binding =ItemVipPrivilegeBinding.bind(holder.itemView.rootView)

        binding.run {
            ImageLoader.loadUrlAuto(tvIcon, item.image, R.color.transparent, R.color.transparent)
            tvTitle.text = item.title
        }
    }
}
