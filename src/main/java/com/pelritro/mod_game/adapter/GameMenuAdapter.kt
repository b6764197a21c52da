/*
 * Binds game menu cards, each built from a GameMenuBean's label image, background and tip text.
 * Each card then takes one of three states. VIP users see no counters or lock badges. Otherwise, a
 * card with tries left shows the remaining count. A card with no tries left gets a gray background
 * plus lock and VIP badges. Any card tap sends its layout position to clickListener.
 */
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
        // Every card first gets the normal background and text; the branches below only adjust
        // badges and, when locked, swap the background.
        binding.ivText.setBackgroundResource(item.textRes)
        binding.layoutContent.setBackgroundResource(item.imgRes)
        binding.tvTip.text = item.explain
        // VIP status is checked before the tries count, so a VIP user with zero residueTimes still
        // sees an unlocked card.
        if (AppPreferences.isVip()) {

            binding.tvTimes.isVisible = false
            binding.ivLock.isVisible = false
            binding.ivVip.isVisible = false

        } else if (item.residueTimes > 0) {

            binding.tvTimes.isVisible = true
            // The remaining count fills the try_play_time format string, so residueTimes 3 is
            // shown through that template with 3 as its argument.
            binding.tvTimes.text = context.getString(R.string.try_play_time, item.residueTimes)

        } else {

            binding.tvTimes.isVisible = false
            // This replaces the normal background set above, marking the card as locked once
            // residueTimes reaches 0 or below.
            binding.layoutContent.setBackgroundResource(item.imgGrayRes)
            binding.ivLock.isVisible = true
            binding.ivVip.isVisible = true

        }

        holder.itemView.click {
            // This fires in every state, locked cards included, so the listener must decide what a
            // tap on a locked card does.
            clickListener?.invoke(holder.layoutPosition)
        }
    }
}
