package com.evtetec.datg.android.starlord.startup;

public final class SplashScreenActivityKt {
   private static final String TAG = "SplashScreenActivity";
   /**
    * Uses the fully qualified activity name as a prefix, so this extra key stays unique across the
    * app.
    */
   private static final String UPDATE_PAGE_URL_KEY = "com.evtetec.datg.android.starlord.startup.SplashScreenActivity.updatePageUrl";
   /**
    * Name under which the update dialog is shown and looked up again.
    */
   private static final String SPLASH_SCREEN_UPDATE_DIALOG = "update app";
}
