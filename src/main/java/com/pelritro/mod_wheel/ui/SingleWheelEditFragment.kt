/*
 * Shows the single wheels in a list and lets the user pick, add, edit or delete one. Wheel lists
 * arrive from WheelViewModel through the singleList observer, which replaces the adapter data, and
 * loadData triggers that reload. Add and edit go through AddSingleDialog and reload on success.
 * Delete goes through a confirmation dialog to the view model, which reports the removed position
 * back on singleIndex so the row is dropped locally. Picking a wheel stores its id, posts an event
 * and closes the activity.
 */
package com.pelritro.mod_wheel.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import bus.EventPoster
import com.pelritro.basicmodule.base.mvvm.BaseMvvmFragment
import com.pelritro.basicmodule.utils.decoration.SpaceItemDecoration
import com.pelritro.basicmodule.widgets.dialog.common.CommonDialog
import com.pelritro.mod_wheel.R
import com.pelritro.mod_wheel.adapter.SingleWheelAdapter
import com.pelritro.mod_wheel.databinding.FragmentSingleEditBinding
import com.pelritro.mod_wheel.dialog.AddSingleDialog
import com.pelritro.mod_wheel.model.WheelViewModel
import app.common.DensityUtils
import app.dialog.DialogFragmentHelper
import event.SingleDeleteEvent
import event.WheelCheckEvent
import app.settings.AppPreferences

class SingleWheelEditFragment : BaseMvvmFragment<FragmentSingleEditBinding, WheelViewModel>() {

    /**
     * Assigned in initView, and the observers and click callbacks all read it, so none of them may
     * fire before initView has run.
     */
    private lateinit var singleAdapter: SingleWheelAdapter

    fun newInstance(): SingleWheelEditFragment {
        val args = Bundle()
        val fragment = SingleWheelEditFragment()
        fragment.arguments = args
        return fragment
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.singleList.observe(this) {
            singleAdapter.setList(it)
        }
        viewModel.singleIndex.observe(this) {
            // Negative values are ignored and remove nothing.
            if (it < 0) return@observe
            // 删除转盘后的回调
            EventPoster.post(SingleDeleteEvent(singleAdapter.data[it].id))
            // The id is read for the event before this removal, because reading data[it]
            // afterwards would give the next row's id.
            singleAdapter.data.removeAt(it)
            singleAdapter.notifyDataSetChanged()
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSingleEditBinding {
        return FragmentSingleEditBinding.inflate(layoutInflater)
    }

    override fun getLayoutId(): Int = R.layout.fragment_single_edit

    override fun initView(savedInstanceState: Bundle?) {
        singleAdapter = SingleWheelAdapter()
        binding.singleList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = singleAdapter
            //列表项间距
            if (itemDecorationCount == 0) {
                addItemDecoration(
                    SpaceItemDecoration(
                        DensityUtils.systemDpToPx(20f),
                        DensityUtils.systemDpToPx(20f),
                        DensityUtils.systemDpToPx(20f),
                        0
                    )
                )
            }
        }
    }

    override fun initListener() {
        singleAdapter.apply {
            onAddClick = {
                //新增
                showAddDialog()
            }
            // The id is saved to preferences before the event is posted, so a receiver that reads
            // the preference already sees the new choice.
            onItemClick = { index ->

                AppPreferences.setSingleWheelCurrent(singleAdapter.data[index].id)

                // 通知选中的转盘
                EventPoster.post(WheelCheckEvent(singleAdapter.data[index].id))

                activity?.finish()
            }
            onDeleteClick = {
                showDeleteDialog(it)
            }
            onEditClick = {
                showEditDialog(singleAdapter.data[it].id)
            }
        }
    }

    private fun showAddDialog() {
        // Passing -1 here, where showEditDialog passes a wheel id, is what separates add from
        // edit. Either success dismisses the dialog and reloads through loadData.
        val dialog = AddSingleDialog().newInstance(-1).apply {
            successCallback = {
                dismissAllowingStateLoss()
                this@SingleWheelEditFragment.loadData()
            }
        }
        DialogFragmentHelper.addToFragment(dialog, this)
    }

    private fun showDeleteDialog(index: Int) {
        val dialog = CommonDialog()
        val tips = getString(R.string.tip_delete)
        dialog.setContentText(tips)
        dialog.setOnNegativeClick {
            dialog.dismissAllowingStateLoss()
        }
        dialog.setOnPositiveClick {
            dialog.dismissAllowingStateLoss()
            // Both the id and the position are passed; the position comes back through singleIndex
            // to drop the row locally.
            viewModel.deleteSingleAt(singleAdapter.data[index].id, index)
        }
        DialogFragmentHelper.addToFragment(dialog, this)
    }

    /**
     * The index parameter actually receives the wheel id that onEditClick looks up from the
     * clicked position.
     */
    private fun showEditDialog(index: Int) {
        val dialog = AddSingleDialog().newInstance(index).apply {
            successCallback = {
                dismissAllowingStateLoss()
                this@SingleWheelEditFragment.loadData()
            }
        }
        DialogFragmentHelper.addToFragment(dialog, this)
    }

    /**
     * Results come back through the singleList observer rather than as a return value.
     */
    override fun loadData() {
        viewModel.loadSingleWheels()
    }

    override fun initOther() {
    }
}
