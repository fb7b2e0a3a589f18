package com.evtetec.datg.android.disneynow.profile

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.evtetec.datg.android.disneynow.PhoneScreens
import com.evtetec.datg.android.disneynow.DisneyStarLordApplication
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.profile.avatarpicker.AvatarPickerActivity
import com.evtetec.datg.android.disneynow.profile.creation.finish.ProfileCreationFinishActivity
import com.evtetec.datg.android.disneynow.profile.creation.start.ProfileCreationStartActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = DisneyStarLordApplication::class)
class ProfileCreationTest {

    @Test
    fun nextOnProfileCreationOpensTheAvatarPickerWithTheBackendsAvatars() {
        val server = BackendServer.start(BackendServer.DEFAULT_PORT)
        try {
            val start = PhoneScreens.startFromSplash()
            assertEquals(PhoneScreens.describe(start), ProfileCreationStartActivity::class.java, start.javaClass)

            assertTrue(start.findViewById<android.view.View>(R.id.profileCreationStartNextButton).performClick())
            val picker = PhoneScreens.follow(start)

            assertEquals(PhoneScreens.describe(picker), AvatarPickerActivity::class.java, picker.javaClass)
            assertTrue(PhoneScreens.describe(picker), (picker as AvatarPickerActivity).getAdapterSize() > 0)
        } finally {
            server.stop()
        }
    }

    private fun editText(view: View): EditText? = view as? EditText
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { editText(group.getChildAt(it)) } }

    @Test
    fun switchingBackToTheFirstProfileInThePickerLoadsItsHomeOnce() {
        val server = BackendServer.start(BackendServer.DEFAULT_PORT)
        try {
            // The guest profile creates a Kid Safe profile from the More page, which becomes the current one
            val main = PhoneScreens.startToHome()
            PhoneScreens.tab(main, "settings")
            assertTrue(PhoneScreens.clickItem(main.window.decorView, "Create Profile"))
            val avatars = PhoneScreens.follow(main)
            avatars.findViewById<View>(R.id.avatarImageView).performClick()
            val username = PhoneScreens.follow(avatars)
            editText(username.window.decorView)!!.setText("Kid")
            PhoneScreens.follow(username, 3_000)
            username.findViewById<View>(R.id.profileUsernameConfirmButton).performClick()
            val groups = PhoneScreens.follow(username)
            groups.findViewById<RecyclerView>(R.id.groupPickerContentView).findViewHolderForAdapterPosition(1)!!
                .itemView.findViewById<View>(R.id.groupSelectionClickView).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            groups.findViewById<View>(R.id.groupPickerConfirmButton).performClick()
            val favorites = PhoneScreens.follow(groups)
            favorites.findViewById<View>(R.id.favoriteDoneButton).performClick()
            var home = PhoneScreens.follow(favorites)
            val until = System.currentTimeMillis() + 15_000
            while (home is ProfileCreationFinishActivity && System.currentTimeMillis() < until) home = PhoneScreens.follow(home, 3_000)

            // Its avatar opens the picker, whose add tile opens profile creation; back there, the viewer picks the guest again
            home.findViewById<View>(R.id.homeAvatar).performClick()
            val picker = PhoneScreens.follow(home)
            assertTrue(PhoneScreens.describe(picker), PhoneScreens.clickItem(picker.window.decorView, "Add profile"))
            val adding = PhoneScreens.follow(picker)
            assertEquals(PhoneScreens.describe(adding), AvatarPickerActivity::class.java, adding.javaClass)
            adding.onBackPressed()
            val before = server.requests().size
            val shown = ShadowDialog.getShownDialogs().toSet()
            assertTrue(PhoneScreens.describe(picker), PhoneScreens.clickItem(picker.window.decorView, "Guest"))
            home = PhoneScreens.follow(picker)

            // Home loads once, its menu asked for with the guest's group, and asks once for the birthday
            val requests = server.requests().drop(before)
            assertEquals(requests.toString(), 1, requests.count { it.startsWith("GET /layout?type=home") })
            assertEquals(requests.toString(), listOf("allages"), requests.filter { it.startsWith("GET /menu/") }.map { it.substringAfter("group=").substringBefore('&') })
            val prompts = ShadowDialog.getShownDialogs().filter { it.isShowing && it !in shown }.map { PhoneScreens.texts(it.window?.decorView) }
            assertEquals(prompts.toString(), 1, prompts.count { "Add your birthday" in it })
        } finally {
            server.stop()
        }
    }
}
