/*
 * Serves a caller-built list of fragments to a ViewPager2, one page per entry in list order.
 */
package com.pelritro.mod_main.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * @Description：主页ViewPager的adapter
 */
class MainPagerAdapter(
    activity: FragmentActivity, private val fragments: List<Fragment>
) : FragmentStateAdapter(activity) {

    override fun getItemCount() = fragments.size

    /**
     * Returns the list's own instance for the position, and an index outside the list throws.
     */
    override fun createFragment(position: Int): Fragment = fragments[position]
}
