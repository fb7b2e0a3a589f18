package com.evtetec.datg.android.starlord.analytics.omniture

import android.content.Context
import com.evtetec.datg.android.starlord.common.extensions.analyticsFormat
import com.evtetec.datg.android.starlord.common.extensions.genre
import com.evtetec.datg.android.starlord.common.extensions.isGated
import com.evtetec.datg.android.starlord.common.extensions.network
import com.evtetec.datg.android.starlord.common.extensions.getTrackCode
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.android.starlord.common.ui.player.PlayType
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData
import com.evtetec.datg.android.starlord.player.videoprogress.repository.VideoProgressRepository
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.groot.omniture.OmnitureAdEvent
import com.evtetec.datg.groot.omniture.OmnitureCardEvent
import com.evtetec.datg.groot.omniture.OmnitureErrorEvent
import com.evtetec.datg.groot.omniture.OmnitureFromMetadata
import com.evtetec.datg.groot.omniture.OmnitureGameEvent
import com.evtetec.datg.groot.omniture.OmnitureLaunchEvent
import com.evtetec.datg.groot.omniture.OmnitureLayout
import com.evtetec.datg.groot.omniture.OmnitureModule
import com.evtetec.datg.groot.omniture.OmnitureMvpdEvent
import com.evtetec.datg.groot.omniture.OmnitureMyListEvent
import com.evtetec.datg.groot.omniture.OmniturePageEvent
import com.evtetec.datg.groot.omniture.OmniturePlayType
import com.evtetec.datg.groot.omniture.OmnitureProfileEvent
import com.evtetec.datg.groot.omniture.OmnitureSearchEvent
import com.evtetec.datg.groot.omniture.OmnitureToMetadata
import com.evtetec.datg.groot.omniture.OmnitureUserInteractionEvent
import com.evtetec.datg.groot.omniture.OmnitureVideoEvent
import com.evtetec.datg.groot.omniture.OmnitureVideoStartSource
import com.evtetec.datg.groot.omniture.valueOrNone
import com.evtetec.datg.nebula.ads.model.Ad
import com.evtetec.datg.nebula.ads.model.AdBreak
import com.evtetec.datg.nebula.config.model.Brand
import com.evtetec.datg.nebula.pluto.model.Collection
import com.evtetec.datg.nebula.pluto.model.Game
import com.evtetec.datg.nebula.pluto.model.Show
import com.evtetec.datg.nebula.pluto.model.Video
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/**
 * The context is only handed to launch events, the progress repository supplies percent-played
 * values, and the user config repository persists the first-launch flag. brand is read once to
 * fill videoNetwork and is not kept. Both schedulers default to Schedulers.io() and affect only
 * the ad event stream.
 */
class OmnitureTracker(
    private val context: Context,
    private val videoProgressRepository: VideoProgressRepository,
    private val userConfigRepository: UserConfigRepository,
    brand: Brand,
    private val advertiserIdProvider: Observable<String>,
    private val observeOn: Scheduler = Schedulers.io(),
    private val subscribeOn: Scheduler = Schedulers.io()
) {
    /**
     * Set only by initializeProfileEvent. Every trackProfile method reads it, so calling one of
     * them first throws UninitializedPropertyAccessException.
     */
    private lateinit var profileEvent: OmnitureProfileEvent
    /**
     * Set by initializeCardEvent and shared by every trackEndCard method, so they all report the
     * play count, binge count, source video and percent played captured when the end card was
     * initialized.
     */
    private lateinit var cardEvent: OmnitureCardEvent

    /**
     * Holds the layout of the most recent collection, game, playlist video or show click, and
     * stays null until one of them happens. Video, card and ad events receive this value when they
     * are constructed, so reassigning the field later does not change events that already exist.
     */
    private var initialLayout: OmnitureLayout? = null
    /**
     * The module paired with initialLayout. It may be null even after a click, because buildModule
     * returns null when the section name or title is blank.
     */
    private var initialModule: OmnitureModule? = null

    /**
     * Nullable rather than lateinit, so trackVideoClick and trackVodResume do nothing through ?.
     * until initializeVideoEvent assigns it.
     */
    private var videoEvent: OmnitureVideoEvent? = null
    /**
     * Must be set by initializeLiveEvent before trackLiveClick is called.
     */
    private lateinit var liveEvent: OmnitureVideoEvent
    private var adEvent: OmnitureAdEvent? = null

    /**
     * The brand's analytics id, read once at construction. It is the fallback network handed to
     * the network(...) extensions and is passed directly to collection clicks, search events and
     * launch events.
     */
    private val videoNetwork = brand.analyticsId

    /**
     * Each emission of advertiserIdProvider is mapped to a new OmnitureAdEvent that carries that
     * id as deviceAdId, so a provider that emits twice produces two events for one subscribe. The
     * map runs on emission, so initialLayout and initialModule are read at that moment, not when
     * createAdEvent is called. Any exception thrown inside map ends the stream through
     * onErrorResumeNext with an empty Observable, so the subscriber's callback never runs for that
     * call.
     */
    private fun createAdEvent(data: PlayerData) = advertiserIdProvider
        .map {
            // The video may be null, but it must be non-null when the event is built.
            val video = data.video
            // If the video or its isDigitalOnly is null, the !! on the digitalFlag argument
            // throws, and the error handler below turns that into no event. Once that argument
            // succeeds, the compiler smart-casts video to non-null, which is why the later
            // arguments drop the ?. operator.
            OmnitureAdEvent(
                contentLanguage = video?.show?.language,
                videoGenre = video?.show?.genre,
                videoShowName = video?.show?.trackTitle,
                videoPrefix = video?.show?.showPrefix,
                contentLockFlag = video?.isGated(),
                videoIdCode = video?.id,
                videoTrackCode = video?.getTrackCode(),
                digitalFlag = video?.isDigitalOnly!!,
                videoContentType = video.type.toString(),
                videoDaypart = video?.dayPart,
                airDate = video.airTime,
                episodeReleaseDate = video.availableDate,
                episodeLength = video.duration,
                videoTitle = video.title,
                playType = data.playType.toOmniture(),
                startSource = resolveStartSource(data.recommendationEngineList),
                deviceAdId = it,
                initialLayout = initialLayout,
                module = initialModule
            )
        }
        .onErrorResumeNext(Observable.empty<OmnitureAdEvent>())
        .subscribeOn(subscribeOn)
        .observeOn(observeOn)

    /**
     * Builds the shared end card event with positional arguments: a null module, the fixed
     * END_CARD_CLICK play type, and a start source taken from the recommendation engine.
     * initialLayout and initialModule are read at this point.
     */
    private fun createEndCardEvent(
        playCountNumber: Int,
        binge: Int,
        from: OmnitureFromMetadata,
        percentPlayed: Int,
        recommendationEngine: String?,
        layout: OmnitureLayout
    ): OmnitureCardEvent {
        return OmnitureCardEvent(
            layout,
            null,
            from,
            OmniturePlayType.END_CARD_CLICK,
            resolveStartSource(recommendationEngine),
            binge,
            percentPlayed,
            playCountNumber,
            initialLayout,
            initialModule
        )
    }

    /**
     * Describes the video that just finished, using its show title, track code and id.
     */
    private fun createFromMetadata(video: Video): OmnitureFromMetadata {
        return OmnitureFromMetadata(
            video.show?.title,
            video.getTrackCode(),
            video.id
        )
    }

    /**
     * The fourth constructor argument is always null here, and only the show's track title and
     * prefix are taken from the show.
     */
    private fun createGameEvent(title: String, genre: String?, show: Show?): OmnitureGameEvent {
        return OmnitureGameEvent(
            title,
            show?.trackTitle,
            show?.showPrefix,
            null,
            genre)
    }

    /**
     * A live event always reports the long-form content type, a binge count of 1 and a manual
     * start source, with no collection or playlist name.
     */
    private fun createLiveEvent(type: PlayType, layout: OmnitureLayout): OmnitureVideoEvent {
        return OmnitureVideoEvent(
            contentType = Video.Type.LONG_FORM.toString(),
            playType = type.toOmniture(),
            collectionName = null,
            playlistName = null,
            bingePlayCount = 1,
            startSource = OmnitureVideoStartSource.MANUAL
        )
    }

    /**
     * Copies the video and show fields into an MVPD event. The title is passed through
     * analyticsFormat, while most other events here pass video.title unchanged.
     */
    private fun createMvpdEvent(video: Video): OmnitureMvpdEvent {
        return OmnitureMvpdEvent(
            contentLanguage = video.show?.language,
            videoGenre = video.show?.genre,
            videoShowName = video.show?.trackTitle,
            videoPrefix = video.show?.showPrefix,
            contentLockFlag = video.isGated(),
            videoId = video.id,
            videoTrackCode = video.getTrackCode(),
            digitalFlag = video.isDigitalOnly,
            videoContentType = video.type.toString(),
            videoDaypart = video.dayPart,
            videoAirDate = video.airTime,
            videoEpisodeReleaseDate = video.availableDate,
            videoEpisodeLength = video.duration,
            videoTitle = video.title.analyticsFormat()
        )
    }

    /**
     * Accepts a null video, in which case show title, track code and id are all null.
     */
    private fun createToMetadata(video: Video?): OmnitureToMetadata {
        return OmnitureToMetadata(
            video?.show?.title,
            video?.getTrackCode(),
            video?.id
        )
    }

    /**
     * The content type comes from video?.type.toString(). Kotlin's toString on a null receiver
     * returns the text "null", so a missing video or type is reported as "null" rather than as a
     * null value.
     */
    private fun createVideoEvent(
        playlistName: String?,
        type: OmniturePlayType,
        recommendationEngine: String?,
        playlistTitle: String?,
        video: Video?,
        bingePlayCount: Int,
        data: PlayerData
    ): OmnitureVideoEvent {
        return OmnitureVideoEvent(
            video?.type.toString(),
            type,
            playlistName,
            playlistTitle,
            bingePlayCount,
            resolveStartSource(recommendationEngine),
            initialLayout,
            initialModule
        )
    }

    /**
     * Any non-null engine value counts as recommended, including an empty string. For example,
     * null gives MANUAL, while "" or "rec-engine" both give RECOMMENDED.
     */
    private fun resolveStartSource(recommendationEngine: String?): OmnitureVideoStartSource {
        return if (recommendationEngine == null) {
            OmnitureVideoStartSource.MANUAL
        } else {
            OmnitureVideoStartSource.RECOMMENDED
        }
    }

    /**
     * Must be called before any trackEndCard method. The playlist position becomes the play count
     * number, and the finished video's stored progress becomes percent played.
     */
    fun initializeCardEvent(
        fromVideo: Video,
        bingePlayCount: Int,
        recommendationEngine: String?,
        playlistPosition: Int
    ) {
        // A video without a stored progress record reports 0.
        val progress = videoProgressRepository.readVideoProgress(fromVideo)?.progress ?: 0
        cardEvent = createEndCardEvent(
            playCountNumber = playlistPosition,
            binge = bingePlayCount,
            from = createFromMetadata(fromVideo),
            percentPlayed = progress,
            recommendationEngine = recommendationEngine,
            layout = OmnitureLayout("endcard", "endcard")
        )
    }

    /**
     * The "live" layout built here is passed along, but the returned event reflects only the play
     * type.
     */
    fun initializeLiveEvent(playType: PlayType) {
        liveEvent = createLiveEvent(playType, OmnitureLayout("live", "live"))
    }

    /**
     * Must run before any trackProfile method, because those read the lateinit profileEvent.
     */
    fun initializeProfileEvent() {
        profileEvent = createProfileEvent()
    }

    /**
     * Replaces any earlier video event. The current initialLayout and initialModule are captured
     * now, so a click tracked after this call does not change them for this video.
     */
    fun initializeVideoEvent(data: PlayerData) {
        videoEvent = createVideoEvent(
            data.collectionName,
            data.playType.toOmniture(),
            data.recommendationEngineList,
            data.playlistTitle,
            data.video,
            data.bingePlayCount,
            data
        )
    }

    /**
     * The player data must have a video with a non-null title and a non-null isDigitalOnly,
     * because both are forced with !!. A missing ad position is sent as 0 and a missing ad break
     * as "none". The second and fourth arguments are always 0 and "none".
     */
    fun trackAdErrorEvent(
        adBreak: AdBreak?,
        adPosition: Int?,
        playerData: PlayerData,
        errorCode: String,
        playlistPosition: Int
    ) {
        val errorEvent = createErrorEvent(errorCode)
        val current = playerData.video
        // The progress read is null-safe, so a null video or a video without a stored record gives
        // 0 here. The !! on the next line still rejects a null video.
        val progress = current?.let { videoProgressRepository.readVideoProgress(it)?.progress } ?: 0
        // Throws NullPointerException when the video or its title is null, so the error event is
        // not created further than its constructor and nothing is sent.
        val title = current?.title!!
        errorEvent.adError(
            adPosition ?: 0,
            0,
            adBreak?.id ?: "none",
            "none",
            current.show?.language,
            current.show?.genre,
            current.show?.trackTitle,
            current.isGated(),
            current.id,
            current.getTrackCode(),
            current.isDigitalOnly!!,
            current?.type.toString(),
            current.dayPart,
            current.airTime,
            current.availableDate,
            current.duration,
            title,
            playerData.playType.toOmniture(),
            resolveStartSource(playerData.recommendationEngineList),
            playlistPosition,
            progress,
            playerData.bingePlayCount,
            current.network(videoNetwork)
        )
    }

    /**
     * The module is null unless both sectionName and sectionTitle are non-empty. For example, with
     * default section arguments only the layout (layoutTitle, layoutType) is sent.
     */
    fun trackAnimationViewed(
        animationName: String? = null,
        layoutTitle: String,
        layoutType: String,
        sectionName: String? = null,
        sectionTitle: String? = null,
        sectionPosition: Int = 0,
    ) {
        val (ol, om) = buildLayoutAndModule(layoutTitle, layoutType, sectionName, sectionTitle, sectionPosition)
        getNewUserInteractionEvent().animationView(animationName, ol, om, videoNetwork)
    }

    /**
     * The persisted flag decides which launch event is sent. The first call on an install sends
     * firstLaunch and then stores true, and every later call, including calls in later sessions,
     * sends the app event instead.
     */
    fun trackAppLaunch() {
        if (!userConfigRepository.hasFirstLaunchBeenTracked()) {
            getNewLaunchEvent().firstLaunch(context, videoNetwork)
            userConfigRepository.saveFirstLaunchHasBeenTracked(true)
        } else {
            getNewLaunchEvent().app(context, videoNetwork)
        }
    }

    /**
     * A null video falls back to an empty OmnitureMvpdEvent. The layout uses layoutTitle as both
     * page name and title, and the module uses moduleTitle for both fields at position 0. For
     * example, ("provider", "picker") gives layout ("provider", "provider") and module ("picker",
     * "picker", 0).
     */
    fun trackAuthenticationSuccess(video: Video?, layoutTitle: String, moduleTitle: String) {
        (video?.let { createMvpdEvent(video) } ?: OmnitureMvpdEvent()).run {
            val (ol, om) = buildLayoutAndModule(layoutTitle, sectionName = moduleTitle)
            success(ol, om)
        }
    }

    /**
     * Like the other birthdate and rewards views below, this passes the pair's first and second
     * values, the layout and the nullable module, straight to the interaction event.
     */
    fun trackBirthdateConfirmationModalView(
        layoutTitle: String,
        layoutType: String,
        sectionName: String? = null,
        sectionTitle: String? = null,
        sectionPosition: Int = 0,
    ) {
        buildLayoutAndModule(layoutTitle, layoutType, sectionName, sectionTitle, sectionPosition).run {
            getNewUserInteractionEvent().birthdateConfirmationModalView(first, second)
        }
    }

    /**
     * The CTA text is always "edit birthdate", whatever the screen shows.
     */
    fun trackBirthdateEditClick(
        layoutTitle: String,
        layoutType: String,
        sectionName: String? = null,
        sectionTitle: String? = null,
        sectionPosition: Int = 0,
    ) {
        buildLayoutAndModule(layoutTitle, layoutType, sectionName, sectionTitle, sectionPosition).run {
            getNewUserInteractionEvent().birthdateEditClick(
                "edit birthdate",
                first,
                second
            )
        }
    }

    /**
     * A section position has no effect unless both section strings are non-empty, because
     * otherwise no module is built to carry it.
     */
    fun trackBirthdateEditSuccessView(
        layoutTitle: String,
        layoutType: String,
        sectionName: String? = null,
        sectionTitle: String? = null,
        sectionPosition: Int = 0,
    ) {
        buildLayoutAndModule(layoutTitle, layoutType, sectionName, sectionTitle, sectionPosition).run {
            getNewUserInteractionEvent().birthdateEditSuccessView(first, second)
        }
    }

    /**
     * Every call creates a new interaction event, so no state is carried between birthdate
     * screens.
     */
    fun trackBirthdateEditView(
        layoutTitle: String,
        layoutType: String,
        sectionName: String? = null,
        sectionTitle: String? = null,
        sectionPosition: Int = 0,
    ) {
        buildLayoutAndModule(layoutTitle, layoutType, sectionName, sectionTitle, sectionPosition).run {
            getNewUserInteractionEvent().birthdateEditView(first, second)
        }
    }

    /**
     * layoutType becomes the layout's page title, so it must be non-null like layoutTitle.
     */
    fun trackBirthdatePromptView(
        layoutTitle: String,
        layoutType: String,
        sectionName: String? = null,
        sectionTitle: String? = null,
        sectionPosition: Int = 0,
    ) {
        buildLayoutAndModule(layoutTitle, layoutType, sectionName, sectionTitle, sectionPosition).run {
            getNewUserInteractionEvent().birthdatePromptView(first, second)
        }
    }

    /**
     * Sends the success view for the birthdate flow with the same layout and module rules as the
     * other birthdate methods.
     */
    fun trackBirthdateSuccessView(
        layoutTitle: String,
        layoutType: String,
        sectionName: String? = null,
        sectionTitle: String? = null,
        sectionPosition: Int = 0,
    ) {
        buildLayoutAndModule(layoutTitle, layoutType, sectionName, sectionTitle, sectionPosition).run {
            getNewUserInteractionEvent().birthdateSuccessView(first, second)
        }
    }

    /**
     * The layout name is collectionName when it is set and pageName otherwise, and pageTitle must
     * be non-null. The layout is built even when collectionId is null, but nothing is sent then.
     * For example, collectionName null with pageName "home" gives a layout named "home".
     */
    fun trackCollectionAppear(
        collectionId: String?,
        collectionName: String? = null,
        pageName: String?,
        pageTitle: String?,
        sectionName: String? = null,
        sectionTitle: String? = null,
        sectionPosition: Int,
        collectionTitle: String? = null
    ) {
        buildLayoutAndModule(
            collectionName ?: pageName,
            pageTitle,
            sectionName,
            sectionTitle,
            sectionPosition
        ).run {
            // collectionId only gates the call and is not itself sent.
            collectionId?.let {
                getNewPageEvent().collectionAppear(
                    layout = first,
                    module = second,
                    collectionName = collectionName.valueOrNone(),
                    playlistName = collectionTitle
                )
            }
        }
    }

    /**
     * Besides sending the click, this records the layout and module as the starting point for
     * playback events that are created later.
     */
    fun trackCollectionClick(
        ctaText: String,
        layoutTitle: String,
        layoutType: String,
        sectionName: String?,
        sectionTitle: String?,
        collectionTitle: String,
        position: Int = 0,
        collectionId: String? = null,
        isEverGreen: Boolean = false,
        sectionPosition: Int,
    ) {
        buildLayoutAndModule(layoutTitle, layoutType, sectionName, sectionTitle, sectionPosition).run {
            // The state is stored before the click is sent, so a video or ad event initialized
            // afterwards inherits this collection's layout and module.
            initialLayout = first
            initialModule = second
            // The two null arguments between collectionTitle and collectionId are fixed for every
            // collection click.
            getNewPageEvent().collectionClick(
                videoNetwork,
                first,
                second,
                ctaText,
                position,
                collectionTitle,
                null,
                null,
                collectionId,
                isEverGreen
            )
        }
    }

    /**
     * Needs initializeCardEvent to have run first. Every field describes the finished video,
     * except the up-next metadata, which is all null when no next video is given.
     */
    fun trackEndCardAppeared(fromVideo: Video, video: Video?) {
        val toMetadata = createToMetadata(video)
        cardEvent.appear(
            layout = OmnitureLayout("endcard", "endcard"),
            module = null,
            contentLanguage = fromVideo.show?.language,
            videoGenre = fromVideo.show?.genre,
            videoPrefix = fromVideo.show?.showPrefix,
            upNextContentMetadata = toMetadata,
            contentLockFlag = fromVideo.isGated(),
            digitalFlag = fromVideo.isDigitalOnly,
            videoContentType = fromVideo.type.toString(),
            videoDaypart = fromVideo.dayPart,
            airDate = fromVideo.airTime,
            episodeReleaseDate = fromVideo.availableDate,
            episodeLength = fromVideo.duration,
            videoTitle = fromVideo.title,
            videoNetwork = fromVideo.network(videoNetwork)
        )
    }

    /**
     * The destination metadata uses "none" as its track code, and "" when the show has no title.
     */
    fun trackEndCardShowClicked(
        show: Show,
        showName: String? = null,
        displayCopy: String? = showName,
        cardPosition: Int
    ) {
        val toMetadata = OmnitureToMetadata(show.title ?: "", "none", show.id)
        val layout = OmnitureLayout("endcard", "endcard")
        cardEvent.showClick(
            layout = layout,
            module = null,
            ctaText = show.title,
            position = cardPosition,
            contentLanguage = show.language,
            videoGenre = show.genre,
            videoPrefix = show.showPrefix,
            toContentMetadata = toMetadata,
            videoNetwork = show.network(videoNetwork)
        )
    }

    /**
     * The CTA text is caller-supplied, and the position argument is always null.
     */
    fun trackEndCardSimpleClick(ctaText: String, video: Video) {
        val toMetadata = createToMetadata(video)
        val layout = OmnitureLayout("endcard", "endcard")
        cardEvent.simpleClick(
            layout,
            null,
            ctaText,
            null,
            toMetadata
        )
    }

    /**
     * Sent through the end card's countdown method. Show name, id and track code of the finished
     * video come from createToMetadata(previousVideo), while the destination metadata describes
     * the video being auto-played.
     */
    fun trackEndCardVideoAutoPlayed(
        video: Video,
        showName: String? = null,
        displayCopy: String? = showName,
        cardPosition: Int,
        previousVideo: Video
    ) {
        val toMetadata = createToMetadata(video)
        val previousMetadata = createToMetadata(previousVideo)
        val layout = OmnitureLayout("endcard", "endcard")
        cardEvent.countdown(
            layout = layout,
            module = null,
            contentLanguage = previousVideo.show?.language,
            videoGenre = previousVideo.show?.genre,
            videoPrefix = previousVideo.show?.showPrefix,
            toContentMetadata = toMetadata,
            contentLockFlag = previousVideo.isGated(),
            digitalFlag = previousVideo.isDigitalOnly,
            videoContentType = previousVideo.type.toString(),
            videoDaypart = previousVideo.dayPart,
            airDate = previousVideo.airTime,
            episodeReleaseDate = previousVideo.availableDate,
            episodeLength = previousVideo.duration,
            videoTitle = previousVideo.title,
            videoNetwork = previousVideo.network(videoNetwork),
            videoShowName = previousMetadata.showName,
            videoIdCode = previousMetadata.videoId,
            videoTrackCode = previousMetadata.trackCode
        )
    }

    /**
     * Reports the finished video's details together with metadata for the video chosen on the end
     * card and the card position that was clicked.
     */
    fun trackEndCardVideoClicked(
        video: Video,
        showName: String? = null,
        displayCopy: String? = showName,
        cardPosition: Int,
        previousVideo: Video
    ) {
        val previousMetadata = createToMetadata(previousVideo)
        val toMetadata = createToMetadata(video)
        val layout = OmnitureLayout("endcard", "endcard")
        cardEvent.videoClick(
            layout = layout,
            module = null,
            ctaText = previousVideo.title,
            position = cardPosition,
            contentLanguage = previousVideo.show?.language,
            videoGenre = previousVideo.show?.genre,
            videoPrefix = previousVideo.show?.showPrefix,
            toContentMetadata = toMetadata,
            contentLockFlag = previousVideo.isGated(),
            digitalFlag = previousVideo.isDigitalOnly,
            videoContentType = previousVideo.type.toString(),
            videoDaypart = previousVideo.dayPart,
            airDate = previousVideo.airTime,
            episodeReleaseDate = previousVideo.availableDate,
            episodeLength = previousVideo.duration,
            videoTitle = previousVideo.title,
            videoNetwork = previousVideo.network(videoNetwork),
            videoShowName = previousMetadata.showName,
            videoIdCode = previousMetadata.videoId,
            videoTrackCode = previousMetadata.trackCode
        )
    }

    /**
     * Unlike close, ping and start, ad events pass the game's brand id rather than the result of
     * the network extension.
     */
    fun trackGameAdEnd(game: Game, adLength: Int, adOffset: Int, adId: String?, adName: String?, system: String? = null) {
        createGameEvent(game.title, game.genre(), game.show).adEnd(game.brand.id, adLength, adOffset, adId, adName, system)
    }

    /**
     * Like trackGameAdEnd, this builds a new game event each time from the game's title, genre and
     * show.
     */
    fun trackGameAdStart(game: Game, adLength: Int, adOffset: Int, adId: String?, adName: String?, system: String? = null) {
        createGameEvent(game.title, game.genre(), game.show).adStart(game.brand.id, adLength, adOffset, adId, adName, system)
    }

    /**
     * layoutType defaults to layoutTitle and sectionTitle to sectionName, so a caller giving only
     * layoutTitle and sectionName gets matching pairs. A null game title is sent as "". The layout
     * and module are stored for later playback events.
     */
    fun trackGameClick(
        gameId: String?,
        displayCopy: String?,
        game: Game,
        collectionPosition: Int,
        layoutTitle: String,
        layoutType: String = layoutTitle,
        sectionName: String? = null,
        sectionTitle: String? = sectionName,
        isEverGreen: Boolean = false,
        sectionPosition: Int = 0
    ) {
        buildLayoutAndModule(layoutTitle, layoutType, sectionName, sectionTitle, sectionPosition).run {
            initialLayout = first
            initialModule = second

            // The two empty strings after gameId are fixed, and the game title is sent both as the
            // CTA text and as the name further down.
            getNewPageEvent().gameClick(
                first,
                second,
                game.title ?: "",
                collectionPosition,
                displayCopy,
                gameId,
                "",
                "",
                game.isGated(),
                game.title ?: "",
                game.network(videoNetwork),
                game.genre(),
                isEverGreen
            )
        }
    }

    /**
     * Close, duration ping and start all use a new game event and the same network derived from
     * the game.
     */
    fun trackGameClose(game: Game) {
        createGameEvent(game.title, game.genre(), game.show).close(game.network(videoNetwork))
    }

    /**
     * The duration is passed to ping unchanged, without any unit conversion.
     */
    fun trackGameDuration(game: Game, duration: Int) {
        createGameEvent(game.title, game.genre(), game.show).ping(duration, game.network(videoNetwork))
    }

    fun trackGameStart(game: Game) {
        createGameEvent(game.title, game.genre(), game.show).start(game.network(videoNetwork))
    }

    /**
     * Uses the same null-video fallback and layout rules as trackAuthenticationSuccess but reports
     * home-based authentication.
     */
    fun trackHomeBasedAuthentication(video: Video?, layoutTitle: String, moduleTitle: String) {
        (video?.let { createMvpdEvent(video) } ?: OmnitureMvpdEvent()).run {
            val (ol, om) = buildLayoutAndModule(layoutTitle, sectionName = moduleTitle)
            homeAuth(ol, om)
        }
    }

    /**
     * Needs initializeLiveEvent first. Most arguments are fixed placeholders, and the progress
     * argument is always 0. A null channel falls back to videoNetwork.
     */
    fun trackLiveClick(action: String, position: Int, channel: String?) {
        liveEvent.click(
            null,
            null,
            null,
            null,
            true,
            "none",
            null,
            false,
            null,
            null,
            null,
            null,
            "none",
            position,
            0,
            action,
            channel ?: videoNetwork
        )
    }

    /**
     * Logs under TAG before sending, and the deep link carries no content fields.
     */
    fun trackLiveDeepLink() {
        Groot.debug(TAG, "Tracking live deep link.")
        getNewLaunchEvent().deeplinkLive()
    }

    /**
     * Unlike trackVideoErrorEvent, no video fields are read. All content slots get fixed null,
     * "none" or boolean values, progress is 0, and the network comes from the player data.
     */
    fun trackLiveErrorEvent(playerData: PlayerData, errorCode: String, playlistPosition: Int) {
        val errorEvent = createErrorEvent(errorCode)
        errorEvent.videoError(
            null,
            null,
            null,
            true,
            "none",
            null,
            false,
            null,
            null,
            null,
            null,
            null,
            "none",
            playerData.playType.toOmniture(),
            resolveStartSource(playerData.recommendationEngineList),
            playlistPosition,
            0,
            playerData.bingePlayCount,
            playerData.network(videoNetwork)
        )
    }

    /**
     * The layout is always ("favorites picker", "favorites picker") with no module. The network is
     * the show's own brand analytics id rather than videoNetwork.
     */
    fun trackManualAddToList(show: Show) {
        val myListEvent = OmnitureMyListEvent(
            contentLanguage = show.language,
            videoGenre = show.genre,
            videoShowName = show.title,
            videoPrefix = show.showPrefix
        )
        val pageName = "favorites picker"
        val sectionName = "favorites picker"
        myListEvent.addedToMyList(
            type = OmnitureMyListEvent.Type.MANUAL,
            layout = OmnitureLayout(pageName, sectionName),
            module = null,
            videoNetwork = show.brand.analyticsId
        )
    }

    /**
     * Mirrors trackManualAddToList, with the same fixed layout and network source, but reports a
     * removal.
     */
    fun trackManualRemoveFromList(show: Show) {
        val myListEvent = OmnitureMyListEvent(
            contentLanguage = show.language,
            videoGenre = show.genre,
            videoShowName = show.title,
            videoPrefix = show.showPrefix
        )
        val pageName = "favorites picker"
        val sectionName = "favorites picker"
        myListEvent.removedFromMyList(
            type = OmnitureMyListEvent.Type.MANUAL,
            layout = OmnitureLayout(
                pageName,
                sectionName
            ),
            module = null,
            videoNetwork = show.brand.analyticsId
        )
    }

    /**
     * initialLayout and initialModule are assigned before the module check. When the module is
     * null, because a section name or title is blank, the elvis return exits the whole method
     * without sending a click, yet the stored initialModule is now null.
     */
    fun trackPlaylistVideoClick(
        video: Video,
        playlistTitle: String? = null,
        pageName: String?,
        pageTitle: String?,
        sectionName: String?,
        sectionTitle: String?,
        sectionPosition: Int,
        videoPosition: Int,
        isEverGreen: Boolean = false
    ) {
        buildLayoutAndModule(pageName, pageTitle, sectionName, sectionTitle, sectionPosition)
            .run {
                initialLayout = first
                initialModule = second

                // `second ?: return` is a non-local return from trackPlaylistVideoClick, which
                // works because run is inline.
                getNewPageEvent().videoClick(
                    layout = first,
                    module = second ?: return,
                    ctaText = video.title,
                    positionNumber = videoPosition,
                    collectionName = playlistTitle,
                    contentLanguage = video.show?.language,
                    videoGenre = video.show?.genre,
                    showName = video.show?.trackTitle,
                    videoPrefix = video.show?.showPrefix,
                    contentLock = video.isGated(),
                    videoId = video.id,
                    videoTrackCode = video.getTrackCode(),
                    digitalFlag = video.isDigitalOnly,
                    videoContentType = video.type.toString(),
                    videoDaypart = video.dayPart,
                    airDate = video.airTime,
                    episodeReleaseDate = video.availableDate,
                    episodeLength = video.duration,
                    episodeTitle = video.title,
                    videoNetwork = video.network(videoNetwork),
                    isFeatured = isEverGreen
                )
            }
    }

    /**
     * Profile events use one string for both layout fields and have no module. For example,
     * "submit avatar" gives the layout ("submit avatar", "submit avatar") and a null module. These
     * methods need initializeProfileEvent first.
     */
    fun trackProfileAvatarSubmit(avatarId: String?) {
        buildLayoutAndModule("submit avatar").run {
            profileEvent.createProfileAvatarSubmit(first, second, avatarId)
        }
    }

    /**
     * A null profile mode is passed through unchanged.
     */
    fun trackProfileModeSubmit(profileMode: String?) {
        buildLayoutAndModule("profile mode submit").run {
            profileEvent.createProfileModeSubmit(first, second, profileMode)
        }
    }

    /**
     * Reports skipping profile creation, with the layout named after that action.
     */
    fun trackProfileSkip() {
        buildLayoutAndModule("skip create profile").run {
            profileEvent.createProfileSkip(first, second)
        }
    }

    /**
     * Reports the start of profile creation. The shared profileEvent must already exist.
     */
    fun trackProfileStart() {
        buildLayoutAndModule("start create profile").run {
            profileEvent.createProfileStart(first, second)
        }
    }

    /**
     * Reports a completed profile creation under its own single-string layout.
     */
    fun trackProfileSuccess() {
        buildLayoutAndModule("successful profile creation").run {
            profileEvent.createProfileSuccess(first, second)
        }
    }

    /**
     * The provider's name, id and list position are sent with the MVPD event, and a null video
     * produces an event without content fields.
     */
    @Suppress("LongParameterList")
    fun trackProviderSelected(
        video: Video?,
        layoutTitle: String,
        moduleTitle: String,
        providerName: String,
        providerId: String,
        collectionPosition: Int
    ) {
        (video?.let { createMvpdEvent(video) } ?: OmnitureMvpdEvent()).run {
            val (ol, om) = buildLayoutAndModule(layoutTitle, sectionName = moduleTitle)
            click(ol, om, providerName, collectionPosition, providerId)
        }
    }

    /**
     * Reports the provider selection page as an appear event, with the same layout and module
     * rules as the other MVPD methods.
     */
    fun trackProviderSelectionPageView(video: Video?, layoutTitle: String, moduleTitle: String) {
        (video?.let { createMvpdEvent(video) } ?: OmnitureMvpdEvent()).run {
            val (ol, om) = buildLayoutAndModule(layoutTitle, sectionName = moduleTitle)
            appear(ol, om)
        }
    }

    /**
     * The dismiss CTA text is passed first, followed by the layout and the nullable module.
     */
    fun trackRewardsBannerDismissClick(
        ctaText: String,
        layoutTitle: String,
        layoutType: String,
        sectionName: String? = null,
        sectionTitle: String? = null,
        sectionPosition: Int = 0,
    ) {
        buildLayoutAndModule(layoutTitle, layoutType, sectionName, sectionTitle, sectionPosition).run {
            getNewUserInteractionEvent().rewardsBannerDismissClick(ctaText, first, second)
        }
    }

    /**
     * Reports the rewards banner on the games screen, using layoutType as the page title.
     */
    fun trackRewardsBannerGamesView(
        layoutTitle: String,
        layoutType: String,
        sectionName: String? = null,
        sectionTitle: String? = null,
        sectionPosition: Int = 0,
    ) {
        buildLayoutAndModule(layoutTitle, layoutType, sectionName, sectionTitle, sectionPosition).run {
            getNewUserInteractionEvent().rewardsBannerGamesView(first, second)
        }
    }

    /**
     * pageName and pageTitle are nullable here, but buildLayoutAndModule forces both with !!, so
     * callers must pass values.
     */
    fun trackRewardsBannerHomepageView(
        pageName: String?,
        pageTitle: String?,
        sectionName: String? = null,
        sectionTitle: String? = null,
        sectionPosition: Int = 0,
    ) {
        buildLayoutAndModule(pageName, pageTitle, sectionName, sectionTitle, sectionPosition).run {
            getNewUserInteractionEvent().rewardsBannerHomepageView(first, second)
        }
    }

    /**
     * Reports the click that claims a completed daily bonus, passing the CTA text through.
     */
    fun trackRewardsCompleteDailyBonusClaimClick(
        ctaText: String,
        pageName: String?,
        pageTitle: String?,
        sectionName: String? = null,
        sectionTitle: String? = null,
        sectionPosition: Int = 0,
    ) {
        buildLayoutAndModule(pageName, pageTitle, sectionName, sectionTitle, sectionPosition).run {
            getNewUserInteractionEvent().rewardsCompleteDailyBonusClaimClick(ctaText, first, second)
        }
    }

    /**
     * Reports the "check tomorrow" click for the daily bonus.
     */
    fun trackRewardsDailyBonusCheckTomorrowClick(
        ctaText: String,
        pageName: String?,
        pageTitle: String?,
        sectionName: String? = null,
        sectionTitle: String? = null,
        sectionPosition: Int = 0,
    ) {
        buildLayoutAndModule(pageName, pageTitle, sectionName, sectionTitle, sectionPosition).run {
            getNewUserInteractionEvent().rewardsDailyBonusCheckTomorrowClick(ctaText, first, second)
        }
    }

    /**
     * The clickable and not-clickable claim views share the layout rules and differ only in the
     * method called.
     */
    fun trackRewardsDailyBonusClaimClickableView(
        pageName: String?,
        pageTitle: String?,
        sectionName: String? = null,
        sectionTitle: String? = null,
        sectionPosition: Int = 0,
    ) {
        buildLayoutAndModule(pageName, pageTitle, sectionName, sectionTitle, sectionPosition).run {
            getNewUserInteractionEvent().rewardsDailyBonusClaimClickableView(first, second)
        }
    }

    /**
     * Reports the claim view in its not-clickable state.
     */
    fun trackRewardsDailyBonusClaimNotClickableView(
        pageName: String?,
        pageTitle: String?,
        sectionName: String? = null,
        sectionTitle: String? = null,
        sectionPosition: Int = 0,
    ) {
        buildLayoutAndModule(pageName, pageTitle, sectionName, sectionTitle, sectionPosition).run {
            getNewUserInteractionEvent().rewardsDailyBonusClaimNotClickableView(first, second)
        }
    }

    /**
     * Reports the click on a daily bonus that is ready to claim.
     */
    fun trackRewardsDailyBonusReadyToClaimClick(
        ctaText: String,
        pageName: String?,
        pageTitle: String?,
        sectionName: String? = null,
        sectionTitle: String? = null,
        sectionPosition: Int = 0,
    ) {
        buildLayoutAndModule(pageName, pageTitle, sectionName, sectionTitle, sectionPosition).run {
            getNewUserInteractionEvent().rewardsDailyBonusReadyToClaimClick(ctaText, first, second)
        }
    }

    /**
     * Reports the profile view of the daily bonus before it can be claimed again.
     */
    fun trackRewardsProfileDailyBonusCheckTomorrowView(
        pageName: String?,
        pageTitle: String?,
        sectionName: String? = null,
        sectionTitle: String? = null,
        sectionPosition: Int = 0,
    ) {
        buildLayoutAndModule(pageName, pageTitle, sectionName, sectionTitle, sectionPosition).run {
            getNewUserInteractionEvent().rewardsProfileDailyBonusCheckTomorrowView(first, second)
        }
    }

    /**
     * Reports the profile view of a daily bonus that can be claimed now.
     */
    fun trackRewardsProfileDailyBonusReadyToClaimView(
        pageName: String?,
        pageTitle: String?,
        sectionName: String? = null,
        sectionTitle: String? = null,
        sectionPosition: Int = 0,
    ) {
        buildLayoutAndModule(pageName, pageTitle, sectionName, sectionTitle, sectionPosition).run {
            getNewUserInteractionEvent().rewardsProfileDailyBonusReadyToClaimView(first, second)
        }
    }

    /**
     * Reports the rewards prompt with the same layout and optional module as the other rewards
     * methods.
     */
    fun trackRewardsPromptDisplayed(
        layoutTitle: String,
        layoutType: String,
        sectionName: String? = null,
        sectionTitle: String? = null,
        sectionPosition: Int = 0,
    ) {
        buildLayoutAndModule(layoutTitle, layoutType, sectionName, sectionTitle, sectionPosition).run {
            getNewUserInteractionEvent().rewardsPromptDisplayed(first, second)
        }
    }

    /**
     * collectionPosition is used both as the module position and as the reported position, and the
     * collection title fills two separate slots.
     */
    fun trackSearchInteractiveCollection(
        collection: Collection,
        searchTerm: String?,
        collectionPosition: Int = 0,
        pageName: String?,
        pageTitle: String?,
        sectionName: String?,
        sectionTitle: String?,
        searchSection: String?
    ) {
        buildLayoutAndModule(pageName, pageTitle, sectionName, sectionTitle, collectionPosition)
            .run {
                OmnitureSearchEvent(searchTerm).searchInteractionCollection(
                    first,
                    second,
                    null,
                    null,
                    collection.title,
                    null,
                    collection.title,
                    collectionPosition,
                    videoNetwork,
                    searchSection
                )
            }
    }

    /**
     * pageTitle defaults to pageName and sectionTitle to sectionName. The game title is sent
     * twice, with "" when it is null in the first slot.
     */
    @Suppress("LongParameterList")
    fun trackSearchInteractiveGame(
        game: Game,
        searchTerm: String?,
        collectionTitle: String?,
        pageName: String?,
        pageTitle: String? = pageName,
        sectionName: String? = null,
        sectionTitle: String? = sectionName,
        collectionPosition: Int,
        searchSection: String?
    ) {
        buildLayoutAndModule(pageName, pageTitle, sectionName, sectionTitle, collectionPosition)
            .run {
                OmnitureSearchEvent(searchTerm).searchInteractionGame(
                    first,
                    second,
                    game.title ?: "",
                    game.title,
                    "",
                    game.isGated(),
                    collectionTitle,
                    game.network(videoNetwork),
                    searchSection,
                    game.genre()
                )
            }
    }

    /**
     * Every nullable show field is replaced by "" before it is sent. For example, a show without a
     * genre reports genre "".
     */
    @Suppress("LongParameterList")
    fun trackSearchInteractiveShow(
        show: Show,
        searchTerm: String?,
        collectionPosition: Int = 0,
        pageName: String?,
        pageTitle: String?,
        sectionName: String?,
        sectionTitle: String?,
        searchSection: String?
    ) {
        buildLayoutAndModule(pageName, pageTitle, sectionName, sectionTitle, collectionPosition).run {
            OmnitureSearchEvent(searchTerm).searchInteractionShow(
                layout = first,
                module = second,
                language = show.language ?: "",
                genre = show.genre ?: "",
                shortTitle = show.trackTitle ?: "",
                channel = show.showPrefix ?: "",
                collectionName = show.title ?: "",
                collectionPosition = collectionPosition,
                networkName = show.network(videoNetwork),
                searchSection = searchSection
            )
        }
    }

    /**
     * Air time and availability date are converted to strings here, while other video events pass
     * them as they are. A null title becomes "" only in the videoTitle slot.
     */
    @Suppress("LongParameterList")
    fun trackSearchInteractiveVideo(
        video: Video,
        searchTerm: String? = null,
        collectionTitle: String?,
        layoutTitle: String,
        layoutType: String,
        sectionName: String?,
        sectionTitle: String?,
        collectionPosition: Int,
        searchSection: String?
    ) {
        buildLayoutAndModule(layoutTitle, layoutType, sectionName, sectionTitle, collectionPosition)
            .run {
                OmnitureSearchEvent(searchTerm).searchInteractionVideo(
                    layout = first,
                    module = second,
                    language = video.show?.language,
                    genre = video.show?.genre,
                    shortTitle = video.show?.trackTitle ?: "",
                    channel = video.show?.showPrefix,
                    isGated = video.isGated(),
                    videoId = video.id,
                    trackCode = video.getTrackCode(),
                    videoType = video.type.toString(),
                    isDigitalOnly = video.isDigitalOnly,
                    dayPart = video.dayPart,
                    airTime = video.airTime?.toString(),
                    isoAirDate = video.availableDate?.toString(),
                    duration = video.duration,
                    title = video.title,
                    videoTitle = video.title ?: "",
                    collectionTitle = collectionTitle,
                    networkName = video.network(videoNetwork),
                    searchSection = searchSection
                )
            }
    }

    /**
     * The module position is always 0 because no position is passed. The results count and keyword
     * are sent as given.
     */
    fun trackSearchResultsPageAppears(
        pageName: String?,
        pageTitle: String? = pageName,
        sectionName: String? = null,
        sectionTitle: String? = sectionName,
        term: String?,
        resultsCount: Int
    ) {
        buildLayoutAndModule(pageName, pageTitle, sectionName, sectionTitle).run {
            OmniturePageEvent().searchResultsPageAppears(
                layout = first,
                module = second,
                keyword = term,
                resultsCount = resultsCount,
                videoNetwork = videoNetwork
            )
        }
    }

    /**
     * position becomes the module's position, and the show fields are copied as they are.
     */
    fun trackShowAppear(
        show: Show,
        collectionTitle: String? = null,
        pageName: String?,
        pageTitle: String?,
        sectionName: String? = null,
        sectionTitle: String?,
        position: Int
    ) {
        buildLayoutAndModule(pageName, pageTitle, sectionName, sectionTitle, position).run {
            getNewPageEvent().showAppear(
                layout = first,
                module = second,
                playlistName = collectionTitle,
                contentLanguage = show.language,
                videoGenre = show.genre,
                showName = show.trackTitle,
                videoPrefix = show.showPrefix,
                videoNetwork = show.network(videoNetwork)
            )
        }
    }

    /**
     * The layout and module are stored for later playback events. collectionPosition is reported
     * as the click position, while sectionPosition only affects the module.
     */
    @Suppress("LongParameterList")
    fun trackShowClick(
        show: Show,
        displayCopy: String? = null,
        collectionPosition: Int = 0,
        pageName: String?,
        pageTitle: String?,
        sectionName: String?,
        sectionTitle: String?,
        assetTag: String? = null,
        isEverGreen: Boolean = false,
        sectionPosition: Int = 0
    ) {
        buildLayoutAndModule(pageName, pageTitle, sectionName, sectionTitle, sectionPosition)
            .run {
                initialLayout = first
                initialModule = second

                getNewPageEvent().showClick(
                    first,
                    second,
                    show.title,
                    collectionPosition,
                    displayCopy,
                    show.language,
                    show.genre,
                    show.trackTitle,
                    show.showPrefix,
                    show.network(videoNetwork),
                    assetTag,
                    isEverGreen
                )
            }
    }

    /**
     * Sends the show's fields with the launch deep-link event and does not change the tracker's
     * state.
     */
    fun trackShowDeepLink(show: Show) {
        getNewLaunchEvent().deeplinkShow(
            contentLanguage = show.language,
            videoGenre = show.genre,
            showName = show.trackTitle,
            videoPrefix = show.showPrefix,
            videoNetwork = show.network(videoNetwork)
        )
    }

    /**
     * With only pageName given, the layout is (pageName, pageName) and no module is built.
     */
    fun trackSimpleAppear(
        pageName: String?,
        pageTitle: String? = pageName,
        sectionName: String? = null,
        sectionTitle: String? = sectionName,
        sectionPosition: Int = 0
    ) {
        buildLayoutAndModule(pageName, pageTitle, sectionName, sectionTitle, sectionPosition).run {
            getNewPageEvent().simpleAppear(first, second)
        }
    }

    /**
     * isEverGreen is sent in the isHero slot, and collectionPosition defaults to 0.
     */
    fun trackSimpleClick(
        ctaText: String,
        pageName: String?,
        pageTitle: String? = pageName,
        sectionName: String? = null,
        sectionTitle: String? = sectionName,
        sectionPosition: Int = 0,
        collectionPosition: Int = 0,
        collectionTitle: String? = null,
        isEverGreen: Boolean = false
    ) {
        buildLayoutAndModule(pageName, pageTitle, sectionName, sectionTitle, sectionPosition).run {
            getNewPageEvent().simpleClick(
                first,
                second,
                ctaText,
                collectionPosition,
                collectionName = collectionTitle,
                isHero = isEverGreen
            )
        }
    }

    /**
     * Reports SSO authentication with the same null-video fallback and layout rules as the other
     * MVPD methods.
     */
    fun trackSsoAuthentication(video: Video?, layoutTitle: String, moduleTitle: String) {
        (video?.let { createMvpdEvent(video) } ?: OmnitureMvpdEvent()).run {
            val (ol, om) = buildLayoutAndModule(layoutTitle, sectionName = moduleTitle)
            ssoAuth(ol, om)
        }
    }

    /**
     * The subgame name is used as the title, while genre, show and network still come from the
     * parent game.
     */
    fun trackSubgameClose(subgameName: String, game: Game) {
        createGameEvent(subgameName, game.genre(), game.show).selvinexClose(game.network(videoNetwork))
    }

    /**
     * Reports a subgame start in the same way as trackSubgameClose.
     */
    fun trackSubgameStart(subgameName: String, game: Game) {
        createGameEvent(subgameName, game.genre(), game.show).selvinexStart(game.network(videoNetwork))
    }

    /**
     * Both section strings are the non-empty literal "username page", so a module is always built
     * and the second?.run always executes. The layout and module both read "username page", with
     * position 0.
     */
    fun trackUserDictation(input: String) {
        val event = createUserInteractionEvent()
        val pageName = "username page"
        buildLayoutAndModule(pageName, sectionName = "username page")
            .apply {
                second?.run {
                    event.dictationInput(input, first, this)
                }
            }
    }

    /**
     * No section is given, so the module is always null.
     */
    fun trackUserInteractionSimpleClick(
        misc: String,
        ctaText: String,
        layoutTitle: String,
        layoutType: String
    ) {
        buildLayoutAndModule(layoutTitle, layoutType).run {
            getNewUserInteractionEvent().simpleClick(misc, ctaText, first, second)
        }
    }

    /**
     * The module is built only when both section strings are non-empty, and its position is 0.
     */
    fun trackUserInteractionSimplePageView(
        misc: String,
        layoutTitle: String,
        layoutType: String,
        sectionName: String? = null,
        sectionTitle: String? = null
    ) {
        buildLayoutAndModule(layoutTitle, layoutType, sectionName, sectionTitle).run {
            getNewUserInteractionEvent().simplePageView(
                misc,
                first,
                second
            )
        }
    }

    /**
     * A video without an id is ignored before any progress lookup. Nothing is sent either when
     * initializeVideoEvent has not run.
     */
    fun trackVideoClick(video: Video, action: String, position: Int) {
        if (video.id == null) {
            return
        }

        val progress = videoProgressRepository.readVideoProgress(video)?.progress ?: 0
        videoEvent?.click(
            video.show?.language,
            video.show?.genre,
            video.show?.trackTitle,
            video.show?.showPrefix,
            video.isGated(),
            video.id,
            video.getTrackCode(),
            video.isDigitalOnly,
            video.dayPart,
            video.airTime,
            video.availableDate,
            video.duration,
            video.title,
            position,
            progress,
            action,
            video.network(videoNetwork)
        )
    }

    /**
     * The video and its isDigitalOnly must be non-null because of the !!. A missing title is sent
     * as "", and progress defaults to 0.
     */
    fun trackVideoErrorEvent(playerData: PlayerData, errorCode: String, playlistPosition: Int) {
        val errorEvent = createErrorEvent(errorCode)
        val current = playerData.video
        val progress = current?.let { videoProgressRepository.readVideoProgress(it)?.progress } ?: 0
        val isDigitalOnly = current?.isDigitalOnly!!
        errorEvent.videoError(
            current.show?.language,
            current.show?.genre,
            current.show?.trackTitle,
            current.isGated(),
            current.id,
            current.getTrackCode(),
            isDigitalOnly,
            current?.type.toString(),
            current.dayPart,
            current.airTime,
            current.availableDate,
            current.duration,
            current.title ?: "",
            playerData.playType.toOmniture(),
            resolveStartSource(playerData.recommendationEngineList),
            playlistPosition,
            progress,
            playerData.bingePlayCount,
            current.network(videoNetwork)
        )
    }

    /**
     * Here the content type uses type?.toString(), so a null type is sent as null rather than the
     * text "null" that the other video events produce. The stored progress is sent as cPosition.
     */
    fun trackVodDeepLink(video: Video) {
        val progress = videoProgressRepository.readVideoProgress(video)?.progress ?: 0
        getNewLaunchEvent().deeplinkVod(
            contentLanguage = video.show?.language,
            showName = video.show?.trackTitle,
            videoGenre = video.show?.genre,
            videoPrefix = video.show?.showPrefix,
            contentLockFlag = video.isGated(),
            videoId = video.id,
            videoTrackCode = video.getTrackCode(),
            digitalFlag = video.isDigitalOnly,
            videoContentType = video.type?.toString(),
            videoDaypart = video.dayPart,
            airDate = video.airTime,
            episodeReleaseDate = video.availableDate,
            episodeLength = video.duration,
            videoTitle = video.title,
            cPosition = progress,
            videoNetwork = video.network(videoNetwork)
        )
    }

    /**
     * The position argument is always 0, and progress comes from the repository with a default of
     * 0.
     */
    fun trackVodResume(video: Video) {
        val progress = videoProgressRepository.readVideoProgress(video)?.progress ?: 0
        videoEvent?.resume(
            video.show?.language,
            video.show?.genre,
            video.show?.trackTitle,
            video.show?.showPrefix,
            video.isGated(),
            video.id,
            video.getTrackCode(),
            video.isDigitalOnly,
            video.dayPart,
            video.airTime,
            video.availableDate,
            video.duration,
            video.title,
            0,
            progress,
            video.network(videoNetwork)
        )
    }

    /**
     * Both strings must be non-empty. For example, ("hero", "hero", 2) gives a module, while
     * ("hero", "", 2) or (null, "hero", 2) give null.
     */
    private fun buildModule(
        moduleTitle: String?,
        moduleName: String?,
        modulePosition: Int
    ): OmnitureModule? {
        return if (!moduleTitle.isNullOrEmpty() && !moduleName.isNullOrEmpty()) {
            OmnitureModule(moduleTitle, moduleName, modulePosition)
        } else {
            null
        }
    }

    /**
     * pageName and pageTitle are forced with !!, so passing null for either throws. pageTitle
     * defaults to pageName and sectionTitle to sectionName. For example, ("home") gives the layout
     * ("home", "home") with a null module.
     */
    private fun buildLayoutAndModule(
        pageName: String?,
        pageTitle: String? = pageName,
        sectionName: String? = null,
        sectionTitle: String? = sectionName,
        sectionPosition: Int = 0
    ): Pair<OmnitureLayout, OmnitureModule?> =
        OmnitureLayout(pageName!!, pageTitle!!) to
            buildModule(sectionName, sectionTitle, sectionPosition)

    /**
     * A null error code is passed through valueOrNone before the event is built.
     */
    private fun createErrorEvent(error: String?) = OmnitureErrorEvent(error.valueOrNone())

    /**
     * Creates a new interaction event, like getNewUserInteractionEvent below.
     */
    private fun createUserInteractionEvent() = OmnitureUserInteractionEvent()

    private fun createProfileEvent() = OmnitureProfileEvent()

    /**
     * Reads the campaign id from the user config repository on each call.
     */
    private fun getCampaignId() = userConfigRepository.getCampaignId()

    private fun getNewLaunchEvent() = OmnitureLaunchEvent()

    private fun getNewPageEvent() = OmniturePageEvent()

    private fun getNewUserInteractionEvent() = OmnitureUserInteractionEvent()

    /**
     * TAG is the log tag used by trackLiveDeepLink.
     */
    private companion object {
        const val TAG = "OmnitureTracker"
    }

    /**
     * Sends a generic error with only the error code.
     */
    fun trackError(errorCode: String) {
        createErrorEvent(errorCode).otherError()
    }

    /**
     * The id becomes the misc value, and "" is used when it is null. The layout is ("home",
     * "home") and the module is ("hero", "hero", 0).
     */
    fun trackHomeHeroTileView(tileName: String, id: String?) {
        trackUserInteractionSimplePageView(
            id ?: "",
            "home",
            "home",
            "hero",
            "hero"
        )
    }

    /**
     * Passes a fixed network string instead of videoNetwork.
     */
    fun trackHomePageView() {
        getNewPageEvent().homeAppear(
            videoNetwork = "exampletv - home layout auth"
        )
    }

    /**
     * Each call subscribes again, and the callback runs on the observeOn scheduler once for each
     * advertiser id emission. If the ad event cannot be built, the callback never runs.
     */
    fun trackInteractiveAdFreePodEarned(data: PlayerData, index: Int, ad: Ad, adLength: Int) {
        createAdEvent(data).subscribe {
            it.interactiveAdFreePodEarned(
                ad.renditionId,
                adLength,
                ad.id,
                index,
                data.network(videoNetwork)
            )
        }
    }

    /**
     * Redemption follows the same path as earning: rendition id, ad length, ad id, index and
     * network.
     */
    fun trackInteractiveAdFreePodRedeemed(data: PlayerData, index: Int, ad: Ad, adLength: Int) {
        createAdEvent(data).subscribe {
            it.interactiveAdFreePodRedeemed(
                ad.renditionId,
                adLength,
                ad.id,
                index,
                data.network(videoNetwork)
            )
        }
    }

    /**
     * Reports an earned ad-free stream with the same asynchronous ad event as the pod methods.
     */
    fun trackInteractiveAdFreeStreamEarned(data: PlayerData, index: Int, ad: Ad, adLength: Int) {
        createAdEvent(data).subscribe {
            it.interactiveAdFreeStreamEarned(
                ad.renditionId,
                adLength,
                ad.id,
                index,
                data.network(videoNetwork)
            )
        }
    }

    /**
     * Fires once per advertiser id emission. The index is sent as given.
     */
    fun trackInteractiveAdImpression(data: PlayerData, index: Int, ad: Ad, adLength: Int) {
        createAdEvent(data).subscribe {
            it.interactiveAdImpression(ad.renditionId, adLength, ad.id, index, data.network(videoNetwork))
        }
    }

    /**
     * Uses the same argument order as trackInteractiveAdImpression.
     */
    fun trackInteractiveAdInteraction(data: PlayerData, index: Int, ad: Ad, adLength: Int) {
        createAdEvent(data).subscribe {
            it.interactiveAdInteraction(ad.renditionId, adLength, ad.id, index, data.network(videoNetwork))
        }
    }

    /**
     * Reports an opt-out through the same asynchronous ad event path.
     */
    fun trackInteractiveAdOptOut(data: PlayerData, index: Int, ad: Ad, adLength: Int) {
        createAdEvent(data).subscribe {
            it.interactiveAdOptOut(ad.renditionId, adLength, ad.id, index, data.network(videoNetwork))
        }
    }

    /**
     * Sends the banner appear event with no arguments.
     */
    fun trackNotificationBanner() {
        getNewPageEvent().notificationBannerAppear()
    }

    /**
     * The layout is always ("chooser", "dialog").
     */
    fun trackNotificationClick() {
        getNewPageEvent().notificationClick(
            OmnitureLayout("chooser", "dialog")
        )
    }
}
