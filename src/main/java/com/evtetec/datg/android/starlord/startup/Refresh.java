/*
 * Interactor offering full and partial refreshes, each emitting one StartupStatus.
 */
package com.evtetec.datg.android.starlord.startup;

import io.reactivex.Single;

public interface Refresh {

    interface Interactor {

        Single<StartupStatus> executeRefresh();

        Single<StartupStatus> executePartialRefresh();
    }
}
