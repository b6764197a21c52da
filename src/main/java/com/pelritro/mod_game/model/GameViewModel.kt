package com.pelritro.mod_game.model

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.model.GameMenuBean
import app.settings.AppPreferences
import com.pelritro.basicmodule.base.mvvm.BaseViewModel
import com.pelritro.mod_game.R

class GameViewModel : BaseViewModel() {
    val items = MutableLiveData<MutableList<GameMenuBean>>()

    /**
     * The Context is needed only to resolve the tip strings. The result arrives through postValue,
     * so observers see it on the main thread after this call returns.
     */
    fun loadItems(context: Context) {
        val list = ArrayList<GameMenuBean>()
        // Every entry passes its arguments in the same order: text image, background, gray
        // background, tip, then the config field for that game.
        list.add(
            GameMenuBean(
                R.mipmap.ic_fingertip_roulette_text,
                R.mipmap.ic_fingertip_roulette_bg,
                R.mipmap.ic_fingertip_roulette_gray_bg,
                context.getString(R.string.tip_fingertip_roulette),
                AppPreferences.getDimeTimeConfig().roulette
            )
        )
        list.add(
            GameMenuBean(
                R.mipmap.ic_not_bomb_text,
                R.mipmap.ic_not_bomb_bg,
                R.mipmap.ic_not_bomb_gray_bg,
                context.getString(R.string.tip_not_bomb),
                AppPreferences.getDimeTimeConfig().bomb
            )
        )
        list.add(
            GameMenuBean(
                R.mipmap.ic_talk_dice_text,
                R.mipmap.ic_talk_dice_bg,
                R.mipmap.ic_talk_dice_gray_bg,
                context.getString(R.string.tip_talk_dice),
                AppPreferences.getDimeTimeConfig().talkDice
            )
        )
        list.add(
            GameMenuBean(
                R.mipmap.ic_size_ratio_text,
                R.mipmap.ic_size_ratio_bg,
                R.mipmap.ic_size_ratio_gray_bg,
                context.getString(R.string.tip_size_ratio),
                AppPreferences.getDimeTimeConfig().ratioDice
            )
        )
        list.add(
            GameMenuBean(
                R.mipmap.ic_coin_text,
                R.mipmap.ic_coin_bg,
                R.mipmap.ic_coin_gray_bg,
                context.getString(R.string.tip_coins),
                AppPreferences.getDimeTimeConfig().coinTossing
            )
        )
        list.add(
            GameMenuBean(
                R.mipmap.ic_random_text,
                R.mipmap.ic_random_bg,
                R.mipmap.ic_random_gray_bg,
                context.getString(R.string.tip_random),
                AppPreferences.getDimeTimeConfig().random
            )
        )
        // Posts a fresh list on each call, replacing any earlier value rather than appending to
        // it.
        items.postValue(list)
    }
}
