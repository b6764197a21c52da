/*
 * Drives the login screens. One-click login must fall back to code login when there is no SIM. The
 * code page must send a code, count down and sign in, and it checks its fields and its agreement
 * switch. Before each test, preferences are reset, the user is logged out, the router is loaded
 * and the code service is made bindable; the class starts the shared server. The code is read from
 * what the server prints to standard output during the send.
 */
package com.pelritro.main

import android.content.Intent
import android.view.View
import android.view.animation.TranslateAnimation
import app.settings.AppPreferences
import com.pelritro.app.TestServer
import com.pelritro.main.MainSteps.app
import com.pelritro.main.MainSteps.idleFor
import com.pelritro.main.MainSteps.startedNext
import com.pelritro.main.MainSteps.until
import com.pelritro.mod_main.R
import com.pelritro.mod_main.databinding.ActivityVerificationCodeLoginBinding
import com.pelritro.mod_main.ui.LoginActivity
import com.pelritro.mod_main.ui.VerificationCodeLoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.PrintStream

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    companion object {
        /**
         * An 11-digit number the page accepts; the bad cases below drop one digit or change the
         * second digit.
         */
        const val MOBILE = "13800138000"

        @BeforeClass
        @JvmStatic
        fun server() {
            TestServer.start()
        }
    }

    @Before
    fun clean() {
        MainSteps.freshPrefs()
        AppPreferences.logout()
        MainSteps.routerReady()
        MainSteps.codeServiceBindable()
    }

    private fun codePage(): VerificationCodeLoginActivity {
        val page = Robolectric.buildActivity(VerificationCodeLoginActivity::class.java,
            Intent(app(), VerificationCodeLoginActivity::class.java)).setup().get()
        until { page.binding.tvGetCode.isSelected }      // the bound service reports no countdown running
        return page
    }

    private fun View.tap() {
        performClick()
        idleFor(700)                                     // past the page's 600 ms tap guard
    }

    /** Taps "get code"; the server stand-in prints the code it made, as an SMS would carry it. */
    private fun ActivityVerificationCodeLoginBinding.sendCode(): String {
        // System.out is redirected only while the code is sent, and the finally block puts it back
        // even if the wait fails. The code is the six digits after the number in the printed line.
        val printed = ByteArrayOutputStream()
        val out = System.out
        System.setOut(PrintStream(printed, true))
        try {
            mobileInput.setText(MOBILE)
            tvGetCode.tap()
            until { !tvGetCode.isSelected }              // the countdown has started
        } finally {
            System.setOut(out)
        }
        return Regex("sms code for $MOBILE: (\\d{6})").find(printed.toString())!!.groupValues[1]
    }

    @Test
    fun oneClickWithoutSimFallsBackToCodeLoginAndOtherLoginOpensItToo() {
        // Starting LoginActivity launches code login and finishes itself. The page built from that
        // intent must have sourceType 1 and hide the link back to one-click login.
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val fallback = startedNext()
        assertEquals(VerificationCodeLoginActivity::class.java.name, fallback.component!!.className)
        assertTrue(login.isFinishing)
        val page = Robolectric.buildActivity(VerificationCodeLoginActivity::class.java, fallback).setup().get()
        assertEquals(1, page.sourceType)
        assertEquals(View.GONE, page.binding.tvBackOneClick.visibility)

        login.openVerificationCodeLogin()                 // "other login" on the one-click page
        // The explicit open is started for a result, with request code 10006.
        val other = shadowOf(login).nextStartedActivityForResult
        assertEquals(VerificationCodeLoginActivity::class.java.name, other.intent.component!!.className)
        assertEquals(10006, other.requestCode)
    }

    @Test
    fun codeLoginSendsACodeCountsDownAndSignsIn() {
        val page = codePage()
        val b = page.binding
        val code = b.sendCode()
        // Right after the send, the button shows 59 seconds left; after 60 s of looper time it
        // reads get code again.
        assertEquals(page.getString(R.string.verification_code_login_code_again, 59L), b.tvGetCode.text.toString())
        idleFor(60_000)
        assertEquals(page.getString(R.string.verification_code_login_get_code), b.tvGetCode.text.toString())

        b.codeInput.setText(code)
        // Tapping ivSwitch turns the agreement on; without it, login refuses, as a later test
        // shows.
        b.ivSwitch.tap()
        b.tvLogin.tap()
        until { page.isFinishing }
        assertTrue(AppPreferences.isLoggedIn())
        assertEquals(MOBILE, AppPreferences.getUserInfo2().mobile)
    }

    @Test
    fun clearingEitherFieldDeselectsLogin() {
        val b = codePage().binding
        // tvLogin is selected only while both fields hold text; clearing either one deselects it.
        b.mobileInput.setText(MOBILE); b.codeInput.setText("123456")
        assertTrue(b.tvLogin.isSelected)
        b.codeInput.setText("")
        assertFalse(b.tvLogin.isSelected)
        b.codeInput.setText("123456"); b.mobileInput.setText("")
        assertFalse(b.tvLogin.isSelected)
    }

    @Test
    fun badNumbersGetTheirToastAndNoCode() {
        val b = codePage().binding
        // An empty number gets its own toast. Each bad number gets the format toast, and tvGetCode
        // stays selected, so no countdown starts.
        b.tvGetCode.tap()
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast())
        for (bad in listOf("1380013800", "12800138000")) {
            b.mobileInput.setText(bad)
            b.tvGetCode.tap()
            assertEquals(bad, "请输入正确的手机号", ShadowToast.getTextOfLatestToast())
            assertTrue(b.tvGetCode.isSelected)
        }
    }

    @Test
    fun loginWithoutTheAgreementSwitchShakesAndRefuses() {
        val page = codePage()
        val b = page.binding
        b.codeInput.setText(b.sendCode())
        b.tvLogin.tap()
        // The refusal shakes the agreement row with exactly one translate animation and shows the
        // reminder toast. The page stays open and no user is signed in.
        assertTrue(shadowOf(b.agreementLayout).animations.single() is TranslateAnimation)   // shaken
        assertEquals("请先阅读并勾选同意用户协议和隐私政策", ShadowToast.getTextOfLatestToast())
        assertFalse(page.isFinishing)
        assertFalse(AppPreferences.isLoggedIn())
    }

    @Test
    fun aWrongCodeIsRefused() {
        val page = codePage()
        val b = page.binding
        // Adds one to the real code modulo 1,000,000 and pads to six digits, so 999999 becomes
        // 000000; the entry is always wrong but well-formed.
        b.codeInput.setText(((b.sendCode().toInt() + 1) % 1_000_000).toString().padStart(6, '0'))
        b.ivSwitch.tap()
        b.tvLogin.tap()
        until { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        assertFalse(page.isFinishing)
        assertFalse(AppPreferences.isLoggedIn())
    }
}
