package com.pelritro.mod_game.adapter

import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pelritro.basicmodule.ktx.click
import com.pelritro.mod_game.R
import com.pelritro.mod_game.databinding.ItemGameMenuLayoutBinding
import app.model.GameMenuBean
import app.settings.AppPreferences

class GameMenuAdapter : BaseQuickAdapter<GameMenuBean, BaseViewHolder>(R.layout.item_game_menu_layout) {

    var clickListener: ((position: Int) -> Unit)? = null

    lateinit var binding: ItemGameMenuLayoutBinding
    override fun convert(holder: BaseViewHolder, item: GameMenuBean) {
        binding = ItemGameMenuLayoutBinding.bind(holder.itemView)
        binding.textIcon.setBackgroundResource(item.textRes)
        binding.contentLayout.setBackgroundResource(item.imgRes)
        binding.tipText.text = item.explain
        // VIP users see no counter, lock or VIP badge. Others see the remaining trial count while
        // it is above zero, and at zero the grayed image with lock and VIP icons.
        if (AppPreferences.isVip()) {

            binding.timesText.isVisible = false
            binding.lockIcon.isVisible = false
            binding.vipIcon.isVisible = false

        } else if (item.residueTimes > 0) {

            binding.timesText.isVisible = true
            binding.timesText.text = context.getString(R.string.try_play_time, item.residueTimes)

        } else {

            binding.timesText.isVisible = false
            // Replaces the image set above with its gray version.
            binding.contentLayout.setBackgroundResource(item.imgGrayRes)
            binding.lockIcon.isVisible = true
            binding.vipIcon.isVisible = true

        }

        holder.itemView.click {
            // layoutPosition is read at tap time, not at bind time.
            clickListener?.invoke(holder.layoutPosition)
        }
    }
}
