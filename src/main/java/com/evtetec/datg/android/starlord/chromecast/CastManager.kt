/*
 * Connects the app to a Cast receiver: it takes the shared CastContext, reacts to cast-state and
 * session-state events pushed through CastListeningSubject, and builds VOD or live receiver
 * players whose outcome reaches callers through castLoadingSubject. init has to run first, because
 * castContext is set only there and player creation dereferences it. While the device is CONNECTED
 * a 250 ms poll checks for a remote media client. Once one appears, setListeningOnCastContext
 * records the session and its receiver metadata, attaches the listening subject and starts saving
 * playback progress; leaving CONNECTED or ending the session undoes this. Volume, mute and
 * captioning queries go through safeSessionCall, which turns an IllegalStateException into a cast
 * error.
 */
package com.evtetec.datg.android.starlord.chromecast

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.chromecast.controller.CastVideoProgressManager
import com.evtetec.datg.android.starlord.chromecast.model.CastSessionState
import com.evtetec.datg.android.starlord.chromecast.model.RemoteMediaEvent
import com.evtetec.datg.android.starlord.common.extensions.getImageOrNull
import com.evtetec.datg.android.starlord.common.extensions.getLastKnownMvpd
import com.evtetec.datg.android.starlord.common.extensions.getMetaData
import com.evtetec.datg.android.starlord.common.extensions.getShouldStartFromBeginning
import com.evtetec.datg.android.starlord.common.extensions.isNielsenEnabled
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData
import com.evtetec.datg.android.starlord.player.CaptioningRepository
import com.evtetec.datg.android.starlord.player.videoprogress.repository.VideoProgressRepository
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.groot.InstrumentationCode.Component
import com.evtetec.datg.groot.InstrumentationCode.Element
import com.evtetec.datg.groot.InstrumentationCode.ErrorCode
import com.evtetec.datg.groot.Oops
import com.evtetec.datg.groot.nielsen.Nielsen
import com.evtetec.datg.groot.omniture.OmnitureLayout
import com.evtetec.datg.groot.omniture.OmniturePageEvent
import com.evtetec.datg.milano.auth.Authentication
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.config.model.Brand
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.LayoutModuleType
import com.evtetec.datg.nebula.pluto.model.Video
import com.evtetec.datg.nebula.pluto.model.module.VideoPlayer
import com.evtetec.datg.novacorps.auth.AuthenticationWorkflow
import com.evtetec.datg.novacorps.auth.AuthorizationWorkflow
import com.evtetec.datg.novacorps.geo.NonLbsGeoWorkflow
import com.evtetec.datg.novacorps.player.MediaPlayer
import com.evtetec.datg.novacorps.player.chromecast.ChromecastManager
import com.evtetec.datg.novacorps.player.chromecast.ReceiverMetadata
import com.evtetec.datg.novacorps.player.chromecast.chromecastLive
import com.evtetec.datg.novacorps.player.chromecast.chromecastVod
import com.evtetec.datg.novacorps.player.chromecast.isGooglePlayServicesAvailable
import com.evtetec.datg.novacorps.player.creation.LivePlayerCreation
import com.evtetec.datg.novacorps.player.creation.VodPlayerCreation
import com.google.android.exoplayer2.C
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.AppVisibilityListener
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.common.images.WebImage
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.Instrumented

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit



/**
 * You can think of TEXT_TRACK as the full list of tracks and the POSITION as index in the list.
 * Index 0 is special text track that lets you turn closed captioning off.
 */
private const val CAST_OFF_TEXT_TRACK_POSITION = 0
private const val TEXT_TRACK = 1

/**
 * Registered in init as the CastContext's AppVisibilityListener, so foreground and background
 * changes come back to this object. The Rx chains here subscribe and observe on the injected
 * scheduler pair, which defaults to IO and the Android main thread.
 */
@Instrumented
class CastManager(
    private val brand: Brand,
    context: Context,
    private val authenticationManager: Authentication.Manager,
    private val authenticationWorkflow: AuthenticationWorkflow,
    private val authorizationWorkflow: AuthorizationWorkflow,
    private val userConfigRepository: UserConfigRepository,
    private val videoProgressRepository: VideoProgressRepository,
    private val castVideoProgressManager: CastVideoProgressManager,
    private val captioningRepository: CaptioningRepository,
    private val castListeningSubject: CastListeningSubject,
    private val liveLoadingManager: Cast.LiveLoader,
    var analyticsTracker: AnalyticsTracker? = null,
    private val subscribeOn: Scheduler = Schedulers.io(),
    private val observeOn: Scheduler = AndroidSchedulers.mainThread()
) : AppVisibilityListener {

    companion object {
        private const val TAG = "CastManager"
        /**
         * Both labels feed only debug log text, through setupPlayer's tag and initMediaPlayer's
         * playerType.
         */
        private const val LIVE_PLAYER = "LIVE"
        private const val VOD_PlAYER = "VOD"
    }

    /**
     * Holds the live-layout load and player creation subscriptions; stopCasting clears it on
     * SESSION_ENDED, and clear leaves the container usable for the next cast.
     */
    private val castPlayerDisposables = CompositeDisposable()
    /**
     * The one-shot wait started by waitForConnected while the device is CONNECTING; it disposes
     * itself on CONNECTED, NOT_CONNECTED or NO_DEVICES_AVAILABLE.
     */
    private var castStateDisposable: Disposable? = null

    /**
     * The 250 ms media-client poll, alive only while the cast state is CONNECTED.
     */
    private var listenForClientDisposable: Disposable? = null

    /**
     * Remote-update and progress subscriptions made by startCastListeners, cleared when listening
     * stops.
     */
    private var castListeningDisposables = CompositeDisposable()
    /**
     * Tracks whether listeners are attached; checkForListening compares against it, so
     * setListeningOnCastContext runs only on an actual change.
     */
    private var isListeningOnCastContext: Boolean = false
    private var startTime: Long = 0L

    /**
     * Set only when listening starts and nulled when it stops, so isCasting and the progress
     * saving follow the listener lifecycle rather than the raw connection.
     */
    private var currentSession: CastSession? = null
    /**
     * Receiver metadata used to skip reloads: startCasting compares its videoId and
     * startLiveCasting its extras.
     */
    private var sessionMetaData: ReceiverMetadata? = null

    /**
     * Held weakly so the manager does not keep the context alive; init and player creation use !!
     * and throw if it was collected, while other paths just skip their work.
     */
    var weakContext = WeakReference(context)
    /**
     * Each cast attempt reports through this subject: false when setup starts, true when the
     * player is prepared or an error ends it, and then an error for failures that carry a message.
     * After true or an error it is swapped for a new one, so earlier subscribers see no further
     * events and never get onComplete.
     */
    var castLoadingSubject: PublishSubject<Boolean> = PublishSubject.create()
    var castContext: CastContext? = null
    /**
     * Set by startCasting and cleared when listening stops.
     */
    var currentVideo: Video? = null
    /**
     * Maintained by updateCastDeviceId from session events.
     */
    var castDeviceId: String? = null

    var mediaPlayer: MediaPlayer? = null

    /**
     * Emits true to whoever holds the current stream, then replaces the subject so the next
     * startCasting hands out a stream with no leftover events.
     */
    private fun cancelLoadingAtCreate() {
        castLoadingSubject.onNext(true)
        castLoadingSubject = PublishSubject.create()
    }

    /**
     * Uses let on a nullable value rather than ?.let, so the block also runs when there is no
     * client and then reports false. Example: the flag is false and the poll finds a client, so
     * listening starts; later the client is gone, so it stops.
     */
    private fun checkForListening() {
        castContext?.sessionManager?.currentCastSession?.remoteMediaClient.let { mediaClient ->
            val listening = mediaClient != null

            if (listening != isListeningOnCastContext) {
                setListeningOnCastContext(listening)
            }
        }
    }

    /**
     * Builds the live receiver player from the layout, the live metadata and the loader's extras.
     * The first channel of the first VIDEO_PLAYER module is looked up only for the debug log
     * below. It needs a live context and an initialized castContext.
     */
    private fun getLivePlayer(layout: Layout): Single<MediaPlayer> {
        val videoPlayer = layout.modules?.firstOrNull { it.type == LayoutModuleType.VIDEO_PLAYER } as VideoPlayer?
        val channel = videoPlayer?.channels?.getOrNull(0)

        Groot.debug(TAG, Gson().toJson(channel))

        return LivePlayerCreation.chromecastLive(
                context = weakContext.get()!!,
                castContext = castContext!!,
                layout = layout,
                metadata = getMetadata(),
                geoWorkflow = NonLbsGeoWorkflow,
                authorizationWorkflow = authorizationWorkflow,
                extras = liveLoadingManager.receiverMetadataExtras
        ).subscribeOn(subscribeOn).observeOn(observeOn)
    }

    /**
     * Builds VOD receiver metadata: up to two images, the chromecast one before the
     * minicontroller-icon, then the uppercased title and subtitle, then the Nielsen fields when
     * Nielsen is enabled.
     */
    private fun getMetadata(data: PlayerData): MediaMetadata {
        val mediaMetadata = MediaMetadata()

        data.getImageOrNull("chromecast")?.let {
            mediaMetadata.addImage(WebImage(Uri.parse(it.assetUrl)))
        }

        data.getImageOrNull("minicontroller-icon")?.let {
            mediaMetadata.addImage(WebImage(Uri.parse(it.assetUrl)))
        }

        // The title callback runs only when the data has a video, so metadata for a video-less
        // item carries images only.
        data.video?.getMetaData {
            title: String, subtitle: String ->
            mediaMetadata.putString(MediaMetadata.KEY_SUBTITLE, subtitle.toUpperCase())
            mediaMetadata.putString(MediaMetadata.KEY_TITLE, title.toUpperCase())
        }

        if (Guardians.isNielsenEnabled()) {
            mediaMetadata.putString("kGCKMetadataNlsKeyOptout", if (Nielsen.optOutStatus) "1" else "0")
            // The device id comes from currentSession, which is null until listening starts, so an
            // early load sends an empty string.
            mediaMetadata.putString("kGCKMetadataNlsKeyDeviceID", "${currentSession?.castDevice?.deviceId ?: ""}")
        }

        return mediaMetadata
    }

    /**
     * Describes a VOD load that starts at startPosition with autoplay off. The brand is the first
     * preauthorized resource, falling back to the video's show brand. data.video must be non-null.
     * No schedulers are applied here; initMediaPlayer adds them.
     */
    internal fun getPlayer(data: PlayerData, startPosition: Int): Single<MediaPlayer> {
        return VodPlayerCreation.chromecastVod(
                context = weakContext.get()!!,
                castContext = castContext!!,
                video = data.video!!,
                index = startPosition,
                metadata = getMetadata(data),
                geoWorkflow = NonLbsGeoWorkflow,
                authenticationWorkflow = authenticationWorkflow,
                authorizationWorkflow = authorizationWorkflow,
                autoplay = false,
                appName = authenticationManager.getLastKnownMvpd(),
                streamQuality = userConfigRepository.getVideoQualitySettings(),
                brand = authenticationManager.preauthorizedResources?.firstOrNull() ?: data.video!!.show.brand
        )
    }

    private fun handleCastState(newState: Int) {
        when (newState) {
            CastState.CONNECTED -> {
                // Checks at once, so a client that already exists is picked up without waiting for
                // the first tick.
                checkForListening()
                // The previous poll is disposed first, so a repeated CONNECTED state runs only one
                // poll.
                listenForClientDisposable?.dispose()
                // onBackpressureDrop discards ticks that arrive while a check is still pending on
                // the observe scheduler. The poll stops only when a non-CONNECTED state arrives.
                listenForClientDisposable = Flowable
                    .interval(250L, TimeUnit.MILLISECONDS)
                    .observeOn(observeOn)
                    .subscribeOn(subscribeOn)
                    .onBackpressureDrop()
                    .subscribe({
                        checkForListening()
                    }, {
                        Groot.error(TAG, "listenForClientDisposable -> ${it.message}", it)
                    })

                // currentSession is set only by setListeningOnCastContext, so the device is
                // tracked only if a media client has already been found, possibly by the check
                // just above.
                currentSession?.castDevice?.let {
                    analyticsTracker?.trackCastDeviceConnected(it)
                }
            }
            else -> {
                // CONNECTING and NO_DEVICES_AVAILABLE also land in this branch and tear down the
                // same way, but only NOT_CONNECTED is reported as a disconnect.
                if (newState == CastState.NOT_CONNECTED) {
                    analyticsTracker?.trackCastDeviceDisconnected()
                }

                sessionMetaData?.let {
                    Groot.debug(TAG, "Ending cast stream")
                }

                // Progress has to be saved before the listening teardown below, because that nulls
                // currentSession.
                currentSession?.let {
                    it.saveVideoProgress(castVideoProgressManager)
                }

                listenForClientDisposable?.let {
                    if (!it.isDisposed) {
                        it.dispose()
                    }
                }

                if (isListeningOnCastContext) {
                    setListeningOnCastContext(false)
                }
            }
        }
    }

    /**
     * Failures and suspension become user-facing errors naming the device, SESSION_STARTED is
     * reported to Omniture, and SESSION_ENDED cancels pending player work. The device id is then
     * updated for every state, including those ignored here.
     */
    private fun handleSessionState(sessionState: CastSessionState) {
        Groot.debug(TAG, "handleSessionState($sessionState)")
        when (sessionState) {
            CastSessionState.SESSION_START_FAILED,
            CastSessionState.SESSION_RESUME_FAILED,
            CastSessionState.SESSION_SUSPENDED ->
                notifyCastError(sessionState, deviceName = currentSession?.castDevice?.friendlyName)
            CastSessionState.SESSION_STARTED -> {
                OmniturePageEvent().castConnection(OmnitureLayout("chooser", "dialog"), null, "cast")
            }
            CastSessionState.SESSION_ENDED -> stopCasting()
            else -> {
                // noop
            }
        }

        updateCastDeviceId(sessionState)
    }

    /**
     * Only one player pipeline should be in flight at a time, but each call adds to
     * castPlayerDisposables, which is cleared only when the session ends.
     */
    internal fun initMediaPlayer(mediaPlayerSingle: Single<MediaPlayer>, playerType: String) {
        sessionMetaData?.let {
            Groot.debug(TAG, "Ending cast stream")
        }

        // The player's prepare Single is chained in, so success fires only after the receiver
        // player is prepared. Success emits true and refreshes the loading subject. A failure
        // reports FAILED_MEDIA_LOAD, whose user message is the throwable's own message.
        castPlayerDisposables.add(mediaPlayerSingle
            .subscribeOn(subscribeOn)
            .observeOn(observeOn)
            .flatMap {
                Groot.debug(TAG, "Preparing $playerType player")
                it.prepare()
            }.subscribe({
                sessionMetaData?.let {
                    Groot.debug(TAG, "Starting cast stream")
                }

                cancelLoadingAtCreate()
                Groot.debug(TAG, "$playerType player starter")
            }, {
                notifyCastError(CastSessionState.FAILED_MEDIA_LOAD, it)
            }))
    }

    /**
     * Always emits true first, so any loading indicator stops. An error follows only when a
     * message can be built. Example: SESSION_START_FAILED with no device name uses the default
     * device name string. FAILED_MEDIA_LOAD with a null throwable message, a collected context, or
     * an unmapped state gives no error and keeps the same subject.
     */
    private fun notifyCastError(
        castSessionState: CastSessionState,
        throwable: Throwable? = null,
        deviceName: String? = null
    ) {
        throwable?.let {
            // Logs the throwable's cause, not the throwable itself.
            Groot.error(TAG, it.message ?: "", it.cause)
        }

        Groot.error(TAG, "Cast error= $castSessionState")

        castLoadingSubject.onNext(true)
        val deviceVal = deviceName ?: weakContext.get()?.getString(R.string.cast_device_default_name).orEmpty()

        weakContext.get()?.let {
            val castErrorMessage = when (castSessionState) {
                CastSessionState.SESSION_START_FAILED -> {
                    it.getString(R.string.cast_connection_error_msg, deviceVal)
                }
                CastSessionState.SESSION_RESUME_FAILED,
                CastSessionState.SESSION_SUSPENDED,
                CastSessionState.DISCONNECTED_FROM_STREAM -> {
                    it.getString(R.string.cast_disconnected_from_receiver_msg, deviceVal)
                }
                CastSessionState.FAILED_MEDIA_LOAD -> throwable?.message
                else -> null
            }

            castErrorMessage?.let {
                    msg ->
                Groot.error(TAG, msg)
                castLoadingSubject.onError(
                        Oops(msg, throwable, Component.APPLICATION,
                                Element.CHROMECAST_CONNECTION, ErrorCode.CHROMECAST_SESSION_ERROR)
                )
                // A PublishSubject cannot emit after onError, so a fresh one is needed for the
                // next attempt.
                castLoadingSubject = PublishSubject.create()
            }
        }
    }

    /**
     * Called with true only by checkForListening after it has seen a remote media client, which is
     * what justifies the !! on currentCastSession below. With no sessionManager, only the flag
     * changes.
     */
    private fun setListeningOnCastContext(listening: Boolean) {
        Groot.debug(TAG, "isListeningOnCastContext=$listening")

        // Set before the listeners and the onAppEnteredForeground call, so the nested
        // handleCastState and checkForListening see no change and do not recurse into this method
        // again.
        isListeningOnCastContext = listening

        castContext?.sessionManager?.let { sessionManager ->
            if (listening) {
                currentSession = sessionManager.currentCastSession!!
                sessionMetaData = currentSession?.getReceiverMetaData()
                currentSession?.remoteMediaClient?.addListener(castListeningSubject)
                currentSession?.remoteMediaClient?.addProgressListener(castListeningSubject, Cast.PROGRESS_CHECK_IN_MILLIS)
                // Re-runs handleCastState, which also restarts the CONNECTED poll, and starts the
                // listening service.
                onAppEnteredForeground()
                startCastListeners()
            } else {
                // The listeners are removed while the session reference still exists; the fields
                // are reset after.
                currentSession?.remoteMediaClient?.removeProgressListener(castListeningSubject)
                currentSession?.remoteMediaClient?.removeListener(castListeningSubject)
                currentSession = null
                sessionMetaData = null
                currentVideo = null
                startTime = 0L
                castListeningDisposables.clear()
            }
        }
    }

    /**
     * Emits false to the current subject, then runs the setup once connected. For VOD this happens
     * before startCasting returns the stream, so the caller may miss it; for live it happens after
     * the layout loads, when the caller is already subscribed.
     */
    private fun setupPlayer(doOnConnect: () -> Unit, tag: String) {
        Groot.debug(TAG, "Setting up $tag player")
        castLoadingSubject.onNext(false)
        waitForConnected { doOnConnect() }
    }

    private fun startCastListeners() {
        castListeningDisposables.add(
            castListeningSubject.remoteUpdateSubject
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .filter { it == RemoteMediaEvent.STATUS_UPDATED || it == RemoteMediaEvent.METADATA_UPDATED }
                .subscribe({
                    when (it) {
                        RemoteMediaEvent.STATUS_UPDATED -> {
                            currentSession
                                ?.remoteMediaClient
                                ?.apply {
                                    // Re-checks the listening state only while media is playing or
                                    // buffering.
                                    if (isPlaying || isBuffering) {
                                        checkForListening()
                                    }
                                }
                        }
                        RemoteMediaEvent.METADATA_UPDATED -> {
                            // Keeps sessionMetaData in step with what the receiver plays, so
                            // startCasting's same-video check compares against the current item.
                            sessionMetaData = currentSession?.getReceiverMetaData()
                        }
                        else -> {
                        }
                    }
                }, {
                    Groot.error(TAG, "remoteUpdateSubject -> ${it.message}", it)
                })
        )

        // Every progress tick from the remote client saves progress for the current session.
        castListeningDisposables.add(
            castListeningSubject.castProgressSubject
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe({
                    currentSession?.also {
                        it.saveVideoProgress(castVideoProgressManager)
                    }
                }, { error ->
                    Groot.error(TAG, error.message ?: "", error)
                })
        )
    }

    /**
     * Reads the device id from ChromecastManager's session, not currentSession, so it can be set
     * before listening starts.
     */
    private fun updateCastDeviceId(sessionState: CastSessionState) {
        when (sessionState) {
            CastSessionState.SESSION_START_FAILED,
            CastSessionState.SESSION_RESUME_FAILED,
            CastSessionState.SESSION_SUSPENDED,
            CastSessionState.SESSION_ENDED -> {
                castDeviceId = null
            }
            CastSessionState.SESSION_STARTED,
            CastSessionState.SESSION_RESUMED -> {
                castDeviceId = ChromecastManager.castSession?.castDevice?.deviceId
            }
            else -> {
            }
        }
    }

    /**
     * While CONNECTING, the action is deferred to the first CONNECTED event. If NOT_CONNECTED or
     * NO_DEVICES_AVAILABLE comes first, the wait ends without running it, so no player is built
     * and callers see only the false. In any other state the action runs at once.
     */
    private fun waitForConnected(doOnConnect: () -> Unit) {
        if (getState() == CastState.CONNECTING) {
            Groot.debug(TAG, "Cast is still connecting, wait for it to connect.")

            castStateDisposable = castListeningSubject.castStateSubject
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe({ it ->

                    when (it) {
                        CastState.CONNECTED -> {
                            // Disposed before the action, so a later CONNECTED cannot run it a
                            // second time.
                            castStateDisposable?.dispose()
                            doOnConnect()
                        }
                        CastState.NO_DEVICES_AVAILABLE,
                        CastState.NOT_CONNECTED -> {
                            castStateDisposable?.dispose()
                            return@subscribe
                        }
                        CastState.CONNECTING -> {
                            return@subscribe
                        }
                    }

                }, {
                    Groot.error(TAG, it.message ?: "", it)
                })
        } else {
            doOnConnect()
        }
    }

    /**
     * Returns 0 for a null video, null when nothing is stored for the video, and otherwise the
     * stored progress.
     */
    fun getVideoProgress(video: Video?): Int? {
        var progress: Int? = 0
        if (video != null) {
            progress = videoProgressRepository.readVideoProgress(video)?.progress
        }
        return progress
    }

    /**
     * Stays 0.0 when there is no session or the read throws; a throw also raises a cast error.
     */
    fun getVolume(): Double {
        var volume = 0.0
        safeSessionCall { volume = it.volume }
        return volume
    }

    /**
     * Does nothing unless Play Services is available and castContext is still unset, so repeated
     * calls are ignored. The state and session stream subscriptions are not stored and last as
     * long as their subjects.
     */
    fun init() {
        val context = weakContext.get()!!
        context.isGooglePlayServicesAvailable {
            if (castContext == null) {
                castContext =
                    CastContext.getSharedInstance(context).also { castContext ->
                        castContext.addAppVisibilityListener(this)
                    }

                // Handles the state that exists before subscribing, so a session already connected
                // at startup is picked up.
                handleCastState(getState())

                castListeningSubject
                    .castStateSubject
                    .observeOn(observeOn)
                    .subscribeOn(subscribeOn)
                    .subscribe({ state: Int ->
                        handleCastState(state)
                    }, {
                        Groot.error(TAG, "castStateSubject -> ${it.message}", it)
                    })

                castListeningSubject
                    .castSessionStateSubject
                    .subscribeOn(subscribeOn)
                    .observeOn(observeOn)
                    .subscribe({
                        handleSessionState(it.second)
                    }, {
                        Groot.error(TAG, "castSessionStateSubject -> ${it.message}", it)
                    })

                onAppEnteredForeground()
            }
        }
    }

    /**
     * Leaves the receiver alone if it already has an active track. Otherwise it pushes the stored
     * preference without flipping it: a stored enabled turns on track 0.
     */
    fun initializeCaptioning() {
        if (isCaptioningEnabled()) return

        if (captioningRepository.enabled) {
            setDeviceCaptioning(false)
        }
    }

    /**
     * True when the receiver reports at least one active track id; false with no session.
     */
    fun isCaptioningEnabled(): Boolean {
        var enabled = false
        safeSessionCall {
            enabled = (it.remoteMediaClient?.mediaStatus?.activeTrackIds?.size ?: 0) > 0
        }
        return enabled
    }

    fun isMute(): Boolean {
        var isMute = false
        safeSessionCall { isMute = it.isMute }
        return isMute
    }

    /**
     * The service keeps running in the background while listeners are attached, so an active
     * session is still followed.
     */
    override fun onAppEnteredBackground() {
        if (!isListeningOnCastContext) {
            weakContext.get()?.let {
                it.stopService(Intent(it, CastListeningService::class.java))
            }
        }
    }

    /**
     * Also called from init and from setListeningOnCastContext. Re-evaluating the state here
     * restarts polling or teardown to match the current connection.
     */
    override fun onAppEnteredForeground() {
        Groot.debug(TAG, "Starting -> CastListeningService")
        handleCastState(getState())
        weakContext.get()?.let {
            it.startService(Intent(it, CastListeningService::class.java))
        }
    }

    /**
     * Runs the block only when a ChromecastManager session exists. An IllegalStateException
     * becomes a DISCONNECTED_FROM_STREAM error with the disconnected message; other exceptions
     * propagate.
     */
    fun safeSessionCall(doSafely: (CastSession) -> Unit) {
        ChromecastManager.castSession?.let {
            try {
                doSafely(it)
            } catch (error: IllegalStateException) {
                notifyCastError(CastSessionState.DISCONNECTED_FROM_STREAM, error)
            }
        }
    }

    /**
     * With toggle the stored preference flips first, then the receiver gets track 0 or no tracks.
     * Example: stored false and toggle true gives true and longArrayOf(0). It returns the
     * preference even when no session exists and nothing was sent.
     */
    fun setDeviceCaptioning(toggle: Boolean = true): Boolean {
        if (toggle) {
            captioningRepository.enabled = !captioningRepository.enabled
        }

        currentSession
            ?.remoteMediaClient
            ?.apply {
                setActiveMediaTracks(
                        if (captioningRepository.enabled) longArrayOf(0)
                        else LongArray(0)
                ).setResultCallback {
                    // The text style is applied only after the track change resolves, and only if
                    // the repository yields a style.
                    captioningRepository.getCastTextTrackStyle(weakContext.get())?.also {
                        setTextTrackStyle(it)
                    }
                }
            }

        return captioningRepository.enabled
    }

    fun setMute(value: Boolean) {
        safeSessionCall {
            it.setMute(value)
        }
    }

    fun setVolume(value: Double) {
        safeSessionCall {
            it.setVolume(value)
        }
    }

    /**
     * Returns false without reloading if the receiver already plays this video id. Otherwise the
     * returned stream reports true once loading ends, or an error; the false that marks loading
     * started goes out before the caller subscribes, as a false here means nothing was cast.
     */
    fun startCasting(videoData: PlayerData): Observable<Boolean> {
        // Recorded even on the early return below.
        currentVideo = videoData.video
        sessionMetaData?.let { metaData ->
            if (metaData.videoId == videoData.video?.id) {
                Groot.debug(TAG, "No need to cast, already casting video with id=${metaData.videoId}")
                return Observable.just(false)
            }
        }

        // When the device is not CONNECTING this runs synchronously and can finish its setup
        // before the stream below is returned.
        setupVodMediaPlayer(videoData)

        return castLoadingSubject.hide()
    }

    /**
     * Returns true immediately when the receiver is already playing or buffering a live stream
     * that the loader considers the same. Otherwise it loads the live layout and then builds the
     * live player, and the result arrives on the loading stream.
     */
    fun startLiveCasting(): Observable<Boolean> {
        currentSession
            ?.remoteMediaClient
            ?.apply {
                // With no receiver metadata or extras the stream counts as different, so it is
                // reloaded.
                val isSameStream = sessionMetaData?.extras?.let { liveLoadingManager.isSameStream(it) } ?: false
                if (isLiveStream && (isBuffering || isPlaying) && isSameStream) {
                    Groot.debug(TAG, "No need to cast, already casting live.")
                    return Observable.just(true)
                }
            }

        // This disposable is tracked, so ending the session cancels the layout load.
        castPlayerDisposables.add(liveLoadingManager.liveLayoutSingle.run {
            subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe({
                    setupLiveMediaPlayer(it)
                }, { error ->
                    notifyCastError(CastSessionState.FAILED_MEDIA_LOAD, error)
                })
        })

        return castLoadingSubject.hide()
    }

    /**
     * Live metadata comes from the loader's fields: the ratio image before the square one, with
     * title and subtitle kept as given, unlike the VOD path, which uppercases them.
     */
    private fun getMetadata(): MediaMetadata {
        val metadata = MediaMetadata()

        liveLoadingManager.ratioImage?.let {
            metadata.addImage(WebImage(Uri.parse(it)))
        }

        liveLoadingManager.squareImage?.let {
            metadata.addImage(WebImage(Uri.parse(it)))
        }

        metadata.putString(MediaMetadata.KEY_TITLE, liveLoadingManager.metadataTitle)
        metadata.putString(MediaMetadata.KEY_SUBTITLE, liveLoadingManager.metadataSubtitle)

        if (Guardians.isNielsenEnabled()) {
            metadata.putString("kGCKMetadataNlsKeyOptout", if (Nielsen.optOutStatus) "1" else "0")
            metadata.putString("kGCKMetadataNlsKeyDeviceID", "${currentSession?.castDevice?.deviceId ?: ""}")
        }

        return metadata
    }

    private fun setupLiveMediaPlayer(layout: Layout) {
        setupPlayer({
            val liveMediaPlayer = getLivePlayer(layout)
            initMediaPlayer(liveMediaPlayer, LIVE_PLAYER)
        }, LIVE_PLAYER)
    }

    /**
     * The stored progress is read only once the device is connected. Example: stored progress 120
     * with no start-from-beginning flag gives start index 120; with the flag, or with nothing
     * stored, it starts at 0.
     */
    private fun setupVodMediaPlayer(videoData: PlayerData) {
        setupPlayer({
            val videoProgress = videoData.video?.let {
                videoProgressRepository.readVideoProgress(it)
            }

            val startPosition =
                if (videoProgress != null && !videoProgress.getShouldStartFromBeginning())
                    videoProgress.progress
                else
                    0

            Groot.debug(TAG, "Current videoProgress=$videoProgress")
            initMediaPlayer(getPlayer(videoData, startPosition), VOD_PlAYER)
        }, VOD_PlAYER)
    }

    /**
     * Cancels pending layout and player creation work; the container stays usable for later casts.
     */
    private fun stopCasting() {
        castPlayerDisposables.clear()
    }

    /**
     * Reports NO_DEVICES_AVAILABLE until init has set castContext.
     */
    fun getState(): Int = castContext?.castState ?: CastState.NO_DEVICES_AVAILABLE

    fun setState(contextState: Int) {
        state = contextState
    }

    fun isCastAvailable(): Boolean = weakContext.get()?.isGooglePlayServicesAvailable() ?: false

    /**
     * True only while listeners are attached, not merely while a device is connected.
     */
    fun isCasting() = currentSession != null

    fun isCastingStream() = castContext?.isCastingContent() ?: false

    /**
     * CONNECTING counts as cast mode, unlike isCasting.
     */
    fun isInCastMode(): Boolean {
        val state = getState()
        return state == CastState.CONNECTED || state == CastState.CONNECTING
    }

    private var state = CastState.NO_DEVICES_AVAILABLE
}
