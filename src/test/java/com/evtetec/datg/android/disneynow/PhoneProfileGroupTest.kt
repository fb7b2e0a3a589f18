/*
 * Creates a new profile step by step: Next, the first avatar, a typed name, the second of the two
 * groups, then Done on favorites. This runs with a provider set as authenticated on
 * `AccessEnabler` and the device on Wi-Fi. It then checks that home's Live tab holds the junior
 * live fragment, and that its Play requests one channel's stream and never the other's. Both the
 * provider and the server are reset in `finally`, so later tests start without a provider and with
 * the port free.
 */
package com.evtetec.datg.android.disneynow

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.adobe.adobepass.accessenabler.api.AccessEnabler
import com.adobe.adobepass.accessenabler.models.Mvpd
import com.evtetec.datg.android.disneynow.live.LivePlayerActivity
import com.evtetec.datg.android.disneynow.live.LivePlayerJuniorFragment
import com.evtetec.datg.android.disneynow.profile.creation.finish.ProfileCreationFinishActivity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.evtetec.datg.android.disneynow.favoritepicker.FavoritePickerActivity
import com.evtetec.datg.android.disneynow.profile.grouppicker.GroupPickerActivity
import com.evtetec.datg.android.starlord.player.error.PlayerErrorView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = DisneyStarLordApplication::class)
class PhoneProfileGroupTest {

    @Test
    fun aNewKidSafeProfileWatchesLiveOnTheJuniorChannel() {
        // Sets a provider as authenticated before the splash starts, so the app starts already
        // holding it.
        AccessEnabler.setAuthenticatedProvider(Mvpd("cableco", "Cable Co", null, null, false, false, false))
        PhoneScreens.onWifi()
        val server = BackendServer.start(BackendServer.DEFAULT_PORT)
        try {
            val start = PhoneScreens.startFromSplash()
            start.findViewById<View>(R.id.profileCreationStartNextButton).performClick()
            val avatars = PhoneScreens.follow(start)
            avatars.findViewById<View>(R.id.avatarImageView).performClick()
            val username = PhoneScreens.follow(avatars)
            // The first `EditText` found depth-first takes the name; `!!` fails the test if the
            // screen has none.
            PhoneScreens.editText(username.window.decorView)!!.setText("Kid")
            // Runs the screen for up to 3 s so it can react to the typed name before Confirm is
            // pressed; the returned activity is not used.
            PhoneScreens.follow(username, 3_000)
            username.findViewById<View>(R.id.profileUsernameConfirmButton).performClick()
            val groups = PhoneScreens.follow(username)

            // The step offers the backend's two groups
            assertEquals(PhoneScreens.describe(groups), true, groups is GroupPickerActivity)
            // Exactly two groups are expected from the backend.
            assertEquals(2, groups.findViewById<RecyclerView>(R.id.groupPickerContentView).adapter!!.itemCount)
            // The viewer picks Kid Safe; confirming opens the favorites step, whose Done creates the profile
            groups.findViewById<RecyclerView>(R.id.groupPickerContentView).findViewHolderForAdapterPosition(1)!!
                .itemView.findViewById<View>(R.id.groupSelectionClickView).performClick()
            // Runs the selection's queued work so that Confirm sees the picked group.
            shadowOf(Looper.getMainLooper()).idle()
            groups.findViewById<View>(R.id.groupPickerConfirmButton).performClick()
            val favorites = PhoneScreens.follow(groups)
            assertEquals(PhoneScreens.describe(favorites), FavoritePickerActivity::class.java, favorites.javaClass)
            favorites.findViewById<View>(R.id.favoriteDoneButton).performClick()
            // The welcome screen goes on to the home by itself after its success duration
            var main = PhoneScreens.follow(favorites)
            // Polls in 3 s rounds for at most 15 s; if the welcome screen is still up when this
            // runs out, the tab step below fails.
            val until = System.currentTimeMillis() + 15_000
            while (main is ProfileCreationFinishActivity && System.currentTimeMillis() < until) main = PhoneScreens.follow(main, 3_000)
            // The Kid Safe group's menu leads its Live tab to the junior player, which plays the group's one channel
            PhoneScreens.tab(main, "on_now")
            // The fragment is looked up by the same tag as the link type the tab was chosen by.
            val live = (main as FragmentActivity).supportFragmentManager.findFragmentByTag("on_now")
            assertTrue(PhoneScreens.describe(main), live is LivePlayerJuniorFragment)
            // Its Play opens the live player, which plays the junior channel
            live!!.requireView().findViewById<View>(R.id.livePlayerPlayButton).performClick()
            assertEquals(LivePlayerActivity::class.java, PhoneScreens.follow(main).javaClass)
            // Advances the looper in 100 ms steps until the junior stream shows in the server's
            // request log, for up to 10 s.
            assertTrue(PhoneScreens.playUntil(10_000) { server.requests().any { it.contains("/media/djr.m3u8") } })
            // Rules out a request for the other channel before or beside the junior one.
            assertTrue(server.requests().none { it.contains("/media/dch.m3u8") })
            // No error happened, so the Live tab shows no error panel (its Close would do nothing)
            assertFalse(live.requireView().findViewById<PlayerErrorView>(R.id.livePlayerErrorView).showingError)
        } finally {
            // Clears the provider again so the next test does not start already authenticated.
            AccessEnabler.setAuthenticatedProvider(null)
            server.stop()
        }
    }
}
