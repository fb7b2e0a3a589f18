/*
 * Loads one live channel layout per menu item into a shared list, tracks the chosen channel by
 * position, and builds a player and cast data for that channel. The Menu overload of
 * initializeChannelLayouts fetches the layouts and zips them, in menu order, into channelLayouts.
 * It reuses that list until the distributor changes or a pre-auth check is requested. Every
 * selection getter indexes channelLayouts or menu items by selectedChannelPos, so they return null
 * until layouts are loaded. Cast JSON written by addExtrasToCastJSON is read back by the JSON
 * overload of initializeChannelLayouts, isCastChannelsAllowed and isSameCastStream.
 */
package com.evtetec.datg.android.disney.live

import android.content.Context
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.starlord.common.extensions.findCurrentVideo
import com.evtetec.datg.android.starlord.common.extensions.getCurrentAuthLevel
import com.evtetec.datg.android.starlord.common.extensions.getPlayerModule
import com.evtetec.datg.android.starlord.common.extensions.getScheduleModule
import com.evtetec.datg.android.starlord.common.extensions.getTimeBoundaries
import com.evtetec.datg.android.starlord.common.repository.GeoStatusRepository
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.milano.auth.Authentication
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.config.model.Brand
import com.evtetec.datg.nebula.entitlement.param.EntitlementParams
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
import com.evtetec.datg.novacorps.player.MediaPlayer
import com.evtetec.datg.novacorps.player.chromecast.safeInt
import com.evtetec.datg.novacorps.player.chromecast.safeString
import com.evtetec.datg.novacorps.player.creation.LivePlayerCreation
import com.evtetec.datg.novacorps.player.model.StreamQuality
import com.evtetec.datg.walkman.exoplayer.id3frame.UplynkId3FrameSource
import com.evtetec.datg.walkman.exoplayer.players.AdaptiveStreamingExoPlayer
import io.reactivex.Single
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

class LiveChannelManager(
        private val context: Context,
        private val authenticationManager: Authentication.Manager,
        private val geoStatusRepository: GeoStatusRepository,
        private val userConfigRepository: UserConfigRepository) {
    companion object {
        private const val TAG = "LiveChannelManager"
        /**
         * Sent as the affiliate id in every layout request built here.
         */
        private const val NO_AFFILIATE: String = "-1"
        /**
         * Passed to retry, so each failed request is re-subscribed once more, giving at most two
         * attempts.
         */
        private const val RETRY_COUNT = 1L
        /**
         * These keys are both written to and read from cast JSON, so a sender and a receiver must
         * agree on them.
         */
        const val EXTRA_MENU_RES = "menuResource"
        const val EXTRA_CHANNEL_NAME = "channelName"
        const val EXTRA_CHANNEL_POSITION = "channelPosition"
        const val EXTRA_ID = "user_id"
    }

    /**
     * Compared with preauthorized resource ids in setUpMap to choose a display name.
     */
    private val dis: String by lazy { Brand.DISNEY.analyticsId }
    private val djr: String by lazy { Brand.DISNEY_JR.analyticsId }
    private val dxd: String by lazy { Brand.DISNEY_XD.analyticsId }
    private val disneyChannel: String by lazy { context.resources.getString(R.string.disney_channel) }
    private val disneyJr: String by lazy { context.resources.getString(R.string.disney_junior) }
    private val disneyXD: String by lazy { context.resources.getString(R.string.disney_xd) }

    /**
     * getChannelLayouts returns this same instance, so callers see later clears and additions.
     */
    private val channelLayouts = arrayListOf<Layout>()
    /**
     * Keyed by index in preauthorizedResources; brands other than the three known ids map to an
     * empty string.
     */
    private val channelMap = mutableMapOf<Int, String>()
    var menu: Menu? = null
    private var selectedChannel: Layout? = null
    /**
     * One index used for both channelLayouts and menu items, which works because layouts are added
     * in menu order.
     */
    var selectedChannelPos = 0

    private fun setUpMap() {
        // The map is filled only once; if preauthorizedResources is null on the first call, it
        // stays empty and a later call tries again.
        if (channelMap.isEmpty()) {
            authenticationManager.preauthorizedResources?.forEachIndexed { index, brand ->
                when (brand.id) {
                    dis -> channelMap[index] = disneyChannel
                    djr -> channelMap[index] = disneyJr
                    dxd -> channelMap[index] = disneyXD
                    else -> channelMap[index] = ""
                }
            }
        }
    }

    fun getChannelLayouts(): ArrayList<Layout> {
        return channelLayouts
    }

    fun getChannelMap(): Map<Int, String> {
        return channelMap
    }

    private fun getUuid(): String = Guardians.swId ?: ""

    /**
     * The menu defaults to the stored one; passing checkPreAuthErrors as true skips the cached
     * return and refetches.
     */
    fun initializeChannelLayouts(menu: Menu? =  this.menu, checkPreAuthErrors: Boolean = false): Single<out List<Layout>> {
        // If we already have the channel layouts and
        // we are well authorized and have not changed distributors
        // then do nothing
        setUpMap()
        // Cached path: the list is returned as is without touching the menu or the network.
        if (channelLayouts.isNotEmpty() && !checkPreAuthErrors && !userConfigRepository.distributorChanged) {
            return Single.just(channelLayouts)
        }

        if (channelLayouts.isNotEmpty()) {
            // Cleared before refetching so the zip below does not append to stale layouts.
            channelLayouts.clear()
        }

        // If it has changed, save the distributor to be checked
        if (userConfigRepository.distributorChanged) {
            // Stores the signed-in distributor id, or an empty string when none is signed in.
            userConfigRepository.saveDistributorId(authenticationManager.signedInDistributor?.id ?: "")
        }

        // Stored before the requests so getSelectedMenuItem refers to the same menu as the
        // layouts.
        this.menu = menu

        val layoutResults = arrayListOf<Single<Layout>>()

        val (start, end) = Date().getTimeBoundaries()
        // Null when there is no geo status.
        val offset = getOffset()

        val layoutParams = LayoutModuleParams.Builder(authenticationManager.getCurrentAuthLevel())
                .affiliateId(NO_AFFILIATE)
                .startTime(start)
                .endTime(end)
                .offset(offset)
                .build()

        val menuItems = menu?.items?.toMutableList()

        menuItems?.forEach { item ->
            Groot.debug(TAG, item.resource)
            // One request per menu item; all share the same time window and offset.
            val requestLayoutResult = LivePlayerCreation.requestLiveChannelLayout(item.resource, layoutParams).retry(RETRY_COUNT)
            layoutResults.add(requestLayoutResult)
        }

        // Authentication must finish initializing before the layouts are emitted. Zip emits only
        // once every request succeeds, and any single error fails the whole Single. Results keep
        // source order, so three items give layouts at positions 0, 1 and 2. An empty or null menu
        // yields the current, empty list.
        return authenticationManager.ensureInitialized().andThen(if (layoutResults.isEmpty()) Single.just(channelLayouts) else Single.zip(layoutResults) { results ->
            results.forEach {
                channelLayouts.add(it as Layout)
            }
            channelLayouts
        })
    }

    fun getSelectedChannel(): Layout? {
        // Null when the position is outside the loaded list, for example before loading.
        return channelLayouts.getOrNull(selectedChannelPos)
    }

    fun getSelectedVideoPlayer(): VideoPlayer? {
        return getSelectedChannel()?.getPlayerModule() as VideoPlayer?
    }

    fun getSelectedSchedule(): Schedule? {
        return getSelectedChannel()?.getScheduleModule()
    }

    fun getSelectedMenuItem(): MenuItem? {
        return menu?.items?.getOrNull(selectedChannelPos)
    }

    fun getSelectedChannelName(): String? {
        // The channel name is the title of the player's first channel.
        return getSelectedVideoPlayer()?.channels?.firstOrNull()?.title
    }

    fun setSelectedChannel(selectedChannel: Layout?) {
        this.selectedChannel = selectedChannel
    }

    fun getMediaPlayer(
        context: Context,
        authenticationWorkflow: AuthenticationWorkflow,
        authorizationWorkflow: AuthorizationWorkflow,
        streamQuality: StreamQuality,
        locale: EntitlementParams.Locale?
    ): Single<MediaPlayer>? {
        // Set to the id of the first channel whose locale matches, ignoring case, in each
        // VideoPlayer module; a later module overwrites an earlier one. When the locale is null,
        // only channels with a null locale match.
        var adobePrimer: String? = null
        val currentLayout = getSelectedChannel()
        if (currentLayout != null && currentLayout.modules != null) {
            currentLayout.modules!!.filterIsInstance<VideoPlayer>().forEach { currentItem ->
                val channelsForLocale = currentItem.channels?.filter { channel -> channel.locale.equals(locale?.value, ignoreCase = true) }
                channelsForLocale?.firstOrNull()?.let {
                    adobePrimer = it.id
                }
            }
        }

        // Null when no channel is selected, so no player is created.
        return getSelectedChannel()
            ?.let {
                LivePlayerCreation.live(
                    context = context,
                    layout = it,
                    player = AdaptiveStreamingExoPlayer(context, UplynkId3FrameSource()),
                    geoWorkflow = LbsGeoWorkflow,
                    authorizationWorkflow = authorizationWorkflow,
                    authenticationWorkflow = authenticationWorkflow,
                    streamQuality = streamQuality,
                    locale = locale,
                    channelId = adobePrimer
                )
            }
    }

    fun addExtrasToCastJSON(extras: JSONObject) {
        // Missing values are written as empty strings; the position is written as is.
        extras.put(EXTRA_MENU_RES, menu?.resource ?: "")
        extras.put(EXTRA_CHANNEL_NAME, getSelectedChannelName() ?: "")
        extras.put(EXTRA_CHANNEL_POSITION, selectedChannelPos)
        extras.put(EXTRA_ID, getUuid())
    }

    /**
     * Formats the geo zone's UTC offset, for example "-0500" for five hours behind UTC.
     */
    fun getOffset(): String? {
        return geoStatusRepository.geoStatus?.geo?.let { geo ->
            SimpleDateFormat("Z", Locale.getDefault()).apply {
                timeZone = geo.timeZone
            }.format(geo.localTime)
        }
    }

    /**
     * channelMap is kept, so names stay available after a reset.
     */
    fun clear() {
        channelLayouts.clear()
        menu = null
        selectedChannelPos = 0
    }

    fun getCurrentPlayingVideo(): Video? {
        val geo = geoStatusRepository.geoStatus?.geo
        if (geo != null) {
            // Setting the time zone leaves the millisecond value unchanged, so the instant passed
            // below is the server time.
            val calendar = GregorianCalendar().apply {
                timeInMillis = geoStatusRepository.getServerTime().time
                timeZone = geo.timeZone
            }

            return getSelectedSchedule()?.findCurrentVideo(calendar.timeInMillis)
        }
        // Without geo status, the device clock is used instead of the server time.
        return getSelectedSchedule()?.findCurrentVideo(System.currentTimeMillis())
    }

    fun isCastChannelsAllowed(json: JSONObject?) : Boolean {
        val id = json?.safeString(EXTRA_ID)
        // An empty or missing id is rejected before comparing, so a missing swId (an empty uuid)
        // never matches.
        if (id?.isNotEmpty() == true) {
            return id == getUuid()
        }
        return false
    }

    fun initializeChannelLayouts(json: JSONObject): Single<List<Layout>> {
        val menuResource = json.safeString(EXTRA_MENU_RES)
        // The position defaults to 0 when the JSON lacks it.
        selectedChannelPos = json.safeInt(EXTRA_CHANNEL_POSITION) ?: 0
        setUpMap()
        // Loaded layouts are reused whatever menu resource the JSON names.
        return if (channelLayouts.isNotEmpty()) {
            Single.just(channelLayouts)
        } else if (menuResource != null) {
            (Pluto.requestMenu(menuResource).retry(RETRY_COUNT)
                .flatMap { initializeChannelLayouts(it) })
        } else {
            // Fails when nothing is cached and the JSON names no menu resource.
            Single.error(Throwable("No menu resource available or pre-loaded channels"))
        }
    }

    fun isSameCastStream(json: JSONObject?) : Boolean {
        val currentChannelName = json?.safeString(EXTRA_CHANNEL_NAME)
        // A match requires a non-empty name equal to the selected channel's first title; otherwise
        // false.
        if (currentChannelName?.isNotEmpty() == true) {
            return currentChannelName == getSelectedChannelName()
        }
        return false
    }
}
