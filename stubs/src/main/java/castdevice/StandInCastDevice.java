// Stand-in for a Cast device on the network running the app's receiver (a device, not rebuilt),
// for the Cast framework's stand-in (com.google.android.gms.cast.framework). It is offered to
// androidx MediaRouter as one route of this route provider, for the Cast framework's control
// category of the app's receiver, so that a Cast button's chooser lists it; picking it starts a
// Cast session connected to it. It does the work on what it is sent, decoding nothing: it keeps
// the MediaInfo loaded, reads its stream's HLS playlist (the first variant of a master playlist)
// for its length, then plays it on the clock (the app's receiver starts what it loads: the
// app's senders load with autoplay and wait for it to report playing); it pauses, seeks,
// stops (and when its route is unselected to stop casting), ends at the stream's end, and keeps
// volume, mute, the active tracks, the caption style and the messages sent to it. Each change of
// its status is reported to the connected sender on the main thread.
package castdevice;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import androidx.mediarouter.media.MediaRouteDescriptor;
import androidx.mediarouter.media.MediaRouteProvider;
import androidx.mediarouter.media.MediaRouteProviderDescriptor;
import androidx.mediarouter.media.MediaRouter;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.TextTrackStyle;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class StandInCastDevice extends MediaRouteProvider {
    public static final String NAME = "Living Room TV";
    private static final String ID = "stand-in-cast-device";

    private final CastDevice castDevice = new CastDevice(ID, NAME, "Stand-in Cast device", "1.0");
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable end = this::end;
    private final List<String> messages = new ArrayList<>();
    private Runnable sender;
    private MediaInfo mediaInfo;
    private int playerState = MediaStatus.PLAYER_STATE_IDLE;
    private long position;
    private long playingSince;
    private long duration = -1;
    private long[] activeTrackIds = new long[0];
    private TextTrackStyle textTrackStyle;
    private double volume = 1;
    private boolean mute;

    public StandInCastDevice(Context context, String controlCategory) {
        super(context);
        IntentFilter filter = new IntentFilter();
        filter.addCategory(controlCategory);
        setDescriptor(new MediaRouteProviderDescriptor.Builder()
                .addRoute(new MediaRouteDescriptor.Builder(ID, NAME)
                        .setDescription(castDevice.getModelName())
                        .addControlFilter(filter)
                        .setPlaybackType(MediaRouter.RouteInfo.PLAYBACK_TYPE_REMOTE)
                        .setDeviceType(MediaRouter.RouteInfo.DEVICE_TYPE_TV)
                        .build())
                .build());
    }

    @Override
    public RouteController onCreateRouteController(String routeId) {
        return new RouteController() {
            @Override
            public void onUnselect(int reason) {
                if (reason == MediaRouter.UNSELECT_REASON_STOPPED) stop();
            }
        };
    }

    public CastDevice getCastDevice() {
        return castDevice;
    }

    /** The sender whose session is connected (null: none), told each change of the status. */
    public void connect(Runnable sender) {
        this.sender = sender;
    }

    public boolean isConnected(Runnable sender) {
        return this.sender == sender;
    }

    private void report() {
        Runnable to = sender;
        if (to != null) main.post(() -> {
            if (sender == to) to.run();
        });
    }

    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    public int getPlayerState() {
        return playerState;
    }

    public MediaStatus getMediaStatus() {
        return mediaInfo == null ? null : new MediaStatus(playerState, activeTrackIds, null);
    }

    public long getPosition() {
        if (playerState != MediaStatus.PLAYER_STATE_PLAYING) return position;
        long now = position + SystemClock.elapsedRealtime() - playingSince;
        return duration < 0 ? now : Math.min(now, duration);
    }

    public long getDuration() {
        return duration;
    }

    public boolean load(MediaInfo info, boolean autoplay, long startPosition) {
        main.removeCallbacks(end);
        mediaInfo = info;
        position = startPosition;
        duration = -1;
        playerState = MediaStatus.PLAYER_STATE_BUFFERING;
        report();
        new Thread(() -> {
            long length = playlistLength(info.getContentId());
            main.post(() -> loaded(info, length));
        }, "StandInCastDevice").start();
        return true;
    }

    private void loaded(MediaInfo info, long length) {
        if (info != mediaInfo) return;
        if (length < 0) {
            playerState = MediaStatus.PLAYER_STATE_IDLE;
            report();
            return;
        }
        if (info.getStreamType() != MediaInfo.STREAM_TYPE_LIVE) duration = length;
        playerState = MediaStatus.PLAYER_STATE_PAUSED;
        play();
    }

    public boolean play() {
        if (playerState != MediaStatus.PLAYER_STATE_PAUSED) return false;
        playerState = MediaStatus.PLAYER_STATE_PLAYING;
        playingSince = SystemClock.elapsedRealtime();
        if (duration >= 0) main.postDelayed(end, duration - position);
        report();
        return true;
    }

    public boolean pause() {
        if (playerState != MediaStatus.PLAYER_STATE_PLAYING) return false;
        position = getPosition();
        playerState = MediaStatus.PLAYER_STATE_PAUSED;
        main.removeCallbacks(end);
        report();
        return true;
    }

    public boolean seek(long to) {
        if (mediaInfo == null) return false;
        boolean playing = pause();
        position = Math.max(0, duration < 0 ? to : Math.min(to, duration));
        if (playing) play(); else report();
        return true;
    }

    public boolean stop() {
        if (mediaInfo == null) return false;
        main.removeCallbacks(end);
        mediaInfo = null;
        position = 0;
        duration = -1;
        playerState = MediaStatus.PLAYER_STATE_IDLE;
        report();
        return true;
    }

    /** The stream has played to its end: the device idles at it. */
    private void end() {
        position = duration;
        playerState = MediaStatus.PLAYER_STATE_IDLE;
        report();
    }

    public boolean setActiveTrackIds(long[] trackIds) {
        if (mediaInfo == null) return false;
        activeTrackIds = trackIds;
        report();
        return true;
    }

    public boolean setTextTrackStyle(TextTrackStyle style) {
        if (mediaInfo == null) return false;
        textTrackStyle = style;
        return true;
    }

    public double getVolume() {
        return volume;
    }

    public void setVolume(double volume) {
        this.volume = volume;
    }

    public boolean isMute() {
        return mute;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void receiveMessage(String namespace, String message) {
        messages.add(namespace + ": " + message);
    }

    /** The messages sent to the device, each as "namespace: message". */
    public List<String> getMessages() {
        return messages;
    }

    /** The length in ms of the HLS stream at url (its first variant's segments), -1 when it can't be read. */
    private static long playlistLength(String url) {
        try {
            String variant = null;
            double seconds = 0;
            for (String line : read(url)) {
                if (line.startsWith("#EXTINF:")) seconds += Double.parseDouble(line.substring(8).split(",")[0]);
                if (line.startsWith("#EXT-X-STREAM-INF")) variant = "";
                else if (variant != null && variant.isEmpty() && !line.startsWith("#") && !line.isEmpty()) variant = line;
            }
            if (variant != null) return playlistLength(new URL(new URL(url), variant).toString());
            return Math.round(seconds * 1000);
        } catch (IOException | RuntimeException e) {
            return -1;
        }
    }

    private static List<String> read(String url) throws IOException {
        List<String> lines = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new URL(url).openStream()))) {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) lines.add(line.trim());
        }
        return lines;
    }
}
