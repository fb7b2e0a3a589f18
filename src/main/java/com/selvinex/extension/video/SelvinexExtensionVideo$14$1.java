package com.selvinex.extension.video;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.MediaPlayer;
import android.media.TimedText;
import android.os.Build;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.CaptioningManager;

import java.io.File;

class SelvinexExtensionVideo$14$1 implements Runnable {
    final SelvinexExtensionVideo$14 owner;
    final File dest;

    SelvinexExtensionVideo$14$1(SelvinexExtensionVideo$14 owner, File file) {
        this.owner = owner;
        dest = file;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void run() {
        // This runs after the subtitle file has been written to dest and needs a prepared
        // mediaPlayer. Any failure, including a null player, is reported to the script as
        // text_track_error.
        try {
            this.owner.this$0.mediaPlayer.addTimedTextSource(this.dest.getAbsolutePath(), MediaPlayer.MEDIA_MIMETYPE_TEXT_SUBRIP);
            this.owner.this$0.mediaPlayer.setOnTimedTextListener(new MediaPlayer.OnTimedTextListener() {
                @TargetApi(Build.VERSION_CODES.KITKAT)
                @Override
                public void onTimedText(MediaPlayer mediaPlayer, TimedText timedText) {
                    // Caption text is shown only when the system captioning setting is on, or on
                    // devices before API 19, when accessibility is on. Otherwise the view is
                    // cleared instead of left showing a stale line.
                    if (timedText != null) {
                        String subtitleText = timedText.getText();
                        if (subtitleText != null) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                CaptioningManager captioningManager = (CaptioningManager)owner.this$0.getActivity().getSystemService(Context.CAPTIONING_SERVICE);
                                if (!captioningManager.isEnabled()) {
                                    subtitleText = "";
                                }
                            } else {
                                AccessibilityManager accessibilityManager = (AccessibilityManager)owner.this$0.getActivity().getSystemService(Context.ACCESSIBILITY_SERVICE);
                                if (!accessibilityManager.isEnabled()) {
                                    subtitleText = "";
                                }
                            }
                            owner.this$0.textTrackTextView.setText(subtitleText);
                        }
                    }
                }
            });
            MediaPlayer.TrackInfo[] allTrackInfos = this.owner.this$0.mediaPlayer.getTrackInfo();
            // The loop stops at the first timed-text or subtitle track. Its index is stored so
            // that setTextTrack and removeTextTrack can select and deselect it later without
            // loading the file again.
            for (int i = 0; this.owner.this$0.textTrackIndex == -1 && i < allTrackInfos.length; i++) {
                MediaPlayer.TrackInfo trackInfo = allTrackInfos[i];
                if (trackInfo.getTrackType() == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT ||
                        trackInfo.getTrackType() == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_SUBTITLE) {
                    this.owner.this$0.mediaPlayer.selectTrack(i);
                    this.owner.this$0.textTrackIndex = i;
                }
            }
            // The script passes this event to the track's load listeners.
            this.owner.this$0.notifyEvent("text_track_load", null);
        }
        catch (Exception e) {
            e.printStackTrace();
            this.owner.this$0.notifyEvent("text_track_error", null);
        }
    }
}
