/*
 * Parses one JSON sample for each model family and checks selected fields. It then writes the
 * model to a Parcel and reads it back through its CREATOR, expecting an equal object. Equality
 * after the round trip holds only if writeToParcel and the creator cover the same fields in the
 * same order and equals compares them. Two further tests feed sparse JSON and check that parsing
 * keeps defaults rather than failing.
 */
package com.evtetec.datg.nebula

import android.os.Parcel
import android.os.Parcelable
import com.evtetec.datg.nebula.ads.model.AdBreak
import com.evtetec.datg.nebula.config.model.Brand
import com.evtetec.datg.nebula.config.model.Configuration
import com.evtetec.datg.nebula.entitlement.model.PlayManifest
import com.evtetec.datg.nebula.geo.model.Error
import com.evtetec.datg.nebula.geo.model.Geo
import com.evtetec.datg.nebula.pluto.model.module.TileGroup
import com.evtetec.datg.nebula.presentation.model.Distributor
import com.evtetec.datg.nebula.profile.model.User
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * One model of each family parses its JSON and comes back equal from a Parcel.
 */
@RunWith(RobolectricTestRunner::class)
class NebulaModelsTest {

    /**
     * Writes the model, rewinds to position 0 so the creator reads from the start, and recycles
     * the parcel once the copy is built.
     */
    private fun <T : Parcelable> roundTrip(value: T, creator: Parcelable.Creator<T>): T {
        val parcel = Parcel.obtain()
        value.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        return creator.createFromParcel(parcel).also { parcel.recycle() }
    }

    @Test
    fun configuration() {
        // Auth, appversion and analytics sit under the fast key, matching the Brand.FAST passed
        // in, and are read from there.
        val config = Configuration(JSONObject("""{
            "webservices": {"layout": {"url": "http://h/layout", "method": "GET", "contentType": "application/json"}},
            "fast": {"auth": {"authUrl": "http://h/auth", "preAuthChannels": ["fast"], "preAuthTimeout": 5},
                "appversion": {"required": "1.0", "latest": "2.0"},
                "analytics": {"kochava": {"enabled": true, "id": "app", "timeout": 3}}}}"""), Brand.FAST, "device-1", "1.0")

        // The preAuthChannels strings become Brand values, and each web service takes its map key
        // as its name.
        assertEquals(listOf(Brand.FAST), config.auth?.preAuthChannels)
        assertEquals("layout", config.webServices?.get("layout")?.name)
        // The kochava timeout of 3 in the JSON is read as a Long.
        assertEquals(3L, config.analytics?.get("kochava")?.timeout)
        assertEquals(config, roundTrip(config, Configuration.CREATOR))
    }

    @Test
    fun tileGroup() {
        // Two tiles of different types, a video with a link, theme colors and animations and a
        // collection, so both tile kinds go through the parcel.
        val group = TileGroup(JSONObject("""{"id": "g", "type": "tilegroup", "tiles": [
            {"type": "video", "id": "t1", "title": "One", "link": {"type": "show", "value": "s1"}, "interactiveType": "watchAndPlay",
             "themes": [{"type": "tile_color", "colors": [{"type": "background", "red": 10, "alpha": 0.5}],
                         "animations": [{"type": "press", "value": "http://h/a.json"}]}]},
            {"type": "collection", "id": "t2", "collection": {"id": "c1", "title": "Set"}}]}"""))

        val tile = group.tiles!!.first()
        assertEquals("s1", tile.link.value)
        assertEquals(10, tile.themes.single().colors.single().red)
        assertEquals(group, roundTrip(group, TileGroup.CREATOR))
    }

    @Test
    fun geo() {
        val geo = Geo(JSONObject("""{"user": {"allowed": false, "error": {"code": "proxy", "message": "No proxies"}},
            "affiliates": {"affiliate": [{"id": "a1", "name": "One"}, {"id": "a2", "name": "Two", "channelAvailable": true}]}}"""))

        // Of the two affiliates only a2 has channelAvailable true, and it becomes the current
        // affiliate.
        assertEquals("a2", geo.currentAffiliate.id)
        assertEquals(Error.Type.PROXY, geo.error.type)
        assertEquals(geo, roundTrip(geo, Geo.CREATOR))
    }

    @Test
    fun geoWhoseServerHasNoTimeAndAffiliatesNoListKeepsTheDefaultAffiliate() {
        // The server object has no time and affiliates has a count but no affiliate list; with
        // allowed true the status is PASSED and a current affiliate still exists.
        val geo = Geo(JSONObject("""{"user": {"allowed": true}, "server": {}, "affiliates": {"count": 0}}"""))

        assertEquals(Geo.Status.PASSED, geo.status)
        assertNotNull(geo.currentAffiliate)
    }

    @Test
    fun playManifest() {
        val manifest = PlayManifest(JSONObject("""{"user": {"id": "u"},
            "channels": {"channel": [{"id": "ch", "locale": "east", "assets": {"asset": [{"value": "http://h/live.m3u8", "format": "ULNK"}]}}]},
            "entitlement": {"uplynkData": {"sessionKey": "k", "host": "http://h", "sid": "s"},
                "errors": {"errors": [{"code": "1090", "message": "Sign in"}]}}}"""))

        // The asset's value becomes its url, and the entitlement errors come from the nested
        // errors.errors array.
        assertEquals("http://h/live.m3u8", manifest.channels.single().assets.single().url)
        assertEquals("1090", manifest.entitlementErrors.single().code)
        assertEquals(manifest, roundTrip(manifest, PlayManifest.CREATOR))
    }

    @Test
    fun playManifestVideoInItsSubscriptionWindow() {
        val manifest = PlayManifest(JSONObject("""{"video": {"id": "v", "inFreeWindow": false, "inSubWindow": true}}"""))

        assertTrue(manifest.video.isInSubWindow)
    }

    @Test
    fun distributor() {
        val distributor = Distributor(JSONObject("""{"id": "d", "name": "Provider", "link": {"value": "http://h/provider"}}"""))

        assertEquals("http://h/provider", distributor.link.value)
        assertEquals(distributor, roundTrip(distributor, Distributor.CREATOR))
    }

    @Test
    fun user() {
        val user = User(JSONObject("""{"profileId": "p1", "username": "Kid", "avatar": "a1", "group": "kidsafe",
            "birthdate": "2015-02-03", "default": true, "yesterdaysPointsEarned": 4, "parentalRestriction": "none", "mvpd": {}}"""))

        // The group string kidsafe maps to User.Group.KID_SAFE; the birthdate string and the empty
        // mvpd object must also survive the parcel round trip.
        assertEquals(User.Group.KID_SAFE, user.group)
        assertEquals(user, roundTrip(user, User.CREATOR))
    }

    @Test
    fun adBreak() {
        val adBreak = AdBreak(JSONObject("""{"id": "b1", "type": "preroll", "start": 0.0, "end": 15.0,
            "adgroup": [{"type": "linear", "ad": [{"id": "ad1", "type": "video", "format": "MP4", "duration": 15.0}]}]}"""))

        // The JSON gives 15.0 both as end minus start and as the ad's duration; the break's
        // duration reads 15000, that figure times 1000.
        assertEquals(15000, adBreak.duration)
        assertEquals(adBreak, roundTrip(adBreak, AdBreak.CREATOR))
    }

    @Test
    fun adBreakWhoseAnalyticsHasNoTrackers() {
        // An empty analytics object yields null trackers rather than an empty list, and the id is
        // still parsed.
        val adBreak = AdBreak(JSONObject("""{"id": "b2", "start": 0.0, "end": 15.0, "analytics": {}}"""))

        assertEquals("b2", adBreak.id)
        assertNull(adBreak.analyticsTrackers)
    }
}
