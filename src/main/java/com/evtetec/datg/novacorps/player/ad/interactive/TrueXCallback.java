/*
 * Extends the VPAID callback with an ad-free-pod signal: onAdFreePod can be called from WebView
 * JavaScript through @JavascriptInterface and pairs with an Observable of Unit; AD_FREE_POD holds
 * that method name as text.
 */
package com.evtetec.datg.novacorps.player.ad.interactive;

import android.webkit.JavascriptInterface;

import io.reactivex.Observable;

import kotlin.Unit;

public interface TrueXCallback extends VpaidCallback {

  String AD_FREE_POD = "onAdFreePod";

  Observable<Unit> getOnAdFreePodObservable();

  @JavascriptInterface
  void onAdFreePod();

  Companion COMPANION = new Companion();

  final class Companion {

    public static final String AD_FREE_POD = "onAdFreePod";

    static final Companion INSTANCE = new Companion();

    private Companion() {
    }
  }
}
