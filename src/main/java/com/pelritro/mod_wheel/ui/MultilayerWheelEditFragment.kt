/*
 * Shows the multilayer wheels in a list and lets the user add, edit, delete or pick one. The view
 * model's multilayerList refills the adapter, and loadData asks it to reload. A delete runs from
 * the adapter's deleteListener through a confirm dialog to viewModel.deleteMultilayerAt; the
 * multiIndex observer then posts WheelDeleteEvent and drops that row. The lateinit adapter must be
 * created in initView before initListener or the observers touch it.
 */
package com.pelritro.mod_wheel.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.DensityUtils
import app.dialog.DialogFragmentHelper
import app.settings.AppPreferences
import com.pelritro.basicmodule.base.mvvm.BaseMvvmFragment
import com.pelritro.basicmodule.utils.decoration.SpaceItemDecoration
import com.pelritro.basicmodule.widgets.dialog.common.CommonDialog
import com.pelritro.mod_wheel.R
import com.pelritro.mod_wheel.adapter.MultilayerWheelAdapter
import com.pelritro.mod_wheel.databinding.FragmentMultilayerEditBinding
import com.pelritro.mod_wheel.dialog.AddMultilayerDialog
import com.pelritro.mod_wheel.model.WheelViewModel
import event.MultilayerSelectedEvent
import event.WheelDeleteEvent
import bus.EventPoster

class MultilayerWheelEditFragment : BaseMvvmFragment<FragmentMultilayerEditBinding, WheelViewModel>() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_multilayer_edit
    }

    override fun initObserver() {
        super.initObserver()

        // Each emission replaces the adapter data with a fresh mutable copy, so the later removeAt
        // changes the adapter's own list and not the view model's.
        viewModel.multilayerList.observe(this){
            multilayerAdapter.setNewInstance(it.toMutableList())
        }

        // multiIndex is a position in the adapter data. The id is read before removeAt because
        // removal shifts every later item down one place.
        viewModel.multiIndex.observe(this){
            // A negative value is skipped, so it never reaches the data lookup below.
            if (it < 0) return@observe
            val id = multilayerAdapter.data[it].id
            EventPoster.post(WheelDeleteEvent(id))
            multilayerAdapter.data.removeAt(it)
            multilayerAdapter.notifyDataSetChanged()
        }

    }

    private lateinit var multilayerAdapter: MultilayerWheelAdapter

    override fun  loadData(){
        viewModel.loadMultilayerWheels()
    }
    override fun  initData(){

    }


    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMultilayerEditBinding {
        return FragmentMultilayerEditBinding.inflate(layoutInflater)
    }

    /**
     * Called on an existing instance, it builds a separate fragment with an empty Bundle as
     * arguments.
     */
    fun newInstance(): MultilayerWheelEditFragment {
        val args = Bundle()
        val fragment = MultilayerWheelEditFragment()
        fragment.arguments = args
        return fragment
    }

    override fun initListener() {

        multilayerAdapter.addListener = {
            showAddDialog()
        }

        multilayerAdapter.deleteListener = {
            showDeleteDialog(it!!)
        }

        // The edit dialog receives the item's id here, although showEditDialog names its parameter
        // index.
        multilayerAdapter.editListener = {
            showEditDialog(multilayerAdapter.data[it!!].id)
        }

        // Picking an item stores its id as the current multilayer wheel, posts that id in
        // MultilayerSelectedEvent and closes the hosting activity.
        multilayerAdapter.itemClickListener = {
            AppPreferences.setMultilayerWheelCurrent(multilayerAdapter.data[it!!].id)
            EventPoster.post(MultilayerSelectedEvent(multilayerAdapter.data[it].id))
            activity?.finish()
        }


    }

    /**
     * 显示添加对话框
     */
    private fun showAddDialog() {

        // -1 opens the dialog for adding, while showEditDialog passes an existing id.
        val addDialog = AddMultilayerDialog().newInstance(-1)
        // After a save the whole list is reloaded, and the multilayerList observer then applies
        // the new data.
        addDialog.successCallback = {
            addDialog.dismissAllowingStateLoss()
            loadData()
        }
        DialogFragmentHelper.addToFragment(addDialog,this)


    }

    /**
     * 显示删除对话框
     */
    private fun showDeleteDialog(index: Int) {

        val commonDialog = CommonDialog()
        commonDialog.setContentText(getString(R.string.tip_delete))
        // Cancelling only closes the dialog and leaves the list unchanged.
        commonDialog.setOnNegativeClick {
            commonDialog.dismissAllowingStateLoss()
        }
        commonDialog.setOnPositiveClick {
            commonDialog.dismissAllowingStateLoss()
            // The id is read when the user confirms, using the position captured when the dialog
            // was opened.
            val id = multilayerAdapter.data[index].id

            // Both the id and the position are passed. The multiIndex observer later removes that
            // position.
            viewModel.deleteMultilayerAt(id,index)
        }
        DialogFragmentHelper.addToFragment(commonDialog, this)



    }

    /**
     * 显示编辑对话框
     */
    private fun showEditDialog(index: Int) {
        val addDialog = AddMultilayerDialog().newInstance(index)
        addDialog.successCallback = {
            addDialog.dismissAllowingStateLoss()
            loadData()
        }
        DialogFragmentHelper.addToFragment(addDialog,this)
    }


    override fun initView(savedInstanceState: Bundle?) {
        multilayerAdapter = MultilayerWheelAdapter()
        binding.multilayerList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@MultilayerWheelEditFragment.multilayerAdapter

            // This check stops the spacing decoration from being added a second time if initView
            // runs again on the same RecyclerView.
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



}
