/*
 * Links a horizontal RecyclerView tab strip to a ViewPager2 on the edit screen. setupPager uses
 * two edit fragments as pages and fills the strip with one EditTabBean per title in wheel_tab. A
 * tab click moves the pager without animation. Each page change tells that page's fragment it is
 * visible and moves the isSelect flag onto the matching tab. Tab indexes are used directly as page
 * indexes, so the title array and the fragment list must line up.
 */
package com.pelritro.mod_wheel.helper

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.pelritro.basicmodule.base.BaseFragment
import com.pelritro.mod_wheel.R
import com.pelritro.mod_wheel.adapter.WheelEditPagerAdapter
import com.pelritro.mod_wheel.adapter.WheelEditTabAdapter
import com.pelritro.mod_wheel.ui.EditGroupActivity
import com.pelritro.mod_wheel.ui.MultilayerWheelEditFragment
import com.pelritro.mod_wheel.ui.SingleWheelEditFragment
import app.wheel.EditTabBean

/**
 * 转盘编辑辅助类
 */
class EditPagerHelper(private val activity: EditGroupActivity) {
    /**
     * Besides the tab labels, the title count sets offscreenPageLimit below.
     */
    private val tabTitles: Array<String> = activity.resources.getStringArray(R.array.wheel_tab)

    /**
     * 初始化Tab和Pager
     */
    fun setupPager(recyclerView: RecyclerView,viewPager2: ViewPager2,tabPosition:Int){
        val fragments = mutableListOf<Fragment>(
            SingleWheelEditFragment().newInstance(),
            MultilayerWheelEditFragment().newInstance()
        )
        val adapter = WheelEditPagerAdapter(activity,fragments)
        viewPager2.adapter = adapter
        // With two titles the limit is 2, which keeps both pages alive while the other is shown.
        viewPager2.offscreenPageLimit = tabTitles.size
        // Swiping is off, so pages change only through tab clicks or setCurrentItem.
        viewPager2.isUserInputEnabled = false

        val tabAdapter = WheelEditTabAdapter()
        recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        recyclerView.adapter = tabAdapter
        val editTabBeans = mutableListOf<EditTabBean>()
        tabTitles.forEach { title -> editTabBeans.add(EditTabBean(title)) }
        // The first tab starts highlighted; an empty title array would throw here.
        editTabBeans[0].isSelect = true
        tabAdapter.setList(editTabBeans)

        // Clears every flag and then sets the clicked one, so exactly one tab stays highlighted;
        // onPageSelected repeats the same update after the pager moves.
        tabAdapter.onPositionClick = {
            viewPager2.setCurrentItem(it,false)
            tabAdapter.data.forEach{ tabBean ->
                tabBean.isSelect = false
            }
            tabAdapter.data[it].isSelect = true
            tabAdapter.notifyDataSetChanged()
        }
        viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Every page must extend BaseFragment, or this cast throws when that page is selected.
            override fun onPageSelected(position: Int) {
                (fragments[position] as BaseFragment).onVisibleChanged()
                tabAdapter.data.forEach{
                    it.isSelect = false
                }
                tabAdapter.data[position].isSelect = true
                tabAdapter.notifyDataSetChanged()
            }
        })
        // Runs after the callback is registered, so the starting page gets onVisibleChanged and its tab
        // is highlighted.
        viewPager2.setCurrentItem(tabPosition,false)
    }
}
