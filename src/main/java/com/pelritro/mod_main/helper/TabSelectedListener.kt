/*
 * Reacts to tab taps by switching the ViewPager2 page without animation and restyling the custom
 * tab views. A selected side tab plays its Lottie animation, hides its static icon and turns its
 * title green, while the shared center image is shown and the center Lottie hidden. An unselected
 * tab rewinds its animation, shows its icon again and turns its title gray.
 */
package com.pelritro.mod_main.helper

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.lottie.LottieAnimationView
import com.pelritro.mod_main.R
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener
import com.google.android.material.tabs.TabLayout.Tab

/**
 * @Description TabLayout选择监听器
 */
class TabSelectedListener(
    private val viewPager: ViewPager2, private val context: Context,
    private val centerImage: ImageView,
    private val centerLottie: LottieAnimationView,
    private val centerLayout: ConstraintLayout
) : OnTabSelectedListener {
    override fun onTabSelected(tab: Tab) {
        // The middle tab is skipped entirely, so selecting it neither moves the pager nor changes
        // any view.
        if (tab.position == 1) return
        viewPager.setCurrentItem(tab.position, false)

        val tabView = tab.customView
        // The Lottie view plays while the static icon is hidden.
        val tabLottie = tabView?.findViewById<LottieAnimationView>(R.id.lottie_view)
        tabLottie?.playAnimation()
        val tabIcon = tabView?.findViewById<ImageView>(R.id.tab_image)
        tabIcon?.visibility = View.INVISIBLE
        val tabTitle = tabView?.findViewById<TextView>(R.id.tab_text)
        tabTitle?.setTextColor(
            ContextCompat.getColor(
                context, com.pelritro.mod_base_res.R.color.green_73FBD3
            )
        )

        // The center views are reset on every side-tab selection, no matter which tab was left.
        centerImage.visibility = View.VISIBLE
        centerLottie.visibility = View.INVISIBLE
        centerLayout.setBackgroundResource(R.drawable.shape_menu_center)
    }

    override fun onTabUnselected(tab: Tab) {
        // 非选中状态的tabView
        val tabView = tab.customView
        val tabLottie = tabView?.findViewById<LottieAnimationView>(R.id.lottie_view)
        // 暂停动画并返回初始状态——第一帧
        tabLottie?.pauseAnimation()
        tabLottie?.progress = 0f
        val tabIcon = tabView?.findViewById<ImageView>(R.id.tab_image)
        tabIcon?.visibility = View.VISIBLE
        val tabTitle = tabView?.findViewById<TextView>(R.id.tab_text)
        tabTitle?.setTextColor(
            ContextCompat.getColor(
                context, com.pelritro.mod_base_res.R.color.gray_BBBEBD
            )
        )
    }

    /**
     * Tapping the current tab again does nothing.
     */
    override fun onTabReselected(tab: Tab) {}


}
