/*
 * Checks the main screen under Robolectric against the test server started once for the class. It
 * covers the tab bar built from the main_type string array, the wheel tab at index 1 selected on
 * launch, the side tabs moving the pager and swapping the centre animation for the centre image,
 * and the double-back exit window. Each test builds MainActivity through its full lifecycle and
 * drives it by selecting tabs and dispatching back presses. It then advances the main looper's
 * clock to cross the time limits.
 */
package com.pelritro.main

import android.view.View
import android.widget.TextView
import com.pelritro.app.TestServer
import com.pelritro.main.MainSteps.idleFor
import com.pelritro.mod_main.R
import com.pelritro.mod_main.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.pelritro.wheel.WheelShadows
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [WheelShadows.Gif::class], instrumentedPackages = ["pl.droidsonroids.gif"])
class MainScreenTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            TestServer.start()
        }
    }

    @Test
    fun threeTabsWheelFirstSideTabsSwitchAndTheCentreReturnsToTheWheel() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val b = main.binding
        // Titles are read from each tab's custom view, so a tab without a custom view or a
        // tab_text fails here on a null assertion, not on a list mismatch.
        val titles = (0 until b.tabLayout.tabCount).map {
            b.tabLayout.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.tab_text).text.toString()
        }
        assertEquals(main.resources.getStringArray(R.array.main_type).toList(), titles)
        assertEquals(1, b.tabLayout.selectedTabPosition)
        assertEquals(1, b.viewPager.currentItem)
        assertEquals(View.VISIBLE, b.lottieCenter.visibility)

        // Both side tabs, 0 and 2, must move the pager and show the centre image in place of the
        // animation.
        for (side in listOf(0, 2)) {
            b.tabLayout.getTabAt(side)!!.select()
            assertEquals(side, b.viewPager.currentItem)
            assertEquals(View.VISIBLE, b.ivCenter.visibility)
        }
        b.ivCenter.performClick()
        // Advancing the clock 700 ms runs any work the click posted within that time before the
        // wheel state is checked.
        idleFor(700)
        assertEquals(1, b.tabLayout.selectedTabPosition)
        assertEquals(1, b.viewPager.currentItem)
        assertEquals(View.VISIBLE, b.lottieCenter.visibility)
        assertEquals(View.INVISIBLE, b.ivCenter.visibility)
    }

    @Test
    fun backTwiceWithinTwoSecondsExits() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.onBackPressedDispatcher.onBackPressed()
        assertEquals(main.getString(R.string.press_again_exit_app), ShadowToast.getTextOfLatestToast())
        // 2100 ms is past the two-second window, so this press shows a second toast instead of
        // exiting. The 1900 ms after it keeps the third press inside the window the second press
        // opened.
        idleFor(2100)
        main.onBackPressedDispatcher.onBackPressed()   // too late: asks again
        assertFalse(main.isFinishing)
        assertEquals(2, ShadowToast.shownToastCount())
        idleFor(1900)
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(main.isFinishing)
    }
}
