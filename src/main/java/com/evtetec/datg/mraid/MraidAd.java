package com.evtetec.datg.mraid;

import android.webkit.JavascriptInterface;

import g4.Observable;

import kotlin.Pair;

/**
 * MRAID ad bridge; methods marked JavascriptInterface are callable from page script in the
 * WebView.
 */
public interface MraidAd {
    void close();

    /**
     * Called from page script with an error message and the action that failed; feeds
     * getErrorObservable.
     */
    @JavascriptInterface
    void error(String message, String action);

    Observable<Boolean> getAllowOrientationChangeObservable();

    Observable<String> getErrorObservable();

    Observable<Orientation> getForceOrientationObservable();

    Observable<String> getOpenUrlObservable();

    /**
     * Width and height arrive as strings from script and are passed on unparsed as a pair.
     */
    Observable<Pair<String, String>> getSizeChangeObservable();

    Observable<MraidState> getStateChangeObservable();

    Observable<Boolean> getUseCustomCloseObservable();

    Observable<Boolean> getViewableChangeObservable();

    @JavascriptInterface
    void info(String message);

    void nativeCallComplete(String command);

    void notifyReady();

    @JavascriptInterface
    void ready();

    void setIsVisible(boolean visible);

    void setState(MraidState mraidState);

    /**
     * Script supplies width and height as strings, not numbers.
     */
    @JavascriptInterface
    void sizeChange(String width, String height);

    @JavascriptInterface
    void stateChange(String state);

    @JavascriptInterface
    void viewableChange(String viewable);
}
