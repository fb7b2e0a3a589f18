package com.evtetec.datg.android.disneynow.common

import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.MenuItem

import rx.Observable
import rx.functions.Func1

internal object DeeplinkToMenuItemErrorHandler : Func1<Throwable, Observable<Pair<List<MenuItem>, Layout?>>> {

    /**
     * Any load failure becomes an empty menu list with no layout, so the deep link still
     * completes.
     */
    override fun call(it: Throwable): Observable<Pair<List<MenuItem>, Layout?>> {
        return Observable.just(Pair(emptyList(), null))
    }

}
