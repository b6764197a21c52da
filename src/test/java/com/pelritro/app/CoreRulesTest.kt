/*
 * Checks app-wide rules under Robolectric: VIP and login state kept in AppPreferences, how
 * BaseViewModel routes repository results to its success, error and login-lost outputs,
 * LiveDataCallAdapter's handling of an HTTP error, notification channel defaults, a radio button's
 * compound drawables, ChannelRegistry visibility, the chosen locale and FileUtil's content-URI
 * copy below Android Q. The shared in-process server is started once before any test in the class,
 * because repository requests need its base URL. Tests share process-wide singletons such as
 * AppPreferences, so each one sets the state it reads instead of relying on test order.
 */
package com.pelritro.app

import android.app.NotificationManager
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Looper
import androidx.core.content.FileProvider
import app.adconfig.AdConfig
import app.api.BaseListResult
import app.api.BaseResult
import app.common.SignedParamsBuilder
import app.error.AppException
import app.repository.MainRepository
import app.settings.AppPreferences
import app.util.FileUtil
import channel.ChannelRegistry
import ads.AdBean
import com.pelritro.basicmodule.base.mvvm.BaseViewModel
import com.pelritro.basicmodule.http.LiveDataCallAdapter
import com.pelritro.basicmodule.widgets.BaseSizeRadioButton
import com.ralneza.basicmodule.ktx.createChannel
import com.selmetra.lib_repository.RepositoryManager
import com.selmetra.lib_repository.po.UserInfo
import locale.LocaleManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import okhttp3.ResponseBody.Companion.toResponseBody
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.lang.reflect.Proxy
import org.robolectric.util.ReflectionHelpers
import settings.LanguageOption
import java.io.File
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class CoreRulesTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            TestServer.start()
        }
    }

    /**
     * Builds a user whose token is derived from the id, so id 42 gives token "t42"; expiresSeconds
     * is an epoch time in seconds, matching the now/1000 values the tests pass.
     */
    private fun user(id: Long, type: Int, expiresSeconds: Long) = UserInfo().apply {
        user_id = id
        token = "t$id"
        user_type = type
        vip_expires_time = expiresSeconds
    }

    @Test
    fun vipNeedsPaidTypeAndFutureExpiry() {
        // The three cases change one input at a time: type 1 with an hour left is VIP, type 1
        // expired ten seconds ago is not, and type 0 with an hour left is not.
        val now = System.currentTimeMillis() / 1000
        AppPreferences.setUserInfo(user(7, 1, now + 3600))
        assertTrue(AppPreferences.isVip())
        AppPreferences.setUserInfo(user(7, 1, now - 10))
        assertFalse(AppPreferences.isVip())
        AppPreferences.setUserInfo(user(7, 0, now + 3600))
        assertFalse(AppPreferences.isVip())
    }

    @Test
    fun loginSwitchesUserAndLogoutClearsIt() {
        AppPreferences.setUserInfo(user(42, 0, 0))
        assertTrue(AppPreferences.isLoggedIn())
        assertEquals(42L, AppPreferences.getUserId())
        // Setting the user through AppPreferences must also reach RepositoryManager's instance, so
        // both report id 42.
        assertEquals(42L, RepositoryManager.getOrCreateInstance().userId)
        assertEquals("t42", AppPreferences.getUserInfo2().token)
        AppPreferences.logout()
        assertFalse(AppPreferences.isLoggedIn())
        // After logout getUserInfo2 still returns an object, and its user_id is -1.
        assertEquals(-1L, AppPreferences.getUserInfo2().user_id)
    }

    /**
     * Runs one block through launchOnlyResult and returns whichever of data or error arrived. The
     * completion callback sets done, and the loop idles the main looper with 20 ms real sleeps so
     * background work can proceed. After 10 seconds assertTrue fails the test rather than
     * returning two nulls.
     */
    private fun <T> run(vm: BaseViewModel, block: suspend () -> app.api.ApiResult<T>): Pair<T?, AppException?> {
        var data: T? = null
        var error: AppException? = null
        var done = false
        // isShowDialog is false, so the call runs without a loading dialog.
        vm.launchOnlyResult({ block() }, { data = it }, { error = it }, { done = true }, isShowDialog = false)
        val deadline = System.currentTimeMillis() + 10_000
        while (!done && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(done)
        return data to error
    }

    @Test
    fun signedRequestSucceedsAndServerErrorsReachTheViewModel() {
        val vm = BaseViewModel()
        // addUserParams signs an empty map, and the server's list must contain ad 1 marked as
        // shown.
        val (ads, _) = run(vm) { MainRepository.getInstance().loadAds(SignedParamsBuilder.addUserParams(hashMapOf())) }
        assertTrue(ads!!.items.any { it.id == 1 && it.is_show == 1 })

        // 签名错误：服务端拒绝，错误回调与提示都收到
        val (_, error) = run(vm) {
            MainRepository.getInstance().loadAds(hashMapOf("timestamp" to "1", "sign" to "bad"))
        }
        // Both outputs are checked: the code in the error callback, and errorMsg holding the same
        // text as the exception.
        assertEquals(401, error!!.code)
        assertEquals(error.errMsg, vm.errorMsg.value)
    }

    @Test
    fun lostLoginPostsLoseLoginInsteadOfError() {
        val vm = BaseViewModel()
        val (_, error) = run(vm) {
            // The result is built directly, with no request, so only the view model's handling of
            // ret 406 is tested: no error callback, loseLogin set to true, the message posted, and
            // no toast.
            BaseResult<BaseListResult<AdBean>?>(null, 406, "登录已失效")
        }
        assertNull(error)
        assertEquals(true, vm.loseLogin.value)
        assertEquals("登录已失效", vm.errorMsg.value)
        assertNull(ShadowToast.getLatestToast())
    }

    @Test
    fun liveDataCallPostsTheStatusOfAnHttpError() {
        // Every method called on this proxy treats its first argument as the Callback and answers
        // it at once with an HTTP 500 and an empty body.
        val call = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Call::class.java)) { p, _, a ->
            @Suppress("UNCHECKED_CAST")
            (a[0] as Callback<Any>).onResponse(p as Call<Any>, Response.error(500, "".toResponseBody()))
        } as Call<Any>
        val live = LiveDataCallAdapter<Any>(Any::class.java).adapt(call)
        // The LiveData is observed and the looper idled before its value is read; the value must
        // be a BaseResult whose ret carries the HTTP status.
        live.observeForever {}
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(500, (live.value as BaseResult<*>).ret)
    }

    @Test
    fun channelWithoutImportanceShowsItsNotifications() {
        val app = RuntimeEnvironment.getApplication()
        // createChannel gets only an id and a name, and the resulting channel must have
        // IMPORTANCE_DEFAULT.
        app.createChannel("plain", "plain")
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT,
            app.getSystemService(NotificationManager::class.java).getNotificationChannel("plain").importance)
    }

    @Test
    fun sizeRadioButtonKeepsDrawablesOnTwoSides() {
        val button = BaseSizeRadioButton(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build())
        // Drawables are set at left (index 0) and right (index 2); measuring runs the button's
        // sizing, after which both must still be present.
        button.setCompoundDrawables(ColorDrawable(), null, ColorDrawable(), null)
        button.measure(0, 0)
        assertNotNull(button.compoundDrawables[0])
        assertNotNull(button.compoundDrawables[2])
    }

    @Test
    fun interceptHidesOnlyChannelsOneAndTwo() {
        // Channels 1 and 3 are both visible; with the second argument true, id 1 is hidden while
        // id 3 stays visible, and with it false id 1 is visible.
        ChannelRegistry.channels = arrayListOf(AdConfig().apply { id = 1; is_show = 1 }, AdConfig().apply { id = 3; is_show = 1 })
        assertFalse(ChannelRegistry.isVisible(1, true))
        assertTrue(ChannelRegistry.isVisible(1, false))
        assertTrue(ChannelRegistry.isVisible(3, true))
    }

    @Test
    fun simplifiedChineseOptionGivesSimplifiedChinese() {
        // Setting the language in the player data must change what LocaleManager reports.
        AppPreferences.getPlayerData().setLanguage(LanguageOption.SIMPLIFIED_CHINESE)
        assertEquals(Locale.SIMPLIFIED_CHINESE, LocaleManager.getCurrentLocale())
    }

    @Test
    fun contentUriIsCopiedBelowQ() {
        val app = RuntimeEnvironment.getApplication()
        // getUriForFile needs an authority declared for a FileProvider. The file itself is never
        // written, because the shadow content resolver serves the registered bytes for this URI.
        val uri = FileProvider.getUriForFile(app, "com.pelritro.mod_main.baseProvider", File(app.filesDir, "picked.txt"))
        shadowOf(app.contentResolver).registerInputStream(uri, "abc".byteInputStream())
        // SDK_INT is forced to 28 so getFileFromUri takes its pre-Q branch, which must produce a
        // file holding "abc". The finally block sets 35 again so later tests in this process see
        // that value.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 28)
        try {
            assertEquals("abc", FileUtil.getFileFromUri(uri, app)!!.readText())
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 35)
        }
    }
}
