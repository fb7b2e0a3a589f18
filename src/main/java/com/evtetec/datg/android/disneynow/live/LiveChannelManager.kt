/*
 * Loads the layouts for a set of live channels and tracks which one is selected. All the getters
 * work from selectedChannelPos, which indexes both channelLayouts and the menu's items. Layouts
 * come either from a JSON extras object that names a menu resource, which is fetched first, or
 * straight from a Menu. Both paths fill the same list, and later calls reuse it unless a refresh
 * is forced. getMediaPlayer needs a loaded layout at the selected position. The cast helpers write
 * the menu resource, channel name, position and id into extras, and the matching checks later
 * compare those values against the current state.
 */
package com.evtetec.datg.android.disneynow.live

import android.content.Context
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.starlord.common.extensions.getCurrentAuthLevel
import com.evtetec.datg.android.starlord.common.extensions.getPlayerModule
import com.evtetec.datg.android.starlord.common.extensions.getScheduleModule
import com.evtetec.datg.android.starlord.common.extensions.findCurrentVideo
import com.evtetec.datg.android.starlord.common.extensions.getTimeBoundaries
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.milano.auth.Authentication
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.pluto.Pluto
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.MenuItem
import com.evtetec.datg.nebula.pluto.model.Video
import com.evtetec.datg.nebula.pluto.model.module.Menu
import com.evtetec.datg.nebula.pluto.model.module.Schedule
import com.evtetec.datg.nebula.pluto.model.module.VideoPlayer
import com.evtetec.datg.nebula.pluto.param.LayoutModuleParams
import com.evtetec.datg.novacorps.auth.AuthenticationWorkflow
import com.evtetec.datg.novacorps.auth.AuthorizationWorkflow
import com.evtetec.datg.novacorps.geo.LbsGeoWorkflow
import com.evtetec.datg.novacorps.player.creation.LivePlayerCreation
import com.evtetec.datg.novacorps.player.model.StreamQuality
import com.evtetec.datg.novacorps.player.chromecast.safeInt
import com.evtetec.datg.novacorps.player.chromecast.safeString
import com.evtetec.datg.novacorps.player.MediaPlayer
import com.evtetec.datg.walkman.exoplayer.players.AdaptiveStreamingExoPlayer
import com.evtetec.datg.walkman.exoplayer.id3frame.UplynkId3FrameSource
import org.json.JSONObject
import io.reactivex.Single
import io.reactivex.functions.Function
import java.util.ArrayList
import java.util.Date

class LiveChannelManager(private val context: Context, private val authenticationManager: Authentication.Manager) {

    /**
     * Kept in menu item order. The load paths return this same mutable list, so callers share the
     * instance that a later refresh clears and refills.
     */
    val channelLayouts = ArrayList<Layout>()
    /**
     * Keyed by the index in the preauthorized resources list, not by menu position.
     */
    val channelMap = mutableMapOf<Int, String>()
    var menu: Menu? = null

    /**
     * Brand ids that setUpMap compares with each preauthorized resource's id. They are read
     * lazily, on first use.
     */
    private val dch: String by lazy { context.resources.getString(R.string.dch) }
    private val djr: String by lazy { context.resources.getString(R.string.djr) }
    private val dxd: String by lazy { context.resources.getString(R.string.dxd) }

    /**
     * Display names stored in channelMap for the matching brand id.
     */
    private val disneyChannel: String by lazy { context.resources.getString(R.string.disney_channel) }
    private val disneyJr: String by lazy { context.resources.getString(R.string.disney_junior) }
    private val disneyXD: String by lazy { context.resources.getString(R.string.disney_xd) }

    /**
     * Any value is accepted. The getters use getOrNull, so an out-of-range position yields null
     * rather than an exception.
     */
    var selectedChannelPos = 0

    fun getSelectedChannel(): Layout? {
        return channelLayouts.getOrNull(selectedChannelPos)
    }

    fun getSelectedMenuItem(): MenuItem? {
        return menu?.items?.getOrNull(selectedChannelPos)
    }

    fun getSelectedChannelName(): String? {
        // Uses the title of the first channel listed in the selected layout's player module.
        return getSelectedVideoPlayer()?.channels?.firstOrNull()?.title
    }

    fun getSelectedSchedule(): Schedule? {
        return getSelectedChannel()?.getScheduleModule()
    }

    fun getCurrentPlayingVideo(): Video? {
        // Picks the schedule entry for the current wall-clock time.
        return getSelectedSchedule()?.findCurrentVideo(System.currentTimeMillis())
    }

    fun getSelectedVideoPlayer(): VideoPlayer? {
        return getSelectedChannel()?.getPlayerModule() as VideoPlayer?
    }

    private fun getUuid(): String {
        // Falls back to an empty string when no id is set.
        return Guardians.swId ?: ""
    }

    /**
     * Entry point for extras. For example, with no cached layouts and extras
     * {"menuResource":"x","channelPosition":2}, it sets the position to 2, requests menu x
     * (retried once, so up to two attempts), then loads that menu's layouts.
     */
    fun initializeChannelLayouts(extraJson: JSONObject): Single<List<Layout>> {
        val resource = extraJson.safeString(EXTRA_MENU_RES)
        // The position is applied before the cache check, so a cached result also adopts it. A
        // missing key gives 0.
        selectedChannelPos = extraJson.safeInt(EXTRA_CHANNEL_POSITION) ?: 0
        setUpMap()

        return when {
            channelLayouts.isNotEmpty() -> Single.just(channelLayouts)
            resource != null -> {
                Pluto.requestMenu(resource)
                        .retry(RETRY_COUNT)
                        .flatMap { initializeChannelLayouts(menu = it) }
            }
            else -> Single.error(Throwable("No menu resource available or pre-loaded channels"))
        }
    }

    /**
     * With no menu argument, the currently held menu is used.
     */
    fun initializeChannelLayouts(menu: Menu? = this.menu, forceRefresh: Boolean = false): Single<List<Layout>> {
        setUpMap()
        return when {
            // The cached path returns without storing the passed menu.
            channelLayouts.isNotEmpty() && !forceRefresh -> Single.just(channelLayouts)
            else -> {
                val observers = arrayListOf<Single<Layout>>()
                // The menu is stored before any layout request succeeds.
                this.menu = menu
                // The pair's first and second values become the start and end of the requested
                // schedule window.
                val timeBoundaries = Date().getTimeBoundaries()
                val moduleParams = LayoutModuleParams.Builder(authenticationManager.getCurrentAuthLevel())
                        .affiliateId(NO_AFFILIATE)
                        .startTime(timeBoundaries.first)
                        .endTime(timeBoundaries.second)
                        .build()
                // A null menu or null items leaves observers empty.
                menu?.items?.forEach {
                    Groot.debug(TAG, it.resource)
                    observers.add(LivePlayerCreation.requestLiveChannelLayout(it.resource, moduleParams).retry(RETRY_COUNT))
                }
                // Channel layout requests are only subscribed after authentication setup finishes,
                // because the zip that drives them is built inside this defer.
                authenticationManager.ensureInitialized().andThen(Single.defer {
                    // With an empty menu there are no sources to zip, so the zip fails without a
                    // layout list; if any single channel request fails after its retry, the whole zip
                    // fails and no layouts are added.
                    Single.zip(observers, object : Function<Array<Any>, ArrayList<Layout>> {
                        override fun apply(args: Array<Any>): ArrayList<Layout> {
                            // Results arrive in the same order as the menu items, so each layout's
                            // index matches its menu item and selectedChannelPos indexes both
                            // lists alike. The list is replaced rather than appended to, so
                            // a forced refresh drops any layouts already held.
                            channelLayouts.clear()
                            args.forEach { channelLayouts.add(it as Layout) }
                            return channelLayouts
                        }
                    })
                })
            }
        }
    }

    fun getMediaPlayer(context: Context, authenticationWorkflow: AuthenticationWorkflow, authorizationWorkflow: AuthorizationWorkflow, streamQuality: StreamQuality): Single<MediaPlayer> {
        // The !! throws when no layout sits at selectedChannelPos, so one of the initialize calls
        // must succeed first.
        return LivePlayerCreation.live(context, getSelectedChannel()!!, AdaptiveStreamingExoPlayer(context, UplynkId3FrameSource()),
                LbsGeoWorkflow, authorizationWorkflow, authenticationWorkflow, streamQuality)
    }

    fun addExtrasToCastJSON(extras: JSONObject) {
        // Missing values are written as empty strings, so every key is always present.
        extras.put(EXTRA_MENU_RES, menu?.resource ?: "")
        extras.put(EXTRA_CHANNEL_NAME, getSelectedChannelName() ?: "")
        extras.put(EXTRA_CHANNEL_POSITION, selectedChannelPos)
        extras.put(EXTRA_ID, getUuid())
    }

    fun isCastChannelsAllowed(extras: JSONObject?): Boolean {
        val id = extras?.safeString(EXTRA_ID)
        // Null extras, or a missing or empty id, gives false. Otherwise the id must equal the
        // current swId.
        return if (id?.isNotEmpty() == true) {
            id == getUuid()
        } else {
            false
        }
    }

    /**
     * Same pattern as the id check, applied to the selected channel's title.
     */
    fun isSameCastStream(extras: JSONObject?): Boolean {
        val channelName = extras?.safeString(EXTRA_CHANNEL_NAME)
        return if (channelName?.isNotEmpty() == true) {
            channelName == getSelectedChannelName()
        } else {
            false
        }
    }

    /**
     * channelMap is left as it is, so it stays filled after clear.
     */
    fun clear() {
        channelLayouts.clear()
        menu = null
        selectedChannelPos = 0
    }

    // Maps each preauthorized brand's position to its channel display name
    private fun setUpMap() {
        // The map is filled only once. If preauthorizedResources was null on an earlier call, the
        // map is still empty and the next call tries again.
        if (channelMap.isNotEmpty()) return

        // Brands with an unrecognized id still get an entry with an empty name, so indexes stay
        // contiguous.
        authenticationManager.preauthorizedResources?.forEachIndexed { index, brand ->
            when (brand.id) {
                dch -> channelMap.put(index, disneyChannel)
                djr -> channelMap.put(index, disneyJr)
                dxd -> channelMap.put(index, disneyXD)
                else -> channelMap.put(index, "")
            }
        }
    }

    /**
     * The EXTRA keys are shared by addExtrasToCastJSON and the readers of extras, so both sides
     * must use the same names.
     */
    companion object {
        private const val TAG = "LiveChannelManager"
        const val EXTRA_MENU_RES = "menuResource"
        const val EXTRA_CHANNEL_NAME = "channelName"
        const val EXTRA_CHANNEL_POSITION = "channelPosition"
        const val EXTRA_ID = "user_id"

        /**
         * Passed to retry, so a failing request is resubscribed once, for up to two attempts in
         * total.
         */
        private const val RETRY_COUNT = 1L
        private const val NO_AFFILIATE = "-1"

    }
}
