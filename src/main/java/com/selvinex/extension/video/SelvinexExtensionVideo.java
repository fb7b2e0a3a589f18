/*
 * Plays one video in a native Android VideoView layered over the activity's content and drives it
 * from page JavaScript. initialize evaluates a script that makes document.createElement('video')
 * and ('track') return single proxy elements; their property setters and DOM insertions issue
 * makeCall/makeCallAsync requests whose names match the methods marked @SelvinexExtensionMethod
 * here. Those methods post view work to the UI thread, where a FrameLayout holding the VideoView
 * and a subtitle TextView is attached to or detached from android.R.id.content. MediaPlayer
 * callbacks travel back as notifyEvent events that the script dispatches to the element's
 * handlers. Every other method reads mainLayout and videoView, so initialize's UI runnable must
 * have run first.
 */
package com.selvinex.extension.video;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.TimedText;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.CaptioningManager;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.selvinex.SelvinexExtension;
import com.selvinex.SelvinexExtensionMethod;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Holds the state for a single video at a time: one container, one VideoView, one prepared
 * MediaPlayer and one subtitle overlay, all shared by the JavaScript-facing methods and the
 * activity lifecycle hooks.
 */
public class SelvinexExtensionVideo extends SelvinexExtension {

    /**
     * Logged by initialize next to the extension name.
     */
    public static final String VERSION = "1.0.1";

    /**
     * Script evaluated once by initialize. When window.ext.SelvinexExtensionVideo exists, it
     * replaces the 'video' and 'track' elements with shared div proxies. Setting video.src
     * resolves a relative source against storage or the page location and then sends 'load'.
     * Setting style left/top/width/height sends 'setRect' as fractions of the window size.
     * Appending the video to an element sends 'show', and removing it sends 'stop' and 'hide' and
     * clears its listeners. Appending or removing the track sends 'setTextTrack' or
     * 'removeTextTrack'. Native events go first to the matching on<event> property and then to the
     * registered listeners.
     */
    private static String SELVINEX_EXTENSION_JS_CODE = "" +
            "/*" +
            "This code will end up being injected directly by the native extensions." +
            "There are some basic rules to follow:" +
            "1.- Do not use line comments as the code will end up in a single line." +
            "2.- Do not use double quotes but instead use single quotes." +
            "*/" +
            "(function() {" +
            "    /* Use this code whenever you want to test the code of the extension in a desktop browser. */" +
            "    /*" +
            "    window.ext = {" +
            "    \tSelvinexExtensionVideo : {" +
            "    \t\taddEventListener : function() {}," +
            "    \t\tremoveEventListener : function() {}," +
            "    \t\tmakeCall : function() {}," +
            "    \t\tmakeCallAsync : function() {}" +
            "    \t}" +
            "    };" +
            "    */" +
            "    if (window.ext && window.ext.SelvinexExtensionVideo) {" +
            "        function checkAndFixSrc(src) {" +
            "            if (src.toLowerCase().indexOf('http://') !== 0 && src.toLowerCase().indexOf('https://') !== 0 && src.toLowerCase().indexOf('file://') !== 0) {" +
            "                var prefix = '' + location;" +
            "                var endOfPrefix = prefix.indexOf('?');" +
            "                prefix = prefix.substring(0, endOfPrefix < 0 ? prefix.length : endOfPrefix);" +
            "                if (prefix.toLowerCase().indexOf('http://cocoonjslocalhost') === 0) {" +
            "                    var storageTypeStrings = ['TEMPORARY_STORAGE', 'INTERNAL_STORAGE', 'EXTERNAL_STORAGE', 'APP_STORAGE'];" +
            "                    var path = null;" +
            "                    for (var i = 0; !path && i < storageTypeStrings.length; i++) {" +
            "                        path = window.ext.IDTK_APP.makeCall('existsPath', src, storageTypeStrings[i]);" +
            "                        if (!path) {" +
            "                            path = window.ext.IDTK_APP.makeCall('existsPath', 'www/' + src, storageTypeStrings[i]);" +
            "                            if (!path) {" +
            "                                path = window.ext.IDTK_APP.makeCall('existsPath', 'game/' + src, storageTypeStrings[i]);" +
            "                            }" +
            "                        }" +
            "                    }" +

            "                    if (path) {" +
            "                        src = 'file://' + path;" +
            "                    } else {" +
            "                        console.error('The location is device storage and the specified file source ' + src + ' is relative. Could not find the file in the device storage.');" +
            "                    }" +
            "                } else {" +
            "                    if (prefix.toUpperCase().indexOf('.HTML') === prefix.length - 5) {" +
            "                        src = prefix.substring(0, prefix.lastIndexOf('/') + 1) + src;" +
            "                    } else if (prefix.indexOf('/') === prefix.length - 1) {" +
            "                        src = prefix + src;" +
            "                    } else {" +
            "                        src = prefix + '/' + src;" +
            "                    }" +
            "                }" +
            "            }" +
            "            return src;" +
            "        }" +

            "        var selvinexExtensionVideo = window.ext.SelvinexExtensionVideo;" +
            "        var track = document.createElement('div');" +
            "        track.src = null;" +
            "        track._src = null;" +
            "        track.listeners = {};" +

            "        track.oldAddEventListener = track.oldAddEventListener || track.addEventListener;" +
            "        track.addEventListener = function(eventType, callback) {" +
            "            var listeners = this.listeners[eventType];" +
            "            if (!listeners) {" +
            "                listeners = [];" +
            "                this.listeners[eventType] = listeners;" +
            "            }" +
            "            if (listeners.indexOf(callback) < 0) {" +
            "                listeners.push(callback);" +
            "            }" +
            "            return track.oldAddEventListener.apply(this, Array.prototype.slice.call(arguments));;" +
            "        };" +

            "        track.oldRemoveEventListener = track.oldRemoveEventListener || track.removeEventListener;" +
            "        track.removeEventListener = function(eventType, callback) {" +
            "            var listeners = this.listeners[eventType];" +
            "            if (listeners) {" +
            "                var i = listeners.indexOf(callback);" +
            "                if (i >= 0) {" +
            "                    listeners.splice(i, 1);" +
            "                }" +
            "            }" +
            "            return track.oldRemoveEventListener.apply(this, Array.prototype.slice.call(arguments));;" +
            "        };" +

            "        track.__defineSetter__('src', function(src) {" +
            "            this._src = checkAndFixSrc(src);" +
            "        });" +

            "        track.__defineGetter__('src', function() {" +
            "            return this._src;" +
            "        });" +

            "        var video = document.createElement('div');" +

            "        video.src = null;" +
            "        video._src = null;" +
            "        video.volume = null;" +
            "        video._volume = null;" +
            "        video.paused = true;" +
            "        video.controls = false;" +
            "        video._controls = false;" +
            "        video.videoWidth = 0;" +
            "        video.videoHeight = 0;" +
            "        video.ended = false;" +

            "        /*" +
            "        The following code allows to have a new instance of the video.style element but still reuse" +
            "        the old one. The main problem here is that we need to reimplement the set of some attributes" +
            "        related to the position and size of the video. Redefining the setter for the original style" +
            "        attribute of the video (div) element is not possible in Canvas+ (why?), so this option:" +
            "        a) Stores the old style property inside the new style object." +
            "        b) Copies all the functions binding them to the old ones." +
            "        c) Copies all the properties with calls to the old ones." +
            "        d) For the specific size/positioning properties, a special setter is provided." +
            "        The biggest drawback is that the video.style object is not the original one, so some native calls" +
            "        might be broken (it's not a JSStyle object) that may lead to the app to crash." +
            "        Still all the old usage of the video work fine." +
            "        */" +
            "        video.style = {" +
            "            oldStyle: video.style" +
            "        };" +

            "        var STYLES = ['left', 'top', 'width', 'height'];" +

            "        for (var style in video.style.oldStyle) {" +
            "            var type = typeof(video.style.oldStyle[style]);" +
            "            if (type === 'function') {" +
            "                video.style[style] = video.style.oldStyle[style].bind(video.style.oldStyle);" +
            "            } else {" +
            "                (function(style) {" +
            "                    if (STYLES.indexOf(style) >= 0) {" +
            "                        video.style.__defineSetter__(style, function(value) {" +
            "                            value = parseInt(value, 10);" +
            "                            this.oldStyle[style] = value;" +
            "                            selvinexExtensionVideo.makeCallAsync('setRect', this.left / window.innerWidth, this.top / window.innerHeight, this.width / window.innerWidth, this.height / window.innerHeight);" +
            "                        });" +
            "                        video.style.oldStyle[style] = 0;" +
            "                    } else {" +
            "                        video.style.__defineSetter__(style, function(value) {" +
            "                            return this.oldStyle[style] = value;" +
            "                        });" +
            "                    }" +
            "                    video.style.__defineGetter__(style, function() {" +
            "                        return this.oldStyle[style];" +
            "                    });" +
            "                })(style);" +
            "            }" +
            "        }" +

            "        video.listeners = {};" +

            "        video.play = function() {" +
            "            selvinexExtensionVideo.makeCallAsync('play');" +
            "            this.paused = false;" +
            "            this.ended = false;" +
            "            return this;" +
            "        };" +

            "        video.pause = function() {" +
            "            selvinexExtensionVideo.makeCallAsync('pause');" +
            "            this.paused = true;" +
            "            callListeners(video, 'pause', arguments);" +
            "            return this;" +
            "        };" +

            "        video.oldAddEventListener = video.oldAddEventListener || video.addEventListener;" +
            "        video.addEventListener = function(eventType, callback) {" +
            "            var listeners = this.listeners[eventType];" +
            "            if (!listeners) {" +
            "                listeners = [];" +
            "                this.listeners[eventType] = listeners;" +
            "            }" +
            "            if (listeners.indexOf(callback) < 0) {" +
            "                listeners.push(callback);" +
            "            }" +
            "            return video.oldAddEventListener.apply(this, Array.prototype.slice.call(arguments));" +
            "        };" +

            "        video.oldRemoveEventListener = video.oldRemoveEventListener || video.removeEventListener;" +
            "        video.removeEventListener = function(eventType, callback) {" +
            "            var listeners = this.listeners[eventType];" +
            "            if (listeners) {" +
            "                var i = listeners.indexOf(callback);" +
            "                if (i >= 0) {" +
            "                    listeners.splice(i, 1);" +
            "                }" +
            "            }" +
            "            return video.oldRemoveEventListener.apply(this, Array.prototype.slice.call(arguments));" +
            "        };" +

            "        video.oldAppendChild = video.oldAppendChild || video.appendChild;" +
            "        video.appendChild = function(child) {" +
            "            if (child === track) {" +
            "                selvinexExtensionVideo.makeCallAsync('setTextTrack', track.src);" +
            "            }" +
            "            return video.oldAppendChild.apply(this, Array.prototype.slice.call(arguments));" +
            "        };" +

            "        video.oldRemoveChild = video.oldRemoveChild || video.removeChild;" +
            "        video.removeChild = function(child) {" +
            "            if (child === track) {" +
            "                selvinexExtensionVideo.makeCallAsync('removeTextTrack');" +
            "            }" +
            "            return video.oldRemoveChild.apply(this, Array.prototype.slice.call(arguments));" +
            "        };" +

            "        video.canPlayType = function(type) {" +
            "            return typeof(type) === 'string' && (type.toLowerCase() === 'video/mp4' || type.toLowerCase() === 'video/ogg');" +
            "        };" +

            "        /*" +
            "        NOTE: Shouldn't these functions be implemented in the native side of any Node?" +
            "        Actually, it does not even look like elements should have these functions..." +
            "        video.getPropertyValue = function(propertyName) {" +
            "        \treturn video[propertyName];" +
            "        };" +

            "        video.setProperty = function(propertyName, value) {" +
            "        \treturn video[propertyName] = value;" +
            "        };" +
            "        */" +

            "        video.__defineSetter__('src', function(src) {" +
            "            this._src = checkAndFixSrc(src);" +
            "            selvinexExtensionVideo.makeCallAsync('load', this._src);" +
            "        });" +

            "        video.__defineGetter__('src', function() {" +
            "            return this._src;" +
            "        });" +

            "        video.__defineSetter__('volume', function(volume) {" +
            "            selvinexExtensionVideo.makeCallAsync('setVolume', volume);" +
            "        });" +

            "        video.__defineGetter__('volume', function() {" +
            "            return selvinexExtensionVideo.makeCall('getVolume');" +
            "        });" +

            "        video.__defineSetter__('controls', function(controls) {" +
            "            this._controls = !!controls;" +
            "            selvinexExtensionVideo.makeCallAsync('setControls', this._controls);" +
            "        });" +

            "        video.__defineGetter__('controls', function() {" +
            "            return this._controls" +
            "        });" +

            "        function callListeners(object, eventType) {" +
            "            var event = { target: video };" +
            "            var onEventType = 'on' + eventType;" +
            "            if (typeof(object[onEventType]) === 'function') {" +
            "                object[onEventType](event)" +
            "            }" +
            "            var listeners = object.listeners[eventType];" +
            "            if (listeners) {" +
            "                for (var i = 0; i < listeners.length; i++) {" +
            "                    listeners[i](event);" +
            "                }" +
            "            }" +
            "        }" +

            "        selvinexExtensionVideo.addEventListener('ended', function() {" +
            "            video.ended = true;" +
            "            callListeners(video, 'pause', arguments);" +
            "            callListeners(video, 'ended', arguments);" +
            "        });" +

            "        selvinexExtensionVideo.addEventListener('error', function() {" +
            "            callListeners(video, 'error', arguments);" +
            "        });" +

            "        selvinexExtensionVideo.addEventListener('canplaythrough', function() {" +
            "            video.videoWidth = selvinexExtensionVideo.makeCall('getVideoWidth');" +
            "            video.videoHeight = selvinexExtensionVideo.makeCall('getVideoHeight');" +
            "            callListeners(video, 'canplaythrough', arguments);" +
            "        });" +

            "        selvinexExtensionVideo.addEventListener('text_track_load', function() {" +
            "            callListeners(track, 'load', arguments);" +
            "        });" +

            "        selvinexExtensionVideo.addEventListener('text_track_error', function() {" +
            "            callListeners(track, 'error', arguments);" +
            "        });" +

            "        selvinexExtensionVideo.oldDocumentCreateElement = selvinexExtensionVideo.oldDocumentCreateElement || document.createElement;" +
            "        document.createElement = function(type) {" +
            "            var newElement = null;" +
            "            if (type === 'video') {" +
            "                newElement = video;" +
            "            } else if (type === 'track') {" +
            "                newElement = track;" +
            "            } else {" +
            "                newElement = selvinexExtensionVideo.oldDocumentCreateElement.apply(this, Array.prototype.slice.call(arguments));" +
            "            }" +
            "            return newElement;" +
            "        };" +

            "        selvinexExtensionVideo.oldElementPrototypeAppendChild = selvinexExtensionVideo.oldElementPrototypeAppendChild || Element.prototype.appendChild;" +
            "        Element.prototype.appendChild = function(node) {" +
            "            if (node === video) {" +
            "                selvinexExtensionVideo.makeCallAsync('show');" +
            "            }" +
            "            return selvinexExtensionVideo.oldElementPrototypeAppendChild.apply(this, Array.prototype.slice.call(arguments));" +
            "        };" +

            "        selvinexExtensionVideo.oldElementPrototypeRemoveChild = selvinexExtensionVideo.oldElementPrototypeRemoveChild || Element.prototype.removeChild;" +
            "        Element.prototype.removeChild = function(node) {" +
            "            if (node === video) {" +
            "                selvinexExtensionVideo.makeCallAsync('stop');" +
            "                selvinexExtensionVideo.makeCallAsync('hide');" +
            "                node.listeners = {};" +
            "            }" +
            "            return selvinexExtensionVideo.oldElementPrototypeRemoveChild.apply(this, Array.prototype.slice.call(arguments));" +
            "        };" +

            "        /*" +
            "        This is a backup plan. The function redefinition above should be enough but for some" +
            "        strange reason, on the CocoonJSView, the document.body.appendChild is not correctly " +
            "        redefined." +
            "        */" +
            "        if (navigator.isCocoonJS) {" +
            "            selvinexExtensionVideo.oldBodyAppendChild = selvinexExtensionVideo.oldBodyAppendChild || document.body.appendChild;" +
            "            document.body.appendChild = function(node) {" +
            "                if (node === video) {" +
            "                    selvinexExtensionVideo.makeCallAsync('show');" +
            "                }" +
            "                return selvinexExtensionVideo.oldBodyAppendChild.apply(this, Array.prototype.slice.call(arguments));" +
            "            };" +

            "            selvinexExtensionVideo.oldBodyRemoveChild = selvinexExtensionVideo.oldBodyRemoveChild || document.body.removeChild;" +
            "            document.body.removeChild = function(node) {" +
            "                if (node === video) {" +
            "                    selvinexExtensionVideo.makeCallAsync('stop');" +
            "                    selvinexExtensionVideo.makeCallAsync('hide');" +
            "                    node.listeners = {};" +
            "                }" +
            "                return selvinexExtensionVideo.oldBodyRemoveChild.apply(this, Array.prototype.slice.call(arguments));" +
            "            };" +
            "        }" +

            "        /*" +
            "\t\tselvinexExtensionVideo.oldWindowGetComputedStyle = selvinexExtensionVideo.oldWindowGetComputedStyle || window.getComputedStyle;" +
            "\t\twindow.getComputedStyle = function(node) {" +
            "\t\t\tif (node === video) {" +
            "\t\t\t\tvar styles = [ 'padding', 'paddingLeft', 'paddingRight', 'paddingTop', 'paddingBottom'," +
            "        'margin', 'marginLeft', 'marginRight', 'marginTop', 'marginBottom'," +
            "        'border','borderBottom','borderBottomLeftRadius','borderBottomRightRadius','borderBottomWidth'," +
            "        'borderLeft','borderLeftWidth','borderRadius','borderRight','borderRightWidth','borderTop'," +
            "        'borderTopLeftRadius','borderTopRightRadius','borderTopWidth','borderWidth' ];" +
            "        \t\tfor (var style in styles) {" +
            "        \t\t\tvideo[style] = 0;" +
            "        \t\t}" +
            "        \t\treturn video;" +
            "\t\t\t}" +
            "\t\t\telse {" +
            "\t\t\t\treturn selvinexExtensionVideo.oldWindowGetComputedStyle.apply(this, Array.prototype.slice.call(arguments));" +
            "\t\t\t}" +
            "\t\t};" +
            "\t\t*/" +
            "    }" +
            "})();";

    /**
     * Container that is created once in initialize, holds videoView with the subtitle TextView
     * above it, and is attached to or detached from the content view as a whole by _show and
     * _hide.
     */
    private FrameLayout mainLayout = null;
    /**
     * Replaced by a fresh instance on every load, so no prepared player or listener outlives the
     * source it was created for.
     */
    private VideoView videoView = null;
    /**
     * Pixel geometry that setRect computes and _show applies. The defaults give a 1x1 pixel view
     * at the top-left corner until setRect has run.
     */
    private double x = 0;
    private double y = 0;
    private double width = 1;
    private double height = 1;
    /**
     * Tracks whether mainLayout is currently a child of the content view, so _show adds it only
     * once and otherwise only updates its layout params.
     */
    private boolean shown = false;
    /**
     * Set true by play and resume and false by pause and _stop. pause combines it with isPlaying,
     * so a start that was just posted still counts as playing.
     */
    private boolean playing = false;
    /**
     * Set by pause when something was playing. resume acts only while it is true and clears it,
     * and play hands off to resume while it is set.
     */
    private boolean playingBeforePause = false;
    /**
     * Playback position in milliseconds captured by pause and passed to seekTo by resume.
     */
    private int positionBeforePause = 0;
    /**
     * Assigned only in onPrepared, so it stays null until the first source has been prepared.
     * setVolume, getVideoWidth, getVideoHeight and the subtitle code all go through it.
     */
    MediaPlayer mediaPlayer = null;
    /**
     * Last value passed to setVolume. getVolume returns this stored value and does not read the
     * player, so it is 0 until a volume has been set.
     */
    private double volume = 0;
    /**
     * Created lazily by setControls the first time controls are enabled, then reused for every
     * later VideoView.
     */
    private MediaController mediaController = null;
    /**
     * URL of the last requested subtitle file. setTextTrack compares against it to decide whether
     * it must download again or can only reselect the track.
     */
    String textTrackURL = null;
    /**
     * Index into the player's getTrackInfo array of the chosen text track, or -1 when none has
     * been found yet.
     */
    int textTrackIndex = -1;
    /**
     * Whether subtitles are currently meant to show. setTextTrack sets it and removeTextTrack
     * clears it, and it decides whether a repeated setTextTrack call must reselect the track.
     */
    private boolean textTrackSelected = false;
    /**
     * Overlay inside mainLayout that receives each cue's text from the timed-text listener.
     */
    TextView textTrackTextView = null;

    @Override
    public String getExtensionName() {
        // Also serves as the log tag, and matches the window.ext key the injected script looks up.
        return "SelvinexExtensionVideo";
    }

    /**
     * Copies the stream in 1024-byte chunks until read reports no more bytes, so 2500 bytes are
     * written as 1024, 1024 and 452. It closes neither stream, so the caller owns both.
     */
    static void _copyFile(InputStream is, OutputStream os) throws IOException {
        byte[] buf = new byte[1024];
        int len = 0;
        while ((len = is.read(buf)) > 0) {
            os.write(buf, 0, len);
        }
    }

    /**
     * Must run on the UI thread with mainLayout already created; initialize and load call it. It
     * first clears all subtitle state, because a new player has no timed-text source, then swaps
     * out any previous VideoView.
     */
    private void _createVideoView() {
        textTrackIndex = -1;
        textTrackURL = null;
        textTrackSelected = false;
        if (textTrackTextView != null) {
            textTrackTextView.setText("");
            textTrackTextView.setVisibility(View.INVISIBLE);
        }
        if (videoView != null) {
            mainLayout.removeView(videoView);
        }
        // A new VideoView for every source leaves no player state from an earlier load, because
        // the old one has been removed from mainLayout just above.
        videoView = new VideoView(getActivity());
        FrameLayout.LayoutParams videoViewParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Added at index end before the subtitle TextView is added in initialize, so the text
        // draws over the video. It fills mainLayout, whose size _show sets from setRect.
        mainLayout.addView(videoView, videoViewParams);
        // Puts the video surface on the media-overlay layer so it is composed above the window's
        // ordinary media surfaces.
        videoView.setZOrderMediaOverlay(true);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The only place mediaPlayer is set. Everything that needs the player directly
                // works only after this first preparation.
                SelvinexExtensionVideo.this.mediaPlayer = mp;
                // Any seekTo, whether from resume or from the media controller's seek bar, is
                // followed by start once the seek completes.
                SelvinexExtensionVideo.this.mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                    @Override
                    public void onSeekComplete(MediaPlayer mp) {
                        // Resume playback once a seek has finished.
                        if (SelvinexExtensionVideo.this.videoView != null) {
                            SelvinexExtensionVideo.this.videoView.start();
                        }
                    }
                });
                // On this event the script reads getVideoWidth and getVideoHeight, which now
                // return real sizes because mediaPlayer was just stored.
                SelvinexExtensionVideo.this.notifyEvent("canplaythrough", null);
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // The script answers this by setting video.ended and firing both 'pause' and
                // 'ended' on the element.
                SelvinexExtensionVideo.this.notifyEvent("ended", null);
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                SelvinexExtensionVideo.this.notifyEvent("error", null);
                // Returning true marks the error as handled, so VideoView neither shows its own
                // error dialog nor follows up with onCompletion. The page sees only the 'error'
                // event.
                return true;
            }
        });
    }

    @Override
    public void initialize() {
        Log.i(this.getExtensionName(), this.getExtensionName() + " Version: " + VERSION);
        // Evaluated before the views exist, so the script's proxies are in place at once, while
        // the view setup below runs later on the UI thread.
        eval(SELVINEX_EXTENSION_JS_CODE);
        // All view construction happens in this posted runnable, so mainLayout and the TextView
        // exist only after the UI thread has run it.
        getActivity().runOnUiThread(new Runnable() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public void run() {
                SelvinexExtensionVideo.this.mainLayout = new FrameLayout(getActivity());
                SelvinexExtensionVideo.this._createVideoView();
                // Drops a TextView left over from an earlier initialize before building a new one,
                // so mainLayout never holds two subtitle views.
                if (SelvinexExtensionVideo.this.textTrackTextView != null) {
                    SelvinexExtensionVideo.this.mainLayout.removeView(SelvinexExtensionVideo.this.textTrackTextView);
                }
                SelvinexExtensionVideo.this.textTrackTextView = new TextView(SelvinexExtensionVideo.this.getActivity());
                SelvinexExtensionVideo.this.textTrackTextView.setBackgroundColor(Color.BLACK);
                SelvinexExtensionVideo.this.textTrackTextView.setTextColor(Color.WHITE);
                // setTextAlignment exists only from API 17, so older devices rely on the gravity
                // set a few lines below to center the text.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    SelvinexExtensionVideo.this.textTrackTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                }
                SelvinexExtensionVideo.this.textTrackTextView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                SelvinexExtensionVideo.this.textTrackTextView.setGravity(Gravity.CENTER);
                FrameLayout.LayoutParams textTrackTextViewParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Wrap-content size anchored at the bottom center of mainLayout, so the subtitle
                // box grows with the cue text over the lower edge of the video.
                textTrackTextViewParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
                SelvinexExtensionVideo.this.textTrackTextView.setLayoutParams(textTrackTextViewParams);
                // Added after the VideoView, so within mainLayout it draws on top of the video.
                SelvinexExtensionVideo.this.mainLayout.addView(SelvinexExtensionVideo.this.textTrackTextView);
            }
        });
    }

    @Override
    public void finalize() {
        // Runs on the UI thread because _stop and _hide touch views. The listeners are detached
        // first so no prepared, completion or error callback can fire into the extension after its
        // references are cleared.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (SelvinexExtensionVideo.this.videoView != null) {
                    SelvinexExtensionVideo.this.videoView.setOnPreparedListener(null);
                    SelvinexExtensionVideo.this.videoView.setOnCompletionListener(null);
                    SelvinexExtensionVideo.this.videoView.setOnErrorListener(null);
                }
                // _stop dereferences videoView without a check, so these calls rely on initialize
                // having created it.
                SelvinexExtensionVideo.this._stop();
                SelvinexExtensionVideo.this._hide();
                SelvinexExtensionVideo.this.videoView = null;
                SelvinexExtensionVideo.this.mediaPlayer = null;
                SelvinexExtensionVideo.this.mediaController = null;
                SelvinexExtensionVideo.this.textTrackURL = null;
                SelvinexExtensionVideo.this.textTrackIndex = -1;
                SelvinexExtensionVideo.this.textTrackSelected = false;
                SelvinexExtensionVideo.this.textTrackTextView = null;
                SelvinexExtensionVideo.this.mainLayout = null;
            }
        });
    }

    @Override
    @SelvinexExtensionMethod
    public void pause() {
        if (this.videoView != null) {
            // Checks both flags, so a play() whose runnable set playing but has not started the
            // view yet is still treated as playing.
            this.playingBeforePause = this.videoView.isPlaying() || this.playing;
            if (this.playingBeforePause) {
                // Milliseconds, preferring the prepared MediaPlayer. For example, pausing 12.3 s
                // into the clip stores 12300, which resume later passes to seekTo.
                final int currentPosition = this.mediaPlayer != null ? this.mediaPlayer.getCurrentPosition() : (this.videoView != null ? this.videoView.getCurrentPosition() : 0);
                this.positionBeforePause = currentPosition;
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Rechecked at run time because resume may already have cleared the flag
                    // before this runnable executes.
                    if (SelvinexExtensionVideo.this.playingBeforePause) {
                        SelvinexExtensionVideo.this.videoView.pause();
                        SelvinexExtensionVideo.this.playing = false;
                    }
                }
            });
        }
    }

    @Override
    public void resume() {
        // Acts only after a pause that interrupted playback. The flag is cleared first, so a
        // second resume or play does not repeat the seek.
        if (this.playingBeforePause) {
            this.playingBeforePause = false;
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The seek-complete listener set in onPrepared also calls start, so playback
                    // resumes once the seek lands.
                    SelvinexExtensionVideo.this.videoView.seekTo(SelvinexExtensionVideo.this.positionBeforePause);
                    // Re-adds mainLayout to the content view if onActivityStop hid it, and applies
                    // the latest setRect geometry.
                    SelvinexExtensionVideo.this._show();
                    SelvinexExtensionVideo.this.videoView.start();
                    SelvinexExtensionVideo.this.playing = true;
                }
            });
        }
    }

    @SelvinexExtensionMethod
    public void load(final String urlString) {
        // The script's src setter sends this with a source that is already absolute, since it
        // resolves relative paths against device storage or the page location first.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Tears down the current video and builds a fresh VideoView, so the old player,
                // subtitle state and prepared listeners are discarded before the new source is
                // set.
                SelvinexExtensionVideo.this._stop();
                SelvinexExtensionVideo.this._hide();
                SelvinexExtensionVideo.this._createVideoView();
                if (urlString.indexOf("file://") == 0) {
                    SelvinexExtensionVideo.this.videoView.setVideoPath(urlString.substring(7));
                }
                SelvinexExtensionVideo.this.videoView.setVideoURI(Uri.parse(urlString));
                // The overlay appears as soon as a source is loaded. Playback still waits for
                // play, and canplaythrough arrives once the player is prepared.
                SelvinexExtensionVideo.this._show();
            }
        });
    }

    @SelvinexExtensionMethod
    public void play() {
        // After an interrupting pause, play continues from the saved position through resume
        // instead of starting the view directly.
        if (this.playingBeforePause) {
            this.resume();
        }
        else {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SelvinexExtensionVideo.this.videoView.start();
                    SelvinexExtensionVideo.this.playing = true;
                }
            });
        }
    }

    /**
     * Must run on the UI thread and assumes videoView is not null. stopPlayback releases the
     * current player, so a new load is needed before playing again.
     */
    private void _stop() {
        this.videoView.stopPlayback();
        playing = false;
    }

    @SelvinexExtensionMethod
    public void stop() {
        // The script sends 'stop' together with 'hide' when the video element is removed from the
        // DOM.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SelvinexExtensionVideo.this._stop();
            }
        });
    }

    /**
     * Must run on the UI thread. The double geometry is truncated to whole pixels; for example, x
     * = 270.6 becomes a left margin of 270.
     */
    private void _show() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int)this.width, (int)this.height);
        params.leftMargin = (int)this.x;
        params.topMargin = (int)this.y;
        // Adding a view that already has a parent throws, so the first call attaches mainLayout
        // and later calls only replace its layout params.
        if (!shown) {
            ViewGroup viewGroup = (ViewGroup) getActivity().findViewById(android.R.id.content);
            viewGroup.addView(mainLayout, params);
            shown = true;
        }
        else {
            mainLayout.setLayoutParams(params);
        }
        // Keeps the video above any content views added after it was attached.
        mainLayout.bringToFront();
    }

    @SelvinexExtensionMethod
    public void show() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SelvinexExtensionVideo.this._show();
            }
        });
    }

    /**
     * Removing mainLayout when it is not attached has no effect, so repeated hides only reset
     * shown.
     */
    private void _hide() {
        ViewGroup viewGroup = (ViewGroup) getActivity().findViewById(android.R.id.content);
        viewGroup.removeView(mainLayout);
        shown = false;
    }

    @SelvinexExtensionMethod
    public void hide() {
        // Reached from the script on element removal and from onActivityStop. A later _show, from
        // show, load or resume, re-attaches the overlay.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SelvinexExtensionVideo.this._hide();
            }
        });
    }

    @SelvinexExtensionMethod
    public void setRect(double x, double y, double width, double height) {
        // Arguments are fractions of the content view, which the script computes as style pixels
        // divided by the window size. For a 1080x1920 content view, (0, 0.5, 1, 0.25) gives x 0, y
        // 960, width 1080 and height 480. Only the fields change here; the view moves on the next
        // _show.
        ViewGroup viewGroup = (ViewGroup) getActivity().findViewById(android.R.id.content);
        this.x = viewGroup.getWidth() * x;
        this.y = viewGroup.getHeight() * y;
        this.width = viewGroup.getWidth() * width;
        this.height = viewGroup.getHeight() * height;
    }

    @SelvinexExtensionMethod
    public void setVolume(double volume) {
        // Applied to both stereo channels when a player has been prepared. The value is stored in
        // either case for getVolume.
        if (this.mediaPlayer != null) {
            this.mediaPlayer.setVolume((float) volume, (float) volume);
        }
        this.volume = volume;
    }

    @SelvinexExtensionMethod
    public Object getVolume() {
        // Boxed as a Double for the bridge. The script's volume getter calls this synchronously.
        return this.volume;
    }

    @SelvinexExtensionMethod
    public void setControls(final boolean active) {
        // Does nothing when no VideoView exists. Inside the runnable, turning controls off before
        // any controller has been created also returns without creating one.
        if (this.videoView != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (SelvinexExtensionVideo.this.mediaController == null) {
                        if (!active) {
                            return;
                        }
                        SelvinexExtensionVideo.this.mediaController = new MediaController(SelvinexExtensionVideo.this.getActivity());
                    }
                    // Reattached on every call because load replaces the VideoView, and the new
                    // view does not know the controller set on the old one.
                    SelvinexExtensionVideo.this.videoView.setMediaController(SelvinexExtensionVideo.this.mediaController);
                    SelvinexExtensionVideo.this.mediaController.setVisibility(active ? View.VISIBLE : View.GONE);
                }
            });
        }
    }

    /**
     * Sent when the proxy track element is appended to the video. A new URL is downloaded and
     * attached to the current player, while the same URL only reselects the known track. In both
     * cases the overlay is shown and the track is marked selected.
     */
    @SelvinexExtensionMethod
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void setTextTrack(final String url) {
        // Downloads only when the URL differs from the last one. Resetting the index lets the
        // selection loop below pick a track again.
        if (this.textTrackURL == null || !this.textTrackURL.equals(url)) {
            this.textTrackURL = url;
            this.textTrackIndex = -1;
            // Prepare the subtitle track in the background.
            AsyncTask<Void, Void, Void> subtitleTask = new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    // The subtitle file is copied from its URL into the cache, then added to the
                    // player on the UI thread.
                    final File dest = new File(getActivity().getCacheDir(), "texttrack.srt");
                    try {
                        InputStream is = new URL(url).openStream();
                        try {
                            OutputStream os = new FileOutputStream(dest);
                            try {
                                _copyFile(is, os);
                            } finally {
                                os.close();
                            }
                        } finally {
                            is.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        // A failed download stops here and reports the failure to the page,
                        // leaving the player's tracks unchanged.
                        SelvinexExtensionVideo.this.notifyEvent("text_track_error", null);
                        return null;
                    }
                    // Adding the source and choosing the track run on the UI thread after the
                    // copy. Any failure there, including a player that is not yet prepared, also
                    // reports text_track_error.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                        public void run() {
                            try {
                                // Registers the cached file as a SubRip timed-text source on the
                                // current player. Because load creates a new player, this has to
                                // happen again for every video.
                                SelvinexExtensionVideo.this.mediaPlayer.addTimedTextSource(dest.getAbsolutePath(), MediaPlayer.MEDIA_MIMETYPE_TEXT_SUBRIP);
                                SelvinexExtensionVideo.this.mediaPlayer.setOnTimedTextListener(new MediaPlayer.OnTimedTextListener() {
                                    @TargetApi(Build.VERSION_CODES.KITKAT)
                                    @Override
                                    public void onTimedText(MediaPlayer mediaPlayer, TimedText timedText) {
                                        if (timedText != null) {
                                            String subtitleText = timedText.getText();
                                            if (subtitleText != null) {
                                                // Shows cue text only when the user has turned on
                                                // system captions, checked through CaptioningManager
                                                // from API 19 and through the accessibility service
                                                // before that. Otherwise an empty string clears the
                                                // overlay.
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                                    CaptioningManager captioningManager = (CaptioningManager)SelvinexExtensionVideo.this.getActivity().getSystemService(Context.CAPTIONING_SERVICE);
                                                    if (!captioningManager.isEnabled()) {
                                                        subtitleText = "";
                                                    }
                                                } else {
                                                    AccessibilityManager accessibilityManager = (AccessibilityManager)SelvinexExtensionVideo.this.getActivity().getSystemService(Context.ACCESSIBILITY_SERVICE);
                                                    if (!accessibilityManager.isEnabled()) {
                                                        subtitleText = "";
                                                    }
                                                }
                                                SelvinexExtensionVideo.this.textTrackTextView.setText(subtitleText);
                                            }
                                        }
                                    }
                                });
                                MediaPlayer.TrackInfo[] allTrackInfos = SelvinexExtensionVideo.this.mediaPlayer.getTrackInfo();
                                // Stops at the first match because the condition also requires the
                                // index to still be -1. For tracks [video, audio, timed text],
                                // index 2 is selected and stored.
                                for (int i = 0; SelvinexExtensionVideo.this.textTrackIndex == -1 && i < allTrackInfos.length; i++) {
                                    MediaPlayer.TrackInfo trackInfo = allTrackInfos[i];
                                    if (trackInfo.getTrackType() == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT ||
                                            trackInfo.getTrackType() == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_SUBTITLE) {
                                        SelvinexExtensionVideo.this.mediaPlayer.selectTrack(i);
                                        SelvinexExtensionVideo.this.textTrackIndex = i;
                                    }
                                }
                                SelvinexExtensionVideo.this.notifyEvent("text_track_load", null);
                            }
                            catch (Exception e) {
                                e.printStackTrace();
                                SelvinexExtensionVideo.this.notifyEvent("text_track_error", null);
                            }
                        }
                    });
                    return null;
                }
            };
            // The background copy runs off the calling thread, while the TextView below is shown
            // at once and receives text only once cues arrive.
            AsyncTaskInstrumentation.execute(subtitleTask, new Void[0]);
        }
        else if (!this.textTrackSelected && this.textTrackIndex != -1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Same URL and a known track index that was deselected by removeTextTrack: the track
            // is reselected without downloading again.
            this.mediaPlayer.selectTrack(this.textTrackIndex);
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Brought in front of the VideoView inside mainLayout so the cue text stays
                // visible.
                SelvinexExtensionVideo.this.textTrackTextView.setVisibility(View.VISIBLE);
                SelvinexExtensionVideo.this.textTrackTextView.bringToFront();
            }
        });
        this.textTrackSelected = true;
    }

    @SelvinexExtensionMethod
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void removeTextTrack() {
        // Deselection needs a track index found by setTextTrack and an API level that has
        // deselectTrack. Hiding the overlay below happens regardless.
        if (this.textTrackIndex != -1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            this.mediaPlayer.deselectTrack(this.textTrackIndex);
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SelvinexExtensionVideo.this.textTrackTextView.setVisibility(View.INVISIBLE);
            }
        });
        this.textTrackSelected = false;
    }

    @SelvinexExtensionMethod
    public int getVideoWidth() {
        // Returns 0 until a source has been prepared. The script reads this only after
        // canplaythrough, when the size is known.
        return this.mediaPlayer != null ? this.mediaPlayer.getVideoWidth() : 0;
    }

    @SelvinexExtensionMethod
    public int getVideoHeight() {
        return this.mediaPlayer != null ? this.mediaPlayer.getVideoHeight() : 0;
    }

    @Override
    public void onActivityDestroy() {

    }

    @Override
    public void onActivityPause() {
        // Records whether playback was running and where, so onActivityResume can continue from
        // the same position.
        this.pause();
    }

    @Override
    public void onActivityResume() {
        // Continues only what pause interrupted, re-showing the overlay and seeking back to the
        // saved position.
        this.resume();
    }

    @Override
    public void onActivityStop() {
        // Detaches the overlay from the content view. resume re-attaches it through _show when
        // playback was interrupted.
        this.hide();
    }
}
