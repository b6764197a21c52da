/*
 * Binds each WheelBean to an editable row with name and weight fields, a delete icon and, on the
 * last row only, an add button with a spacer view. Edits and clicks are not applied to the data
 * here; they go out through the four callback properties with the row's current layout position,
 * so the owner must update the list and notify the adapter. Each bind swaps out the holder's
 * previous text watchers around writing the field text.
 */
package com.pelritro.mod_wheel.adapter

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.wheel.WheelBean
import com.pelritro.mod_wheel.R
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AddItemAdapter(
    val data: List<WheelBean>
) : RecyclerView.Adapter<AddItemAdapter.ViewHolder>() {

    // 点击方法回调
    var onItemNameChanged: ((position: Int, newName: String) -> Unit)? = null
    var onWeightChanged: ((position: Int, newWeight: String) -> Unit)? = null
    var onDeleteClick: ((position: Int) -> Unit)? = null
    var onAddClick: (() -> Unit)? = null

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val etItem: EditText = view.findViewById(R.id.input_item)
        val etWeight: EditText = view.findViewById(R.id.input_weight)
        val ivDelete: ImageView = view.findViewById(R.id.iv_delete)
        val tvAdd: TextView = view.findViewById(R.id.tv_add)
        val vEmpty: View = view.findViewById(R.id.v_empty)
        // The watchers of this row's last bind, removed on the next bind.
        var itemNameWatcher: TextWatcher? = null
        var weightWatcher: TextWatcher? = null
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val item = data[position]

        // Reports every name change, an emptied field included, using the layoutPosition read at
        // edit time, so the index stays right after rows above are removed.
        val itemNameWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val newText = s.toString()
                onItemNameChanged?.invoke(holder.layoutPosition, newText)
            }
        }

        // 权重输入框监听
        val weightWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // An emptied weight field is not reported, so the last reported value stays in
                // effect; any non-empty text is passed on as a string, unparsed.
                if ((s?.length ?: 0) > 0) {
                    onWeightChanged?.invoke(holder.layoutPosition, s.toString())
                }
            }
        }

        // The old watcher must come off before setText, or setText would fire it and report this
        // item's text for the recycled row; the new one goes on after, so it only sees user edits.
        holder.etItem.removeTextChangedListener(holder.itemNameWatcher)
        holder.etItem.setText(item.text)
        holder.etItem.addTextChangedListener(itemNameWatcher)
        holder.itemNameWatcher = itemNameWatcher

        holder.etWeight.removeTextChangedListener(holder.weightWatcher)
        holder.etWeight.setText(item.weight.toString())
        holder.etWeight.addTextChangedListener(weightWatcher)
        holder.weightWatcher = weightWatcher

        // 删除按钮，600ms 内忽略重复点击
        holder.ivDelete.setOnClickListener(object : View.OnClickListener {

            // The flag belongs to this listener, so it guards only this row's button; it is set
            // after the callback runs, and each click launches a new coroutine on the main thread
            // that clears it when the delay ends.
            var single = false
            override fun onClick(v: View) {
                MainScope().launch {
                    if (single) return@launch
                    onDeleteClick?.invoke(holder.layoutPosition)
                    single = true
                    delay(600)
                    single = false
                }
            }
        })

        // 新增按钮，600ms 内忽略重复点击
        holder.tvAdd.setOnClickListener(object : View.OnClickListener {
            var single = false
            override fun onClick(v: View) {
                MainScope().launch {
                    if (single) return@launch
                    onAddClick?.invoke()
                    single = true
                    delay(600)
                    single = false
                }
            }
        })

        // 处理新增按钮显示
        if (holder.layoutPosition == data.lastIndex) {
            holder.tvAdd.visibility = View.VISIBLE
            holder.vEmpty.visibility = View.VISIBLE
        } else {
            holder.tvAdd.visibility = View.GONE
            holder.vEmpty.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_add_wheel, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount() = data.size
}
