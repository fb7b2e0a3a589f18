// Stand-in for the Cast framework's RemoteMediaClient (Play services' Cast framework can't be had
// here): a connected session's control of the media on the stand-in Cast device. Its requests
// (load, play, pause, seek, stop, tracks, caption style, stream volume and mute) go to the device,
// each answered on the main thread once the device has applied it; its state is the device's last
// status. The device's status changes reach the listeners (a new media also as a metadata update),
// and the progress listeners hear the device's position and duration at their interval while it
// has media. The ads callback is asked of each status (the stand-in device plays no ads).
package com.google.android.gms.cast.framework.media;

import android.os.Handler;
import android.os.Looper;
import castdevice.StandInCastDevice;
import com.google.android.gms.cast.AdBreakInfo;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.TextTrackStyle;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import org.json.JSONObject;

public class RemoteMediaClient {
    private final StandInCastDevice device;
    private final Runnable statusListener = this::onStatusUpdated;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Listener> listeners = new ArrayList<>();
    private final Map<ProgressListener, Runnable> progressListeners = new HashMap<>();
    private ParseAdsInfoCallback parseAdsInfoCallback;
    private MediaInfo mediaInfo;
    private boolean playingAd;

    public RemoteMediaClient(StandInCastDevice device) {
        this.device = device;
        device.connect(statusListener);
    }

    private void onStatusUpdated() {
        MediaStatus status = device.getMediaStatus();
        if (status != null && parseAdsInfoCallback != null) {
            playingAd = parseAdsInfoCallback.parseIsPlayingAdFromMediaStatus(status);
            parseAdsInfoCallback.parseAdBreaksFromMediaStatus(status);
        } else {
            playingAd = status != null && status.isPlayingAd();
        }
        boolean newMedia = device.getMediaInfo() != mediaInfo;
        mediaInfo = device.getMediaInfo();
        for (Listener listener : new ArrayList<>(listeners)) {
            if (newMedia) listener.onMetadataUpdated();
            listener.onStatusUpdated();
        }
    }

    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    public MediaStatus getMediaStatus() {
        return device.getMediaStatus();
    }

    public int getPlayerState() {
        return device.getPlayerState();
    }

    public boolean isPlaying() {
        return getPlayerState() == MediaStatus.PLAYER_STATE_PLAYING;
    }

    public boolean isPaused() {
        return getPlayerState() == MediaStatus.PLAYER_STATE_PAUSED;
    }

    public boolean isBuffering() {
        return getPlayerState() == MediaStatus.PLAYER_STATE_BUFFERING;
    }

    public boolean isPlayingAd() {
        return playingAd;
    }

    public boolean isLiveStream() {
        return mediaInfo != null && mediaInfo.getStreamType() == MediaInfo.STREAM_TYPE_LIVE;
    }

    public long getApproximateStreamPosition() {
        return device.getPosition();
    }

    /** The stream's length in ms, -1 while unknown (and for live streams). */
    public long getStreamDuration() {
        return device.getDuration();
    }

    public PendingResult<MediaChannelResult> load(MediaInfo mediaInfo, boolean autoplay, long playPosition) {
        return request(device.load(mediaInfo, autoplay, playPosition));
    }

    public PendingResult<MediaChannelResult> play() {
        return request(device.play());
    }

    public PendingResult<MediaChannelResult> play(JSONObject customData) {
        return play();
    }

    public PendingResult<MediaChannelResult> pause() {
        return request(device.pause());
    }

    public PendingResult<MediaChannelResult> pause(JSONObject customData) {
        return pause();
    }

    public PendingResult<MediaChannelResult> stop() {
        return request(device.stop());
    }

    public PendingResult<MediaChannelResult> seek(long position) {
        return request(device.seek(position));
    }

    public PendingResult<MediaChannelResult> setActiveMediaTracks(long[] trackIds) {
        return request(device.setActiveTrackIds(trackIds));
    }

    public PendingResult<MediaChannelResult> setTextTrackStyle(TextTrackStyle style) {
        return request(device.setTextTrackStyle(style));
    }

    public PendingResult<MediaChannelResult> setStreamMute(boolean mute) {
        device.setMute(mute);
        return request(true);
    }

    public PendingResult<MediaChannelResult> setStreamVolume(double volume) {
        device.setVolume(volume);
        return request(true);
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public void setParseAdsInfoCallback(ParseAdsInfoCallback callback) {
        parseAdsInfoCallback = callback;
    }

    public void addProgressListener(ProgressListener listener, long periodMs) {
        removeProgressListener(listener);
        Runnable tick = new Runnable() {
            @Override
            public void run() {
                // A client whose session has ended hears no more
                if (!device.isConnected(statusListener)) return;
                if (device.getMediaInfo() != null) listener.onProgressUpdated(device.getPosition(), device.getDuration());
                main.postDelayed(this, periodMs);
            }
        };
        progressListeners.put(listener, tick);
        main.postDelayed(tick, periodMs);
    }

    public void removeProgressListener(ProgressListener listener) {
        Runnable tick = progressListeners.remove(listener);
        if (tick != null) main.removeCallbacks(tick);
    }

    /** A request sent: the listeners hear it, and its result comes once the device has answered. */
    private PendingResult<MediaChannelResult> request(boolean applied) {
        for (Listener listener : new ArrayList<>(listeners)) listener.onSendingRemoteMediaRequest();
        Request request = new Request(applied ? Status.RESULT_SUCCESS : Status.RESULT_INTERNAL_ERROR);
        main.post(request::finish);
        return request;
    }

    public interface Listener {
        void onStatusUpdated();

        void onMetadataUpdated();

        void onQueueStatusUpdated();

        void onPreloadStatusUpdated();

        void onSendingRemoteMediaRequest();

        void onAdBreakStatusUpdated();
    }

    public interface ProgressListener {
        void onProgressUpdated(long progressMs, long durationMs);
    }

    public interface ParseAdsInfoCallback {
        boolean parseIsPlayingAdFromMediaStatus(MediaStatus mediaStatus);

        List<AdBreakInfo> parseAdBreaksFromMediaStatus(MediaStatus mediaStatus);
    }

    public interface MediaChannelResult extends Result {
    }

    /** The result of one request, given to its callback on the main thread once answered. */
    private static final class Request extends PendingResult<MediaChannelResult> implements MediaChannelResult {
        private final Status status;
        private boolean answered;
        private ResultCallback<? super MediaChannelResult> callback;

        Request(Status status) {
            this.status = status;
        }

        void finish() {
            answered = true;
            if (callback != null) callback.onResult(this);
        }

        @Override
        public Status getStatus() {
            return status;
        }

        @Override
        public MediaChannelResult await() {
            return this;
        }

        @Override
        public MediaChannelResult await(long time, TimeUnit unit) {
            return this;
        }

        @Override
        public void cancel() {
            callback = null;
        }

        @Override
        public boolean isCanceled() {
            return false;
        }

        @Override
        public void setResultCallback(ResultCallback<? super MediaChannelResult> callback) {
            this.callback = callback;
            if (answered) callback.onResult(this);
        }

        @Override
        public void setResultCallback(ResultCallback<? super MediaChannelResult> callback, long time, TimeUnit unit) {
            setResultCallback(callback);
        }
    }
}
