/*
 * Lays out a grid of rows times five cells with a chosen number of distinct bomb positions and
 * publishes it through cells. Separately, it signals finished after a delay run in the view model
 * scope.
 */
package com.pelritro.mod_game.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.model.BombBean
import com.pelritro.basicmodule.base.mvvm.BaseViewModel
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BombNotViewModel : BaseViewModel() {
    val cells = MutableLiveData<MutableList<BombBean>>()
    val finished = MutableLiveData<Boolean>()
    fun placeBombs(bombCount: Int, rows: Int) {
        val total = rows * 5
        val indices = ArrayList<Int>()
        val pool = (0 until total).toMutableList()
        repeat(bombCount) {
            // Each position is drawn from the shrinking pool and then removed from it, so every
            // bomb index is distinct. For example, rows 2 gives 10 cells to draw from.
            val pos = Random.nextInt(pool.size)
            val selected = pool[pos]
            indices.add(selected)
            pool.removeAt(pos)
        }
        val list = ArrayList<BombBean>()
        for (i in 0 until total) {
            list.add(BombBean(i))
        }
        indices.forEach { idx ->
            list[idx].hasBomb = true
        }
        cells.postValue(list)
    }

    /**
     * Posts true once duration milliseconds have passed, unless the view model scope is cancelled
     * first.
     */
    fun delayTimes(duration: Long) {
        viewModelScope.launch {
            withContext(Dispatchers.Main) {
                delay(duration)
                finished.postValue(true)
            }
        }
    }
}
