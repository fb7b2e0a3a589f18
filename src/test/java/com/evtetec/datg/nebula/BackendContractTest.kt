/*
 * Checks that the REST clients read the data served by a local BackendServer. Guardians is
 * initialized from the server's config URL, and the layout, menu, geo and profile clients then
 * reach the services that configuration names. Each call blocks with blockingGet, so the
 * assertions run after the responses are parsed. The profile steps depend on their order, because
 * checkProfile sets the parent profile id that create and get then use.
 */
package com.evtetec.datg.nebula

import backend.BackendServer
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.config.model.AuthLevel
import com.evtetec.datg.nebula.config.model.Brand
import com.evtetec.datg.nebula.geo.Geolocation
import com.evtetec.datg.nebula.geo.param.GeoParams
import com.evtetec.datg.nebula.pluto.Pluto
import com.evtetec.datg.nebula.pluto.model.LayoutType
import com.evtetec.datg.nebula.pluto.model.module.TileGroup
import com.evtetec.datg.nebula.pluto.param.LayoutModuleParams
import com.evtetec.datg.nebula.pluto.param.LayoutParams
import com.evtetec.datg.nebula.profile.Profile
import com.evtetec.datg.nebula.profile.param.ProfileParams
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date

/** The start-up calls of the REST clients against the backend stand-in yield its content. */
@RunWith(RobolectricTestRunner::class)
class BackendContractTest {

    private lateinit var server: BackendServer

    @Before
    fun start() {
        server = BackendServer.start(0)
        // configUrl() returns a format pattern filled here with three values, the last being the
        // same device id passed to initialize.
        Guardians.initialize(RuntimeEnvironment.getApplication(), server.configUrl().format("https", "prod", "device-1"),
            Brand.DISNEY_NOW, "device-1", "1.0.0").blockingGet()
    }

    @After
    fun stop() = server.stop()

    @Test
    fun configHomeMenuGeoAndProfilesCarryTheBackendsData() {
        // The auth URL from the served configuration points back at the server itself.
        assertEquals(server.baseUrl(), Guardians.auth?.authUrl)

        val home = Pluto.requestLayout(LayoutParams(LayoutType.HOME),
            LayoutModuleParams.Builder(AuthLevel.UNAUTHENTICATED).start(0).size(10).build()).blockingGet()
        val rows = home.modules!!.filterIsInstance<TileGroup>().associate { row -> row.title to row.tiles!!.map { it.title } }
        assertEquals(listOf("Rocket Rangers", "Ocean Tales"), rows["Adventure"])
        assertEquals(listOf("The Lantern Keeper"), rows["Movies"])
        // Follows the first row's first tile to its single hero theme and that theme's single
        // color, whose channels must read 200, 60 and 40.
        val heroColor = (home.modules!!.first() as TileGroup).tiles!!.first().themes!!.single { it.type == "hero" }.colors!!.single()
        assertEquals(listOf(200, 60, 40), listOf(heroColor.red, heroColor.green, heroColor.blue))

        val menu = Pluto.requestMenu(LayoutModuleParams.Builder(AuthLevel.UNAUTHENTICATED).id("-1").build()).blockingGet()
        assertEquals(listOf("home", "allshows", "movies", "settings"), menu.items!!.map { it.link?.type }) // an unknown device's entries

        assertTrue(Geolocation.requestGeo(GeoParams()).blockingGet().affiliates!!.values.all { it.isChannelAvailable })

        Profile.checkProfile().blockingGet()
        val parent = Guardians.parentProfileId
        Profile.createProfile(ProfileParams(parent).apply { username = "Kid"; avatar = "avatar-moon"; group = "allages"; birthdate = Date(0) })
            .blockingGet()
        // After one child is created under the parent, getProfiles returns exactly that user, so
        // the server keeps profile state across requests.
        val user = Profile.getProfiles(ProfileParams(parent)).blockingGet().users!!.single()
        assertEquals(listOf("Kid", "avatar-moon"), listOf(user.username, user.avatar))
    }
}
