/*
 * Lets the user create or edit one wheel as a title plus a list of weighted text rows, shown in a
 * full-height dialog anchored to the bottom. An id argument of zero or more selects edit mode: the
 * ViewModel loads that wheel, and its selectedSingle observer fills items and builds the list.
 * Otherwise a JSON draft kept in AppPreferences, or two blank rows, seeds items. The items list is
 * shared with AddItemAdapter, whose callbacks write edits straight into it, so the save, draft and
 * close checks all read the same data. Adding rows beyond five is gated by VIP status or a
 * rewarded ad.
 */
package com.pelritro.mod_wheel.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelritro.basicmodule.utils.decoration.SpaceItemDecoration
import com.pelritro.basicmodule.widgets.dialog.common.VerticalCheckDialog
import com.pelritro.mod_wheel.R
import com.pelritro.mod_wheel.adapter.AddItemAdapter
import com.pelritro.mod_wheel.databinding.DialogAddSingleBinding
import com.pelritro.mod_wheel.model.WheelViewModel
import com.selmetra.lib_repository.entity.WheelEntity
import com.selmetra.lib_repository.po.SingleWheelPO
import ads.VerticalCheckBean
import ads.callback.RewardVideoAdCallback
import ads.gromore.GroMoreAdProvider
import app.common.DensityUtils
import app.common.GsonUtils
import app.dialog.DialogFragmentHelper
import app.route.RouterNavigator
import app.settings.AppPreferences
import app.util.ToastUtils
import app.wheel.WheelBean
import app.wheel.WheelGroupBean
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 单个转盘添加对话框（全屏）
 * 支持草稿暂存、VIP 限制、广告解锁
 */
class AddSingleDialog : DialogFragment() {
    /**
     * Read from the "id" argument in onCreate. The value -1 means a new wheel, and any value of
     * zero or more is the stored wheel to edit and update.
     */
    private var dialogId: Int = -1
    private lateinit var binding: DialogAddSingleBinding
    private lateinit var viewModel: WheelViewModel
    private lateinit var addAdapter: AddItemAdapter
    /**
     * Invoked after a successful save or update. The dialog does not dismiss itself on success, so
     * any closing is left to whoever sets this callback.
     */
    var successCallback: (() -> Unit)? = null

    /**
     * Backing list for the rows. setupList hands this same object to the adapter, so if items is
     * reassigned, setupList has to run afterwards.
     */
    private var items: MutableList<WheelBean> = mutableListOf()
    /**
     * Set only by a rewarded ad and lives only as long as this fragment instance. Once true, the
     * five-row limit in onAddClick no longer applies.
     */
    private var adUnlocked = false

    /** 在列表末尾追加一个空条目并滚动到底部 */
    private fun addEmptyItem() {
        items.add(WheelBean(System.currentTimeMillis(), "", 1))
        addAdapter.notifyDataSetChanged()
        binding.addList.scrollToPosition(addAdapter.data.lastIndex)
        // Focus is posted so it runs after the notify and scroll have been laid out, since the new
        // row's view holder does not exist before then.
        binding.addList.post {
            focusLastItem()
        }
    }

    /** 聚焦最后一个 Item 的 EditText 并弹出键盘 */
    private fun focusLastItem() {
        // Returns null when the last row is not laid out, in which case the safe calls skip
        // requestFocus.
        val vh = binding.addList.findViewHolderForAdapterPosition(
            addAdapter.data.size - 1
        ) as? AddItemAdapter.ViewHolder
        vh?.etItem?.requestFocus()
        // 弹出键盘
        val imm =
            context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(vh?.etItem, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * 检查表项是否全为空（关闭时全部为空可直接丢弃）
     */
    private fun isAllEmpty(list: List<WheelBean>): Boolean {
        // An empty list counts as all empty, so the close button can dismiss without asking.
        return list.isEmpty() || list.all { it.text.isEmpty() }
    }

    /**
     * 检查不完整表项（至少2条填写才可保存）
     */
    private fun isLessThanTwoFilled(list: List<WheelBean>): Boolean {
        // Example: texts "a", "", "b" give filled = 2, so this returns false and saving is
        // allowed. Texts "a", "", "" give 1, which blocks saving.
        val filled = list.count { it.text.isNotEmpty() }
        return filled < 2
    }

    private fun initResponseListener() {
        // Only the create path clears the draft; a successful update leaves the stored draft
        // untouched.
        viewModel.singleSaveResult.observe(this) { success: Boolean ->
            if (success) {
                ToastUtils.showToast("添加成功")
                // The saved content is no longer a draft.
                AppPreferences.saveWheelDraft("")
                successCallback?.invoke()
            }
        }
        viewModel.singleUpdateResult.observe(this) { success: Boolean ->
            if (success) {
                ToastUtils.showToast("编辑成功")
                successCallback?.invoke()
            }
        }
        // Fills the rows in edit mode by appending each entry's title and weight to items. In edit
        // mode the list is built only here, so addAdapter stays uninitialised until loadSingleById
        // delivers a wheel.
        viewModel.selectedSingle.observe(this) { wheel: SingleWheelPO? ->
            wheel ?: return@observe
            wheel.wheelArray.forEach { entry: WheelEntity ->
                items.add(
                    WheelBean(
                        System.currentTimeMillis(),
                        entry.title,
                        entry.weight
                    )
                )
            }
            binding.titleText.setText(getString(R.string.edit_wheel_title))
            binding.inputTitle.setText(wheel.title)
            setupList()
        }
    }

    private fun setupList() {
        // The adapter wraps the same items list, so edits made through addAdapter.data also
        // change items.
        addAdapter = AddItemAdapter(items)
        binding.addList.layoutManager = LinearLayoutManager(requireContext())
        binding.addList.adapter = addAdapter
        // 添加统一间距
        if (binding.addList.itemDecorationCount == 0) {
            // The count guard stops repeated setupList calls from stacking a second spacing
            // decoration on the same RecyclerView.
            binding.addList.addItemDecoration(
                SpaceItemDecoration(0, 0, DensityUtils.systemDpToPx(16f), 0)
            )
        }

        // 监听条目名称变化
        addAdapter.onItemNameChanged = { position, newText ->
            addAdapter.data[position].text = newText
        }

        // 监听权重变化
        addAdapter.onWeightChanged = { position, newWeight ->
            addAdapter.data[position].weight = newWeight.toInt()
        }
        // 监听删除
        addAdapter.onDeleteClick = { position: Int ->
            if (position <= 1) {
                // Rows at positions 0 and 1 are never removed. Example: with three rows, deleting
                // position 2 works, while deleting 0 or 1 shows this toast.
                ToastUtils.showToast(getString(R.string.multilayer_empty))
            } else {
                items.removeAt(position)
                addAdapter.notifyDataSetChanged()
            }
        }
        // 监听加号
        addAdapter.onAddClick = {
            // 条目数 >= 5 且非广告解锁 且非VIP，弹窗拦截
            if (addAdapter.data.size >= 5 && !adUnlocked && !AppPreferences.isVip()) {
                // Example: with five rows, no ad unlock and no VIP, tapping plus opens this
                // dialog. With four rows the tap adds a fifth row instead.
                showVipDialog()
            } else {
                addEmptyItem()
            }
        }
    }

    /**
     * Builds a separate dialog that carries the id in its arguments and leaves the instance it is
     * called on unchanged. Pass -1 for a new wheel.
     */
    fun newInstance(id: Int): AddSingleDialog {
        val args = Bundle()
        args.putInt("id", id)
        val fragment = AddSingleDialog()
        fragment.arguments = args
        return fragment
    }

    /** 显示草稿保存确认弹窗 */
    private fun showSaveConfirm() {
        val verticalCheckBean = VerticalCheckBean(
            title = "是否保存本次编辑",
            firstText = "保存",
            secondText = "不保存",
            cancelText = "取消",
            secondLight = true,
        )
        val confirmDialog = VerticalCheckDialog().newInstance(verticalCheckBean)
        // Stores the current title and the shared items list as JSON. onCreateView restores this
        // draft the next time the dialog opens in create mode.
        confirmDialog.firstCallback = {
            // 保存草稿，用户点了保存
            val title = binding.inputTitle.text.toString()
            val wheelGroupBean = WheelGroupBean(title, items)
            val jsonString = GsonUtils.toJson(wheelGroupBean)
            AppPreferences.saveWheelDraft(jsonString)
            confirmDialog.dismissAllowingStateLoss()
            dismissAllowingStateLoss()
        }
        confirmDialog.secondCallback = {
            // 不保存草稿，直接清空
            AppPreferences.saveWheelDraft("")
            confirmDialog.dismissAllowingStateLoss()
            dismissAllowingStateLoss()
        }
        confirmDialog.cancelCallback = {
            // 取消，只关闭确认弹窗
            confirmDialog.dismissAllowingStateLoss()
        }
        DialogFragmentHelper.addToActivity(confirmDialog, requireActivity())
    }

    /** 显示 VIP 提示弹窗 */
    private fun showVipDialog() {
        val verticalCheckBean = VerticalCheckBean(
            title = "如您需要再添加选择，则需要观看一个激励视频广告，或者赞助一笔永久免广告",
            firstText = "开通会员",
            secondText = "看视频",
            cancelText = "取消",
            secondLight = true,
            cancelLight = true,
        )
        val vipDialog = VerticalCheckDialog().newInstance(verticalCheckBean)
        // When the user is logged out, only the login screen opens and this prompt stays up, so
        // the same choice is waiting when they return.
        vipDialog.firstCallback = {
            if (AppPreferences.isLoggedIn()) {
                RouterNavigator.getRoute("/mine/VipCenterActivity").navigation()
                vipDialog.dismissAllowingStateLoss()
            } else {
                RouterNavigator.getRoute("/login/LoginActivity").navigation()
            }
        }
        // The prompt closes right after the ad is requested; the new row is added later from the
        // ad callback.
        vipDialog.secondCallback = {
            // 展示激励视频广告
            showRewardAd()
            vipDialog.dismissAllowingStateLoss()
        }
        vipDialog.cancelCallback = {
            vipDialog.dismissAllowingStateLoss()
        }
        DialogFragmentHelper.addToActivity(vipDialog, requireActivity())
    }

    /** 展示激励视频广告 */
    private fun showRewardAd() {
        val provider = GroMoreAdProvider.sharedInstance
        // When sharedInstance is null nothing is loaded and no callback runs, so no row is added.
        provider?.loadRewardVideoAd(
            requireActivity(),
            "YOUR_REWARD_AD_UNIT_ID",
            object : RewardVideoAdCallback {
                override fun onAdShow() {}
                override fun onAdClicked() {}
                override fun onReward() {
                    // A reward unlocks unlimited rows for this dialog and adds one row.
                    adUnlocked = true
                    // This calls addEmptyItem directly rather than going through onAddClick, so
                    // the limit is not checked again for this row.
                    addEmptyItem()
                }

                override fun onClose() {}
                override fun onError(errorMessage: String) {
                    // 广告加载失败也直接添加条目
                    addEmptyItem()
                }
            },
            requireActivity().application,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, com.pelritro.mod_base.R.style.DialogStyle)
        dialogId = arguments?.getInt("id", -1) ?: -1
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // 把window的背景改为透明
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        //点击外部可手动消除
        dialog!!.setCancelable(true)
        // Tapping outside or pressing back cancels the dialog directly, without the draft prompt
        // that the close button shows.
        dialog!!.setCanceledOnTouchOutside(true)
        // Inflate the layout for this fragment
        binding = DialogAddSingleBinding.inflate(inflater)

        // 绑定ViewModel
        viewModel = ViewModelProvider(this).get(WheelViewModel::class.java)
        // The observers are registered before loadSingleById, so the loaded wheel and the save
        // results reach this dialog.
        initResponseListener()
        if (dialogId >= 0) {
            viewModel.loadSingleById(dialogId)
        } else {
            // 恢复草稿
            val draft = AppPreferences.getWheelDraft()
            // The draft is read only in create mode; edit mode never reads it.
            if (draft.isNotEmpty()) {
                val wheelGroupBean =
                    GsonUtils.fromJson(
                        AppPreferences.getWheelDraft(),
                        WheelGroupBean::class.java
                    )
                binding.inputTitle.setText(wheelGroupBean.title)
                // items is replaced before setupList runs, so the adapter wraps the restored rows.
                items = wheelGroupBean.list.toMutableList()
            }
            // This also covers a draft saved with no rows, so the list starts with the two rows
            // that the delete rule protects.
            if (items.isEmpty()) {
                // 初始添加两条空白内容
                items.add(WheelBean(System.currentTimeMillis(), "", 1))
                items.add(WheelBean(System.currentTimeMillis(), "", 1))
            }
            setupList()
        }
        binding.closeImage.setOnClickListener(object : View.OnClickListener {
            // 关闭点击状态，避免多次点击
            var isClose = false
            override fun onClick(v: View?) {
                // The flag is checked and set inside the coroutine and held for 600ms after each
                // tap, so further taps in that window are ignored.
                MainScope().launch {
                    if (isClose) return@launch
                    // Example: an empty title with rows "" and "" dismisses at once. An empty
                    // title with a row "x", or any non-empty title, opens the save prompt.
                    if (binding.inputTitle.text.toString().isEmpty()) {
                        if (isAllEmpty(items)) {
                            dismissAllowingStateLoss()
                        } else {
                            showSaveConfirm()
                        }
                    } else {
                        showSaveConfirm()
                    }
                    isClose = true
                    delay(600L)
                    isClose = false
                }
            }

        })
        binding.saveText.setOnClickListener(object : View.OnClickListener {
            // 保存点击状态，避免多次点击
            var isSave = false
            override fun onClick(v: View?) {
                MainScope().launch {
                    if (isSave) return@launch
                    // The checks run in order, title first and then at least two filled rows. The
                    // ViewModel is called only when both pass.
                    if (binding.inputTitle.text.toString().isEmpty()) {
                        ToastUtils.showToast(getString(R.string.tip_title_empty))
                    } else if (isLessThanTwoFilled(items)) {
                        ToastUtils.showToast(getString(R.string.tip_item_empty))
                    } else {
                        // The outcome arrives through singleUpdateResult or singleSaveResult in
                        // initResponseListener, not here.
                        if (dialogId >= 0) {
                            // 编辑模式
                            viewModel.updateSingleWheel(
                                dialogId,
                                binding.inputTitle.text.toString(),
                                items
                            )
                        } else {
                            // 新建转盘
                            viewModel.saveSingleWheel(
                                binding.inputTitle.text.toString(),
                                items
                            )
                        }
                    }
                    // The 600ms lock is applied after every tap, including taps that validation
                    // rejected.
                    isSave = true
                    delay(600L)
                    isSave = false
                }
            }
        })
        return binding.root
    }

    /**
     * Bottom gravity, the slide animation and a MATCH_PARENT size in both directions are applied
     * to the window each time the dialog starts.
     */
    override fun onStart() {
        super.onStart()
        val window = dialog!!.window
        window?.setGravity(android.view.Gravity.BOTTOM)
        window?.setWindowAnimations(com.pelritro.mod_base.R.style.BottomDialogAnimation)
        // 加上此项dialog宽度是屏幕宽度，注释掉则宽度是默认大小
        window?.setLayout(
            android.view.WindowManager.LayoutParams.MATCH_PARENT,
            android.view.WindowManager.LayoutParams.MATCH_PARENT
        )
    }
}
