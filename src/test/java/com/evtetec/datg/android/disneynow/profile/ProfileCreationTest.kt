package com.evtetec.datg.android.disneynow.profile

import backend.BackendServer
import com.evtetec.datg.android.disneynow.PhoneScreens
import com.evtetec.datg.android.disneynow.DisneyStarLordApplication
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.profile.avatarpicker.AvatarPickerActivity
import com.evtetec.datg.android.disneynow.profile.creation.start.ProfileCreationStartActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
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

            assertTrue(start.findViewById<android.view.View>(R.id.profileCreationStartNextButton).performClick())
            val picker = PhoneScreens.follow(start)

            assertEquals(PhoneScreens.describe(picker), AvatarPickerActivity::class.java, picker.javaClass)
            assertTrue(PhoneScreens.describe(picker), (picker as AvatarPickerActivity).getAdapterSize() > 0)
        } finally {
            server.stop()
        }
    }
}
