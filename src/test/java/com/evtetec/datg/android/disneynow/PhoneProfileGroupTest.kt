package com.evtetec.datg.android.disneynow

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.evtetec.datg.android.disneynow.favoritepicker.FavoritePickerActivity
import com.evtetec.datg.android.disneynow.profile.grouppicker.GroupPickerActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = DisneyStarLordApplication::class)
class PhoneProfileGroupTest {

    private fun editText(view: View): EditText? = view as? EditText
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { editText(group.getChildAt(it)) } }

    @Test
    fun aNewProfileGoesThroughTheGroupStep() {
        val server = BackendServer.start(BackendServer.DEFAULT_PORT)
        try {
            val start = PhoneScreens.startFromSplash()
            start.findViewById<View>(R.id.profileCreationStartNextButton).performClick()
            val avatars = PhoneScreens.follow(start)
            avatars.findViewById<View>(R.id.avatarImageView).performClick()
            val username = PhoneScreens.follow(avatars)
            editText(username.window.decorView)!!.setText("Kid")
            PhoneScreens.follow(username, 3_000)
            username.findViewById<View>(R.id.profileUsernameConfirmButton).performClick()
            val groups = PhoneScreens.follow(username)

            // The step offers the backend's two groups; confirming one opens the favorites step
            assertEquals(PhoneScreens.describe(groups), true, groups is GroupPickerActivity)
            assertEquals(2, groups.findViewById<RecyclerView>(R.id.groupPickerContentView).adapter!!.itemCount)
            groups.findViewById<View>(R.id.groupPickerConfirmButton).performClick()
            var next: Intent? = null
            for (i in 0 until 200) {
                shadowOf(Looper.getMainLooper()).idle()
                next = shadowOf(groups.application).peekNextStartedActivity()
                if (next != null) break
                Thread.sleep(25)
            }
            assertEquals(FavoritePickerActivity::class.java.name, next?.component?.className)
        } finally {
            server.stop()
        }
    }
}
