/*
 * Shared stateless error handler that logs a failed permissions request through Groot under the
 * HomeFragment tag, appending the throwable's string form directly to the message.
 */
package com.evtetec.datg.android.disneynow.home;

import com.evtetec.datg.groot.Groot;

import rx.functions.Action1;

final class PermissionsErrorAction<T> implements Action1<Throwable> {

    public static final PermissionsErrorAction INSTANCE = new PermissionsErrorAction();

    @Override
    public final void call(Throwable it) {
        Groot.error("HomeFragment", "error during permissions request" + it);
    }
}
