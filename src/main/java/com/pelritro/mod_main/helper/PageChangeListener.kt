/*
 * Keeps the tabs in step with the pager: each selected page selects the tab at the same index and
 * tells that page's fragment it is now visible.
 */
package com.pelritro.mod_main.helper

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.pelritro.basicmodule.base.BaseFragment
import com.google.android.material.tabs.TabLayout

class PageChangeListener(
    private val tabLayout: TabLayout,
    private val fragments: ArrayList<Fragment>
) : ViewPager2.OnPageChangeCallback() {
    /**
     * Every fragment must be a BaseFragment, or the cast throws ClassCastException.
     */
    override fun onPageSelected(position: Int) {
        val tab = tabLayout.getTabAt(position)
        tab?.select()
        (fragments[position] as BaseFragment).onVisibleChanged() // 通知对应的Fragment其页面被选中
    }
}
