/*
 * Runs a single setup step, reported through an RxJava Completable.
 */
package com.evtetec.datg.android.starlord.analytics;

import io.reactivex.Completable;

public interface AnalyticsConfigurationService {
    Completable initialize();
}
