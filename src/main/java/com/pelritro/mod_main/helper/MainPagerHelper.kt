/*
 * Wires the home screen's three-page ViewPager2 to a TabLayout made of custom tab views. setup
 * builds the game, wheel and mine fragments, gives them to MainPagerAdapter with swiping off,
 * fills the Lottie file list and adds one custom tab per fragment, with the middle tab selected.
 * It then registers TabSelectedListener so taps drive the pager, and PageChangeListener so page
 * changes drive the tabs; both index pages the same way. setup has to run before selectDefaultTab.
 */
package com.pelritro.mod_main.helper

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.lottie.LottieAnimationView
import com.pelritro.mod_game.ui.GameFragment
import com.pelritro.mod_main.R
import com.pelritro.mod_main.adapter.MainPagerAdapter
import com.pelritro.mod_main.ui.MainActivity
import com.pelritro.mod_mine.ui.MineFragment
import com.pelritro.mod_wheel.ui.WheelFragment
import com.google.android.material.tabs.TabLayout

/**
 * @Description 主页ViewPager与TabLayout相关的逻辑
 */
class MainPagerHelper(private val activity: MainActivity) {

    // 标签标题
    private var tabTitles: Array<String> = activity.resources.getStringArray(R.array.main_type)

    // lottie动画文件
    private val animationFiles = mutableListOf<String>()

    /**
     * @Description 获取tabIcon图源
     */
    @DrawableRes
    private fun getTabIcon(position: Int): Int {
        // Any position outside 0 to 2 throws, matching the three tabs that setup creates.
        return when (position) {
            0 -> R.drawable.main_tab_game
            1 -> R.drawable.main_tab_empty
            2 -> R.drawable.main_tab_mine
            else -> throw IndexOutOfBoundsException()
        }
    }

    /**
     * 根据[position]获取tab的title
     */
    private fun getTitle(position: Int): String = tabTitles[position]

    /**
     * 自定义TabItem样式
     */
    private fun createTabView(position: Int): View {
        // 这里找到TabItem对应布局并填充View
        val tabView = LayoutInflater.from(activity).inflate(R.layout.main_tab_layout, null)
        // 找到对应的要使用的View
        val tabText = tabView.findViewById<TextView>(R.id.tab_text)
        val tabIcon = tabView.findViewById<ImageView>(R.id.tab_image)
        val tabLottie = tabView.findViewById<LottieAnimationView>(R.id.lottie_view)
        //中间的tab不设置Lottie动画
        if (position != 1) {
            // animationFiles is read by position, so setup must add the names before building
            // tabs: for example, position 0 gives anim_game.json and position 2 gives
            // anim_mine.json.
            tabLottie.setAnimation(animationFiles[position])
        }
        tabText.text = getTitle(position)
        // A resource ID of 0 would mean no drawable, so the icon would keep its inflated state.
        if (getTabIcon(position) != 0) {
            tabIcon.setImageResource(getTabIcon(position))
        }
        return tabView
    }


    /**
     * 设置ViewPager和TabLayout的交互
     */
    fun setup(
        context: Context,
        tabLayout: TabLayout,
        viewPager: ViewPager2,
        centerImage: ImageView,
        centerLottie: LottieAnimationView,
        centerLayout: ConstraintLayout
    ) {
        // This order fixes page positions as game 0, wheel 1 and mine 2, and it must match
        // getTabIcon, animationFiles and tabTitles.
        val fragments = ArrayList<Fragment>()
        fragments.add(GameFragment().newInstance())
        fragments.add(WheelFragment().newInstance())
        fragments.add(MineFragment().newInstance())

        // 设置ViewPager的adapter和预加载页面数量
        viewPager.apply {
            // The same list goes to PageChangeListener, so the adapter and listener agree on what
            // each position holds.
            adapter = MainPagerAdapter(activity, fragments)

            // 设置预加载页面数量
            offscreenPageLimit = tabTitles.size
            // 禁用用户滑动
            isUserInputEnabled = false
        }
        // 避免重复：先移除已有的tab
        tabLayout.removeAllTabs()
        // These adds must come before the tab loop because createTabView reads them. The entry at
        // index 1 is added but never read there.
        animationFiles.add("anim_game.json")
        animationFiles.add("anim_wheel.json")
        animationFiles.add("anim_mine.json")

        // One tab per fragment. The second argument selects only index 1, and since this happens
        // before this method adds its listeners, TabSelectedListener never sees that first
        // selection.
        repeat(fragments.size) { index ->
            tabLayout.addTab(
                tabLayout.newTab().setCustomView(createTabView(index)),
                index == 1
            )
        }

        // 设置TabLayout的监听器
        tabLayout.addOnTabSelectedListener(
            TabSelectedListener(
                viewPager,
                context,
                centerImage,
                centerLottie,
                centerLayout
            )
        )
        // 设置ViewPager滑动监听器
        viewPager.registerOnPageChangeCallback(PageChangeListener(tabLayout, fragments))
    }

    /**
     * @Description 选中默认（中间）的tab
     */
    fun selectDefaultTab(tabLayout: TabLayout, viewPager: ViewPager2) {
        // Moving the pager fires PageChangeListener, which selects tab 1 and notifies that
        // fragment. TabSelectedListener ignores position 1, so the explicit select below does not
        // move the pager again.
        viewPager.setCurrentItem(1, false)
        val tab = tabLayout.getTabAt(1)
        tab?.select()
    }
}
