/*
 * Builds ExoPlayer media sources for HLS and Widevine-protected DASH streams on top of
 * BaseExoPlayer. createDataSource and setDataSource both choose an ID3 frame source for the path,
 * then pick HLS or DASH from the "MediaType" property and fall back to HLS. Only createDataSource
 * merges an external subtitle, and only onto HLS. DASH setup creates and stores a DRM session
 * manager, which release later frees. The class also snaps inexact seeks to HLS segment starts,
 * can drop a default caption track, and shifts positions inside live windows.
 */
package com.evtetec.datg.walkman.exoplayer.players

import android.content.Context
import android.media.MediaDrm
import android.net.Uri
import android.os.Build
import android.os.Handler
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.groot.InstrumentationCode.Component
import com.evtetec.datg.groot.InstrumentationCode.Element
import com.evtetec.datg.groot.InstrumentationCode.ErrorCode
import com.evtetec.datg.rocket.Rocket
import com.evtetec.datg.walkman.WalkmanException
import com.evtetec.datg.walkman.exoplayer.ReactiveDrmEventListener
import com.evtetec.datg.walkman.exoplayer.id3frame.Id3FrameSource
import com.evtetec.datg.walkman.exoplayer.id3frame.factory.Id3FrameSourceFactory
import com.evtetec.datg.walkman.exoplayer.id3frame.factory.OverrideId3FrameSourceFactory
import com.evtetec.datg.walkman.exoplayer.model.Track
import com.evtetec.datg.walkman.model.DataSourceInfo
import com.evtetec.datg.walkman.model.TextTrack
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.drm.DrmSessionManagerProvider
import com.google.android.exoplayer2.drm.DummyExoMediaDrm
import com.google.android.exoplayer2.drm.ExoMediaDrm
import com.google.android.exoplayer2.drm.FrameworkMediaDrm
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback
import com.google.android.exoplayer2.drm.UnsupportedDrmException
import com.google.android.exoplayer2.source.BaseMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MergingMediaSource
import com.google.android.exoplayer2.source.SingleSampleMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource
import com.google.android.exoplayer2.source.hls.HlsManifest
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * The default factory is an override factory, so the given id3FrameSource is kept for every path
 * unless a selecting factory is passed in.
 */
internal open class AdaptiveStreamingExoPlayer constructor(
    context: Context,
    id3FrameSource: Id3FrameSource,
    id3FrameSourceFactory: Id3FrameSourceFactory = OverrideId3FrameSourceFactory(id3FrameSource),
    private val shouldCreateDefaultHlsCcTrack: Boolean = true
) : BaseExoPlayer(
    context,
    id3FrameSource,
    id3FrameSourceFactory
) {
    /**
     * Assigned on each DASH setup. It delivers DRM events to the listener on the main looper.
     */
    private var drmEventDispatcher: DrmSessionEventListener.EventDispatcher? = null
    /**
     * Null until a DASH source is built. The DASH provider falls back to DRM_UNSUPPORTED while it
     * is null, and release frees it.
     */
    private var drmSessionManager: DrmSessionManager? = null

    /**
     * Wires a Widevine session manager, fetching licenses over HTTP from licenseUrl, into a DASH
     * source. Its errors are reported through emitError.
     */
    private fun createDashMediaSource(path: String, licenseUrl: String): DashMediaSource {
        val provider = object : ExoMediaDrm.Provider {
            override fun acquireExoMediaDrm(uuid: UUID): ExoMediaDrm {
                return try {
                    // When Widevine is unsupported, an error is emitted, but the code still goes
                    // on to try creating the framework DRM instance.
                    if (!MediaDrm.isCryptoSchemeSupported(C.WIDEVINE_UUID)) {
                        emitError(
                            WalkmanException(
                                "DRM scheme not supported",
                                component = Component.WALKMAN,
                                element = Element.PLAYBACK,
                                errorCode = ErrorCode.DRM
                            )
                        )
                    }
                    val mediaDrm = FrameworkMediaDrm.newInstance(uuid)
                    // Requests security level L3 on the new MediaDrm before the session manager
                    // opens any session with it.
                    mediaDrm.setPropertyString(
                        MEDIA_DRM_SECURITY_LEVEL_PROPERTY_KEY,
                        MEDIA_DRM_SECURITY_LEVEL_L3
                    )
                    // The key status listener API exists only from Android M, so older devices get
                    // no key expiry reports.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        mediaDrm.setOnKeyStatusChangeListener(object :
                            ExoMediaDrm.OnKeyStatusChangeListener {
                            override fun onKeyStatusChange(
                                mediaDrm: ExoMediaDrm,
                                sessionId: ByteArray,
                                exoKeyInfo: List<ExoMediaDrm.KeyStatus>,
                                hasNewUsableKey: Boolean
                            ) {
                                // One expired key among the reported statuses is enough to emit a
                                // single DRM error for the whole change.
                                val expired = exoKeyInfo.any { keyStatus ->
                                    keyStatus.statusCode == MediaDrm.KeyStatus.STATUS_EXPIRED
                                }
                                
                                if (expired) {
                                    emitError(
                                        WalkmanException(
                                            "DRM Key Expired",
                                            component = Component.WALKMAN,
                                            element = Element.PLAYBACK,
                                            errorCode = ErrorCode.DRM
                                        )
                                    )
                                }
                            }
                        })
                    }

                    mediaDrm
                } catch (e: UnsupportedDrmException) {
                    Groot.error(TAG,
                        "Failed to instantiate a FrameworkMediaDrm for uuid: $uuid."
                    )
                    DummyExoMediaDrm.getInstance()
                }
            }
        }
        val drmCallback = HttpMediaDrmCallback(
            licenseUrl,
            /* forceDefaultLicenseUrl = */ false,
            DefaultHttpDataSource.Factory()
                .setUserAgent(Rocket.getDefaultUserAgent())
        )
        // Multi-session mode, DRM sessions for clear video and audio, and playing clear samples
        // before keys arrive all let playback start on unencrypted parts while licenses load.
        drmSessionManager = DefaultDrmSessionManager.Builder()
            .setUuidAndExoMediaDrmProvider(C.WIDEVINE_UUID, provider)
            .setMultiSession(true)
            .setUseDrmSessionsForClearContent(C.TRACK_TYPE_VIDEO, C.TRACK_TYPE_AUDIO)
            .setPlayClearSamplesWithoutKeys(true)
            .build(drmCallback)
        val drmListener = object: ReactiveDrmEventListener() {
            override fun onDrmSessionManagerError(
                windowIndex: Int,
                mediaPeriodId: MediaSource.MediaPeriodId?,
                error: Exception
            ) {
                // Calls the base listener first, then maps the exception through translateError
                // and reports it to the player's subscribers.
                super.onDrmSessionManagerError(windowIndex, mediaPeriodId, error)
                emitError(translateError(error))
            }
        }
        drmEventDispatcher = DrmSessionEventListener.EventDispatcher().apply {
            addEventListener(
                Handler(context.mainLooper),
                drmListener
            )
        }
        val uri = Uri.parse(path)
        return DashMediaSource.Factory(
            DefaultDashChunkSource.Factory(dataSourceFactory), dataSourceFactory
        )
            .setDrmSessionManagerProvider(object : DrmSessionManagerProvider {
                override fun get(mediaItem: MediaItem): DrmSessionManager {
                    // The field is read each time a source asks for it, so the manager built just
                    // above is returned.
                    return drmSessionManager ?: DrmSessionManager.DRM_UNSUPPORTED
                }
            })
            .createMediaSource(MediaItem.fromUri(uri))
            .apply {
                addEventListener(handler, adaptiveMediaSourceEventListener)
            }
    }

    /**
     * Plain HLS source with no DRM setup. Its adaptive events go to the shared listener on the
     * player handler.
     */
    private fun createHlsMediaSource(path: String): HlsMediaSource {
        val uri = Uri.parse(path)
        return HlsMediaSource.Factory(dataSourceFactory)
            .createMediaSource(MediaItem.fromUri(uri))
            .apply {
                addEventListener(handler, adaptiveMediaSourceEventListener)
            }
    }

    private fun createSubtitleDataSource(path: String, textTrack: TextTrack): SingleSampleMediaSource {
        val uri = Uri.parse(path)
        // The subtitle is described by its URI, MIME type (an empty string when none is given),
        // language and a selection flag of 1.
        val externalSubtitle = MediaItem.Subtitle(
            uri,
            textTrack.mimeType ?: "",
            textTrack.language,
            FORCED_SUBTITLE_SELECTION_FLAG
        )
        return SingleSampleMediaSource.Factory(dataSourceFactory)
            .createMediaSource(externalSubtitle, DURATION_EQUAL_TO_MEDIA)
    }

    private fun getDrmLicenseUrl(map: Map<Any, Any?>?): String {
        // A missing, null or blank "DrmLicenseURL" entry falls back to the fixed default license
        // URL. Any other value is used through toString.
        return map?.get("DrmLicenseURL")?.toString()?.takeIf { it.isNotBlank() }
            ?: "https://content.uplynk.com/wv"
    }

    /**
     * Swaps the ID3 source only when the factory returns a different runtime class. A same-class
     * result keeps the current instance and skips resubscribing. With the override factory, the
     * same object always comes back, so this returns early.
     */
    private fun selectId3FrameSource(path: String) {
        val newId3FrameSource = id3FrameSourceFactory.selectId3FrameSource(path)
        if (newId3FrameSource::class.java == this.id3FrameSource::class.java) {
            return
        }

        id3FrameSource = newId3FrameSource
        // Sets up subscriptions for the newly assigned source, so it must run after the
        // assignment.
        setUpId3FrameSourceDisposables()
    }

    override fun createDataSource(dataSourceInfo: DataSourceInfo) {
        this.dataSourceInfo = dataSourceInfo

        dataSource = dataSourceInfo.assetPath
        selectId3FrameSource(dataSourceInfo.assetPath)

        // "hls", a missing key or any unknown MediaType all give HLS. Only "dash" builds the
        // DRM-backed DASH source.
        val mediaSource: BaseMediaSource =
            when (dataSourceInfo.propertyMap?.get("MediaType")) {
                "hls" -> createHlsMediaSource(dataSourceInfo.assetPath)
                "dash" -> createDashMediaSource(
                    dataSourceInfo.assetPath,
                    getDrmLicenseUrl(dataSourceInfo.propertyMap)
                )
                else -> createHlsMediaSource(dataSourceInfo.assetPath)
            }

        val externalSubtitle = dataSourceInfo.externalSubtitle
        // An external subtitle is merged only for HLS. A DASH source is used alone even when a
        // subtitle is given.
        if (mediaSource is HlsMediaSource && externalSubtitle != null) {
            val subtitleMediaSource =
                createSubtitleDataSource(externalSubtitle.path, externalSubtitle.track)
            this.mediaSource = MergingMediaSource(mediaSource, subtitleMediaSource)
        } else {
            this.mediaSource = mediaSource
        }
    }

    /**
     * When default CC creation is off, a track is dropped only if its name parses to a PID with
     * bit 0x2000 set and it has no language. For example, "1/8192" becomes 8192, and 8192 and
     * 0x2000 gives 8192, so the track goes. "1/256" gives 0 and stays, and a non-numeric name
     * gives null and stays.
     */
    override fun filterTextTracks(tracks: List<Pair<Track, TextTrack>>): List<Pair<Track, TextTrack>> {
        return if (shouldCreateDefaultHlsCcTrack) {
            tracks
        } else {
            // Filter out the cc track that has no language and the PID set to 0x2000 (MAX_PID + 1)
            tracks.filter { track ->
                val pid = track.second.nameTrack?.removePrefix("1/")?.toIntOrNull()?.and(MAX_PID_PLUS_ONE)

                // Keep the track if it's not a track we need to remove
                pid == null || pid != MAX_PID_PLUS_ONE || track.second.language != null
            }
        }
    }

    override fun handleSeekTo(position: Int, isExactSeek: Boolean) {
        // A seek before playback starts sets skipFirstMetadata, so the first metadata after it is
        // skipped.
        if (!isStarted) {
            skipFirstMetadata = true
        }

        if (isExactSeek) {
            player.seekTo(position.toLong())
        } else {
            // An inexact seek moves back to the start of the segment holding the position. With
            // HLS segments starting at 0, 6000 and 12000 ms, a seek to 7500 goes to 6000. A
            // non-HLS manifest, or a position before every segment start, seeks to the position
            // unchanged.
            val currentManifest = player.currentManifest as? HlsManifest
            val segments = currentManifest?.mediaPlaylist?.segments
            val validStartTimes = segments?.map { segment ->
                TimeUnit.MICROSECONDS.toMillis(segment.relativeStartTimeUs)
            }
            val seekTime = validStartTimes?.lastOrNull { startTime ->
                position >= startTime
            } ?: position
            player.seekTo(seekTime.toLong())
        }
    }

    override fun release() {
        // The base player is released first. A failure while releasing DRM is only logged, so
        // release never throws from that step.
        super.release()
        try {
            drmSessionManager?.release()
        } catch (e: Exception) {
            Groot.error(TAG, "Error closing DRM session", e)
        }
    }

    /**
     * Does the same source selection as createDataSource but stores no DataSourceInfo and merges
     * no external subtitle.
     */
    override fun setDataSource(path: String, map: Map<Any, Any>?) {
        dataSource = path
        selectId3FrameSource(path)
        val mediaSource = if (map != null && map.containsKey("MediaType")) {
            when (map["MediaType"]) {
                "hls" -> createHlsMediaSource(path)
                "dash" -> createDashMediaSource(
                    path,
                    getDrmLicenseUrl(map)
                )
                else -> createHlsMediaSource(path)
            }
        } else {
            createHlsMediaSource(path)
        }
        this.mediaSource = mediaSource
    }

    override fun translateCurrentPlayerPosition(position: Long) {
        // Get absolute position of media item in milliseconds
        var resultPosition = position

        // Only dynamic windows with a non-empty timeline are shifted. For example, position 5000,
        // window start 1000000 and initial offset 990000 give 15000. Other cases keep the raw
        // position.
        if (player.isCurrentWindowDynamic && !player.currentTimeline.isEmpty) {
            val windowStartTime = this.getCurrentWindowStartTime(player)
            resultPosition += windowStartTime - initialPlayHeadAbsoluteOffset
        }

        currentPlayerPosition = resultPosition
    }

    companion object {
        private const val MEDIA_DRM_SECURITY_LEVEL_PROPERTY_KEY = "securityLevel"
        private const val MEDIA_DRM_SECURITY_LEVEL_L3 = "L3"
        private const val FORCED_SUBTITLE_SELECTION_FLAG = 1
        private const val DURATION_EQUAL_TO_MEDIA = -Long.MAX_VALUE
        private const val TAG = "AdaptiveStreamingExoPlayer"
        /**
         * 0x1FFF + 1 equals 0x2000, which is 8192. It serves both as the bit mask and as the
         * compared value in filterTextTracks.
         */
        private const val MAX_PID_PLUS_ONE = 0x1FFF + 1
    }
}
