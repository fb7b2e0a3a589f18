package com.evtetec.datg.android.disneynow.more

import android.app.Activity
import backend.BackendServer
import com.evtetec.datg.android.disneynow.DisneyStarLordApplication
import com.evtetec.datg.android.disneynow.PhoneScreens
import com.evtetec.datg.android.disneynow.more.help.questionanswer.DisneyQuestionAnswerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The phone's help topics, from the app's start through the settings tab's menu. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DisneyStarLordApplication::class)
class HelpAndFeedbackTest {
    private val server = BackendServer.start(BackendServer.DEFAULT_PORT)

    @After
    fun stop() = server.stop()

    private fun open(item: String): Activity {
        val main = PhoneScreens.startToHome()
        PhoneScreens.tab(main, "settings")
        assertTrue(PhoneScreens.describe(main), PhoneScreens.clickItem(main.window.decorView, item))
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
}
