/*
 * Builds and shows the app's modal dialogs: error, warning, confirmation, retry and a feedback
 * notice that closes itself. Error text comes from string resources keyed by ErrorType, and
 * formatMessage fills its [arg1] and [arg2] slots before a DialogLayout is created. Each show
 * method creates the dialog, attaches button listeners where needed and hands it to
 * showLayoutDialog, which drops it silently until Global.isReady is true. Button handlers act on
 * Global.activity to retry, go back or navigate to settings.
 */
package com.android.disney.managers;

import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.android.disney.Global;
import com.android.disney.analytics.TrackingManager;
import com.android.disney.analytics.TrackingParams;
import com.android.disney.view.Layout.DialogLayout;
import com.evtetec.datg.videoplatforms.android.watchdc.R;

public class DialogManager {

    /**
     * Each constant holds the string resource id of its message, which formatMessage resolves
     * before filling placeholders.
     */
    public enum ErrorType {

        CONNECTION(R.string.connection_error),
        SERVICE(R.string.service_error),
        GEOLOCATION(R.string.geolocation_error),
        LOAD_PLAYBACK(R.string.load_playback_error),
        PLAYBACK(R.string.playback_error),
        GEOCHECK(R.string.geocheck_error),
        CLOCK(R.string.clock_error),
        EXPIRY(R.string.expired_error),
        MVPD(R.string.mvpd_error),
        NON_MVPD(R.string.mvpd_non_error),
        MAINTENANCE(R.string.maintenance_error),
        SECOND_MONITOR_ERROR(R.string.second_monitor_error),
        XML_ERROR(R.string.xml_error),
        CELLULAR_ERROR(R.string.cellular_error),
        MEMORY_WARNING(R.string.memory_warning),
        CHROMECAST_IDLE_ERROR(R.string.chromecast_idle_error),
        CHROMECAST_PLAYBACK_ERROR(R.string.chromecast_playback_error),
        AUTH_Z_ERROR(R.string.auth_z_error),
        GAME_LOAD_TIMEOUT(R.string.game_load_timeout),
        NO_GAME_AVAILABLE(R.string.no_game_available)
        ;

        private int message;

        private ErrorType(int message) {
            this.message = message;
        }

        public int getMessage() {
            return message;
        }
    }

    /**
     * Each constant carries a fixed code string that getCode returns.
     */
    public enum ErrorCode {

        GEO_TIMEOUT("403-20"),
        GEO_ERROR("500-1"),
        GEO_SERVER("403-18"),
        PLAY_EXPIRE("300-4"),
        PLAY_ERROR("300-8")
        ;

        private String code;

        private ErrorCode(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }
    }

    /**
     * Loads the resource text for errorType, then replaces [arg1] with the first argument and
     * [arg2] with the second. A null argument becomes an empty string, and that empty string is
     * written back into the caller's array. [arg2] is filled only when exactly two arguments are
     * given, so with three or more it stays in the text; with no arguments the text is returned as
     * stored. For example, SERVICE with "500" turns any [arg1] in its text into 500.
     */
    public static String formatMessage(ErrorType errorType, String...args) {
        String msg = Global.cellularStreamQuality().getString(errorType.getMessage());

        if (args.length > 0) {
            if (args[0] == null) { args[0] = ""; }

            if (msg.contains("[arg1]")) {
                msg = msg.replace("[arg1]", args[0]);
            }

            if (args.length == 2) {
                if (args[1] == null) { args[1] = ""; }

                if (msg.contains("[arg2]")) {
                    msg = msg.replace("[arg2]", args[1]);
                }
            }
        }

        return msg;
    }

    public static void showError(ErrorType errorType, String...args) {
        showErrorDialog(formatMessage(errorType, args), errorType);
    }

    /**
     * The single button calls retry only while Global.layoutSuppressed is set and the error is
     * CONNECTION or SERVICE. Every other case goes back, including those two types when the flag
     * is clear. The message text is also the tag passed to showLayoutDialog.
     */
    public static void showErrorDialog(String message, final ErrorType errorType) {
        final DialogLayout dialog = DialogLayout.create(
                "Error",
                message,
                Global.cellularStreamQuality().getString(R.string.close_button),
                "",
                false
        );

        dialog.setPositiveListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                if (Global.layoutSuppressed && (errorType == ErrorType.CONNECTION || errorType == ErrorType.SERVICE)) {
                    Global.activity.retry();
                } else {
                    Global.activity.goBack();
                }
            }
        });

        showLayoutDialog(dialog, message);
    }

    public static void showMemoryWarning() {
        String message = formatMessage(ErrorType.MEMORY_WARNING);

        DialogLayout dialog = DialogLayout.create(
                "Warning",
                message,
                "OK",
                "",
                false
        );
        showLayoutDialog(dialog, message);
    }

    /**
     * A non-empty errorCode follows the fixed prefix, so "42" gives "Error 400-1: 42"; null or
     * empty falls back to the AUTH_Z_ERROR text. Pressing OK always goes back.
     */
    public static void showGenericError(String errorCode) {
        String message;
        if (!TextUtils.isEmpty(errorCode)) {
            message = "Error 400-1: " + errorCode;
        } else {
            message = formatMessage(ErrorType.AUTH_Z_ERROR);
        }

        DialogLayout dialog = DialogLayout.create(
                "Error",
                message,
                "OK",
                "",
                false
        );

        dialog.setPositiveListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface t, int which) {
                Global.activity.goBack();
            }
        });
        showLayoutDialog(dialog, message);
    }

    /**
     * "Yes" opens the settings route and then its "quality" sub-route, in that order; "No" has no
     * listener attached here.
     */
    public static void showCellularError() {
        String message = formatMessage(ErrorType.CELLULAR_ERROR);

        DialogLayout dialog = DialogLayout.create(
                "Error",
                message,
                "Yes",
                "No",
                true
        );

        dialog.setPositiveListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                Global.activity.navigate(Global.RoutePath.SETTINGS);
                Global.activity.navigate(Global.RoutePath.SETTINGSSUB, "quality");
            }
        });

        showLayoutDialog(dialog, message);
    }

    /**
     * The caller supplies both button actions. A favorites-clear overlay page event is tracked on
     * every call, even when showLayoutDialog drops the dialog because Global.isReady is false.
     */
    public static void showClearFavoritesDialog(DialogInterface.OnClickListener positive, DialogInterface.OnClickListener negative) {
        DialogLayout dialog = DialogLayout.create(
                "Clear Favorites",
                "Are you sure you want to clear all of your Favorites?",
                "Yes",
                "No",
                true
        );
        dialog.setPositiveListener(positive);
        dialog.setNegativeListener(negative);
        showLayoutDialog(dialog, "favorite");

        trackFavoritesOverlay();
    }

    /**
     * Shows the CONNECTION text with a single Retry button whose action the caller supplies.
     */
    public static void showRetryDialog(DialogInterface.OnClickListener positive) {
        DialogLayout dialog = DialogLayout.create(
                "Error",
                formatMessage(ErrorType.CONNECTION),
                "Retry",
                "",
                false
        );

        dialog.setPositiveListener(positive);
        showLayoutDialog(dialog, "web");
    }

    public static void showFeedbackDialog() {
        final DialogLayout dialog = DialogLayout.create(
                Global.cellularStreamQuality().getString(R.string.feedback_title),
                Global.cellularStreamQuality().getString(R.string.feedback_message),
                Global.cellularStreamQuality().getString(R.string.close_button),
                "",
                false
        );

        // Counts down 3000 ms with 1000 ms ticks that do nothing; only onFinish acts, dismissing
        // the dialog about three seconds after start.
        CountDownTimer timer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {}

            @Override
            public void onFinish() {
                dialog.dismiss();
            }
        };

        timer.start();

        showLayoutDialog(dialog, "feedback");
    }

    /**
     * Every dialog passes through here. While Global.isReady is false the dialog is discarded
     * rather than queued, so nothing appears and none of its listeners can fire.
     */
    private static void showLayoutDialog(DialogLayout dialog, String cls) {
        if (Global.isReady) {
            DialogLayout.show(dialog, cls);
        }
    }

    /**
     * Sends a page-type tracking event built from the current activity.
     */
    private static void trackFavoritesOverlay() {
        TrackingParams params = new TrackingParams(Global.activity);
        params.put("track_type", "page");
        TrackingManager.getInstance().trackPageEvent(TrackingManager.PageEvent.FAVORITESCLEAROVERLAY, params);
    }
}
