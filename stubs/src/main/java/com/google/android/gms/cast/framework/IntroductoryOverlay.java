// Stand-in for the Cast framework's IntroductoryOverlay (Play services' Cast framework can't be had
// here): a plain overlay over the activity, in the given colour with the given title, that a tap
// dismisses; one set to show a single time shows once on the device.
package com.google.android.gms.cast.framework;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.core.content.ContextCompat;

public class IntroductoryOverlay {
    private final Activity activity;
    private String titleText;
    private int overlayColor;
    private boolean singleTime;
    private OnOverlayDismissedListener listener;
    private TextView view;

    private IntroductoryOverlay(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        SharedPreferences shown = activity.getSharedPreferences("cast_introductory_overlay", Activity.MODE_PRIVATE);
        if (view != null || (singleTime && shown.getBoolean("shown", false))) return;
        shown.edit().putBoolean("shown", true).apply();
        view = new TextView(activity);
        view.setText(titleText);
        view.setBackgroundColor(ContextCompat.getColor(activity, overlayColor));
        view.setOnClickListener(v -> {
            remove();
            if (listener != null) listener.onOverlayDismissed();
        });
        ((ViewGroup) activity.getWindow().getDecorView()).addView(view,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void remove() {
        if (view != null) ((ViewGroup) view.getParent()).removeView(view);
        view = null;
    }

    public interface OnOverlayDismissedListener {
        void onOverlayDismissed();
    }

    public static class Builder {
        private final IntroductoryOverlay overlay;

        /**
         * The menuItem argument is ignored, so the overlay covers the whole window instead of
         * spotlighting that menu item's view, as the Cast framework's overlay does.
         */
        public Builder(Activity activity, MenuItem menuItem) {
            overlay = new IntroductoryOverlay(activity);
        }

        public Builder setTitleText(String titleText) {
            overlay.titleText = titleText;
            return this;
        }

        public Builder setOverlayColor(int colorResource) {
            overlay.overlayColor = colorResource;
            return this;
        }

        public Builder setSingleTime() {
            overlay.singleTime = true;
            return this;
        }

        public Builder setOnOverlayDismissedListener(OnOverlayDismissedListener listener) {
            overlay.listener = listener;
            return this;
        }

        public IntroductoryOverlay build() {
            return overlay;
        }
    }
}
