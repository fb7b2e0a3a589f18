// Stand-in for the Cast framework's MiniControllerFragment (Play services' Cast framework can't be
// had here): a plain bar, shown while the current Cast session's device has media, with the
// media's title and subtitle (the views "title_view" and "subtitle_view") and its progress; a tap
// opens the expanded controls that the app's Cast options name.
package com.google.android.gms.cast.framework.media.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

public class MiniControllerFragment extends Fragment {
    private static final long PROGRESS_PERIOD_MS = 1000;

    private View bar;
    private TextView title;
    private TextView subtitle;
    private ProgressBar progress;
    private RemoteMediaClient client;

    private final RemoteMediaClient.ProgressListener progressListener = (progressMs, durationMs) -> {
        progress.setMax((int) Math.max(durationMs, 0));
        progress.setProgress((int) progressMs);
    };

    private final RemoteMediaClient.Listener mediaListener = new RemoteMediaClient.Listener() {
        @Override
        public void onStatusUpdated() {
            update();
        }

        @Override
        public void onMetadataUpdated() {
            update();
        }

        @Override
        public void onQueueStatusUpdated() {
        }

        @Override
        public void onPreloadStatusUpdated() {
        }

        @Override
        public void onSendingRemoteMediaRequest() {
        }

        @Override
        public void onAdBreakStatusUpdated() {
        }
    };

    private final SessionManagerListener<CastSession> sessions = new SessionManagerListener<CastSession>() {
        @Override
        public void onSessionStarted(CastSession session, String sessionId) {
            bind();
        }

        @Override
        public void onSessionEnded(CastSession session, int error) {
            bind();
        }

        @Override
        public void onSessionStarting(CastSession session) {
        }

        @Override
        public void onSessionStartFailed(CastSession session, int error) {
        }

        @Override
        public void onSessionEnding(CastSession session) {
        }

        @Override
        public void onSessionResuming(CastSession session, String sessionId) {
        }

        @Override
        public void onSessionResumed(CastSession session, boolean wasSuspended) {
            bind();
        }

        @Override
        public void onSessionResumeFailed(CastSession session, int error) {
        }

        @Override
        public void onSessionSuspended(CastSession session, int reason) {
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        // The bar is built in code with only a title, a subtitle and a progress bar. Unlike the
        // Cast framework's mini controller, it has no play/pause button and no media image.
        RelativeLayout layout = new RelativeLayout(context);
        title = text(context, "title_view", RelativeLayout.ALIGN_PARENT_TOP, 0);
        subtitle = text(context, "subtitle_view", RelativeLayout.BELOW, title.getId());
        progress = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        RelativeLayout.LayoutParams below = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        below.addRule(RelativeLayout.BELOW, subtitle.getId());
        layout.addView(title);
        layout.addView(subtitle);
        layout.addView(progress, below);
        layout.setOnClickListener(v -> {
            String expanded = CastContext.getSharedInstance(context).getCastOptions().getCastMediaOptions().getExpandedControllerActivityClassName();
            startActivity(new Intent().setClassName(context, expanded));
        });
        bar = layout;
        CastContext.getSharedInstance(context).getSessionManager().addSessionManagerListener(sessions, CastSession.class);
        bind();
        return layout;
    }

    private static TextView text(Context context, String id, int rule, int anchor) {
        TextView view = new TextView(context);
        view.setId(context.getResources().getIdentifier(id, "id", context.getPackageName()));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (anchor == 0) params.addRule(rule); else params.addRule(rule, anchor);
        view.setLayoutParams(params);
        return view;
    }

    /** Follows the current session's media client (none without a connected session). */
    private void bind() {
        unbind();
        CastSession session = CastContext.getSharedInstance(requireContext()).getSessionManager().getCurrentCastSession();
        client = session == null ? null : session.getRemoteMediaClient();
        if (client != null) {
            client.addListener(mediaListener);
            client.addProgressListener(progressListener, PROGRESS_PERIOD_MS);
        }
        update();
    }

    private void update() {
        MediaMetadata metadata = client == null || client.getMediaInfo() == null ? null : client.getMediaInfo().getMetadata();
        bar.setVisibility(metadata == null ? View.GONE : View.VISIBLE);
        if (metadata == null) return;
        title.setText(metadata.getString(MediaMetadata.KEY_TITLE));
        subtitle.setText(metadata.getString(MediaMetadata.KEY_SUBTITLE));
    }

    @Override
    public void onDestroyView() {
        CastContext.getSharedInstance(requireContext()).getSessionManager().removeSessionManagerListener(sessions, CastSession.class);
        unbind();
        client = null;
        super.onDestroyView();
    }

    private void unbind() {
        if (client != null) {
            client.removeListener(mediaListener);
            client.removeProgressListener(progressListener);
        }
    }
}
