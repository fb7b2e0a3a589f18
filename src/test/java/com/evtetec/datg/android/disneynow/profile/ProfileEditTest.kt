/*
 * Creates a second profile, Kid, from the guest's home, deletes it through Edit Profile on the
 * settings tab, and checks two things: the app lands on the profile picker, and the server logged
 * a DELETE request for a profile. The backend server runs on the default port and is stopped in
 * finally.
 */
package com.evtetec.datg.android.disneynow.profile

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.evtetec.datg.android.disneynow.DisneyStarLordApplication
import com.evtetec.datg.android.disneynow.PhoneScreens
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.profile.picker.ProfilePickerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A profile is edited and deleted from the More page's Edit Profile. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DisneyStarLordApplication::class)
class ProfileEditTest {

    @Test
    fun aSecondProfileDeletedFromEditProfileLeavesThePickerWithTheGuest() {
        val server = BackendServer.start(BackendServer.DEFAULT_PORT)
        try {
            // On the Guest profile, More's Create Profile makes Kid (the first group)
            val main = PhoneScreens.createProfile(PhoneScreens.startToHome(), "Kid", 0)

            // Kid's Edit Profile: Delete Profile, at the end of its list, confirmed
            PhoneScreens.tab(main, "settings")
            PhoneScreens.clickItem(main.window.decorView, "Edit Profile")
            val edit = PhoneScreens.follow(main)
            // The delete row is the list's last item, so it may sit below the visible rows.
            val list = edit.findViewById<RecyclerView>(R.id.profileEditContentView)
            // A RecyclerView only binds rows near the visible range; scrolling to the last
            // position and idling the looper lays out the delete row before it is searched for.
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(PhoneScreens.describe(edit), PhoneScreens.clickItem(list, "Delete Profile"))
            PhoneScreens.follow(edit, 2_000)
            // The dialog's button is "Delete profile" with a small p, a different text from the
            // list row.
            assertTrue(PhoneScreens.describe(edit), PhoneScreens.click(PhoneScreens.dialog()?.window?.decorView, "Delete profile"))
            val picker = PhoneScreens.follow(edit)

            assertEquals(PhoneScreens.describe(picker), ProfilePickerActivity::class.java, picker.javaClass)
            // Matches any profile id, so only the method and path prefix are checked.
            assertTrue(server.requests().any { it.startsWith("DELETE /profile/") })
        } finally {
            server.stop()
        }
    }
}
