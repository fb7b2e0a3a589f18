package com.evtetec.datg.android.disney.auth.client

import android.content.Context
import com.evtetec.datg.android.disney.analyticsTracker
import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disney.messages.DisneyMessages
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.android.starlord.signin.SignInFlowManager
import com.evtetec.datg.milano.auth.Authentication
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.Video
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Proxy

/** The sign-in prompt's decisions: which message a live channel, a movie, a show or no video gets, and where "next" goes. */
@RunWith(RobolectricTestRunner::class)
class ContextPromptPresenterTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val calls = mutableListOf<String>()

    // Records the calls a screen or navigator gets; strings answer their member's name (the messages), others null/false/0.
    private inline fun <reified T> fake(vararg answers: Pair<String, Any?>): T {
        val values = answers.toMap()
        return Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            calls += method.name + (args?.joinToString(",", "(", ")") { (it as? Video)?.id ?: "$it" } ?: "")
            when {
                values.containsKey(method.name) -> values[method.name]
                method.returnType == String::class.java -> method.name
                method.returnType == java.lang.Boolean.TYPE -> false
                method.returnType == Integer.TYPE -> 0
                else -> null
            }
        } as T
    }

    private val navigator = fake<Disney.Navigator>()

    private fun prompt(playerData: PlayerData?, isLive: Boolean = false) = ContextPromptPresenter(
        fake<ContextPrompt.View>("getLayout" to Layout(JSONObject())),
        fake<Profile.Manager>(), navigator, playerData, isLive, "channel-1", false,
        SignInFlowManager(context), fake<Authentication.Manager>(), analyticsTracker(context), fake<DisneyMessages.Manager>())

    private fun video(showType: String) =
        Video(JSONObject("""{"id": "v1", "type": "lf", "show": {"id": "s1", "title": "A show", "type": "$showType"}}"""))

    private fun setups() = calls.filter { it.startsWith("setup") }

    @Test
    fun aLiveChannelGetsTheLiveMessageAndButton() {
        prompt(null, isLive = true)

        assertEquals(listOf("setupForGeneric",
            "setupButtonText(getAuthInitialStepLiveButton)",
            "setupForLive(getAuthInitialStepLiveMessage,getAuthInitialStepLiveUrl,getAuthInitialStepLiveFooter)"), setups())
    }

    @Test
    fun aMovieGetsTheMovieMessageWithItsVideoAndAShowTheVideoMessage() {
        prompt(PlayerData(video("movie")))
        assertEquals("setupForMovie(v1,getAuthInitialStepMovieMessage,getAuthInitialStepMovieUrl,getAuthInitialStepMovieFooter)", setups().last())

        calls.clear()
        prompt(PlayerData(video("show")))
        assertEquals("setupForShow(getAuthInitialStepVideoMessage,getAuthInitialStepVideoUrl,getAuthInitialStepVideoFooter)", setups().last())
    }

    @Test
    fun withoutAVideoThePromptStaysGeneric() {
        prompt(null)

        assertEquals(listOf("setupForGeneric", "setupButtonText(getAuthInitialStepButton)"), setups())
    }

    @Test
    fun nextOpensTheProviderSelectorWithTheLiveChannel() {
        val presenter = prompt(null, isLive = true)
        calls.clear()

        presenter.onNextClicked()

        assertEquals(listOf("goToProviderSelector(null,true,channel-1,false)"), calls.filter { it.startsWith("goTo") })
    }
}
