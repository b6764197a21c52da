/*
 * Checks the game menu fragment. It must list six cards showing the tries left from the stored
 * trial counts, and a tap must route to that card's game. When a non-VIP user has no tries left, a
 * dialog leads to the VIP centre or to login instead. Each case calls Game.reset first, then hosts
 * the fragment in a bare activity and reads cards by adapter position.
 */
package com.pelritro.game

import ads.DemoTimesBean
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.pelritro.basicmodule.widgets.dialog.common.CommonUnCloseDialog
import com.pelritro.mod_game.R
import com.pelritro.mod_game.databinding.ItemGameMenuLayoutBinding
import com.pelritro.mod_game.ui.FingertipRouletteActivity
import com.pelritro.mod_game.ui.GameFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GameMenuTest {
    private fun menu(): Pair<AppCompatActivity, RecyclerView> {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // commitNow attaches the fragment synchronously; idling 100 ms then lets the list lay out,
        // so that findViewHolderForAdapterPosition finds holders.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, GameFragment()).commitNow()
        Game.idle(100)
        return host to host.findViewById(R.id.rv_game)
    }

    private fun card(list: RecyclerView, i: Int) =
        ItemGameMenuLayoutBinding.bind(list.findViewHolderForAdapterPosition(i)!!.itemView)

    @Test
    fun sixCardsShowTriesAndOpenTheirGameByRoute() {
        // Only the bomb count changes to 2: card 0 keeps the default and reads 5, and card 1 must
        // read 2.
        Game.reset(DemoTimesBean(bomb = 2))
        val (_, list) = menu()
        assertEquals(6, list.adapter!!.itemCount)
        assertEquals("剩余试玩5次", card(list, 0).tvTimes.text)
        assertEquals("剩余试玩2次", card(list, 1).tvTimes.text)
        Game.click(card(list, 0).root)
        // routed is filled by Game's path interceptor, so it proves the tap navigated by route
        // path, and started() shows which activity was actually launched.
        assertEquals(listOf("/game/FingertipRouletteActivity"), Game.routed)
        assertEquals(FingertipRouletteActivity::class.java.name, Game.started())
    }

    @Test
    fun noTriesLeftLeadsToVipCentreOrLoginButVipStillPlays() {
        // The same flow runs logged in and logged out. The locked sixth card opens a dialog
        // instead of navigating, and the dialog's positive button routes to the path paired with
        // that login state.
        for ((loggedIn, path) in listOf(true to "/mine/VipCenterActivity", false to "/login/LoginActivity")) {
            Game.reset(DemoTimesBean(random = 0), loggedIn = loggedIn)
            val (host, list) = menu()
            assertTrue(card(list, 5).ivLock.isShown)
            Game.click(card(list, 5).root)
            assertTrue(Game.routed.isEmpty())
            Game.click(Game.dialog<CommonUnCloseDialog>(host)!!.positiveView!!)
            assertEquals(listOf(path), Game.routed)
        }
        // A VIP with zero tries gets no dialog and goes straight to the random-number game.
        Game.reset(DemoTimesBean(random = 0), vip = true)
        val (host, list) = menu()
        Game.click(card(list, 5).root)
        assertNull(Game.dialog<CommonUnCloseDialog>(host))
        assertEquals(listOf("/game/RandomNumberActivity"), Game.routed)
    }
}
