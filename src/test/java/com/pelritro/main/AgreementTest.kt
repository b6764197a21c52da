/*
 * Checks the agreement screen. Confirming must store acceptance, start the splash screen and
 * finish. The links in the text must open the user and privacy pages in H5Activity. Cancelling
 * must ask in a dialog, whose negative button closes the screen without accepting. Each test
 * starts from fresh preferences with the router loaded, and the class starts the shared server
 * first.
 */
package com.pelritro.main

import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import app.settings.AppPreferences
import com.pelritro.app.TestServer
import com.pelritro.basicmodule.web.H5Activity
import com.pelritro.basicmodule.widgets.dialog.common.CommonDifferentDialog
import com.pelritro.main.MainSteps.idleFor
import com.pelritro.main.MainSteps.startedNext
import com.pelritro.mod_main.R
import com.pelritro.mod_main.ui.AgreementActivity
import com.pelritro.mod_main.ui.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AgreementTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            TestServer.start()
        }
    }

    @Before
    fun clean() {
        MainSteps.freshPrefs()
        MainSteps.routerReady()
    }

    @Test
    fun confirmAcceptsAndGoesOnThroughTheSplash() {
        val agreement = Robolectric.buildActivity(AgreementActivity::class.java).setup().get()
        agreement.binding.tvConfirm.performClick()
        // Idling 700 ms lets the work the tap posted run before acceptance and the next launch are
        // checked.
        idleFor(700)
        assertTrue(AppPreferences.isAgreementAccepted())
        assertEquals(SplashActivity::class.java.name, startedNext().component!!.className)
        assertTrue(agreement.isFinishing)
    }

    @Test
    fun linksOpenTheAgreementsAndCancelAsksBeforeClosing() {
        val agreement = Robolectric.buildActivity(AgreementActivity::class.java).setup().get()
        val text = agreement.binding.contentText.text as Spanned
        // Spans are sorted by start offset, so the order follows the text. The first span is
        // skipped, and the other two must open the user and then the privacy agreement page.
        val links = text.getSpans(0, text.length, ClickableSpan::class.java).sortedBy { text.getSpanStart(it) }
        val urls = links.drop(1).map {
            it.onClick(agreement.binding.contentText)
            // Each link must start H5Activity and pass the page address in its url extra.
            startedNext().also { h5 -> assertEquals(H5Activity::class.java.name, h5.component!!.className) }
                .getStringExtra("url")
        }
        assertEquals(listOf("https://api.app.example/?s=V1.Agreement.User", "https://api.app.example/?s=V1.Agreement.Privacy"), urls)

        agreement.binding.tvCancel.performClick()
        idleFor(700)
        // single() also fails if the tap opened more than one such dialog.
        val dialog = agreement.supportFragmentManager.fragments.filterIsInstance<CommonDifferentDialog>().single()
        val dialogView = dialog.requireView()
        assertEquals(agreement.getString(R.string.agreement_cancel_tip),
            dialogView.findViewById<TextView>(R.id.tv_content).text.toString())
        assertEquals(agreement.getString(R.string.agreement_dialog_cancel),
            dialogView.findViewById<TextView>(R.id.tv_negative).text.toString())
        // In this dialog tv_know must be hidden; the test then taps the negative button, whose
        // text must match the cancel label.
        assertEquals(android.view.View.GONE, dialogView.findViewById<TextView>(R.id.tv_know).visibility)
        dialogView.findViewById<TextView>(R.id.tv_negative).performClick()
        assertTrue(agreement.isFinishing)
        // Closing through the dialog must leave the agreement unaccepted.
        assertFalse(AppPreferences.isAgreementAccepted())
    }
}
