package com.evtetec.datg.android.disneynow.cast

import backend.BackendServer
import com.adobe.adobepass.accessenabler.api.AccessEnabler
import com.adobe.adobepass.accessenabler.models.Mvpd
import com.evtetec.datg.android.disneynow.DisneyStarLordApplication
import com.evtetec.datg.android.disneynow.PhoneScreens
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.main.DisneyMainActivity
import com.evtetec.datg.android.starlord.chromecast.CastManager
import com.evtetec.datg.android.starlord.common.extensions.getLastKnownMvpd
import com.evtetec.datg.milano.auth.Authentication
import com.google.android.gms.cast.framework.CastState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Cast (phone job 12) from the phone's start, as far as it goes here: this device has neither Play services
 * (their Cast framework module) nor a Cast device (README, "Cast").
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DisneyStarLordApplication::class)
class PhoneCastTest {
    @Test
    fun theMainScreenSetsUpCastOverThePlayersSignInStateAndOffersNoCastWithoutPlayServices() {
        val server = BackendServer.start(BackendServer.DEFAULT_PORT)
        try {
            AccessEnabler.setAuthenticatedProvider(Mvpd("cableco", "Cable Co", null, null, false, false, false))
            val main = PhoneScreens.startToHome()
            assertEquals(PhoneScreens.describe(main), DisneyMainActivity::class.java, main.javaClass)
            val cast = PhoneScreens.graph<CastManager>("provideCastManagerProvider")
            // Set up by the main screen: without Play services it has no Cast context, finds no device and is
            // never in Cast mode, so the navigator plays on the phone; the screen shows no Cast button
            assertNull(cast.castContext)
            assertEquals(CastState.NO_DEVICES_AVAILABLE, cast.getState())
            assertFalse(cast.isInCastMode())
            assertNull(main.findViewById(R.id.chromecast_menu_item))
            // Its players are created over the sign-in state that the start initialized (the phone player's):
            // the provider signed in on the stand-in is the one a Cast player would name
            val signIn = CastManager::class.java.getDeclaredField("authenticationManager").apply { isAccessible = true }
            assertEquals("cableco", (signIn.get(cast) as Authentication.Manager).getLastKnownMvpd())
        } finally {
            AccessEnabler.setAuthenticatedProvider(null)
            server.stop()
        }
    }
}
