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
        minCount: String,
        maxCount: String,
        makeCount: String,
        allowRepeat: Boolean
    ) {
        // Empty input counts as 0. Non-numeric text throws NumberFormatException.
        val start = if (minCount.isEmpty()) 0 else minCount.toInt()
        val end = if (maxCount.isEmpty()) 0 else maxCount.toInt()
        if (makeCount.isEmpty()) {

            message.postValue("请输入大于0的个数")
            return
        }
        if (makeCount.toInt() < 1) {
            message.postValue("请输入大于0的个数")
            return
        }
        if (end < start) {
            message.postValue("设置的个数或者范围不合理")
            return
        }
        // start..end holds end - start + 1 values. For 1..5, at most 5 numbers pass, even when
        // repeats are allowed.
        if (end - start < makeCount.toInt() - 1) {
            message.postValue("设置的个数或者范围不合理")
            return
        }
        // The config is cached only after every check passes.
        fillNumbers(start, end, makeCount.toInt(), allowRepeat)
        //缓存
        val return_data = RandomNumberConfigBean()
        return_data.minNumber = start
        return_data.maxNumber = end
        return_data.numberCount = makeCount.toInt()
        return_data.isRepeat = allowRepeat
        AppPreferences.setRandomNumberConfig(GsonUtils.toJson(return_data))
    }


    fun fillNumbers(start: Int, end: Int, count: Int, allowRepeat: Boolean) {
       val  return_data=ArrayList<Int>();
        if (allowRepeat){
            repeat(count){
                // The upper bound of nextInt is exclusive, so end + 1 makes end reachable.
                return_data.add(Random.nextInt(start,end+1))
            }
        }else{
            val range = (start..end).toMutableList()
            repeat(count){
                val pos = Random.nextInt(range.size)
                val num = range[pos]
                return_data.add(num)
                range.removeAt(pos)
            }
        }
        numbers.postValue(return_data)

    }
}
