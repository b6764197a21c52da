/*
 * Drives the feedback screen: two text fields, images added from the document picker or the camera
 * through a bottom dialog, and submission to the test server. The server records the content,
 * contact and image bytes under the user's id. pick taps the last item in the photo list, chooses
 * an entry in BottomSelectDialog, and returns the intent the activity started for a result. The
 * test then answers that intent with receiveResult. cameraReady grants CAMERA, registers a handler
 * for the capture intent, and clears FileProvider's cached roots so the photo uri resolves against
 * this test's directories.
 */
package com.pelritro.mine

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import androidx.core.content.FileProvider
import com.pelritro.app.TestServer
import com.pelritro.mine.MineSupport.later
import com.pelritro.mine.MineSupport.login
import com.pelritro.mine.MineSupport.lost
import com.pelritro.mine.MineSupport.server
import com.pelritro.mine.MineSupport.start
import com.pelritro.mine.MineSupport.toast
import com.pelritro.mine.MineSupport.waitFor
import com.pelritro.mod_mine.R
import com.pelritro.mod_mine.dialog.BottomSelectDialog
import com.pelritro.mod_mine.ui.FeedbackActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FeedbackTest {
    companion object {
        @BeforeClass @JvmStatic fun server() { TestServer.start() }
    }

    @Before fun setUp() = MineSupport.setUp()

    /** 点加图块，在底部弹窗里选相机（R.id.tv_camera）或相册（R.id.tv_album），返回系统页的启动请求 */
    private fun pick(a: FeedbackActivity, choice: Int): Intent {
        later()
        // The add tile is the last entry of imageList, so it sits at adapter position size - 1.
        a.binding.rvPhotos.findViewHolderForAdapterPosition(a.imageList.size - 1)!!.itemView.performClick(); waitFor { true }
        a.supportFragmentManager.fragments.filterIsInstance<BottomSelectDialog>().last().requireView().findViewById<View>(choice).performClick()
        waitFor { true }
        return shadowOf(a).nextStartedActivityForResult.intent
    }

    /** 已授相机权限，且有应用能处理拍照请求 */
    private fun cameraReady() {
        // FileProvider keeps the roots it read, those of an earlier test's directories
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        // The permission and the resolve entry for ACTION_IMAGE_CAPTURE together let the package
        // manager report an app for the capture request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        shadowOf(RuntimeEnvironment.getApplication().packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "camera"; name = "camera.Capture" } })
    }

    @Test
    fun contentContactAndImagesFromPickerAndCameraReachTheServer() {
        val u = login()
        cameraReady()
        val a = start(FeedbackActivity::class.java)
        a.binding.inputContent.setText("转盘很好用")
        a.binding.inputContact.setText("qq 10001")

        val documents = pick(a, R.id.tv_album)
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, documents.action)
        // The picked file is written to cacheDir and returned as a file uri, so the activity reads
        // three real bytes from it.
        val picked = File(a.cacheDir, "picked.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        shadowOf(a).receiveResult(documents, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))

        val camera = pick(a, R.id.tv_camera)
        val photo = camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        assertEquals("com.pelritro.mod_main.baseProvider", photo.authority)
        // Nothing writes the photo under Robolectric, so the test puts two bytes into the single
        // file the activity created in the pictures directory. It then answers RESULT_OK with no
        // data.
        a.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!.listFiles()!!.single().writeBytes(byteArrayOf(4, 5))
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null)
        // The types read 0 for the picked image, 0 for the photo and 1 for the trailing add tile.
        assertEquals(listOf(0, 0, 1), a.imageList.map { it.type })

        later(); a.binding.tvSubmit.performClick()
        waitFor { toast() == a.getString(R.string.feedback_submit_success) }
        val sent = server.mine().feedbacks().single { it.userId == u.user_id }
        assertEquals("转盘很好用" to "qq 10001", sent.content to sent.mailbox)
        // Images reach the server in the order they were added: the picked bytes first, then the
        // photo.
        assertEquals(listOf(listOf<Byte>(1, 2, 3), listOf<Byte>(4, 5)), sent.images.map { it.bytes.toList() })
    }

    @Test
    fun twoDocumentsPickedAtOnceAreBothAdded() {
        val a = start(FeedbackActivity::class.java)
        // One result whose clipData holds two uris stands for a multi-select. Both uris come first
        // in imageList, and the add tile's empty thumb comes last.
        val clip = ClipData.newRawUri("", Uri.parse("file:///p1.jpg")).apply { addItem(ClipData.Item(Uri.parse("file:///p2.jpg"))) }
        shadowOf(a).receiveResult(pick(a, R.id.tv_album), Activity.RESULT_OK, Intent().apply { clipData = clip })
        assertEquals(listOf("/p1.jpg", "/p2.jpg", ""), a.imageList.map { it.thumb })
    }

    @Test
    fun aPhotoTakenWhileTheScreenWasRecreatedIsAdded() {
        cameraReady()
        val c = Robolectric.buildActivity(FeedbackActivity::class.java, Intent(RuntimeEnvironment.getApplication(), FeedbackActivity::class.java)).setup()
        pick(c.get(), R.id.tv_camera)
        // recreate destroys the instance that started the capture. The new instance gets the
        // result through callOnActivityResult with request code 1030, and must still add the photo
        // even though it did not start the request.
        c.recreate()
        shadowOf(c.get()).callOnActivityResult(1030, Activity.RESULT_OK, null)
        assertEquals(listOf(0, 1), c.get().imageList.map { it.type })
    }

    @Test
    fun submittingNeedsLoginAndContent() {
        val a = start(FeedbackActivity::class.java)
        // Logged out, a submit click navigates to the login route, which MineSupport records in
        // lost.
        a.binding.tvSubmit.performClick(); waitFor { true }
        assertEquals(listOf("/login/LoginActivity"), lost)
        val u = login()
        // later lets the debounce from the first click pass. With empty content the submit only
        // toasts, and the server receives nothing.
        later(); a.binding.tvSubmit.performClick()
        waitFor { toast() == "请输入反馈内容" }
        assertTrue(server.mine().feedbacks().none { it.userId == u.user_id })
    }
}
