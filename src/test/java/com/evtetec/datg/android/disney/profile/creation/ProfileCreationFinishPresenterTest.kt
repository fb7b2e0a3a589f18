package com.evtetec.datg.android.disney.profile.creation

import android.content.Context
import backend.BackendServer
import com.evtetec.datg.android.disney.Calls
import com.evtetec.datg.android.disney.analyticsTracker
import com.evtetec.datg.android.disney.common.buildDefaultProfile
import com.evtetec.datg.android.disney.contentManager
import com.evtetec.datg.android.disney.live.LiveChannelManager
import com.evtetec.datg.android.disney.ott.profile.creation.finish.TvProfileCreationFinishPresenter
import com.evtetec.datg.android.disney.profileManager
import com.evtetec.datg.android.starlord.common.content.NotConnectedToInternetException
import com.evtetec.datg.android.starlord.common.di.ManagerModule
import com.evtetec.datg.android.starlord.common.di.RepositoryModule
import com.evtetec.datg.nebula.pluto.model.module.UserProfile
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The last step of profile creation (TV): the new profile is welcomed by name and finishing goes home. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "television")
class ProfileCreationFinishPresenterTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val server = BackendServer.start(0)
    private val calls = Calls()
    private val content = contentManager(context, server, calls)
    private val profiles = profileManager(context)
    /**
     * This profile is saved on io and blocked on as each test instance is built, so the presenter
     * always gets a stored profile named Kim that is not the default.
     */
    private val created = profiles.createProfile(UserProfile(JSONObject()).buildDefaultProfile().apply { username = "Kim"; default = false })
        .subscribeOn(Schedulers.io()).blockingGet()

    /**
     * JUnit makes a new instance for each test, so each test starts its own server in the field
     * above, and this stops it.
     */
    @After
    fun stop() = server.stop()

    // Room refuses the main thread, so the work runs on io and its results come back there too.
    private fun finish(home: Observable<Any>) = TvProfileCreationFinishPresenter(context, calls.fake(), profiles, created, null,
        calls.fake("getSuccessWelcomeTemplate" to "Welcome, [Profile Name]!"), calls.fake("goToHome" to home), content,
        analyticsTracker(context), ManagerModule().providePublishManager(),
        LiveChannelManager(context, calls.fake(), RepositoryModule().provideGeoStatusKyln(context), RepositoryModule().provideUserConfigRepository(context)),
        Schedulers.io(), Schedulers.trampoline()).apply { initialize(); finishCreation() }

    @Test
    fun theNewProfileIsWelcomedByNameAndFinishingGoesHome() {
        finish(Observable.just(Unit))

        assertEquals(listOf("close"), calls.await("close"))
        // The template's [Profile Name] takes the profile's username, so "Welcome, [Profile
        // Name]!" becomes "Welcome, Kim!".
        assertTrue(calls.list.contains("loadProfileMessage(Welcome, Kim!)"))
    }

    @Test
    fun offlineFinishingShowsTheNoConnectionErrorAndStays() {
        finish(Observable.error(NotConnectedToInternetException()))

        assertEquals(1, calls.await("showNoInternetConnectionError").size)
        // A goToHome that fails must not be followed by close, so the screen stays where it is.
        assertTrue(calls.named("close").isEmpty())
    }
}
