/*
 * Turns a flat list of MultilayerEditBean rows into an editable list of layers. Rows of type 0 are
 * layer titles with a switch, and rows of type 1 are options with a text field and a weight.
 * Options of one layer share an arrayTag. The add and delete buttons grow or shrink that group by
 * editing the adapter's data list in place and notifying only the positions that changed. Typed
 * text is written back into the bean at the holder's current position. Switch taps and over-limit
 * adds go to the host through callbacks, and every click is throttled by setSingleClick.
 */
package com.pelritro.mod_wheel.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import app.settings.AppPreferences
import app.util.ToastUtils
import app.wheel.MultilayerEditBean
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pelritro.mod_wheel.R
import com.pelritro.mod_wheel.databinding.ItemMultilayerEditContentBinding
import com.pelritro.mod_wheel.databinding.ItemMultilayerEditTitleBinding
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MultilayerEditAdapter  : BaseMultiItemQuickAdapter<MultilayerEditBean, BaseViewHolder>() {
    init {
        // View type 0 binds the title layout and type 1 binds the option layout, so every bean's
        // itemType must be 0 or 1.
        addItemType(0,R.layout.item_multilayer_edit_title)
        addItemType(1,R.layout.item_multilayer_edit_content)
    }

    /**
     * Receives the layout position of the title row whose switch was tapped. This adapter never
     * changes item.switch itself.
     */
    var switchListener:((Int)->Unit)? = null

    /**
     * Called instead of inserting a row when a non-VIP user taps add on a layer whose tag is
     * already shared by more than five beans.
     */
    var addLimitListener:((Int)->Unit)? = null

    /**
     * These bindings hold whichever row of each type was bound last and are reassigned on every
     * convert call.
     */
    lateinit var titleBinding:ItemMultilayerEditTitleBinding
    lateinit var contentBinding:ItemMultilayerEditContentBinding

    override fun convert(holder: BaseViewHolder, item: MultilayerEditBean) {
        when(item.itemType){
            0->{
                titleBinding = ItemMultilayerEditTitleBinding.bind(holder.itemView)
                titleBinding.titleText.text = item.title
                titleBinding.switchIcon.isSelected = item.switch
                val drawable = ContextCompat.getDrawable(context, R.mipmap.ic_multilayer_vip)!!
                // setCompoundDrawables draws with the drawable's own bounds, so the bounds must be
                // set first or the icon takes no space.
                drawable.setBounds(0,0,drawable.minimumWidth,drawable.minimumHeight)
                if(item.hasTag){
                    titleBinding.switchIcon.visibility = View.VISIBLE
                    titleBinding.titleText.setCompoundDrawables(null,null,drawable,null)
                }else{
                    titleBinding.switchIcon.visibility = View.GONE
                    titleBinding.titleText.setCompoundDrawables(null,null,null,null)
                }

                setSingleClick(titleBinding.switchIcon,Runnable{
                    switchListener?.invoke(holder.layoutPosition)
                })

            }
            1->{
                contentBinding = ItemMultilayerEditContentBinding.bind(holder.itemView)
                contentBinding.itemInput.setText(item.title)
                contentBinding.weightInput.setText(item.weight.toString())
                contentBinding.itemInput.hint = item.hint
                // Position 1 is the row right after the first title, so its weight and delete
                // controls are hidden. For example, with data [title, option, option], only
                // position 2 can be deleted.
                if(holder.layoutPosition==1){
                    contentBinding.weightLayout.visibility = View.GONE
                    contentBinding.deleteIcon.visibility = View.GONE
                }else{
                    contentBinding.weightLayout.visibility = View.VISIBLE
                    contentBinding.deleteIcon.visibility = View.VISIBLE
                }

                //控制添加按钮的显示
                if(item.hasAdd){
                    contentBinding.addText.visibility = View.VISIBLE
                }else{
                    contentBinding.addText.visibility = View.GONE
                }

                //控制是不是最后一个layout
                if(holder.layoutPosition==data.lastIndex){
                    contentBinding.emptyView.visibility = View.VISIBLE
                }else{
                    contentBinding.emptyView.visibility = View.GONE
                }

                //添加的点击事件
                setSingleClick(contentBinding.addText,Runnable{
                    // The count covers every bean in data with this arrayTag. Adding is allowed
                    // while the count is at most five, so a non-VIP user going from 5 to 6
                    // succeeds but cannot go from 6 to 7.
                    val size = data.filter {datas->
                        datas.arrayTag==item.arrayTag
                    }.size

                    if(size>5&&!AppPreferences.isVip()){
                        addLimitListener?.invoke(holder.layoutPosition)
                    }else {
                        // Only one row per layer carries hasAdd. The flag moves from this row to
                        // the new row inserted directly below it, and the old row is redrawn
                        // without its add button.
                        data[holder.layoutPosition].hasAdd = false
                        notifyItemChanged(holder.layoutPosition)
                        data.add(holder.layoutPosition + 1, MultilayerEditBean(
                            title = "",
                            itemType = 1,
                            hint = context.getString(R.string.wheel_item_hint),
                            arrayTag = item.arrayTag,
                            hasAdd = true,
                            weight = 1
                        ))
                        notifyItemInserted(holder.layoutPosition + 1)
                    }
                })


                //删除的点击事件
                setSingleClick(contentBinding.deleteIcon,Runnable{
                    val size = data.filter {
                        it.arrayTag==item.arrayTag
                    }.size

                    // A layer must keep at least two beans, so a layer of three can lose one and a
                    // layer of two cannot.
                    if(size<=2){
                        ToastUtils.showToast("每一层的选项不能小于两个")
                    }else{
                        //联动修改前一个数据是否展示添加按钮
                        if(item.hasAdd){
                            // If the deleted row held the add button, the row above takes it over
                            // before the removal, so the layer keeps one add button.
                            data[holder.layoutPosition-1].hasAdd = true
                            notifyItemChanged(holder.layoutPosition-1)
                        }
                        //删除自己
                        data.removeAt(holder.layoutPosition)
                        // The removal and the notification use the same layoutPosition, so the
                        // removed row and the animated row are the same one.
                        notifyItemRemoved(holder.layoutPosition)
                    }
                })

                contentBinding.itemInput.addTextChangedListener(object :TextWatcher{
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {

                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {

                    }

                    override fun afterTextChanged(s: Editable?) {
                        // Empty text is ignored, so clearing the field keeps the previous title in
                        // the bean.
                        if(s!=null&&s.isNotEmpty()){
                            data[holder.layoutPosition].title = s.toString()
                        }
                    }

                })

                contentBinding.weightInput.addTextChangedListener(object :TextWatcher{
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {

                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {

                    }

                    override fun afterTextChanged(s: Editable?) {
                        if(s!=null&&s.isNotEmpty()){
                            // Empty text is ignored here as well, and any other text is parsed
                            // with toInt to become the weight.
                            data[holder.layoutPosition].weight = s.toString().toInt()
                        }
                    }

                })

            }
        }
    }

    //设置点击事件，600毫秒内只响应一次点击
    private fun setSingleClick(view:View,singleClick:Runnable){
        // The flag is captured by this one view's listener and shared by all taps on that view.
        var isSingleClick = false
        view.setOnClickListener {
            // The coroutine runs on the main dispatcher, so the flag is only touched on the main
            // thread, and delay suspends without blocking. With taps at 0 ms and 300 ms, the
            // second is ignored; a tap at 700 ms runs.
            MainScope().launch {
                if (isSingleClick)return@launch
                singleClick.run()
                isSingleClick = true
                delay(600L)
                isSingleClick = false
            }
        }
    }


}
