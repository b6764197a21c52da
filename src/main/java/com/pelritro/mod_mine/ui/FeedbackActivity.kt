/*
 * Collects a feedback message, contact text and up to three images, then submits them through the
 * view model if the user is logged in. Images come from four sources, chosen by API level and
 * permission state: the EasyPhotos camera (request code 1028), the EasyPhotos album (1027), the
 * system camera writing into a file from createImageFile (1030), or the system document picker
 * (1029). onActivityResult inserts each result into imageList just before the trailing add tile,
 * and drops that tile once the list would exceed maxImageCount. imageList and selectedCount are
 * shared state that the grid callbacks, the result handler and the submit button all read and
 * change.
 */
package com.pelritro.mod_mine.ui

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.common.AppUtils
import app.common.DensityUtils
import app.dialog.DialogFragmentHelper
import app.pay.model.ImageItem
import app.route.RouterNavigator
import app.settings.AppPreferences
import app.util.FileUtil
import app.util.GlideImageEngine
import app.util.ToastUtils
import com.pelritro.basicmodule.base.app.BaseApplication
import com.pelritro.basicmodule.base.mvvm.BaseMvvmActivity
import com.pelritro.basicmodule.ktx.click
import com.pelritro.basicmodule.utils.decoration.SpaceItemDecoration
import com.pelritro.basicmodule.widgets.dialog.common.CommonDialog
import com.pelritro.mod_mine.R
import com.pelritro.mod_mine.adapter.FeedbackImageAdapter
import com.pelritro.mod_mine.databinding.ActivityFeedbackBinding
import com.pelritro.mod_mine.dialog.BottomSelectDialog
import com.pelritro.mod_mine.model.FeedbackViewModel
import com.huantansheng.easyphotos.EasyPhotos
import com.huantansheng.easyphotos.models.album.entity.Photo
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnNeverAskAgain
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.RuntimePermissions
import com.therouter.router.Route

@Route(path = "/mine/FeedbackActivity")
@RuntimePermissions
class FeedbackActivity : BaseMvvmActivity<ActivityFeedbackBinding, FeedbackViewModel>() {

    private lateinit var imageAdapter: FeedbackImageAdapter
    /**
     * Content URI of the file handed to the system camera; it is set just before the capture
     * intent is sent.
     */
    private lateinit var photoUri: Uri
    /**
     * Absolute path of the latest file made by createImageFile. The 1030 result reads it, and it
     * is saved in the instance state so it survives recreation.
     */
    private lateinit var currentPhotoPath: String
    /**
     * Upper bound on photo tiles; the add tile is dropped once photos fill every slot, so the grid
     * never shows more than this many cells.
     */
    private var maxImageCount = 3
    /**
     * Number of chosen photos, used to size the EasyPhotos album limit; deleteListener recomputes
     * it from the type 0 items.
     */
    private var selectedCount = 0
    private lateinit var selectDialog: BottomSelectDialog
    /**
     * Grid model: type 0 items are photos, and a single type 1 item is the add tile, kept last
     * while there is room.
     */
    var imageList = mutableListOf<ImageItem>()

    /**
     * With the camera already granted, API levels above 30 (R) go straight to the system capture
     * intent and lower levels to the EasyPhotos camera through the generated check. Without the
     * grant, a rationale dialog comes first, and its confirm path ends in launchCamera whatever
     * the API level.
     */
    private fun requestCameraPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                launchCamera()
            } else {
                openCameraWithPermissionCheck()
            }
        } else {
            showPermissionRationale(0)
        }
    }

    /**
     * Above API 30 the document picker needs no storage permission, so it opens at once. Lower
     * levels use the EasyPhotos album behind WRITE_EXTERNAL_STORAGE, showing the rationale dialog
     * first when that permission is not yet held.
     */
    private fun requestStoragePermission() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            openDocumentPicker()
        } else {
            val hasPermission = ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED;
            if (hasPermission) {
                openAlbumWithPermissionCheck()
            } else {
                showPermissionRationale(1)
            }
        }
    }

    /**
     * createTempFile appends a generated part to the prefix, so captures within the same second
     * still get distinct names; the path is remembered for the 1030 result. If getExternalFilesDir
     * returns null, createTempFile falls back to the default temporary directory.
     */
    @Throws(IOException::class)
    private fun createImageFile(): File {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        val imageFileName = "JPEG_${timeStamp}_"
        val storageDir: File? = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        return File.createTempFile(imageFileName, ".jpg", storageDir).apply {
            currentPhotoPath = absolutePath
        }
    }


    /**
     * Builds a fresh adapter over imageList each time it runs: once from initView and again after
     * every successful submit.
     */
    private fun setupImageGrid() {
        imageAdapter = FeedbackImageAdapter()
        binding.rvPhotos.apply {
            layoutManager = GridLayoutManager(this@FeedbackActivity, 3)
            adapter = imageAdapter
            // The RecyclerView outlives repeated calls, so the spacing decoration is added only
            // once; otherwise the gaps would grow with each rebuild.
            if (itemDecorationCount == 0) addItemDecoration(SpaceItemDecoration(DensityUtils.systemDpToPx(3f), DensityUtils.systemDpToPx(3f), DensityUtils.systemDpToPx(3f), 0))
        }
        // An empty list gets the add tile, so a cleared grid still offers a way to pick images.
        if (imageList.isEmpty()) {
            imageList.add(ImageItem(type = 1))
        }
        imageAdapter.setList(imageList)

        imageAdapter.itemClickListener = { position ->
            BaseApplication.getInstance().setSystemIntent(true)
            val item = imageAdapter.data[position]
            if (item.type == 1) {
                // The bottom dialog is made once and reused. Its listener is reassigned on every
                // tap, mapping row 0 to the camera flow and row 1 to the album flow.
                if (!::selectDialog.isInitialized) {
                    selectDialog = BottomSelectDialog()
                }
                selectDialog.listener = { position ->
                    when (position) {
                        0 -> {
                            // 打开相机
                            requestCameraPermission()

                        }
                        1 -> {
                            // 相册
                            requestStoragePermission()
                        }
                        else -> {}
                    }
                }
                DialogFragmentHelper.addToBaseActivity(selectDialog, this)
            }
        }

        // Removes the tapped item from both imageList and the adapter data, then recounts the
        // photos. If the grid was full of photos and had no add tile, the tile comes back at the
        // end. Example: with three photos, deleting one leaves two items; that is fewer than 3
        // with no tile, so a tile is appended to both lists.
        imageAdapter.deleteListener = { position ->
            imageList.removeAt(position)
            imageAdapter.data.removeAt(position)
            imageAdapter.notifyItemRemoved(position)
            selectedCount = imageList.count { it.type == 0 }
            val hasAddTile = imageAdapter.data.contains(ImageItem(type = 1))
            if (imageAdapter.data.size < maxImageCount && !hasAddTile) {
                imageList.add(ImageItem(type = 1))
                imageAdapter.data.add(ImageItem(type = 1))
                imageAdapter.notifyItemInserted(imageAdapter.data.size - 1)
            }
        }

    }

    /**
     * Reached through the generated openCameraWithPermissionCheck once CAMERA is held. EasyPhotos
     * stores the shot through the package's baseProvider authority and reports it under request
     * code 1028.
     */
    @NeedsPermission(Manifest.permission.CAMERA)
    fun openCamera() {
        EasyPhotos.createCamera(this, false)
            .setFileProviderAuthority("${AppUtils.getPackageName()}.baseProvider")
            .start(1028)
    }

    /**
     * Sends ACTION_IMAGE_CAPTURE only when some app can handle it and a target file could be made;
     * if createImageFile throws, nothing is launched. The camera writes into that file through the
     * content URI, so the 1030 branch reads currentPhotoPath rather than the result intent.
     */
    @SuppressLint("QueryPermissionsNeeded")
    private fun launchCamera() {
        Intent(MediaStore.ACTION_IMAGE_CAPTURE).also { intent ->
            intent.resolveActivity(packageManager)?.let {
                val photoFile: File? = try {
                    createImageFile()
                } catch (ex: IOException) {
                    null
                }
                photoFile?.also { file ->
                    photoUri = FileProvider.getUriForFile(
                        this, "${AppUtils.getPackageName()}.baseProvider", file
                    )
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                    startActivityForResult(intent, 1030)
                }
            }
        }
    }

    /**
     * The album limit is the number of free slots. With one photo already chosen, maxImageCount -
     * selectedCount = 3 - 1 = 2 more may be picked. Results arrive under 1027.
     */
    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun openAlbum() {
        EasyPhotos.createAlbum(this, false, true, GlideImageEngine.getInstance())
            .setCount(maxImageCount - selectedCount)
            .setPuzzleMenu(false)
            .setCleanMenu(false)
            .start(1027)
    }

    /**
     * Opens the system picker for openable image documents with multiple choice allowed; the 1029
     * branch caps how many are kept.
     */
    private fun openDocumentPicker() {
        Intent(Intent.ACTION_OPEN_DOCUMENT).also { intent ->
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            intent.type = "image/*" // 只选择图片
            // 可选多个文件
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            startActivityForResult(intent, 1029)
        }
    }

    /**
     * A type of 0 explains the camera permission; any other value explains storage. Confirming
     * dismisses the dialog, then asks for the permission: the camera through permissionLauncher,
     * storage through the generated check that leads to openAlbum. Cancelling only dismisses it.
     */
    private fun showPermissionRationale(type: Int) {
        val dialog = CommonDialog()
        if (type == 0) {
            dialog.setContentText("《小决定随机转盘》使用相机前需要先获取相机使用权限，用于提交反馈的图片信息，是否同意使用相机权限?")
        } else {
            dialog.setContentText("《小决定随机转盘》使用获取系统相册需要先获取文件读取权限，获取相册图片用于提交反馈的图片信息，是否同意使用文件读取权限?")
        }
        dialog.setOnPositiveClick {
            dialog.dismissAllowingStateLoss()
            when (type) {
                0 -> permissionLauncher.launch(Manifest.permission.CAMERA)
                1 -> openAlbumWithPermissionCheck()
                else -> {}
            }

        }
        dialog.setOnNegativeClick { dialog.dismissAllowingStateLoss() }
        DialogFragmentHelper.addToBaseActivity(dialog, this)

    }

    /**
     * Registered as a property initializer, so it exists before the activity starts, as the
     * Activity Result API requires. A grant opens the system camera; a refusal shows the
     * camera-denied toast.
     */
    private val permissionLauncher = this.registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            launchCamera()
        } else {
            ToastUtils.showToast(getString(R.string.permission_denied_camera))
        }
    }


    override fun initView(savedInstanceState: Bundle?) {
        // A camera result can reach an activity recreated after its process was killed.
        savedInstanceState?.getString("currentPhotoPath")?.let { currentPhotoPath = it }
        setupImageGrid()
    }

    /**
     * The lateinit check avoids reading currentPhotoPath before any capture file was made, which
     * would throw.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (::currentPhotoPath.isInitialized) outState.putString("currentPhotoPath", currentPhotoPath)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // After a successful submit, this hides the loading state shown by the submit click and
        // clears both inputs and every image. It then rebuilds the grid, so the grid starts again
        // with only the add tile.
        viewModel.submitSuccess.observe(this) {
            dismissLoading()
            ToastUtils.showToast(getString(R.string.feedback_submit_success))
            binding.inputContent.setText("")
            binding.inputContact.setText("")
            imageList.clear()
            selectedCount = 0
            setupImageGrid()
        }

    }

    override fun initListener() {
        binding.ivBack.click(delay = 600L) {
            finish()
        }

        binding.inputContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Marks the submit button as selected while the content field holds any text.
                binding.tvSubmit.isSelected = s != null && s.isNotEmpty()
            }
        })
        // Online service opens only for logged-in users; others are sent to the login screen.
        binding.tvOnlineService.click(delay = 600L) {
            if (AppPreferences.isLoggedIn()) {
                RouterNavigator.getRoute("/mine/OnlineServiceActivity").navigation()
            } else {
                RouterNavigator.getRoute("/login/LoginActivity").navigation()
            }
        }
        // Only type 0 items are sent, so the add tile never reaches submitFeedback; each photo
        // contributes its thumb string. The loading shown here is dismissed by the submitSuccess
        // observer.
        binding.tvSubmit.click(delay = 600L) {
            if (AppPreferences.isLoggedIn()) {
                showLoading()
                val listImage = arrayListOf<String>()
                imageList.forEach { item ->
                    if (item.type == 0) {
                        listImage.add(item.thumb)
                    }
                }
                viewModel.submitFeedback(
                    binding.inputContent.text.toString(),
                    binding.inputContact.text.toString(),
                    listImage
                )
            } else {
                RouterNavigator.getRoute("/login/LoginActivity").navigation()
            }
        }
    }
    /**
     * Only RESULT_OK results change the grid. Each branch inserts at imageList.size - 1, so new
     * photos land before the trailing add tile. It then removes the last item when the list grows
     * past maxImageCount, which drops the tile once photos fill every slot.
     */
    @SuppressLint("SetTextI18n")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                // EasyPhotos returns its picks as a Photo list under this key, for the album
                // (1027) and for its camera (1028). Example: [P, tile] plus two album picks
                // becomes [P, A, B, tile]; that is size 4, which is more than 3, so the tile is
                // removed, leaving [P, A, B].
                1027, 1028 -> {
                    data?.let {
                        val photos = it.getParcelableArrayListExtra<Photo>("keyOfEasyPhotosResult")
                        photos?.let {
                            if (it.isNotEmpty()) {
                                selectedCount += it.size
                                it.forEach { photo ->
                                    imageList.add(imageList.size - 1, ImageItem(photo.path))
                                }
                            }
                            if (imageList.size > maxImageCount) {
                                imageList.removeAt(imageList.size - 1)
                            }
                            imageAdapter.setList(imageList)
                        }
                    }
                }
                1029 ->{
                    data?.let { intent ->
                        // 检查是否选择多张
                        val clipData = intent.clipData
                        // A non-null clipData holds the chosen documents (some pickers send it for
                        // a single image too). Those that fit beside the photos already added are
                        // kept; the toast names the limit when more were chosen.
                        if (clipData != null) {
                            // room counts free slots from the photos actually in the list. With
                            // one photo, room is 3 - 1 = 2, so of four chosen documents only the
                            // first two are tried, and because 4 > 2 the limit toast follows. A
                            // document whose file cannot be resolved is skipped, and its slot
                            // stays unused.
                            val room = maxImageCount - imageList.count { it.type == 0 }
                            for (i in 0 until minOf(clipData.itemCount, room)) {
                                FileUtil.getFileFromUri(clipData.getItemAt(i).uri, this)?.path?.let {
                                    imageList.add(imageList.size - 1, ImageItem(it))
                                }
                            }
                            if (imageList.size > maxImageCount) {
                                imageList.removeAt(imageList.size - 1)
                            }
                            imageAdapter.setList(imageList)
                            if (clipData.itemCount > room) {
                                ToastUtils.showToast(getString(R.string.check_images_max))
                            }
                        } else {
                            // 单选
                            intent.data?.let { uri ->
                                val filePath = FileUtil.getFileFromUri(uri, this)?.path
                                // A URI that FileUtil cannot turn into a file adds nothing.
                                filePath?.let {
                                    imageList.add(imageList.size - 1, ImageItem(it))
                                    if (imageList.size > maxImageCount) {
                                        imageList.removeAt(imageList.size - 1)
                                    }
                                    imageAdapter.setList(imageList)
                                }
                            }
                        }
                    }
                }
                1030 -> {
                    // The system camera wrote into the file made by createImageFile, so that path
                    // is added here and counted in selectedCount.
                    if (currentPhotoPath.isNotEmpty()) {
                        imageList.add(imageList.size - 1, ImageItem(currentPhotoPath))
                        selectedCount++
                        if (imageList.size > maxImageCount) {
                            imageList.removeAt(imageList.size - 1)
                        }
                        imageAdapter.setList(imageList)
                    }
                }
            }
            // Clears the system-intent flag that grid taps set to true; this line runs only after
            // an OK result.
            BaseApplication.getInstance().setSystemIntent(false)
        }
    }
    //权限
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        handlePermissionResult(requestCode, grantResults)
    }

    override fun initRequest() {

    }

    override fun initData() {

    }

    override fun createBinding(): ActivityFeedbackBinding {
        return ActivityFeedbackBinding.inflate(layoutInflater)
    }

    /**
     * PermissionsDispatcher calls this when the camera request is refused; the never-ask-again
     * handler below shows the same toast.
     */
    @OnPermissionDenied(Manifest.permission.CAMERA)
    fun onCameraDenied() {
        ToastUtils.showToast(getString(R.string.permission_denied_camera))
    }

    @OnNeverAskAgain(Manifest.permission.CAMERA)
    fun onCameraNeverAskAgain() {
        ToastUtils.showToast(getString(R.string.permission_denied_camera))
    }

    /**
     * PermissionsDispatcher calls this when the storage request is refused; the never-ask-again
     * handler below shows the same toast.
     */
    @OnPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun onStorageDenied() {
        ToastUtils.showToast(getString(R.string.permission_denied_file))
    }

    @OnNeverAskAgain(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun onStorageNeverAskAgain() {
        ToastUtils.showToast(getString(R.string.permission_denied_file))
    }
}
