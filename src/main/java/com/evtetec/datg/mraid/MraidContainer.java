package com.evtetec.datg.mraid;

import g4.Observable;

/**
 * Container-side view of an ad: the observables it exposes and a way to close its page.
 */
public interface MraidContainer {
    void closePage();

    Observable<Boolean> getAllowOrientationChangeObservable();

    Observable<String> getErrorObservable();

    Observable<Orientation> getForceOrientationObservable();

    Observable<String> getOpenUrlObservable();

    Observable<MraidState> getStateChangeObservable();

    Observable<Boolean> getUseCustomCloseObservable();
}
