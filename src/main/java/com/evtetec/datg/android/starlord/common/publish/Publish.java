/*
 * Contract for broadcasting layouts, themes, errors and cancel requests, where each broadcast
 * method has a matching Observable that subscribers read.
 */
package com.evtetec.datg.android.starlord.common.publish;

import com.evtetec.datg.drax.Optional;
import com.evtetec.datg.nebula.pluto.model.Layout;
import com.evtetec.datg.nebula.pluto.model.Theme;

import io.reactivex.Observable;

import kotlin.Unit;

public interface Publish {

    /**
     * Defines the broadcast features
     */
    interface Manager {

        void broadcastLayout(Layout layout);
        void broadcastTheme(Theme theme);
        void broadcastError(Throwable throwable);
        void broadcastCancelRequest();

        /**
         * Layout and theme streams wrap values in Optional, because RxJava streams cannot emit
         * null.
         */
        Observable<Optional<Layout>> layoutSubject();
        Observable<Optional<Theme>> themeSubject();
        Observable<Throwable> errorSubject();
        /**
         * Cancel requests carry no payload, so they are emitted as Unit.
         */
        Observable<Unit> cancelRequestSubject();
    }
}
