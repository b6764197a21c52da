/*
 * Shows the wheel tabs in a pager, with an edit icon that opens the editor for the selected tab.
 * initView sets up the tabs through WheelPagerHelper, whose page-change callback stores the tab
 * index in page. initListener wires the edit icon to WheelClickListener, which reads page at click
 * time, so the two stay linked only through that field.
 */
package com.pelritro.mod_wheel.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.pelritro.basicmodule.base.mvvm.BaseMvvmFragment
import com.pelritro.basicmodule.base.mvvm.BaseViewModel
import com.pelritro.mod_wheel.R
import com.pelritro.mod_wheel.databinding.FragmentWheelBinding
import com.pelritro.mod_wheel.helper.WheelPagerHelper
import kotlin.jvm.internal.Ref
import listener.PageChangeListener

class WheelFragment : BaseMvvmFragment<FragmentWheelBinding,BaseViewModel>(){
    /**
     * Index of the selected tab. It starts at 0 and is written only by the tab callback registered
     * in initView.
     */
    var page: Int = 0
    override fun getLayoutId(): Int=R.layout.fragment_wheel

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentWheelBinding {
        return FragmentWheelBinding.inflate(layoutInflater)
    }
    fun newInstance(): WheelFragment {
        val arguments = Bundle()
        val fragment = WheelFragment()
        fragment.setArguments(arguments)
        return fragment
    }
    override fun initData() {
    }

    override fun initListener() {
        // One flag debounces every editIcon click of this fragment.
        val isSingleClick = Ref.BooleanRef()
        binding.editIcon.setOnClickListener(WheelClickListener(
            isSingleClick=isSingleClick,
            delayMillis = 600L,
            view = binding.editIcon,
            fragment = this)
        )
    }

    override fun initView(savedInstanceState: Bundle?) {
        val pagerHelper = WheelPagerHelper(fragment = this)
        pagerHelper.setupTabs(
            tabLayout = binding.tabLayout,
            viewPager2 = binding.viewPager,
            object: PageChangeListener{
                override fun onTabChanged(page: Int) {
                    // The qualified this is needed because the callback's parameter is also named
                    // page and would otherwise shadow the field.
                    this@WheelFragment.page = page
                }
            }
        )
    }
    override fun loadData() {

    }

}
