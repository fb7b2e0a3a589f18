/*
 * Turns any error into a Single of an empty menu list and a null layout, so the stream continues
 * with a value instead of failing.
 */
package com.evtetec.datg.android.disneynow.common

import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.MenuItem

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

internal object DeeplinkToMenuItemErrorHandler : Function<Throwable, SingleSource<Pair<List<MenuItem>?, Layout?>>> {

    override fun apply(error: Throwable): SingleSource<Pair<List<MenuItem>?, Layout?>> {
        // The throwable is not read, so every error gives this same pair.
        return Single.just(Pair(emptyList(), null))
    }

}
