package com.evtetec.datg.novacorps.player.ad.interactive;

import android.webkit.JavascriptInterface;

import g4.o_2;

import kotlin.Unit;

public interface TrueXCallback extends VpaidCallback {

  String AD_FREE_POD = "onAdFreePod";

  o_2<Unit> getOnAdFreePodObservable();

  @JavascriptInterface
  void onAdFreePod();

  Companion COMPANION = Companion.INSTANCE;

  final class Companion {

    public static final String AD_FREE_POD = "onAdFreePod";

    static final Companion INSTANCE = new Companion();

    private Companion() {
    }
  }
}
