/*
 * Runs a bottom-sheet editor for a wheel with up to four layers of options, used both to create a
 * wheel and to edit a stored one. Every row lives in one flat adapter list: a title header and
 * title input, then each layer's header followed by its item rows, told apart by a tag from 1 to
 * 4. Rows are built by populateItems from one of three sources: the view model for an existing id,
 * a JSON draft in preferences, or two empty rows per required layer. Adding rows and enabling
 * layers 3 and 4 are gated by VIP status or a rewarded ad. Saving regroups rows by tag, validates
 * them and hands them to the view model, whose LiveData results drive the toasts and the callback.
 */
package com.pelritro.mod_wheel.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import ads.VerticalCheckBean
import ads.callback.RewardVideoAdCallback
import app.common.GsonUtils
import ads.gromore.GroMoreAdProvider
import app.dialog.DialogFragmentHelper
import app.route.RouterNavigator
import app.settings.AppPreferences
import app.util.ToastUtils
import app.wheel.MultilayerEditBean
import app.wheel.WheelBean
import app.wheel.WheelMultilayerGroupBean
import com.pelritro.basicmodule.widgets.dialog.common.VerticalCheckDialog
import com.pelritro.mod_wheel.R
import com.pelritro.mod_wheel.adapter.MultilayerEditAdapter
import com.pelritro.mod_wheel.databinding.DialogAddMultilayerBinding
import com.pelritro.mod_wheel.model.WheelViewModel
import com.selmetra.lib_repository.entity.WheelEntity
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AddMultilayerDialog : DialogFragment() {
    private lateinit var binding: DialogAddMultilayerBinding

    private lateinit var editAdapter: MultilayerEditAdapter

    /**
     * Run after a successful add or edit; the dialog does not dismiss itself on success.
     */
    var successCallback: (() -> Unit)? = null

    /**
     * Id of the wheel being edited, read from arguments in onCreate; -1 means a new wheel, and
     * then the draft logic and save-on-close prompt apply.
     */
    private var argId = -1

    private lateinit var viewModel: WheelViewModel

    /**
     * Weight given to header rows and to the empty rows of a default wheel.
     */
    private val defaultWeight = 1

    /**
     * Registered in onCreateView before any load request, so the result of loadMultilayerById
     * reaches populateItems once the fragment is started.
     */
    private fun observeViewModel() {
        viewModel.multiSaveResult.observe(this) { success ->
            if (success) {
                ToastUtils.showToast("添加成功")
                // Clearing the draft after a successful add means the next new wheel opens with
                // default rows instead of this data.
                AppPreferences.setWheelMultilayerDraft("")
                // The dialog itself is not dismissed here; closing is left to successCallback.
                successCallback?.invoke()
            }
        }
        viewModel.multiUpdateResult.observe(this) { success ->
            if (success) {
                ToastUtils.showToast("编辑成功")
                successCallback?.invoke()
            }
        }
        // Fires only in edit mode; a null bean leaves whatever rows are already shown.
        viewModel.selectedMultilayer.observe(this) { bean ->
            bean ?: return@observe
            binding.titleText.text = getString(R.string.edit_multilayer_wheel_title)
            populateItems(
                title = bean.title,
                firstList = bean.firstArray,
                secondList = bean.secondArray,
                thirdList = bean.thirdArray,
                fourthList = bean.fourthArray,
            )
        }
    }

    /**
     * Only the last row of a layer carries hasAdd, so the flag moves from the tapped row to the
     * new empty row, which inherits the tapped row's tag and so joins the same layer.
     */
    private fun addItemAfter(position: Int) {
        editAdapter.data[position].hasAdd = false
        editAdapter.notifyItemChanged(position)
        editAdapter.data.add(
            position + 1,
            MultilayerEditBean(
                "",
                1,
                hint = getString(R.string.wheel_item_hint),
                arrayTag = editAdapter.data[position].arrayTag,
                hasAdd = true,
                itemType = 1
            )
        )
        editAdapter.notifyItemInserted(position + 1)
    }

    /**
     * Counts only rows with non-empty text; blank rows are allowed but don't count toward the
     * minimum of two.
     */
    private fun isValid(
        firstList: List<WheelBean>,
        secondList: List<WheelBean>,
        thirdList: List<WheelBean>,
        fourthList: List<WheelBean>,
        thirdLayerEnabled: Boolean = false,
        fourthLayerEnabled: Boolean = false,
    ): Boolean {
        // For example, first layer texts "A" and "" give a count of 1, so validation fails even
        // though two rows exist.
        if (firstList.count { it.text.isNotEmpty() } < 2) return false
        if (secondList.count { it.text.isNotEmpty() } < 2) return false
        // Layers 3 and 4 may have any number of filled rows when their switch is off.
        if (thirdList.count { it.text.isNotEmpty() } < 2 && thirdLayerEnabled) return false
        if (fourthList.count { it.text.isNotEmpty() } < 2 && fourthLayerEnabled) return false
        return true
    }

    /**
     * Gives the first two layers two empty rows each and the last two none, so their switches
     * start off.
     */
    private fun loadDefaultWheel() {
        val first = listOf(WheelEntity("", defaultWeight), WheelEntity("", defaultWeight))
        val second = listOf(WheelEntity("", defaultWeight), WheelEntity("", defaultWeight))
        populateItems("", first, second, emptyList(), emptyList())
    }

    private fun loadSavedWheel() {
        // Called only when the stored draft string is non-empty; the draft holds WheelBean lists,
        // mapped here into the WheelEntity form populateItems takes.
        val savedBean = GsonUtils.fromJson(AppPreferences.getWheelMultilayerDraft(), WheelMultilayerGroupBean::class.java)
        val firstList = savedBean.firstList.map { WheelEntity(it.text, it.weight) }
        val secondList = savedBean.secondList.map { WheelEntity(it.text, it.weight) }
        val thirdList = savedBean.thirdList.map { WheelEntity(it.text, it.weight) }
        val fourthList = savedBean.fourthList.map { WheelEntity(it.text, it.weight) }
        populateItems(savedBean.title, firstList, secondList, thirdList, fourthList)
    }

    /**
     * Rebuilds the whole list in a fixed order: index 0 title header, index 1 title input, then
     * each layer's header and its rows. Save and close read the title from index 1, so that
     * position must not change.
     */
    private fun populateItems(
        title: String,
        firstList: List<WheelEntity>,
        secondList: List<WheelEntity>,
        thirdList: List<WheelEntity>,
        fourthList: List<WheelEntity>,
    ) {
        val thirdHasItems = thirdList.isNotEmpty()
        val fourthHasItems = fourthList.isNotEmpty()

        val items = mutableListOf<MultilayerEditBean>()
        items.add(MultilayerEditBean("标题", defaultWeight, hint = getString(R.string.wheel_title_hint)))
        items.add(MultilayerEditBean(title, defaultWeight, hint = getString(R.string.wheel_title_hint), itemType = 1))
        items.add(MultilayerEditBean("第一层", defaultWeight, hint = getString(R.string.wheel_item_hint)))
        // The tag 1 to 4 passed after the hint puts each row in its layer; hasAdd is true only on
        // the last row, where the add control belongs.
        firstList.forEachIndexed { idx, wheel ->
            items.add(
                MultilayerEditBean(wheel.title, wheel.weight, hint = getString(R.string.wheel_item_hint), 1, hasAdd = idx == firstList.lastIndex, itemType = 1)
            )
        }
        items.add(MultilayerEditBean("第二层", defaultWeight, hint = getString(R.string.wheel_item_hint)))
        secondList.forEachIndexed { idx, wheel ->
            items.add(
                MultilayerEditBean(wheel.title, wheel.weight, hint = getString(R.string.wheel_item_hint), 2, hasAdd = idx == secondList.lastIndex, itemType = 1)
            )
        }
        // A layer 3 or 4 header is switched on exactly when that layer was given rows, which keeps
        // the switch and toggleLayer's remove-or-insert choice in step.
        items.add(MultilayerEditBean("第三层", defaultWeight, hint = getString(R.string.wheel_item_hint), hasTag = true, switch = thirdHasItems))
        thirdList.forEachIndexed { idx, wheel ->
            items.add(
                MultilayerEditBean(wheel.title, wheel.weight, hint = getString(R.string.wheel_item_hint), 3, hasAdd = idx == thirdList.lastIndex, itemType = 1)
            )
        }
        items.add(MultilayerEditBean("第四层", defaultWeight, hint = getString(R.string.wheel_item_hint), hasTag = true, switch = fourthHasItems))
        fourthList.forEachIndexed { idx, wheel ->
            items.add(
                MultilayerEditBean(wheel.title, wheel.weight, hint = getString(R.string.wheel_item_hint), 4, hasAdd = idx == fourthList.lastIndex, itemType = 1)
            )
        }

        // Replaces any rows already shown, so a late view-model result overwrites the default or
        // draft rows.
        editAdapter.setList(items)
    }

    /**
     * Passes the id through arguments so it survives recreation and is read back in onCreate.
     */
    fun newInstance(entityId: Int): AddMultilayerDialog {
        val args = Bundle()
        args.putInt("id", entityId)
        val fragment = AddMultilayerDialog()
        fragment.arguments = args
        return fragment
    }

    /**
     * Shown only for a new wheel with a non-empty title. Save writes the current rows as a JSON
     * draft and closes both dialogs; discard clears the draft and closes both.
     */
    private fun showCloseDialog() {
        val dialogBean = VerticalCheckBean(
            "是否保存本次编辑", "保存", "不保存", "取消",
            firstLight = true
        )
        val dialog = VerticalCheckDialog().newInstance(dialogBean)
        dialog.firstCallback = {
            val first = mutableListOf<WheelBean>()
            val second = mutableListOf<WheelBean>()
            val third = mutableListOf<WheelBean>()
            val fourth = mutableListOf<WheelBean>()
            for (item in editAdapter.data) {
                // Rows without a tag from 1 to 4, such as headers and the title input, fall
                // through and are not stored.
                when (item.arrayTag) {
                    1 -> first.add(WheelBean(System.currentTimeMillis(), item.title, item.weight))
                    2 -> second.add(WheelBean(System.currentTimeMillis(), item.title, item.weight))
                    3 -> third.add(WheelBean(System.currentTimeMillis(), item.title, item.weight))
                    4 -> fourth.add(WheelBean(System.currentTimeMillis(), item.title, item.weight))
                }
            }
            val title = editAdapter.data[1].title
            val grouped = WheelMultilayerGroupBean(title, first, second, third, fourth)
            val json = GsonUtils.toJson(grouped)
            AppPreferences.setWheelMultilayerDraft(json)
            dialog.dismissAllowingStateLoss()
            dismissAllowingStateLoss()
        }
        // Clearing the draft means the next open starts from default rows.
        dialog.secondCallback = {
            AppPreferences.setWheelMultilayerDraft("")
            dialog.dismissAllowingStateLoss()
            dismissAllowingStateLoss()
        }
        // Cancel closes only the prompt and leaves the editor and its rows as they are.
        dialog.cancelCallback = {
            dialog.dismissAllowingStateLoss()
        }
        DialogFragmentHelper.addToActivity(dialog, requireActivity())
    }

    /**
     * Gate for adding a row. The member button goes to the VIP page if logged in, otherwise to
     * login, and keeps the prompt open in the login case; the video button plays an ad that adds
     * the row at position.
     */
    private fun showMembershipDialog(position: Int) {
        val dialogBean = VerticalCheckBean(
            "如您需要再添加选项，则需要观看一个激励视频广告，或者赞助一笔永久免广告",
            "开通会员", "看视频", "取消",
            true, true, false
        )
        val dialog = VerticalCheckDialog().newInstance(dialogBean)
        dialog.firstCallback = {
            if (AppPreferences.isLoggedIn()) {
                RouterNavigator.getRoute("/mine/VipCenterActivity").navigation()
                dialog.dismissAllowingStateLoss()
            } else {
                RouterNavigator.getRoute("/login/LoginActivity").navigation()
            }
        }
        dialog.secondCallback = {
            showRewardAd(position)
            dialog.dismissAllowingStateLoss()
        }
        dialog.cancelCallback = {
            dialog.dismissAllowingStateLoss()
        }
        DialogFragmentHelper.addToActivity(dialog, requireActivity())
    }

    /**
     * Set only in onReward and never reset, so one reward unlocks both adding rows and enabling
     * layers for the rest of this dialog's lifetime.
     */
    private var hadRewarded  = false
    
    /**
     * Same prompt as showMembershipDialog, but the video button loads the ad itself and, when it
     * ends, toggles the layer header at position instead of adding a row.
     */
    private fun showRewardAdDialog(position: Int) {
        val dialogBean = VerticalCheckBean(
            "如您需要再添加选项，则需要观看一个激励视频广告，或者赞助一笔永久免广告",
            "开通会员", "看视频", "取消",
            true, true, false
        )
        val dialog = VerticalCheckDialog().newInstance(dialogBean)
        dialog.firstCallback = {
            if (AppPreferences.isLoggedIn()) {
                RouterNavigator.getRoute("/mine/VipCenterActivity").navigation()
                dialog.dismissAllowingStateLoss()
            } else {
                RouterNavigator.getRoute("/login/LoginActivity").navigation()
            }
        }
        dialog.secondCallback = {
            GroMoreAdProvider.sharedInstance?.loadRewardVideoAd(requireActivity(), "YOUR_REWARD_AD_SLOT_ID", object : RewardVideoAdCallback{
                override fun onAdShow() {
                }

                override fun onAdClicked() {
                }

                // Setting hadRewarded lets later layer toggles and row additions skip the prompts.
                override fun onReward() {
                    hadRewarded = true
                    toggleLayer(position)
                }

                override fun onClose() {
                }

                // An ad error still toggles the layer, but leaves hadRewarded false, so the next
                // gated action prompts again.
                override fun onError(errorMessage: String) {
                    toggleLayer(position)
                }
            }, requireActivity().application)
            dialog.dismissAllowingStateLoss()
        }
        dialog.cancelCallback = {
            dialog.dismissAllowingStateLoss()
        }
        DialogFragmentHelper.addToActivity(dialog, requireActivity())
    }

    /**
     * Loads a rewarded video for adding a row; a reward or an error both insert the row after
     * position.
     */
    private fun showRewardAd(position: Int) {
        GroMoreAdProvider.sharedInstance?.loadRewardVideoAd(requireActivity(), "YOUR_REWARD_AD_SLOT_ID", object :
            RewardVideoAdCallback {
            override fun onAdShow() {
            }

            override fun onAdClicked() {
            }

            override fun onReward() {
                hadRewarded = true
                addItemAfter(position)
            }

            override fun onClose() {
            }

            override fun onError(errorMessage: String) {
                addItemAfter(position)
            }
        }, requireActivity().application)
    }

    // Switching a layer header off removes that layer's items; switching it on inserts two empty items.
    private fun toggleLayer(position: Int) {
        val list = editAdapter.data
        if (list[position].switch) {
            if (list[position].title == "第三层") {
                // Walking from the end keeps removeAt from shifting rows not yet checked; the
                // header at position stays put because its layer's rows come after it.
                for (i in list.lastIndex downTo 0) {
                    if (list[i].arrayTag == 3) {
                        list.removeAt(i)
                    }
                }
            }
            if (list[position].title == "第四层") {
                for (i in list.lastIndex downTo 0) {
                    if (list[i].arrayTag == 4) {
                        list.removeAt(i)
                    }
                }
            }
            // Switching off has no gate; only switching on goes through the VIP or ad check in
            // switchListener.
            list[position].switch = false
        } else {
            // Both rows are inserted at the same index, so the second insert pushes the first
            // down: for header at 10, the hasAdd=false row ends at 11 and the hasAdd=true row at
            // 12, keeping the add control on the last row.
            val pos = position + 1
            if (list[position].title == "第三层") {
                list.add(
                    pos,
                    MultilayerEditBean(
                        "",
                        1,
                        hint = getString(R.string.wheel_item_hint),
                        arrayTag = 3,
                        hasAdd = true,
                        itemType = 1
                    )
                )
                list.add(
                    pos,
                    MultilayerEditBean(
                        "",
                        1,
                        hint = getString(R.string.wheel_item_hint),
                        arrayTag = 3,
                        hasAdd = false,
                        itemType = 1
                    )
                )
            }
            if (list[position].title == "第四层") {
                list.add(
                    pos,
                    MultilayerEditBean(
                        "",
                        1,
                        hint = getString(R.string.wheel_item_hint),
                        arrayTag = 4,
                        hasAdd = true,
                        itemType = 1
                    )
                )
                list.add(
                    pos,
                    MultilayerEditBean(
                        "",
                        1,
                        hint = getString(R.string.wheel_item_hint),
                        arrayTag = 4,
                        hasAdd = false,
                        itemType = 1
                    )
                )
            }
            list[position].switch = true
        }
        // A full refresh, because the number of rows removed or inserted varies.
        editAdapter.notifyDataSetChanged()
    }

    /**
     * The style must be set here, before the dialog is created; a missing id argument yields -1,
     * which selects the new-wheel path.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, com.pelritro.mod_base.R.style.DialogStyle)
        argId = arguments?.getInt("id", -1) ?: -1
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Clears the window background so only the layout's own shape is drawn.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog!!.setCancelable(true)
        dialog!!.setCanceledOnTouchOutside(true)

        binding = DialogAddMultilayerBinding.inflate(inflater)
        viewModel = ViewModelProvider(this)[WheelViewModel::class.java]
        observeViewModel()

        // The adapter must exist before the load below, since every load path ends in
        // populateItems, which calls editAdapter.setList.
        editAdapter = MultilayerEditAdapter()
        binding.addList.layoutManager = LinearLayoutManager(binding.addList.context)
        binding.addList.adapter = editAdapter
        // Adding a row is free for VIP users and after any reward in this dialog; otherwise the
        // membership prompt decides.
        editAdapter.addLimitListener = { position ->
            if (AppPreferences.isVip()) {
                addItemAfter(position)
            } else {
                if (hadRewarded) {
                    addItemAfter(position)
                } else {
                    showMembershipDialog(position)
                }
            }
        }
        // Turning a layer off always goes straight to toggleLayer; turning it on needs VIP, an
        // earlier reward or the ad prompt.
        editAdapter.switchListener = { position ->
            if (editAdapter.data[position].switch) {
                toggleLayer(position)
            } else {
                if (!AppPreferences.isVip()) {
                    if (!hadRewarded) {
                        showRewardAdDialog(position)
                    } else {
                        toggleLayer(position)
                    }
                } else {
                    toggleLayer(position)
                }
            }
        }

        // An id wins over a draft, so editing an existing wheel never shows draft rows.
        if (argId >= 0) {
            viewModel.loadMultilayerById(argId)
        } else if (AppPreferences.getWheelMultilayerDraft().isNotEmpty()) {
            loadSavedWheel()
        } else {
            loadDefaultWheel()
        }

        // Taps within 600 ms of a handled tap are ignored
        var hasClose = false
        // Each click launches a new coroutine; the flag is set after the branch and cleared after
        // 600 ms.
        binding.closeImage.setOnClickListener {
            MainScope().launch {
                if (hasClose) return@launch
                // Only a new wheel with a typed title offers to keep a draft; edits to an existing
                // wheel close without any prompt.
                if (argId == -1) {
                    if (editAdapter.data[1].title.isNotEmpty()) {
                        showCloseDialog()
                    } else {
                        dismissAllowingStateLoss()
                    }
                } else {
                    dismissAllowingStateLoss()
                }
                hasClose = true
                delay(600L)
                hasClose = false
            }
        }

        // Same 600 ms guard as the close button, so a fast double tap can't send the wheel to the
        // view model twice.
        var hasSaved = false
        binding.saveText.setOnClickListener {
            MainScope().launch {
                if (hasSaved) return@launch
                if (editAdapter.data[1].title.isEmpty()) {
                    ToastUtils.showToast(getString(R.string.tip_title_empty))
                } else {
                    val firstArray = mutableListOf<WheelBean>()
                    val secondArray = mutableListOf<WheelBean>()
                    val thirdArray = mutableListOf<WheelBean>()
                    val fourthArray = mutableListOf<WheelBean>()
                    var thirdLayerEnabled = false
                    var fourthLayerEnabled = false
                    for (item in editAdapter.data) {
                        // Layer switches are read from the header rows during the same pass that
                        // groups item rows by tag.
                        if (item.title == "第三层") thirdLayerEnabled = item.switch
                        if (item.title == "第四层") fourthLayerEnabled = item.switch
                        when (item.arrayTag) {
                            1 -> firstArray.add(WheelBean(System.currentTimeMillis(), item.title, item.weight))
                            2 -> secondArray.add(WheelBean(System.currentTimeMillis(), item.title, item.weight))
                            3 -> thirdArray.add(WheelBean(System.currentTimeMillis(), item.title, item.weight))
                            4 -> fourthArray.add(WheelBean(System.currentTimeMillis(), item.title, item.weight))
                        }
                    }
                    if (!isValid(firstArray, secondArray, thirdArray, fourthArray, thirdLayerEnabled, fourthLayerEnabled)) {
                        ToastUtils.showToast(getString(R.string.multilayer_empty))
                    } else {
                        // Success is reported through multiUpdateResult or multiSaveResult, which
                        // observeViewModel watches.
                        if (argId >= 0) {
                            viewModel.updateMultilayerWheel(argId, editAdapter.data[1].title, firstArray, secondArray, thirdArray, fourthArray)
                        } else {
                            viewModel.saveMultilayerWheel(editAdapter.data[1].title, firstArray, secondArray, thirdArray, fourthArray)
                        }
                    }
                }
                // The guard is set even after a failed check, so a repeated tap within 600 ms
                // shows no second toast.
                hasSaved = true
                delay(600L)
                hasSaved = false
            }
        }

        return binding.root
    }

    /**
     * Full-screen size, bottom gravity and the animation are applied to the dialog window each
     * time the fragment starts.
     */
    override fun onStart() {
        super.onStart()
        dialog!!.window?.apply {
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(com.pelritro.mod_base.R.style.BottomDialogAnimation)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
    }
}
