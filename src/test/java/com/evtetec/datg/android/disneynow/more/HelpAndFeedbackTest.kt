/*
 * Drives the phone app end to end under Robolectric against a backend server on the default port.
 * open starts the app to home, switches to the settings tab, taps a named item and returns the
 * activity that tap launched, and every test begins there. The help and About tests tap a list
 * entry and check the class and contents of the screen that opens. The feedback tests fill the
 * form through fill, send it, and then read the tickets the server recorded to see what was sent
 * and what was held back.
 */
package com.evtetec.datg.android.disneynow.more

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import backend.BackendServer
import com.evtetec.datg.android.disneynow.DisneyStarLordApplication
import com.evtetec.datg.android.disneynow.PhoneScreens
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.common.Webview.DisneyWebViewActivity
import com.evtetec.datg.android.disneynow.more.help.questionanswer.DisneyQuestionAnswerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The phone's help topics, feedback form and About page, from the app's start through the settings tab's menu (More). */
@RunWith(RobolectricTestRunner::class)
@Config(application = DisneyStarLordApplication::class)
class HelpAndFeedbackTest {
    private val server = BackendServer.start(BackendServer.DEFAULT_PORT)

    @After
    fun stop() = server.stop()

    private fun open(item: String): Activity {
        val main = PhoneScreens.startToHome()
        PhoneScreens.tab(main, "settings")
        // describe is only the failure message, so a missing item reports what the screen showed
        // instead.
        assertTrue(PhoneScreens.describe(main), PhoneScreens.clickItem(main.window.decorView, item))
        // Returns the activity the tap started, not the main screen.
        return PhoneScreens.follow(main)
    }

    @Test
    fun aTappedTopicOpensItsAnswer() {
        val help = open("Help")

        assertTrue(PhoneScreens.describe(help), PhoneScreens.clickItem(help.window.decorView, "Playback"))

        val answer = PhoneScreens.follow(help)
        assertEquals(DisneyQuestionAnswerActivity::class.java, answer.javaClass)
        assertTrue(PhoneScreens.describe(answer), PhoneScreens.texts(answer.window.decorView).contains("Check your connection and try again."))
    }

    @Test
    fun aboutListsItsPagesAndATappedOneOpensIt() {
        val about = open("About")
        // The titles are read from this list view alone, so the comparison below is exact and in
        // display order.
        val list = about.findViewById<View>(R.id.disneyAboutList)

        assertEquals(PhoneScreens.describe(about), listOf("Terms of Use", "Privacy Policy", "Ad Choices"), PhoneScreens.texts(list))
        assertTrue(PhoneScreens.clickItem(list, "Privacy Policy"))
        val page = PhoneScreens.follow(about)
        assertEquals(DisneyWebViewActivity::class.java, page.javaClass)
        assertEquals("Privacy Policy", page.findViewById<TextView>(R.id.appBarTitle).text.toString())
        // The page URL is built on the test server's base URL, so the web view loads from this
        // server, not from a fixed host.
        assertEquals(server.baseUrl() + "/pages/privacy", shadowOf(page.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }

    /** The feedback form with the [topic] picked, a birthdate and the email twice, as a viewer fills it. */
    private fun fill(topic: String): Activity {
        val form = open("Feedback")
        // first throws if no spinner entry equals the topic, which fails the test before the form
        // is touched.
        val topics = form.findViewById<Spinner>(R.id.feedbackSpinner)
        // (Robolectric's one-argument setSelection hands the topic's listener no view)
        topics.setSelection((0 until topics.count).first { topics.getItemAtPosition(it) == topic }, false)
        // Tapping the birthdate field opens a date picker dialog instead of taking typed text.
        form.findViewById<View>(R.id.feedbackBirthdateEditText).performClick()
        (PhoneScreens.dialog() as DatePickerDialog).run { updateDate(2000, 0, 1); getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        // Lets the work posted by the dialog's confirmation run before the emails are typed.
        shadowOf(Looper.getMainLooper()).idle()
        form.findViewById<EditText>(R.id.feedbackEmailEditText).setText("viewer@example.com")
        // The same address goes in both fields so the confirmation check passes.
        form.findViewById<EditText>(R.id.feedbackEmailConfirmationEditText).setText("viewer@example.com")
        return form
    }

    @Test
    fun aTicketNamesItsPickedTopic() {
        val form = fill("Signing in")
        form.findViewById<EditText>(R.id.feedbackYourFeedbackEditText).setText("The code page won't open.")

        form.findViewById<View>(R.id.disneySendFeedback).performClick()
        PhoneScreens.follow(form)

        // The topic shown as "Signing in" goes to the server as the key "sign-in"; exactly one
        // ticket must have been sent.
        assertEquals(listOf("sign-in"), server.feedbackTickets().map { it.getAsJsonObject("fields").get("%ISSUE_ID%").asString })
    }

    @Test
    fun anEmptyMessageShowsItsErrorAndSendsNothing() {
        val form = fill("Playback")

        form.findViewById<View>(R.id.disneySendFeedback).performClick()
        PhoneScreens.follow(form)

        // All six field errors are collected so that any of them on screen would be caught. Every
        // field but the message was filled, so only the message error may show.
        val errors = listOf(R.string.feedback_topic_error, R.string.feedback_birthdate_error, R.string.feedback_age_error,
            R.string.feedback_email_error, R.string.feedback_confirm_email_error, R.string.feedback_message_error).map(form::getString)
        assertEquals(listOf(form.getString(R.string.feedback_message_error)), PhoneScreens.texts(form.window.decorView).filter { it in errors })
        // A form that fails its check sends no ticket at all.
        assertEquals(emptyList<Any>(), server.feedbackTickets())
    }
}
