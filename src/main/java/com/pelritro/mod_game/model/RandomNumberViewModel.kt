package com.pelritro.mod_game.model

import androidx.lifecycle.MutableLiveData
import app.common.GsonUtils
import app.model.RandomNumberConfigBean
import app.settings.AppPreferences
import com.pelritro.basicmodule.base.mvvm.BaseViewModel
import kotlin.random.Random

class RandomNumberViewModel : BaseViewModel() {
    val numbers = MutableLiveData<MutableList<Int>>()
    val message = MutableLiveData<String>()

    fun generate(
        minText: String,
        maxText: String,
        countText: String,
        allowRepeat: Boolean
    ) {
        // An empty min or max field counts as 0.
        val start = if (minText.isEmpty()) 0 else minText.toInt()
        val end = if (maxText.isEmpty()) 0 else maxText.toInt()
        if (countText.isEmpty()) {

            message.postValue("请输入大于0的个数")
            return
        }
        if (countText.toInt() < 1) {
            message.postValue("请输入大于0的个数")
            return
        }
        if (end < start) {
            message.postValue("设置的个数或者范围不合理")
            return
        }
        // This check applies even when repeats are allowed. With min 1 and max 5, count 5 passes
        // because 4 is not less than 4, while count 6 is rejected.
        if (end - start < countText.toInt() - 1) {
            message.postValue("设置的个数或者范围不合理")
            return
        }
        fillNumbers(start, end, countText.toInt(), allowRepeat)
        //缓存
        val config = RandomNumberConfigBean()
        config.minNumber = start
        config.maxNumber = end
        config.numberCount = countText.toInt()
        config.isRepeat = allowRepeat
        AppPreferences.setRandomNumberConfig(GsonUtils.toJson(config))
    }


    fun fillNumbers(start: Int, end: Int, count: Int, allowRepeat: Boolean) {
       val picked = ArrayList<Int>()
        if (allowRepeat){
            repeat(count){
                // The upper bound of nextInt is exclusive, so end + 1 lets end itself be drawn.
                picked.add(Random.nextInt(start,end+1))
            }
        }else{
            // Removing each picked value keeps the results distinct. The checks in generate ensure
            // the range holds at least count values.
            val range = (start..end).toMutableList()
            repeat(count){
                val pos = Random.nextInt(range.size)
                val num = range[pos]
                picked.add(num)
                range.removeAt(pos)
            }
        }
        numbers.postValue(picked)

    }
}
