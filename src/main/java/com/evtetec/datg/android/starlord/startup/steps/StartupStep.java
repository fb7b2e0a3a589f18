/*
 * Startup stage contract: execute returns an Observable of StartupStatus or a subtype.
 */
package com.evtetec.datg.android.starlord.startup.steps;

import com.evtetec.datg.android.starlord.startup.StartupStatus;

import rx.Observable;

public interface StartupStep {

    Observable<? extends StartupStatus> execute();
}
