package com.evtetec.datg.nebula.pluto

import com.evtetec.datg.groot.InstrumentationCode.Component
import com.evtetec.datg.groot.InstrumentationCode.Element
import com.evtetec.datg.groot.InstrumentationCode.ErrorCode
import com.evtetec.datg.groot.Oops
import com.evtetec.datg.groot.track
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.config.appendParameter
import com.evtetec.datg.nebula.config.appendStartTimeIfNotPresent
import com.evtetec.datg.nebula.config.authorizationHeader
import com.evtetec.datg.nebula.config.build
import com.evtetec.datg.nebula.config.configurationGuard
import com.evtetec.datg.nebula.config.handleApiError
import com.evtetec.datg.nebula.config.handleProfile403
import com.evtetec.datg.nebula.config.orDefaultOffset
import com.evtetec.datg.nebula.config.retryUponRequestFailure
import com.evtetec.datg.nebula.config.urlMap
import com.evtetec.datg.nebula.config.model.Brand
import com.evtetec.datg.nebula.pluto.model.AdList
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.LayoutModuleType
import com.evtetec.datg.nebula.pluto.model.module.About
import com.evtetec.datg.nebula.pluto.model.module.Activate
import com.evtetec.datg.nebula.pluto.model.module.AdMarker
import com.evtetec.datg.nebula.pluto.model.module.CategoryGuide
import com.evtetec.datg.nebula.pluto.model.module.EventPlayer
import com.evtetec.datg.nebula.pluto.model.module.Feedback
import com.evtetec.datg.nebula.pluto.model.module.FreeText
import com.evtetec.datg.nebula.pluto.model.module.GamePlayer
import com.evtetec.datg.nebula.pluto.model.module.Guide
import com.evtetec.datg.nebula.pluto.model.module.Help
import com.evtetec.datg.nebula.pluto.model.module.ImageList
import com.evtetec.datg.nebula.pluto.model.module.LayoutModule
import com.evtetec.datg.nebula.pluto.model.module.Menu
import com.evtetec.datg.nebula.pluto.model.module.RedeemAction
import com.evtetec.datg.nebula.pluto.model.module.RedeemReward
import com.evtetec.datg.nebula.pluto.model.module.RedeemSurprise
import com.evtetec.datg.nebula.pluto.model.module.Schedule
import com.evtetec.datg.nebula.pluto.model.module.SearchTerms
import com.evtetec.datg.nebula.pluto.model.module.Slideshow
import com.evtetec.datg.nebula.pluto.model.module.TileGroup
import com.evtetec.datg.nebula.pluto.model.module.UserPoints
import com.evtetec.datg.nebula.pluto.model.module.UserProfiles
import com.evtetec.datg.nebula.pluto.model.module.VideoPlayer
import com.evtetec.datg.nebula.pluto.model.thememanifest.ThemeManifest
import com.evtetec.datg.nebula.pluto.param.FeedbackTicketParams
import com.evtetec.datg.nebula.pluto.param.LayoutModuleParams
import com.evtetec.datg.nebula.pluto.param.LayoutParams
import com.evtetec.datg.nebula.pluto.param.ThemeManifestParams
import com.evtetec.datg.rocket.ByteArrayUtils
import com.evtetec.datg.rocket.RequestBody
import com.evtetec.datg.rocket.Response
import com.evtetec.datg.rocket.Rocket
import com.evtetec.datg.rocket.RocketException
import com.evtetec.datg.rocket.model
import com.newrelic.agent.android.instrumentation.Instrumented
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

/**
 *
 * The Pluto Content Module is a request library for fetching JSON models of content.
 *
 */
@Suppress("TooManyFunctions", "LargeClass")
@Instrumented
object Pluto {

    /**
     * Constants
     *
     *
     */
    const val LAYOUT_WEB_SERVICE = "layout"
    const val LAYOUT_BY_ROUTE_WEB_SERVICE = "route-layout"
    const val MENU_WEB_SERVICE = "menu"
    const val THEME_MANIFEST_WEB_SERVICE = "theme"
    private const val DATG_PROFILE_ID = "DATG-PROFILE-ID"
    private const val LOCALE_PARAM = "locale"

    private const val PARAM_START = "{start}"
    private const val PARAM_SIZE = "{size}"
    private const val PARAM_OFFSET = "{offset}"
    private const val PARAM_QUERY = "{query}"
    private const val PARAM_AFFILIATE = "{affiliate}"
    private const val PARAM_ITEM_IDS = "{itemids}"
    private const val PARAM_ITEM_ID = "{item-id}"
    private const val PARAM_LOCALE = "{locale}"
    private const val PARAM_VIDEO = "{video}"
    private const val PARAM_START_TIME = "{starttime}"
    private const val PARAM_END_TIME = "{endtime}"
    private const val NO_AFFILIATE = "-1"

    /**
     * Private
     *
     *
     */
    private val component = Component.NEBULA_PLUTO

    /**
     * Computed on every read, so a time zone change on the device is picked up by the next
     * request.
     */
    private val localTimezoneOffset: String
        /**
         * The local time zone offset +0000 (UTC).
         *
         * @return the UTC offset for the current time zone
         */
        get() = SimpleDateFormat("Z", Locale.US).format(Date())

    /**
     * Pluto Requests
     *
     *
     */

    /**
     * The request to obtain information when the [AboutModule] is activated.
     *
     * @param moduleUrl - the full URL to the About Module
     * @return model of the about module
     */
    @JvmStatic
    fun requestAbout(moduleUrl: String): Single<About> {
        val request = createGetRequest(moduleUrl)
        val observable = request.model(About::class.java)
        return observable.handleApiError(component, Element.ABOUT_REQUEST)
    }

    /**
     * The request to obtain information when the [ActivateModule] is activated.
     *
     * @param moduleUrl - the full URL to the Activate Module
     * @return model of the activate module
     */
    @JvmStatic
    fun requestActivate(moduleUrl: String): Single<Activate> {
        val request = createGetRequest(moduleUrl)
        val observable = request.model(Activate::class.java)
        return observable.handleApiError(component, Element.ACTIVATE_REQUEST)
    }

    /**
     * The request to obtain ads relating to a specified ad marker.
     *
     * @param adMarker the [AdMarker] model to obtain ads from
     * @return model of the AdList associated with the given [AdMarker], or an error if the
     * [AdMarker.adResource] is null
     */
    @JvmStatic
    fun requestAdList(adMarker: AdMarker): Single<AdList> {
        // Fails fast with an Oops instead of sending a post to a null URL.
        if (adMarker.adResource == null) {
            return Single.error(Oops("AdMarker's resource is null.", IllegalArgumentException(), component, Element.ADS_REQUEST, ErrorCode.EMPTY_AD_ASSET))
        }
        // The ad request is a URL-encoded POST; a null params string is sent as an empty body.
        val observable: Single<AdList> = Rocket.post(adMarker.adResource!!).body(adMarker.params ?: "", RequestBody.Type.URL_ENCODED).apply {
            Guardians.version?.let { header("appversion", it) }
        }.let { it.create().track() }.model(AdList::class.java)
        return observable.handleApiError(component, Element.ADS_REQUEST)
    }

    /**
     * The request to obtain information when the [AdMarker] module is sampled
     *
     * @param moduleUrl - the full URL to the AdMarker Module
     * @return model of the ad marker module
     */
    @JvmStatic
    fun requestAdMarker(moduleUrl: String): Single<AdMarker> {
        return createGetRequest(moduleUrl).model(AdMarker::class.java).handleApiError(component, Element.AD_MARKER_REQUEST)
    }

    /**
     * The request returns the list of images (a ImageList object) that the user can choose
     * after creating a profile. Images can be updated at any time by updating the image list.
     *
     * @param moduleUrl - the full URL to the Avatar
     * @param start     optional start parameter value
     * @param size      optional size parameter value
     * @param itemId    optional item id to limit response
     * @return model of the avatar module
     */
    @JvmStatic
    @JvmOverloads
    fun requestAvatar(moduleUrl: String, start: Int = 0, size: Int = 10, itemId: String?): Single<ImageList> {

        val paramMap = HashMap<String, String>()
        paramMap[PARAM_START] = start.toString()
        paramMap[PARAM_SIZE] = size.toString()
        itemId?.let { id -> paramMap[PARAM_ITEM_ID] = id }

        val url = moduleUrl.urlMap(paramMap)
        val request = createGetRequest(url)
        val observable = request.model(ImageList::class.java)
        return observable.handleApiError(component, Element.IMAGE_LIST_REQUEST)
    }

    /**
     * The request to obtain information when the [CategoryGuide] module is activated.
     *
     * @param moduleUrl - the full URL to the Category Guide
     * @param startTime - the start time as an string
     * @param endTime - the end time as a string
     * @param offset - the UTC offset for the current time zone
     * @param affiliateIds - the IDs of the affiliates that support the given event
     * @return model of the guide module
     */
    @JvmStatic
    @JvmOverloads
    fun requestCategoryGuide(
            moduleUrl: String,
            startTime: String,
            endTime: String = startTime.trimHoursMinutes(),
            offset: String = localTimezoneOffset,
            affiliateIds: List<String>? = null): Single<CategoryGuide> {

        // A null or empty list both map to NO_AFFILIATE; otherwise ids are joined with commas,
        // e.g. ["a","b"] becomes "a,b".
        val affiliates = affiliateIds?.let {
            when (affiliateIds.isEmpty()) { true -> NO_AFFILIATE else -> affiliateIds.joinToString(",") }
        } ?: NO_AFFILIATE

        val params = mapOf(
                PARAM_START_TIME to startTime,
                PARAM_END_TIME to endTime,
                PARAM_OFFSET to offset.urlEncode(),
                PARAM_AFFILIATE to affiliates)

        // The start time is appended when the URL template had no start-time placeholder to fill.
        val link = moduleUrl.urlMap(params).appendStartTimeIfNotPresent(startTime)

        val request = createGetRequest(link)

        return request.model(CategoryGuide::class.java).handleApiError(component, Element.GUIDE_REQUEST)
    }

    /**
     * The request to obtain information when the [Guide] module is activated.
     *
     * @param moduleUrl - the full URL to the Channel Guide
     * @param startTime - the start time as an string
     * @param endTime - the end time as a string
     * @param offset - the UTC offset for the current time zone
     * @param affiliateIds - the IDs of the affiliates that support the given event
     * @return model of the guide module
     */
    @JvmStatic
    @JvmOverloads
    fun requestChannelGuide(
            moduleUrl: String,
            startTime: String,
            endTime: String = startTime.trimHoursMinutes(),
            offset: String = localTimezoneOffset,
            affiliateIds: List<String>? = null): Single<Guide> {

        val affiliates = affiliateIds?.let {
            when (affiliateIds.isEmpty()) { true -> NO_AFFILIATE else -> affiliateIds.joinToString(",") }
        } ?: NO_AFFILIATE

        val params = mapOf(
                PARAM_START_TIME to startTime,
                PARAM_END_TIME to endTime,
                PARAM_OFFSET to offset.urlEncode(),
                PARAM_AFFILIATE to affiliates)

        val link = moduleUrl.urlMap(params).appendStartTimeIfNotPresent(startTime)

        val request = createGetRequest(link)

        return request.model(Guide::class.java).handleApiError(component, Element.GUIDE_REQUEST)
    }

    /**
     * The request to obtain information when the [Feedback] module is activated.
     *
     * @param moduleUrl - the full URL to the Feedback Module
     * @return model of the feedback module
     */
    @JvmStatic
    fun requestFeedback(moduleUrl: String): Single<Feedback> {
        return createGetRequest(moduleUrl).model(Feedback::class.java).handleApiError(component, Element.FEEDBACK_REQUEST)
    }

    /**
     * The request to obtain information when the [FreeText] module is activated.
     *
     * @param moduleUrl - the full URL to the FreeText Module
     * @return model of the free text module
     */
    @JvmStatic
    fun requestFreeText(moduleUrl: String): Single<FreeText> {
        return createGetRequest(moduleUrl).model(FreeText::class.java).handleApiError(component, Element.FREE_TEXT_REQUEST)
    }

    /**
     * The request to obtain information when the [GamePlayer] module is activated.
     *
     * @param moduleUrl - the full URL to the GamePlayer Module
     * @return model of the game player module
     */
    @JvmStatic
    fun requestGamePlayer(moduleUrl: String): Single<GamePlayer> {
        return createGetRequest(moduleUrl).model(GamePlayer::class.java).handleApiError(component, Element.GAMEPLAYER_REQUEST)
    }

    /**
     * The request to obtain information when the [Guide] module is activated.
     *
     * @param moduleUrl - the full URL to the Channel Guide
     * @param startTime - the start time as an string
     * @param endTime - the end time as a string
     * @param offset - the UTC offset for the current time zone
     * @param affiliateIds - the IDs of the affiliates that support the given event
     * @return model of the guide module
     */
    @JvmStatic
    @JvmOverloads
    fun requestGuide(moduleUrl: String, startTime: String, endTime: String = startTime.trimHoursMinutes(), offset: String = localTimezoneOffset, affiliateIds: List<String>? = null): Single<Guide> {

        val affiliates = affiliateIds?.let {
            when(affiliateIds.isEmpty()) { true -> NO_AFFILIATE else -> affiliateIds.joinToString(",") }
        } ?: NO_AFFILIATE

        val params = mapOf(
                PARAM_START_TIME to startTime,
                PARAM_END_TIME to endTime,
                PARAM_OFFSET to offset.urlEncode(),
                PARAM_AFFILIATE to affiliates)

        // Unlike the channel and category guides, the start time is not appended here when the
        // template lacks its placeholder.
        val request = createGetRequest(moduleUrl.urlMap(params))

        return request.model(Guide::class.java).handleApiError(component, Element.GUIDE_REQUEST)
    }

    /**
     * The request to obtain information when the [Help] module is activated.
     *
     * @param moduleUrl - the full URL to the HelpModule Module
     * @return model of the help module
     */
    @JvmStatic
    fun requestHelp(moduleUrl: String): Single<Help> {
        return createGetRequest(moduleUrl).model(Help::class.java).handleApiError(component, Element.HELP_REQUEST)
    }

    /**
     * The request to obtain a list of profiles that dictates the user's history on the device.
     *
     * @param moduleUrl - the full URL to the History List
     * @param start     optional start parameter value
     * @param size      optional size parameter value
     * @return model of the history list associated with the account
     */
    @JvmStatic
    @JvmOverloads
    fun requestHistoryList(moduleUrl: String, start: Int = 0, size: Int = 10): Single<TileGroup> {
        // History uses the same request and model as the profile list.
        return requestProfileList(moduleUrl, start, size)
    }

    /**
     * The request returns the list of images (a ImageList object) that the user can choose
     * after creating a profile. Images can be updated at any time by updating the image list.
     *
     * @param moduleUrl - the full URL to the ImageList
     * @param start     optional start parameter value
     * @param size      optional size parameter value
     * @return model of the images selectable on device
     */
    @JvmStatic
    @JvmOverloads
    fun requestImageList(moduleUrl: String, start: Int = 0, size: Int = 10, itemIds: List<String>? = null): Single<ImageList> {

        val paramMap = HashMap<String, String>()
        paramMap[PARAM_START] = start.toString()
        paramMap[PARAM_SIZE] = size.toString()
        // Item ids are comma separated into a single placeholder value.
        paramMap[PARAM_ITEM_IDS] = itemIds.commaSeparate()

        val url = moduleUrl.urlMap(paramMap)
        val request = createGetRequest(url)
        return request.model(ImageList::class.java).handleApiError(component, Element.IMAGE_LIST_REQUEST)
    }

    /**
     * The request to for the Pluto Layout model containing
     * [LayoutModule] for the given id as defined by the [LayoutParams].
     *
     * @param layoutParams - required parameters for a request (platform, version, id)
     * @param layoutModuleParams - optional parameters that may be needed for certain modules
     * @return model of the layout associated with parameters
     */
    @JvmStatic
    fun requestLayout(layoutParams: LayoutParams, layoutModuleParams: LayoutModuleParams): Single<Layout> {

        val webService = when (layoutParams.isByRoute) {
            true -> Guardians.getWebService(LAYOUT_BY_ROUTE_WEB_SERVICE)
            else -> Guardians.getWebService(LAYOUT_WEB_SERVICE)
        }

        // A non-null result means the web service config or params failed validation, and that
        // error is returned instead of making a request.
        val configCheck: Single<Layout>? = webService.configurationGuard(layoutParams, component, Element.LAYOUT_PARAMS)
        if (configCheck != null) {
            return configCheck
        }

        val parentBrand = Brand.getParentBrand(layoutParams.channel)
        // Layouts are built against the parent brand of the channel, and are the only requests
        // here retried on failure.
        val layout = Rocket.build(layoutParams, webService!!, brand = parentBrand).create()
                .retryUponRequestFailure()
                .track()
                .toLayout()
                .flatMap { layout ->
                    if (layout.modules != null) {
                        requestModules(layout.modules!!, layoutModuleParams).map { layout }
                    } else {
                        Single.just(layout)
                    }
                }

        return layout.handleApiError(component, Element.LAYOUT_REQUEST)
    }

    /**
     * The request for the Pluto Layout model found at the given URL, with all of its modules requested.
     *
     * @param url - the full URL to the layout
     * @param layoutModuleParams - optional parameters that may be needed for certain modules
     * @return model of the layout at the given URL
     */
    @JvmStatic
    fun requestLayout(url: String, layoutModuleParams: LayoutModuleParams): Single<Layout> {

        val layout = createGetRequest(url).toLayout()
                .flatMap { layout ->
                    if (layout.modules != null) {
                        requestModules(layout.modules!!, layoutModuleParams).map { layout }
                    } else {
                        Single.just(layout)
                    }
                }

        return layout.handleApiError(component, Element.LAYOUT_REQUEST)
    }

    /**
     * The request for the menu web service defined in the configuration.
     *
     * @param moduleParams - parameters for the request
     * @return model of the menu
     */
    @JvmStatic
    fun requestMenu(moduleParams: LayoutModuleParams): Single<Menu> {

        val webService = Guardians.getWebService(MENU_WEB_SERVICE)

        val configCheck: Single<Menu>? = webService.configurationGuard(moduleParams, component, Element.MENU_REQUEST)
        if (configCheck != null) {
            return configCheck
        }

        return Rocket.build(moduleParams, webService!!).create().track().model(Menu::class.java).handleApiError(component, Element.MENU_REQUEST)
    }

    /**
     * The request to obtain information when the [Menu] module is activated.
     *
     * @param moduleUrl - the full URL to the Menu Module
     * @return model of the menu module
     */
    @JvmStatic
    fun requestMenu(moduleUrl: String): Single<Menu> {
        return createGetRequest(moduleUrl).model(Menu::class.java).handleApiError(component, Element.MENU_REQUEST)
    }

    /**
     * Called after the [Layout] has been parsed to request all sub
     * [LayoutModule]s. [GroupModule] will recursively trigger this function
     * so that groups of modules can be requested at the same time.
     *
     * @param layoutModules     List of [LayoutModule]s to be updated with content from the API
     * @param params - optional parameters that may be needed for certain modules
     * @return completed list of layout Modules
     */
    private fun requestModules(layoutModules: MutableList<LayoutModule>, params: LayoutModuleParams): Single<MutableList<LayoutModule>> {
        // Each module is requested on its own io scheduler and results arrive in completion order,
        // not list order, which is why the merge below looks entries up by id instead of by
        // position.
        return Observable.fromIterable(layoutModules)
                .flatMap { layoutModule ->
                    when {
                        // for every module, retrieve the data
                        layoutModule.resource == null -> {
                            // to switch between retrieving items from nested modules or by resource
                            when (layoutModule.type) {
                                // A group with no resource is filled by recursing into its child
                                // modules; a null child list is treated as empty, so the group
                                // completes with no requests.
                                LayoutModuleType.GROUP -> requestModules(layoutModule.modules ?: ArrayList(), params)
                                        .doOnSuccess { groupModules -> layoutModule.modules = groupModules }
                                else -> Single.just(layoutModule)
                            }
                        }

                        else -> when (layoutModule.type) {
                            LayoutModuleType.ABOUT -> layoutModule.resource?.let { requestAbout(it) }
                            LayoutModuleType.ACTIVATE -> layoutModule.resource?.let { requestActivate(it) }
                            LayoutModuleType.FEEDBACK -> layoutModule.resource?.let { requestFeedback(it) }
                            LayoutModuleType.FREETEXT -> layoutModule.resource?.let { requestFreeText(it) }
                            LayoutModuleType.HELP -> layoutModule.resource?.let { requestHelp(it) }

                            LayoutModuleType.HISTORY_LIST, LayoutModuleType.PROFILE_LIST -> layoutModule.resource?.let {
                                requestProfileList(it, params.start, params.size)
                            }
                            LayoutModuleType.IMAGE_LIST -> layoutModule.resource?.let { requestImageList(it, params.start, params.size, params.itemIds) }


                            LayoutModuleType.MENU -> layoutModule.resource?.let { requestMenu(it) }
                            LayoutModuleType.SLIDE_SHOW -> layoutModule.resource?.let { requestSlideshow(it) }
                            LayoutModuleType.TILE_GROUP, LayoutModuleType.FAVORITE_LIST,
                            LayoutModuleType.EVENT_LIST, LayoutModuleType.SEARCH_ELEMENTS, LayoutModuleType.PROMO_LIST ->
                                layoutModule.resource?.let { requestTileGroup(it, params.start, params.size) }
                            LayoutModuleType.SEARCH_TERMS -> layoutModule.resource.let { resource -> resource?.let { requestSearchTerms(it, params.start, params.size) } }

                            LayoutModuleType.SCHEDULE -> layoutModule.resource?.let { requestSchedule(it, params.startTime, params.endTime,
                                                                                                      params.offset, params.affiliateId ?: NO_AFFILIATE, params.locale) }
                            LayoutModuleType.AVATAR -> layoutModule.resource?.let { requestAvatar(it, params.start, params.size, params.itemId) }
                            LayoutModuleType.GROUP -> requestModules(layoutModule.modules ?: ArrayList(), params)
                                    .doOnSuccess { groupModules -> layoutModule.modules = groupModules }
                            LayoutModuleType.AD_MARKER -> layoutModule.resource?.let { requestAdMarker(it) }
                            LayoutModuleType.USER_PROFILES -> layoutModule.resource?.let {
                                requestUserProfiles(it,
                                        params) }
                            LayoutModuleType.USER_POINTS -> layoutModule.resource?.let { requestUserPoints(it) }
                            LayoutModuleType.USER_REWARDS, LayoutModuleType.USER_UNLOCKED_AVATARS
                                -> layoutModule.resource?.let { requestImageList(it, params.start, params.size, params.itemIds) }
                            LayoutModuleType.REDEEM_REWARD -> layoutModule.resource?.let { requestRedeemReward(it) }
                            LayoutModuleType.REDEEM_ACTION -> layoutModule.resource?.let { requestRedeemAction(it) }
                            LayoutModuleType.REDEEM_SURPRISE -> layoutModule.resource?.let { requestRedeemSurprise(it, params) }
                            LayoutModuleType.EVENT_PLAYER -> layoutModule.resource?.let { requestEventPlayer(it) }
                            LayoutModuleType.GUIDE -> layoutModule.resource?.let {
                                // Guide modules are skipped, falling back to the unchanged module,
                                // when no start time is given; the end time defaults to the first
                                // eight characters of the start time.
                                requestGuide(it, startTime = params.startTime ?: return@let null, endTime = params.endTime ?: params.startTime!!.trimHoursMinutes(),
                                        affiliateIds = params.affiliateIds)
                            }
                            LayoutModuleType.CHANNEL_GUIDE -> layoutModule.resource?.let {
                                requestChannelGuide(it, startTime = params.startTime ?: return@let null, endTime = params.endTime ?: params.startTime!!.trimHoursMinutes(),
                                        affiliateIds = params.affiliateIds)
                            }
                            LayoutModuleType.CATEGORY_GUIDE -> layoutModule.resource?.let {
                                requestCategoryGuide(it, startTime = params.startTime ?: return@let null, endTime = params.endTime ?: params.startTime!!.trimHoursMinutes(),
                                        affiliateIds = params.affiliateIds)
                            }
                            else -> Single.just(layoutModule)
                        } ?: Single.just(layoutModule)
                    }.toObservable().cast(LayoutModule::class.java).onErrorReturn { throwable ->
                        if (throwable is Oops) layoutModule.error = throwable

                        // A failed module request does not fail the layout: the module is emitted
                        // unchanged, carrying the Oops as its error when the failure was one, so
                        // the rest of the layout still loads.
                        layoutModule
                    }.subscribeOn(Schedulers.io())
                }
                .map { layoutModule ->

                    val i: Int = layoutModules.indexOfFirst { it.id == layoutModule.id }

                    // The original entry's fields are read before it is overwritten; matching is
                    // by id, so two modules sharing an id would both land on the first matching
                    // index.
                    val resource = layoutModules[i].resource
                    val selected = layoutModules[i].selected
                    val condition = layoutModules[i].condition
                    val type = layoutModules[i].type

                    // The emitted module replaces the original entry at its index, but type,
                    // selected, resource and condition are copied back from the original, so the
                    // layout's own values win over whatever the module response carried.
                    layoutModules[i] = layoutModule
                    layoutModules[i].type = type
                    layoutModules[i].selected = selected
                    layoutModules[i].resource = resource
                    layoutModules[i].condition = condition
                }
                .toList().map { layoutModules }

    }


    @JvmStatic
    fun requestPlayerLayout(url: String, layoutModuleParams: LayoutModuleParams): Single<Layout> {
        return requestPlayerModules(createGetRequest(url).toLayout(), layoutModuleParams)
    }

    @JvmStatic
    fun requestPlayerLayout(layoutParams: LayoutParams, layoutModuleParams: LayoutModuleParams): Single<Layout> {

        val webService = Guardians.getWebService(LAYOUT_WEB_SERVICE)

        val configCheck: Single<Layout>? = webService.configurationGuard(layoutParams, component, Element.LAYOUT_PARAMS)
        if (configCheck != null) {
            return configCheck
        }

        return requestPlayerModules(Rocket.build(layoutParams, webService!!).create().retryUponRequestFailure().track().toLayout(),
                layoutModuleParams)
    }

    /**
     * Requests the modules of the layout, then the video or game player of every module that has one.
     */
    private fun requestPlayerModules(layout: Single<Layout>, params: LayoutModuleParams): Single<Layout> {

        return layout.flatMap { layout ->
            if (layout.modules != null) {

                // Player modules are requested only after all regular modules have finished, so
                // the second pass sees the merged list.
                requestModules(layout.modules!!, params).map { layout }.flatMap { layout ->

                    return@flatMap Observable.fromIterable(layout.modules)
                            .flatMapSingle { layoutModule ->
                                layoutModule.resource?.let {
                                    // Only VIDEO_PLAYER and GAME_PLAYER modules make a second
                                    // request; every other module, and any module without a
                                    // resource, passes through as is.
                                    when (layoutModule.type) {
                                        LayoutModuleType.VIDEO_PLAYER -> layoutModule.resource?.let { requestVideoPlayer(it) }
                                        LayoutModuleType.GAME_PLAYER -> layoutModule.resource?.let { requestGamePlayer(it) }
                                        else -> Single.just(layoutModule)
                                    }
                                } ?: Single.just(layoutModule)
                            }
                            .map { layoutModule ->

                                val i: Int? = layout.modules?.indexOfFirst { it.id == layoutModule.id }

                                if (i != null) {
                                    // Only the resource is restored here; the player response
                                    // otherwise replaces the module entry, including its type and
                                    // selection.
                                    val resource = layout.modules?.get(i)?.resource
                                    layout.modules?.set(i, layoutModule)
                                    layout.modules?.get(i)?.resource = resource

                                }
                                layout
                            }.toList().map { layout }

                }

            } else Single.just(layout)
        }.handleApiError(component, Element.LAYOUT_REQUEST)

    }

    /**
     *
     * The request to obtain the list of profiles.
     *
     * @param moduleUrl - the full URL to the Profile List
     * @param start     optional start parameter value
     * @param size      optional size parameter value
     * @return model of the profile list associated with the account
     */
    @JvmStatic
    @JvmOverloads
    fun requestProfileList(moduleUrl: String, start: Int = 0, size: Int = 10): Single<TileGroup> {

        val paramMap = HashMap<String, String>()
        paramMap[PARAM_START] = start.toString()
        paramMap[PARAM_SIZE] = size.toString()

        val requestUrl = moduleUrl.urlMap(paramMap)
        val request = createGetRequest(requestUrl)
        return request.model(TileGroup::class.java).handleApiError(component, Element.PROFILE_LIST_REQUEST)
    }

    /**
     * @param moduleUrl - the full URL to the RedeemAction
     * @return RedeemAction async result
     */
    @JvmStatic
    fun requestRedeemAction(moduleUrl: String): Single<RedeemAction> {
        val request = createGetRequest(moduleUrl)
        val observable = request.model(RedeemAction::class.java)
        return observable.handleApiError(component, Element.REDEEM_ACTION_REQUEST)
    }

    /**
     * @param moduleUrl - the full URL to the RedeemReward Module
     * @return model of the RedeemReward Module
     */
    @JvmStatic
    fun requestRedeemReward(moduleUrl: String): Single<RedeemReward> {
        val request = createGetRequest(moduleUrl)
        val observable = request.model(RedeemReward::class.java)
        return observable.handleApiError(component, Element.REDEEM_REWARD_REQUEST)
    }

    /**
     * @param moduleUrl - the full URL to the RedeemSurprise Module
     * @param params   - module parameters; their offset is the user’s current timezone offset, as a UTC offset in the format ±HHMM, e.g. -0500 for EST.
     * @return RedeemSurprise async result
     */
    @JvmStatic
    fun requestRedeemSurprise(moduleUrl: String, params: LayoutModuleParams): Single<RedeemSurprise> {
        // Falls back to a default offset when none is given; unlike the schedule and guide
        // offsets, this one is not URL-encoded.
        val offset = params.offset.orDefaultOffset()
        val paramMap = mapOf(PARAM_OFFSET to offset)

        val requestUrl = moduleUrl.urlMap(paramMap)
        val request = createGetRequest(requestUrl)
        val observable = request.model(RedeemSurprise::class.java)
        return observable.handleApiError(component, Element.REDEEM_SURPRISE_REQUEST)
    }

    /**
     * The request to for the Pluto Schedule model containing the
     * schedule resource data.
     *
     * @param moduleUrl - the full URL to the ScheduleModule Module
     * @param startTime - start time yyyyMMdd-kkmm
     * @param endTime   - end time yyyyMMdd-kkmm
     * @param offset   - The user’s current timezone offset, as a UTC offset in the format ±HHMM, e.g. -0500 for EST.
     * @param affiliate - The representation of the user’s affiliate
     * @param locale   - The language as specified
     * @return model of the schedule associated with parameters
     */
    @JvmStatic
    @JvmOverloads
    fun requestSchedule(
            moduleUrl: String,
            startTime: String?,
            endTime: String?,
            offset: String?,
            affiliate: String = NO_AFFILIATE, locale: String?): Single<Schedule> {
        val usLocale = java.util.Locale.US
        val dateFormat = SimpleDateFormat("yyyyMMdd-kkmm", usLocale)
        val endDate = GregorianCalendar()

        // Defaults cover now to the same time tomorrow, e.g. "20240105-1830" to "20240106-1830",
        // in yyyyMMdd-kkmm where hours run 1 to 24.
        val start = dateFormat.format(endDate.time)
        endDate.add(Calendar.DATE, 1)
        val end = dateFormat.format(endDate.time)
        // The default offset is the current one, taken at the time of the request.
        val currentTimezoneOffset = localTimezoneOffset

        val paramMap = HashMap<String, String>()
        paramMap[PARAM_START_TIME] = startTime ?: start
        paramMap[PARAM_END_TIME] = endTime ?: end
        paramMap[PARAM_OFFSET] = (offset ?: currentTimezoneOffset).urlEncode()
        paramMap[PARAM_AFFILIATE] = affiliate
        // A null locale fills its placeholder with an empty string rather than leaving it in the
        // URL.
        paramMap[PARAM_LOCALE] = locale ?: ""

        val requestUrl = moduleUrl.urlMap(paramMap)
        val request = createGetRequest(requestUrl)
        val observable = request.model(Schedule::class.java)
        return observable.handleApiError(component, Element.SCHEDULE_REQUEST)
    }

    /**
     * The request to obtain search terms relating to the [SearchElementsModule]
     *
     * @param moduleUrl - the full URL to the SearchTerms
     * @param start     optional start parameter value
     * @param size      optional size parameter value
     * @return model of the search terms associated with the [SearchElementsModule]
     */
    @JvmStatic
    @JvmOverloads
    fun requestSearchTerms(moduleUrl: String, start: Int = 0, size: Int = 10): Single<SearchTerms> {

        val paramMap = HashMap<String, String>()
        paramMap[PARAM_START] = start.toString()
        paramMap[PARAM_SIZE] = size.toString()

        val url = moduleUrl.urlMap(paramMap)
        val request = createGetRequest(url)

        return request.model(SearchTerms::class.java).handleApiError(component, Element.SEARCH_TERMS_REQUEST)
    }

    /**
     * The request returns the slides (a Slideshow object) that are managed by this module.
     *
     * @param moduleUrl - the full URL to the Slideshow
     * @return model containing the images, descriptions and links for the Slide Show.
     */
    @JvmStatic
    fun requestSlideshow(moduleUrl: String): Single<Slideshow> {
        return createGetRequest(moduleUrl).model(Slideshow::class.java).handleApiError(component, Element.SLIDESHOW_REQUEST)
    }

    /**
     * The request for the theme manifest of this device, built from the theme web service
     * with the device id put into its URL.
     *
     * @return model containing the manifest data for the theme.
     */
    @JvmStatic
    fun requestThemeManifest(): Single<ThemeManifest> {

        val params = ThemeManifestParams()
        params.deviceId = Guardians.device

        val webService = Guardians.getWebService(THEME_MANIFEST_WEB_SERVICE)

        val configCheck: Single<ThemeManifest>? = webService.configurationGuard(params, component, Element.DEFAULT)
        if (configCheck != null) {
            return configCheck
        }

        // The %DEVICEID% token in the configured URL is replaced with this device's id.
        val url = webService!!.url
            ?.replace("%DEVICEID%", params.deviceId!!)

        return createGetRequest(url!!).model(ThemeManifest::class.java).handleApiError(component, Element.DEFAULT)
    }

    /**
     * The request to obtain a theme asset listed by [requestThemeManifest].
     *
     * @return the raw response for the asset
     */
    @JvmStatic
    fun requestThemeManifestItem(assetUrl: String): Single<Response> {
        return createGetRequest(assetUrl).handleApiError(component, Element.DEFAULT)
    }

    /**
     * The request to obtain information when a [TileGroupModule] is activated.
     *
     * @param moduleUrl - the full URL to the TileGroupModule
     * @param start     optional start parameter value
     * @param size      optional size parameter value
     * @param query     optional query string data
     * @return TileGroup containing a collection of tiles
     */
    @JvmStatic
    @JvmOverloads
    fun requestTileGroup(moduleUrl: String, start: Int = 0, size: Int = 10, query: String = ""): Single<TileGroup> {

        val paramMap = HashMap<String, String>()
        paramMap[PARAM_START] = start.toString()
        paramMap[PARAM_SIZE] = size.toString()
        paramMap[PARAM_QUERY] = query

        val url = moduleUrl.urlMap(paramMap)
        val request = createGetRequest(url)
        return request.model(TileGroup::class.java).handleApiError(component, Element.TILEGROUP_REQUEST)
    }

    @JvmStatic
    fun requestUserPoints(moduleUrl: String): Single<UserPoints> {
        return createGetRequest(moduleUrl).model(UserPoints::class.java).handleApiError(component, Element.USER_POINTS_REQUEST)
    }

    @JvmStatic
    fun requestUserProfiles(moduleUrl: String,
                            layoutModuleParams: LayoutModuleParams): Single<UserProfiles> {
        val paramMap = HashMap<String, String>()
        paramMap[PARAM_START] = layoutModuleParams.start.toString()
        paramMap[PARAM_SIZE] = layoutModuleParams.size.toString()

        val requestUrl = moduleUrl.urlMap(paramMap)
        // profiles are requested with the parent profile id
        val request = createGetRequest(requestUrl, true)
        // 403 responses get their own handling on top of the common API error mapping.
        return request.model(UserProfiles::class.java).handleApiError(component, Element.GET_PROFILES).handleProfile403()
    }

    /**
     *  The request to obtain information when the [VideoPlayerModule] is activated.
     *
     *  @param moduleUrl      - the full URL to the VideoPlayerModule
     *  @return model of the video player module
     */
    @JvmStatic
    fun requestVideoPlayer(moduleUrl: String): Single<VideoPlayer> {
        return createGetRequest(moduleUrl).model(VideoPlayer::class.java).handleApiError(component, Element.VIDEOPLAYER_REQUEST)
    }

    /**
     *  The request to obtain information when the [VideoPlayerModule] is activated.
     *
     *  @param moduleUrl      - the full URL to the VideoPlayerModule
     *  @param video         - Optional media  ID to limit results
     *  @param affiliate: -1 - The representation of the user’s affiliate.
     *  @param locale - Applies the specified locale to metadata and intro/credit roll translations to be applied when available.
     *                Either no result or metadata / intro /roll in the original language will be returned when the translation is unavailable.
     *
     *  @return model of the video player module
     */
    @JvmStatic
    @JvmOverloads
    fun requestVideoPlayer(moduleUrl: String, video: String?,
                           affiliate: String? = null, locale: String? = null): Single<VideoPlayer> {
        val paramMap = HashMap<String, String>()
        // The video placeholder is only filled when a video id is given; otherwise it stays in the
        // URL as is.
        video?.let {PARAM_VIDEO}?.let { paramMap[it] = video }
        paramMap[PARAM_AFFILIATE] = affiliate ?: NO_AFFILIATE

        // Locale is added as a query parameter, not through a placeholder, and appendParameter
        // receives it even when null.
        val url = moduleUrl.urlMap(paramMap).appendParameter(LOCALE_PARAM, locale)

        val request = createGetRequest(url)
        val observable = request.model(VideoPlayer::class.java)
        return observable.handleApiError(component, Element.VIDEOPLAYER_REQUEST)
    }

    @JvmStatic
    fun requestEventPlayer(moduleUrl: String): Single<EventPlayer> {

        val request = createGetRequest(moduleUrl)
        val observable = request.model(EventPlayer::class.java)
        return observable.handleApiError(component, Element.DEFAULT_MODULE_REQUEST)
    }

    @JvmStatic
    fun submitFeedback(params: FeedbackTicketParams) : Single<Response> {

        val webService = Guardians.getWebService("create-feedback-ticket")

        val configCheck: Single<Response>? = webService.configurationGuard(params, component, Element.FEEDBACK_SUBMISSION)
        if (configCheck != null) {
            return configCheck
        }

        // Feedback is posted as a JSON body to the configured create-feedback-ticket URL.
        return Rocket.post(webService!!.url!!).body(params.toJson().toString(), RequestBody.Type.JSON).create().track().handleApiError(component, Element.FEEDBACK_SUBMISSION)

    }



    /**
     * Maps a response to a [Layout], recording the request URL as its resource.
     *
     * @return the parsed layout
     */
    private fun Single<Response>.toLayout(): Single<Layout> =
        map { response ->
            (response.body?.let { ByteArrayUtils.decodeJsonObject(it) }?.let { json ->
                Layout(json).apply {
                    // The layout records the URL it was fetched from as its resource.
                    resource = response.requestUrl
                }
            }) ?: throw RocketException("Response body is null: $response")
        }

    /**
     * Builds a GET request carrying the app version, the profile id and the authorization header.
     */
    private fun createGetRequest(url: String, useParentProfile: Boolean = false): Single<Response> {

        val request = Rocket.get(url)

        Guardians.version?.let {
            request.header("appversion", it)
        }

        val id = Guardians.oneId ?: when (useParentProfile) {
            // A oneId, when present, is sent instead of either profile id, so useParentProfile has
            // no effect for such users.
            true -> Guardians.parentProfileId
            false -> Guardians.profileId
        }

        // The profile header is omitted entirely when no id is known, rather than sent empty.
        id?.let { request.header(DATG_PROFILE_ID, it) }

        request.authorizationHeader()

        return request.create().track()
    }

    private fun String.trimHoursMinutes() : String {
        // Keeps at most the first eight characters, e.g. "20240105-1830" becomes "20240105";
        // shorter strings are returned whole.
        return this.substring(0,8.coerceAtMost(this.length))
    }

    private fun String.urlEncode() : String {
        // Offsets such as "+0500" must be encoded, otherwise the plus sign would be read as a
        // space in the query string.
        return URLEncoder.encode(this, "UTF-8")
    }

}
