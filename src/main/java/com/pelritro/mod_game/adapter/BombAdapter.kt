/*
 * Draws each BombBean as a cell whose image depends on whether it has been touched and whether it
 * holds a bomb. Taps on untouched cells go to clickListener with the cell's position, its x/y and
 * its view; taps on touched cells are dropped.
 */
package com.pelritro.mod_game.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pelritro.basicmodule.ktx.click
import com.pelritro.mod_game.R
import com.pelritro.mod_game.databinding.ItemBombBinding
import app.model.BombBean

class BombAdapter : BaseQuickAdapter<BombBean, BaseViewHolder>(R.layout.item_bomb) {

    var clickListener: ((position: Int, x: Float, y: Float, view: View) -> Unit)? = null
    /**
     * Reassigned on every convert call, so it only refers to the row bound most recently.
     */
    lateinit var binding: ItemBombBinding

    override fun convert(holder: BaseViewHolder, item: BombBean) {
        binding = ItemBombBinding.bind(holder.itemView)
        // Untouched cells show the normal image; touched cells show the bomb image if they hold
        // one, otherwise a transparent background.
        if (item.isTouch) {
            if (item.hasBomb) {
                binding.ivBomb.setBackgroundResource(R.mipmap.ic_bomb_select)
            } else {
                binding.ivBomb.setBackgroundResource(com.pelritro.mod_base_res.R.color.transparent)
            }
        } else {
            binding.ivBomb.setBackgroundResource(R.mipmap.ic_bomb_normal)
        }
        holder.itemView.click {
            // Touched cells are already revealed, so repeat taps never reach the listener.
            if (item.isTouch) return@click
            // The x and y come from the tapped item view's own x and y values, which Android
            // measures relative to its parent.
            clickListener?.invoke(holder.layoutPosition, it.x, it.y, it)
        }
    }
}
