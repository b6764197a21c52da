/*
 * Serves a fixed list of fragment instances as ViewPager2 pages, one page per entry, handing back
 * the same instance for a position every time it is asked.
 */
package com.pelritro.mod_wheel.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class WheelPagerAdapter(fragment: Fragment, private val fragments: List<Fragment>) : FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }
}
