/*
 * End-to-end tests of profile creation and switching, each with its own backend server on the
 * default port, stopped in finally. Three tests start from the splash, which lands on profile
 * creation's start screen, and step through the avatar, name, group and favorites screens by
 * clicking a view and following to the next activity. The fourth creates a second profile from
 * home and switches back to the guest through the picker. The checks cover the avatar count, the
 * name button's enabled state, the requests the server logs after the switch, and how many times
 * the sound pool played a sound.
 */
package com.evtetec.datg.android.disneynow.profile

import android.media.SoundPool
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.evtetec.datg.android.disneynow.PhoneScreens
import com.evtetec.datg.android.disneynow.DisneyStarLordApplication
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.profile.avatarpicker.AvatarPickerActivity
import com.evtetec.datg.android.disneynow.profile.creation.start.ProfileCreationStartActivity
import com.evtetec.datg.android.disneynow.sound.AudioEngine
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
class ProfileCreationTest {

    @Test
    fun nextOnProfileCreationOpensTheAvatarPickerWithTheBackendsAvatars() {
        val server = BackendServer.start(BackendServer.DEFAULT_PORT)
        try {
            val start = PhoneScreens.startFromSplash()
            assertEquals(PhoneScreens.describe(start), ProfileCreationStartActivity::class.java, start.javaClass)

            // performClick returns true only when a click listener handled the tap.
            assertTrue(start.findViewById<android.view.View>(R.id.profileCreationStartNextButton).performClick())
            val picker = PhoneScreens.follow(start)

            assertEquals(PhoneScreens.describe(picker), AvatarPickerActivity::class.java, picker.javaClass)
            // A non-empty adapter means the avatars from the backend were loaded into the picker.
            assertTrue(PhoneScreens.describe(picker), (picker as AvatarPickerActivity).getAdapterSize() > 0)
        } finally {
            server.stop()
        }
    }

    @Test
    fun aNameOfSpacesAloneLeavesTheNameStepsButtonOff() {
        val server = BackendServer.start(BackendServer.DEFAULT_PORT)
        try {
            val start = PhoneScreens.startFromSplash()
            start.findViewById<View>(R.id.profileCreationStartNextButton).performClick()
            val avatars = PhoneScreens.follow(start)
            // Clicks the first view with this id, which picks one avatar.
            avatars.findViewById<View>(R.id.avatarImageView).performClick()
            val username = PhoneScreens.follow(avatars)

            // The name is only whitespace; !! fails the test if the screen has no EditText.
            PhoneScreens.editText(username.window.decorView)!!.setText("   ")
            PhoneScreens.follow(username, 3_000)

            assertFalse(PhoneScreens.describe(username), username.findViewById<View>(R.id.profileUsernameConfirmButton).isEnabled)
        } finally {
            server.stop()
        }
    }

    @Test
    fun switchingBackToTheFirstProfileInThePickerLoadsItsHomeOnce() {
        val server = BackendServer.start(BackendServer.DEFAULT_PORT)
        try {
            // The guest profile creates a Kid Safe profile from the More page, which becomes the current one
            var home = PhoneScreens.createProfile(PhoneScreens.startToHome(), "Kid", 1)

            // Its avatar opens the picker, whose add tile opens profile creation; back there, the viewer picks the guest again
            home.findViewById<View>(R.id.homeAvatar).performClick()
            val picker = PhoneScreens.follow(home)
            // The add tile is found by its text among the picker's items.
            assertTrue(PhoneScreens.describe(picker), PhoneScreens.clickItem(picker.window.decorView, "Add profile"))
            val adding = PhoneScreens.follow(picker)
            assertEquals(PhoneScreens.describe(adding), AvatarPickerActivity::class.java, adding.javaClass)
            // Going back from avatar picking returns to the profile picker.
            adding.onBackPressed()
            // Only requests made after this point are checked, so the requests from creating the
            // profile are left out.
            val before = server.requests().size
            assertTrue(PhoneScreens.describe(picker), PhoneScreens.clickItem(picker.window.decorView, "Guest"))
            home = PhoneScreens.follow(picker)

            // Home loads once, its menu asked for with the guest's group, and offers once the daily
            // surprise (the guest has seen home's profile coach mark)
            val requests = server.requests().drop(before)
            // Exactly one home layout request means home loaded once, not once per profile change.
            assertEquals(requests.toString(), 1, requests.count { it.startsWith("GET /layout?type=home") })
            // Takes each menu request's group parameter, e.g. "group=allages&x" gives "allages";
            // the list must be exactly one request for the guest's group.
            assertEquals(requests.toString(), listOf("allages"), requests.filter { it.startsWith("GET /menu/") }.map { it.substringAfter("group=").substringBefore('&') })
            assertEquals(requests.toString(), 1, requests.count { it.contains("type=daily_surprise") })
        } finally {
            server.stop()
        }
    }

    @Test
    fun aShowTappedInTheFavoritesStepPlaysTheFavoriteSoundOnce() {
        val server = BackendServer.start(BackendServer.DEFAULT_PORT)
        try {
            val start = PhoneScreens.startFromSplash()
            start.findViewById<View>(R.id.profileCreationStartNextButton).performClick()
            val avatars = PhoneScreens.follow(start)
            avatars.findViewById<View>(R.id.avatarImageView).performClick()
            val username = PhoneScreens.follow(avatars)
            PhoneScreens.editText(username.window.decorView)!!.setText("Kid")
            PhoneScreens.follow(username, 3_000)
            username.findViewById<View>(R.id.profileUsernameConfirmButton).performClick()
            val groups = PhoneScreens.follow(username)
            // The first group card at adapter position 0; !! fails the test if that row has not
            // been laid out.
            groups.findViewById<RecyclerView>(R.id.groupPickerContentView).findViewHolderForAdapterPosition(0)!!
                .itemView.findViewById<View>(R.id.groupSelectionClickView).performClick()
            // Lets the selection's posted work run before confirming.
            shadowOf(Looper.getMainLooper()).idle()
            groups.findViewById<View>(R.id.groupPickerConfirmButton).performClick()
            val favorites = PhoneScreens.follow(groups)

            // The viewer taps a show's card: its heart turns on with the favorite sound, once
            val pool = shadowOf(AudioEngine::class.java.getDeclaredField("soundPool").apply { isAccessible = true }.get(AudioEngine.instance) as SoundPool)
            // A baseline, since earlier steps may already have played the sound.
            val before = pool.getResourcePlaybacks(R.raw.favorite).size
            favorites.findViewById<View>(R.id.favoritePickerCardView).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // Exactly one more playback: one tap plays the sound once.
            assertEquals(PhoneScreens.describe(favorites), before + 1, pool.getResourcePlaybacks(R.raw.favorite).size)
        } finally {
            server.stop()
        }
    }
}
