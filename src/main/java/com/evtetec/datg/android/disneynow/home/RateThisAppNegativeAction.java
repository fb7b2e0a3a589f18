/*
 * Shared stateless handler that logs a throwable from the rate-this-app dialog's negative button
 * at error level under the HomeFragment tag, including its stack trace.
 */
package com.evtetec.datg.android.disneynow.home;

import android.util.Log;

import rx.functions.Action1;

final class RateThisAppNegativeAction<T> implements Action1<Throwable> {

    public static final RateThisAppNegativeAction INSTANCE = new RateThisAppNegativeAction();

    @Override
    public final void call(Throwable it) {
        Log.e("HomeFragment", "Error on Rate This App Dialog negative button.", it);
    }
}
