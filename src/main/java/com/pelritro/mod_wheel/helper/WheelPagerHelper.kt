/*
 * Builds the wheel screen's TabLayout and ViewPager2 with single and multilayer wheel fragments.
 * setupTabs replaces the tabs with two custom views from createTabView and keeps both sides in
 * step. Selecting a tab moves the pager and styles that tab's text white at 16sp, while the
 * deselected tab turns gray at 14sp. Selecting a page selects its tab, tells the page's fragment
 * it is visible and passes the position to the PageChangeListener.
 */
package com.pelritro.mod_wheel.helper

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.pelritro.basicmodule.base.BaseFragment
import com.pelritro.mod_wheel.R
import com.pelritro.mod_wheel.adapter.WheelPagerAdapter
import com.pelritro.mod_wheel.ui.MultilayerWheelFragment
import com.pelritro.mod_wheel.ui.SingleWheelFragment
import com.google.android.material.tabs.TabLayout
import listener.PageChangeListener

/**
 * 转盘页面辅助类
 */
class WheelPagerHelper(private val fragment: Fragment) {
    /**
     * These titles give the tab labels and also set offscreenPageLimit.
     */
    private val tabTitles: Array<String> = fragment.resources.getStringArray(R.array.wheel_tab)

    /**
     * 获取Tab自定义View
     */
    fun createTabView(position: Int): View {
        val customView = LayoutInflater.from(fragment.requireContext()).inflate(R.layout.item_wheel_tab_layout, null)
        val tabText = customView.findViewById<TextView>(R.id.tab_text)
        tabText.text = getTabTitle(position)
        // The first label is aligned to the end and any later one to the start.
        if (position == 0) {
            tabText.gravity = Gravity.END
        } else {
            tabText.gravity = Gravity.START
        }
        return customView
    }

    /**
     * 初始化Tab和Pager
     */
    fun setupTabs(tabLayout: TabLayout,viewPager2: ViewPager2,listener:PageChangeListener){
        val fragments = mutableListOf<Fragment>(
            SingleWheelFragment().newInstance(),
            MultilayerWheelFragment().newInstance()
        )
        val adapter = WheelPagerAdapter(fragment, fragments)
        viewPager2.adapter = adapter

        // Two titles give a limit of 2, so both pages stay created.
        viewPager2.offscreenPageLimit = tabTitles.size
        // Swiping is off, so pages move only through tab selection.
        viewPager2.isUserInputEnabled = false
        // 初始化Tab
        tabLayout.removeAllTabs()
        // The listener is attached only after this, so selecting the second tab here neither moves
        // the pager nor restyles the text.
        tabLayout.addTab(tabLayout.newTab().setCustomView(createTabView(0)), false)
        tabLayout.addTab(tabLayout.newTab().setCustomView(createTabView(1)), true)

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The change is immediate, with no scroll animation between pages.
                viewPager2.setCurrentItem(tab.position, false)
                val customView = tab.customView
                val tabText = customView?.findViewById<TextView>(R.id.tab_text)
                tabText?.setTextColor(ContextCompat.getColor(fragment.requireContext(), com.pelritro.mod_base_res.R.color.white))
                tabText?.textSize = 16f
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val customView = tab.customView
                val tabText = customView?.findViewById<TextView>(R.id.tab_text)
                tabText?.setTextColor(ContextCompat.getColor(fragment.requireContext(), com.pelritro.mod_base_res.R.color.gray_BBBEBD))
                tabText?.textSize = 14f
            }

            // Reselecting a tab does nothing.
            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })

        viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // If the tab is already selected, select() only reaches onTabReselected, which
                // does nothing.
                tabLayout.getTabAt(position)?.select()
                (fragments[position] as BaseFragment).onVisibleChanged()
                // Runs after onVisibleChanged, so the listener sees the new page already notified.
                listener.onTabChanged(position)
            }
        })
    }

    /**
     * A position outside the title array throws ArrayIndexOutOfBoundsException.
     */
    fun getTabTitle(position: Int): String {
        return tabTitles[position]
    }

}
