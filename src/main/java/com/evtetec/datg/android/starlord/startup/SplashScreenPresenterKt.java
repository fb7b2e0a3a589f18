package com.evtetec.datg.android.starlord.startup;

public final class SplashScreenPresenterKt {
   private static final String TAG = "SplashScreenPresenter";
   /**
    * Period value for the scheduled worker; the time unit is chosen where it is used.
    */
   private static final long WORKER_MANAGER_PERIODICITY = 1L;
}
