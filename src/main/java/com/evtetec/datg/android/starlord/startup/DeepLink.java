package com.evtetec.datg.android.starlord.startup;

import android.net.Uri;

import io.reactivex.Observable;

/**
 * Deep link handling for app startup; the manager keeps one pending deep link as a string.
 */
public interface DeepLink {
    interface Manager {

        Observable<Object> handleDeepLink(Uri uri);

        void setDeepLink(String deepLink);

        String getDeepLink();

        /**
         * Reads the campaign id from the given URI and stores it apart from the pending deep link.
         */
        void saveCampaignId(Uri uri);
    }
}
