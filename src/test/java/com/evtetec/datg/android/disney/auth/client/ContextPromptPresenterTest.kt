/*
 * Builds a ContextPromptPresenter over recording fakes and checks, from the recorded call strings,
 * which setup methods construction alone triggers and where a next click navigates. Each test
 * creates the presenter through prompt(), then filters calls.list by prefix, so only setup calls
 * or navigation calls are compared and their order is kept.
 */
package com.evtetec.datg.android.disney.auth.client

import android.content.Context
import com.evtetec.datg.android.disney.Calls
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

/** The sign-in prompt's decisions: which message a live channel, a movie, a show or no video gets, and where "next" goes. */
@RunWith(RobolectricTestRunner::class)
class ContextPromptPresenterTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * The lambda turns a Video into its id and any other value into its string, which is why the
     * movie's video appears as v1 in the expected setupForMovie string.
     */
    private val calls = Calls { (it as? Video)?.id ?: "$it" }

    /**
     * Kept as a field so the next-click test's goToProviderSelector call is recorded by this same
     * fake.
     */
    private val navigator = calls.fake<Disney.Navigator>()

    /**
     * The view fake answers getLayout with an empty Layout. The expected
     * goToProviderSelector(null,true,channel-1,false) mirrors what is passed here: a null
     * playerData, isLive true, "channel-1" and false.
     */
    private fun prompt(playerData: PlayerData?, isLive: Boolean = false) = ContextPromptPresenter(
        calls.fake<ContextPrompt.View>("getLayout" to Layout(JSONObject())),
        calls.fake<Profile.Manager>(), navigator, playerData, isLive, "channel-1", false,
        SignInFlowManager(context), calls.fake<Authentication.Manager>(), analyticsTracker(context), calls.fake<DisneyMessages.Manager>())

    /**
     * Only the show's type varies between callers: "movie" and "show" lead to different setup
     * calls.
     */
    private fun video(showType: String) =
        Video(JSONObject("""{"id": "v1", "type": "lf", "show": {"id": "s1", "title": "A show", "type": "$showType"}}"""))

    /**
     * The prefix filter keeps getLayout and any other recorded calls out of the comparison.
     */
    private fun setups() = calls.list.filter { it.startsWith("setup") }

    @Test
    fun aLiveChannelGetsTheLiveMessageAndButton() {
        prompt(null, isLive = true)

        // Order matters here: the live button and live message follow setupForGeneric rather than
        // replacing it.
        assertEquals(listOf("setupForGeneric",
            "setupButtonText(getAuthInitialStepLiveButton)",
            "setupForLive(getAuthInitialStepLiveMessage,getAuthInitialStepLiveUrl,getAuthInitialStepLiveFooter)"), setups())
    }

    @Test
    fun aMovieGetsTheMovieMessageWithItsVideoAndAShowTheVideoMessage() {
        prompt(PlayerData(video("movie")))
        // Only the last setup call is compared, so any generic setup before it is not pinned by
        // this test.
        assertEquals("setupForMovie(v1,getAuthInitialStepMovieMessage,getAuthInitialStepMovieUrl,getAuthInitialStepMovieFooter)", setups().last())

        // Clears the shared record so the first prompt's setups cannot be taken for the second
        // prompt's.
        calls.list.clear()
        prompt(PlayerData(video("show")))
        // A show-typed video gets the Video message keys, and its setupForShow call carries no
        // video id.
        assertEquals("setupForShow(getAuthInitialStepVideoMessage,getAuthInitialStepVideoUrl,getAuthInitialStepVideoFooter)", setups().last())
    }

    @Test
    fun withoutAVideoThePromptStaysGeneric() {
        prompt(null)

        // Without a video and without isLive, the button key is getAuthInitialStepButton rather
        // than the Live one.
        assertEquals(listOf("setupForGeneric", "setupButtonText(getAuthInitialStepButton)"), setups())
    }

    @Test
    fun nextOpensTheProviderSelectorWithTheLiveChannel() {
        val presenter = prompt(null, isLive = true)
        // Drops the setup calls made during construction, so the check below sees only what the
        // click caused.
        calls.list.clear()

        presenter.onNextClicked()

        assertEquals(listOf("goToProviderSelector(null,true,channel-1,false)"), calls.list.filter { it.startsWith("goTo") })
    }
}
