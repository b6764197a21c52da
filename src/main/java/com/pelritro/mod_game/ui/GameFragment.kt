/*
 * Shows the game menu as a two-column grid filled from the view model, and decides whether each
 * game may be opened. On a click, the stored config is read fresh and the item index (0 to 5)
 * picks a per-game count and a route. VIP users always pass, others need a count above zero, and
 * otherwise the empty dialog appears. menuAdapter is assigned only in handleIntent, so that method
 * must run before initListener and before the observer's first update.
 */
package com.pelritro.mod_game.ui

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.pelritro.basicmodule.base.mvvm.BaseMvvmFragment
import com.pelritro.basicmodule.utils.decoration.SpaceItemDecoration
import com.pelritro.basicmodule.widgets.dialog.common.CommonUnCloseDialog
import com.pelritro.mod_game.R
import com.pelritro.mod_game.adapter.GameMenuAdapter
import com.pelritro.mod_game.databinding.FragmentGameBinding
import com.pelritro.mod_game.model.GameViewModel
import app.common.DensityUtils
import app.dialog.DialogFragmentHelper
import app.route.RouterNavigator
import app.settings.AppPreferences

class GameFragment : BaseMvvmFragment<FragmentGameBinding, GameViewModel>() {
    private lateinit var menuAdapter: GameMenuAdapter

    override fun getLayoutId(): Int = R.layout.fragment_game

    /**
     * Creates a separate fragment with an empty argument bundle; it does not touch the fragment it
     * is called on.
     */
    fun newInstance(): GameFragment {
        val args = Bundle()
        val fragment = GameFragment()
        fragment.arguments = args
        return fragment
    }

    private fun showEmptyDialog() {
        val emptyDialog = CommonUnCloseDialog()
        val tips = getString(R.string.demo_times_empty)
        emptyDialog.setContentText(tips)
        // Unlike the roulette screen's version, the negative choice here only closes the dialog
        // and the menu stays open.
        emptyDialog.setNegativeCallback {
            emptyDialog.dismissAllowingStateLoss()
        }
        emptyDialog.setPositiveCallback {
            emptyDialog.dismissAllowingStateLoss()
            if (AppPreferences.isLoggedIn()) {
                //已登录->去VIP会员中心
                RouterNavigator.getRoute("/mine/VipCenterActivity").navigation()
            } else {
                //未登录->登录
                RouterNavigator.getRoute("/login/LoginActivity").navigation()
            }
        }
        DialogFragmentHelper.addToFragment(emptyDialog, this)
    }

    override fun initObserver() {
        super.initObserver()
        // The fragment is the lifecycle owner here, and each emitted list replaces the adapter's
        // whole list.
        viewModel.items.observe(this) {
            menuAdapter.setList(it)
        }
    }

    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentGameBinding {
        // The fragment's own layoutInflater is used, and the given container is not passed in.
        return FragmentGameBinding.inflate(layoutInflater)

    }

    override fun initView() {

    }

    override fun onResume() {
        super.onResume()
        // Reloads the items on every resume, in addition to the load in initData, so the menu
        // reflects the latest data after returning from a game.
        viewModel.loadItems(requireContext())
    }

    override fun initListener() {
        // The config is read on every click, not cached, so counts lowered by a game are seen at
        // once. For example, a non-VIP user who uses the last roulette spin and comes back gets
        // the empty dialog when tapping index 0. Indices outside 0 to 5 do nothing.
        menuAdapter.clickListener = {
            val config = AppPreferences.getDimeTimeConfig()
            when (it) {
                0 -> {
                    if (canPlay(config.roulette)) {
                        RouterNavigator.getRoute("/game/FingertipRouletteActivity")
                            .navigation()
                    } else {
                        showEmptyDialog()
                    }
                }

                1 -> {
                    if (canPlay(config.bomb)) {
                        RouterNavigator.getRoute("/game/BombNotActivity")
                            .navigation()
                    } else {
                        showEmptyDialog()
                    }
                }

                2 -> {
                    if (canPlay(config.talkDice)) {
                        RouterNavigator.getRoute("/game/BigTalkDiceActivity")
                            .navigation()
                    } else {
                        showEmptyDialog()
                    }
                }

                3 -> {
                    if (canPlay(config.ratioDice)) {
                        RouterNavigator.getRoute("/game/DiceRatioActivity")
                            .navigation()
                    } else {
                        showEmptyDialog()
                    }
                }

                4 -> {
                    if (canPlay(config.coinTossing)) {
                        RouterNavigator.getRoute("/game/CoinTossingActivity")
                            .navigation()
                    } else {
                        showEmptyDialog()
                    }
                }

                5 -> {
                    if (canPlay(config.random)) {
                        RouterNavigator.getRoute("/game/RandomNumberActivity")
                            .navigation()
                    } else {
                        showEmptyDialog()
                    }
                }
            }
        }
    }

    override fun initData() {
        viewModel.loadItems(requireContext())
    }

    override fun handleIntent(bundle: Bundle?) {
        val typeface = Typeface.createFromAsset(context?.assets, "fonts/wheel_font.ttf")
        binding.tvTitle.typeface = typeface

        menuAdapter = GameMenuAdapter()
        binding.rvGame.apply {
            // Uses a span count of 2, which gives two items per row.
            layoutManager = GridLayoutManager(requireContext(), 2)
            adapter = menuAdapter
            // Adds the spacing only if none is present, so running this again on the same list
            // does not add the space twice.
            if(itemDecorationCount == 0){
                addItemDecoration(
                    SpaceItemDecoration(
                        DensityUtils.systemDpToPx(7.5f),
                        DensityUtils.systemDpToPx(7.5f),
                        DensityUtils.systemDpToPx(9f),
                        0
                    )
                )
            }
        }
    }

    /**
     * VIP is checked first and skips the count entirely. For other users, a count of 3 returns
     * true, while 0 or a negative count returns false.
     */
    private fun canPlay(times: Int): Boolean {
        if (AppPreferences.isVip()) return true
        return times > 0
    }
}
