/*
 * Shared stateless handler that logs a throwable from the rate-this-app dialog's positive button
 * at error level under the HomeFragment tag, including its stack trace.
 */
package com.evtetec.datg.android.disneynow.home;

import android.util.Log;

import rx.functions.Action1;

final class RateThisAppPositiveAction<T> implements Action1<Throwable> {

    public static final RateThisAppPositiveAction INSTANCE = new RateThisAppPositiveAction();

    @Override
    public final void call(Throwable it) {
        Log.e("HomeFragment", "Error on Rate This App Dialog positive button.", it);
    }
}
