/*
 * Runs the app's profile manager against a local BackendServer, with Robolectric set to a
 * television configuration. Field initializers run top to bottom, so each test instance starts the
 * server, wires the content manager to it, and then creates a default profile so that a current
 * profile exists before any test runs. The server is stopped after each test. Blocking calls are
 * subscribed on the io scheduler, and tests check results both through the manager and through the
 * server's request log.
 */
package com.evtetec.datg.android.starlord.profile

import android.content.Context
import android.net.ConnectivityManager
import backend.BackendServer
import com.evtetec.datg.android.disney.Calls
import com.evtetec.datg.android.disney.contentManager
import com.evtetec.datg.android.disney.profileManager
import com.evtetec.datg.android.starlord.common.di.DatabaseModule
import com.evtetec.datg.android.starlord.common.content.NotConnectedToInternetException
import com.evtetec.datg.android.disney.common.buildDefaultProfile
import com.evtetec.datg.nebula.pluto.model.module.UserProfile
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
import org.robolectric.Shadows.shadowOf

/** Favorites through the apps' profile manager: a favorite show is saved on the backend stand-in; offline it sticks locally and the request fails with no connection. Its profiles' local rows. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "television")
class ProfileManagerTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Must stay above profiles, so the content manager is wired to this server before the profile
     * manager is obtained.
     */
    private val server = BackendServer.start(0).also { contentManager(context, it, Calls()) }
    // The current profile, as profile creation leaves it.
    private val profiles = profileManager(context).also {
        // blockingGet waits for creation to finish before any test body runs.
        it.createProfile(UserProfile(JSONObject()).buildDefaultProfile()).subscribeOn(Schedulers.io()).blockingGet()
    }

    @After
    fun stop() = server.stop()

    @Test
    fun aFavoriteShowIsSavedOnTheBackendAndReadsBackAsFavorite() {
        profiles.addFavoriteShow("rocket-rangers").subscribeOn(Schedulers.io()).blockingGet()

        assertTrue(profiles.isFavoriteShow("rocket-rangers").subscribeOn(Schedulers.io()).blockingGet())
        // Matches any request whose path contains /lists/favorites/ and whose method is not GET;
        // the leading space lines up with request lines such as "POST /lists/favorites/...".
        assertTrue(server.requests().any { " /lists/favorites/" in it && !it.startsWith("GET") })
    }

    @Test
    fun aProfileSavedUnderAnotherIdGetsItsOwnRowBesideTheCreatedOne() {
        // This is the profile left by the creation in the field initializer.
        val created = profiles.currentProfile
        val other = UserProfile(JSONObject()).buildDefaultProfile().apply { profileId = "other-kid"; username = "Other" }

        // Saved only to the local table, under a profile id different from the created one.
        profiles.saveProfileLocally(other).subscribeOn(Schedulers.io()).blockingGet()

        // Each row is found under its backend id with its own name
        val rows = DatabaseModule().provideDisneyDatabase(context).profileDao()
        // created.profileId must be set by creation for the !! to hold. Each lookup by profile id
        // has to find its own row.
        assertEquals(created.username, rows.getProfileById(created.profileId!!).subscribeOn(Schedulers.io()).blockingGet().username)
        assertEquals("Other", rows.getProfileById("other-kid").subscribeOn(Schedulers.io()).blockingGet().username)
    }

    @Test
    fun offlineAFavoriteSticksLocallyAndTheRequestFailsWithNoConnection() {
        // Clearing the active network makes the device look offline.
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)

        // The backend call fails with NotConnectedToInternetException.
        profiles.addFavoriteShow("pixel-pals").test().assertError(NotConnectedToInternetException::class.java)

        // The local favorites still hold the show despite the failed request.
        assertTrue(profiles.isLocalFavoriteShow("pixel-pals").blockingGet())
    }
}
