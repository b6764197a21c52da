/*
 * Connects the wheel screens to the local database. Each public method builds or looks up a
 * single-layer wheel or a four-group multilayer wheel, runs one DAO call through
 * launchFromLocalOnlyResult, and reports the outcome by posting to one of the LiveData fields.
 * Entries with empty text are dropped before any save or update. When a table reads back empty,
 * fixed default wheels are inserted and then the table is read again. The multilayer defaults are
 * written one after another, each started from the previous insert's success callback.
 */
package com.pelritro.mod_wheel.model

import androidx.lifecycle.MutableLiveData
import app.wheel.WheelBean
import com.pelritro.basicmodule.base.mvvm.BaseViewModel
import com.selmetra.lib_repository.entity.WheelEntity
import com.selmetra.lib_repository.po.MultilayerWheelPO
import com.selmetra.lib_repository.po.SingleWheelPO

/**
 * 转盘列表 ViewModel。
 *
 * 功能：
 * - 单重转盘增删改查
 * - 多重转盘增删改查
 * - 列表为空时写入默认数据（吃什么 + 真心话 + 自律行为 + 大冒险）
 */
class WheelViewModel : BaseViewModel() {

    // ========== 事件回调 LiveData ==========

    val singleSaveResult = MutableLiveData<Boolean>()
    /**
     * Like singleSaveResult, these carry true when the DAO call finished and false when it
     * reported an error, with update outcomes kept apart from save outcomes.
     */
    val singleUpdateResult = MutableLiveData<Boolean>()
    val multiSaveResult = MutableLiveData<Boolean>()
    val multiUpdateResult = MutableLiveData<Boolean>()

    /** 删除后要刷新的单重列表位置，删除失败时为 -1 */
    val singleIndex = MutableLiveData<Int>()
    /** 删除后要刷新的多重列表位置，删除失败时为 -1 */
    val multiIndex = MutableLiveData<Int>()

    /** 供 UI toast 显示的消息 */
    val toastMessage = MutableLiveData<String>()

    /** 按 id 加载的单重转盘数据 */
    val selectedSingle = MutableLiveData<SingleWheelPO?>()
    /** 按 id 加载的多重转盘数据 */
    val selectedMultilayer = MutableLiveData<MultilayerWheelPO?>()

    /**
     * These are posted only with a non-empty findAll result; an empty table triggers seeding, and
     * the post happens on the reload that follows it.
     */
    val singleList = MutableLiveData<List<SingleWheelPO>>()
    val multilayerList = MutableLiveData<List<MultilayerWheelPO>>()

    // ========== 加载 ==========

    fun loadSingleWheels() {
        // An empty list or a failed read seeds the "今晚吃什么" wheel, whose success callback calls
        // this method again; that second read finds the seeded row and posts it.
        launchFromLocalOnlyResult(
            block = { database.SingleWheelDao().findAll() },
            success = { list ->
                if (list.isEmpty()) insertTonightFoodDefault()
                else singleList.postValue(list)
            },
            error = { insertTonightFoodDefault() },
            isShowDialog = false
        )
    }

    fun loadMultilayerWheels() {
        // An empty table starts the chain truth, then self-discipline, then adventure, and only
        // the last insert's success calls this method again, so multilayerList waits until all
        // three defaults are stored.
        launchFromLocalOnlyResult(
            block = { database.MultilayerWheelDao().findAll() },
            success = { list ->
                if (list.isEmpty()) insertTruthDefault()
                else multilayerList.postValue(list)
            },
            error = { insertTonightFoodDefault() },
            isShowDialog = false
        )
    }

    /**
     * The DAO result goes to selectedSingle as returned; on failure the whole single list is
     * reloaded instead, and selectedSingle keeps its previous value.
     */
    fun loadSingleById(id: Int) {
        launchFromLocalOnlyResult(
            block = { database.SingleWheelDao().findById(id) },
            success = { selectedSingle.postValue(it) },
            error = { loadSingleWheels() },
            isShowDialog = false
        )
    }

    fun loadMultilayerById(id: Int) {
        // A failure is ignored, so selectedMultilayer keeps whatever it last held.
        launchFromLocalOnlyResult(
            block = { database.MultilayerWheelDao().findById(id) },
            success = { selectedMultilayer.postValue(it) },
            error = {},
            isShowDialog = false
        )
    }

    // ========== 单重保存（新增） ==========

    fun saveSingleWheel(title: String, list: List<WheelBean>) {
        // The id is the current time in whole seconds narrowed to Int; for example, 1700000000123
        // ms becomes 1700000000. Two saves within the same second get the same id.
        val id = System.currentTimeMillis() / 1000
        val modelList = ArrayList<WheelEntity>()
        // This is the same filter as fromWheelBeans: ("a",1),("",2),("b",3) becomes [a, b], and
        // each kept entry keeps its weight.
        list.forEach { if (it.text.isNotEmpty()) modelList.add(WheelEntity(it.text, it.weight)) }
        val obj = SingleWheelPO().apply {
            this.title = title
            this.id = id.toInt()
            wheelArray = modelList
        }
        // Only the outcome is posted; this method does not refresh singleList.
        launchFromLocalOnlyResult(
            block = { database.SingleWheelDao().save(obj) },
            success = { singleSaveResult.postValue(true) },
            error = { singleSaveResult.postValue(false) },
            isShowDialog = false
        )
    }

    // ========== 多重保存（新增） ==========

    fun saveMultilayerWheel(
        title: String,
        firstArray: List<WheelBean>,
        secondArray: List<WheelBean>,
        thirdArray: List<WheelBean>,
        fourthArray: List<WheelBean>
    ) {
        // The id is seconds since the epoch, as in saveSingleWheel.
        val id = System.currentTimeMillis() / 1000
        val obj = MultilayerWheelPO().apply {
            this.firstArray = fromWheelBeans(firstArray)
            this.secondArray = fromWheelBeans(secondArray)
            this.thirdArray = fromWheelBeans(thirdArray)
            this.fourthArray = fromWheelBeans(fourthArray)
            // The count is taken after filtering, and this.firstArray means the record's property,
            // not the parameter of the same name. A group holding only blank texts therefore
            // counts as empty; lists with 3, 2, 0 and 0 non-blank entries give "2 组 组合转盘".
            content = "${countNonEmpty(this.firstArray, this.secondArray, this.thirdArray, this.fourthArray)} 组 组合转盘"
            this.title = title
            this.id = id.toInt()
        }
        launchFromLocalOnlyResult(
            block = { database.MultilayerWheelDao().save(obj) },
            success = { multiSaveResult.postValue(true) },
            error = { multiSaveResult.postValue(false) },
            isShowDialog = false
        )
    }

    // ========== 单重更新 ==========

    fun updateSingleWheel(id: Int, title: String, list: List<WheelBean>) {
        // The caller's id is kept rather than a new one being made, and the record is written
        // through insertOrReplace under that id.
        val modelList = ArrayList<WheelEntity>()
        list.forEach { if (it.text.isNotEmpty()) modelList.add(WheelEntity(it.text, it.weight)) }
        val obj = SingleWheelPO().apply {
            this.title = title
            this.id = id
            wheelArray = modelList
        }
        launchFromLocalOnlyResult(
            block = { database.SingleWheelDao().insertOrReplace(obj) },
            success = { singleUpdateResult.postValue(true) },
            error = { singleUpdateResult.postValue(false) },
            isShowDialog = false
        )
    }

    // ========== 多重更新 ==========

    fun updateMultilayerWheel(
        id: Int,
        title: String,
        firstList: List<WheelBean>,
        secondList: List<WheelBean>,
        thirdList: List<WheelBean>,
        fourthList: List<WheelBean>
    ) {
        val obj = MultilayerWheelPO().apply {
            firstArray = fromWheelBeans(firstList)
            secondArray = fromWheelBeans(secondList)
            thirdArray = fromWheelBeans(thirdList)
            fourthArray = fromWheelBeans(fourthList)
            // The parameters here are named firstList and so on, so a plain firstArray already
            // means the record's property holding the filtered group.
            content = "${countNonEmpty(firstArray, secondArray, thirdArray, fourthArray)} 组 组合转盘"
            this.title = title
            this.id = id
        }
        launchFromLocalOnlyResult(
            block = { database.MultilayerWheelDao().insertOrReplace(obj) },
            success = { multiUpdateResult.postValue(true) },
            error = { multiUpdateResult.postValue(false) },
            isShowDialog = false
        )
    }

    /** 过滤掉文本为空的项，转换为 WheelEntity 列表 */
    private fun fromWheelBeans(list: List<WheelBean>): ArrayList<WheelEntity> {
        // Order is kept. An input whose texts are all blank returns an empty list, which
        // countNonEmpty then treats as a missing group.
        val modelList = ArrayList<WheelEntity>()
        list.forEach { if (it.text.isNotEmpty()) modelList.add(WheelEntity(it.text, it.weight)) }
        return modelList
    }

    /** 统计非空的转盘组数 */
    private fun countNonEmpty(vararg arrays: List<WheelEntity>): Int = arrays.count { it.isNotEmpty() }

    // ========== 删除 ==========

    fun deleteSingleAt(id: Int, index: Int) {
        // The index is passed through unchanged and is never checked against id; it only tells
        // observers which row to remove once the delete succeeds.
        launchFromLocalOnlyResult(
            block = { database.SingleWheelDao().deleteById(id) },
            success = { singleIndex.postValue(index) },
            error = { singleIndex.postValue(-1) },
            isShowDialog = false
        )
    }

    fun deleteMultilayerAt(id: Int, index: Int) {
        launchFromLocalOnlyResult(
            block = { database.MultilayerWheelDao().deleteById(id) },
            success = { multiIndex.postValue(index) },
            error = { multiIndex.postValue(-1) },
            isShowDialog = false
        )
    }

    // ========== 默认种子数据 ==========

    private fun insertTonightFoodDefault() {
        // The fixed id 0 means repeated seeding goes through insertOrReplace on the same row.
        // Entries use WheelEntity's one-argument constructor, so each weight is that constructor's
        // default.
        val obj = SingleWheelPO().apply {
            wheelArray = ArrayList<WheelEntity>().apply {
                add(WheelEntity("麻辣烫"))
                add(WheelEntity("火锅"))
                add(WheelEntity("烧烤"))
                add(WheelEntity("牛肉面"))
                add(WheelEntity("冷面"))
                add(WheelEntity("黄焖鸡"))
                add(WheelEntity("炸鸡"))
                add(WheelEntity("轻食"))
            }
            id = 0
            title = "今晚吃什么"
        }
        // On success the list is reloaded through loadSingleWheels; on failure the cycle ends with
        // a toast and singleList is not posted.
        launchFromLocalOnlyResult(
            block = { database.SingleWheelDao().insertOrReplace(obj) },
            success = { loadSingleWheels() },
            error = { toastMessage.postValue("插入失败") },
            isShowDialog = false
        )
    }

    private fun insertTruthDefault() {
        val obj = MultilayerWheelPO().apply {
            firstArray = ArrayList<WheelEntity>().apply {
                add(WheelEntity("谈过几个异性朋友"))
                add(WheelEntity("初吻给的是谁"))
                add(WheelEntity("有过脚踏多只船吗"))
                add(WheelEntity("最后一次尿床是几岁"))
                add(WheelEntity("早起第一件事是做什么"))
                add(WheelEntity("最怕什么东西"))
                add(WheelEntity("在场的有你喜欢的异性吗"))
                add(WheelEntity("说一件自己最丢人的事"))
            }
            secondArray = ArrayList<WheelEntity>().apply {
                add(WheelEntity("张三"))
                add(WheelEntity("李四"))
                add(WheelEntity("王五"))
            }
            // The three multilayer seeds use fixed ids 2, 3 and 4. Their content is written by
            // hand to match the number of filled groups: two here, with the third and fourth
            // groups left at the record's defaults.
            id = 2
            title = "真心话"
            content = "2 组 组合转盘"
        }
        // Success moves on to the next seed. A failure stops the chain, so the later seeds are not
        // written and the list is not reloaded.
        launchFromLocalOnlyResult(
            block = { database.MultilayerWheelDao().insertOrReplace(obj) },
            success = { insertSelfDisciplineDefault() },
            error = { toastMessage.postValue("二重转盘初始化失败") },
            isShowDialog = false
        )
    }

    private fun insertSelfDisciplineDefault() {
        val obj = MultilayerWheelPO().apply {
            firstArray = ArrayList<WheelEntity>().apply {
                add(WheelEntity("60分钟"))
                add(WheelEntity("5分钟"))
                add(WheelEntity("10分钟"))
                add(WheelEntity("30分钟"))
            }
            secondArray = ArrayList<WheelEntity>().apply {
                add(WheelEntity("一周三次"))
                add(WheelEntity("一周五次"))
                add(WheelEntity("每天"))
            }
            thirdArray = ArrayList<WheelEntity>().apply {
                add(WheelEntity("跑步"))
                add(WheelEntity("听歌"))
                add(WheelEntity("冥想"))
                add(WheelEntity("读书"))
                add(WheelEntity("跳绳"))
            }
            // Three groups are filled here, which matches "3 组".
            id = 3
            title = "自律行为"
            content = "3 组 组合转盘"
        }
        launchFromLocalOnlyResult(
            block = { database.MultilayerWheelDao().insertOrReplace(obj) },
            success = { insertAdventureDefault() },
            error = { toastMessage.postValue("三重转盘初始化失败") },
            isShowDialog = false
        )
    }

    private fun insertAdventureDefault() {
        val obj = MultilayerWheelPO().apply {
            firstArray = ArrayList<WheelEntity>().apply {
                add(WheelEntity("嘴"))
                add(WheelEntity("脸"))
                add(WheelEntity("手臂"))
                add(WheelEntity("大腿"))
                add(WheelEntity("手掌"))
                add(WheelEntity("额头"))
            }
            secondArray = ArrayList<WheelEntity>().apply {
                add(WheelEntity("张三"))
                add(WheelEntity("李四"))
                add(WheelEntity("王五"))
                add(WheelEntity("赵六"))
                add(WheelEntity("孙七"))
            }
            thirdArray = ArrayList<WheelEntity>().apply {
                add(WheelEntity("亲"))
                add(WheelEntity("摸"))
                add(WheelEntity("捏"))
            }
            fourthArray = ArrayList<WheelEntity>().apply {
                add(WheelEntity("张三"))
                add(WheelEntity("李四"))
                add(WheelEntity("王五"))
                add(WheelEntity("赵六"))
                add(WheelEntity("孙七"))
            }
            // All four groups are filled, which matches "4 组".
            id = 4
            title = "大冒险"
            content = "4 组 组合转盘"
        }
        // This is the last link of the chain: the reload now finds the three seeded records and
        // posts multilayerList.
        launchFromLocalOnlyResult(
            block = { database.MultilayerWheelDao().insertOrReplace(obj) },
            success = { loadMultilayerWheels() },
            error = { toastMessage.postValue("多重转盘初始化失败") },
            isShowDialog = false
        )
    }
}
