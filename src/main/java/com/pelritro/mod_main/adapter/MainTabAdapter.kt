/*
 * Builds ViewPager2 pages on demand from a fixed map of positions to factories: library at 0,
 * discover at 1 and mine at 2. Each createFragment call invokes the factory again.
 */
package com.pelritro.mod_main.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class MainTabAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    // 将 position 映射到创建 Fragment 的无参 lambda
    private val tabFactories: Map<Int, () -> Fragment> = mapOf(
        0 to LibraryFragmentFactory,
        1 to DiscoverFragmentFactory,
        2 to MineFragmentFactory,
    )

    override fun createFragment(position: Int): Fragment {
        // 调用对应的 lambda 创建 fragment，若不存在则抛出异常
        return tabFactories[position]?.invoke() ?: throw IndexOutOfBoundsException()
    }

    override fun getItemCount(): Int {
        // The map has three entries, so only positions 0 to 2 are valid.
        return tabFactories.size
    }
}
