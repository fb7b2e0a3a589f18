package com.evtetec.datg.android.starlord.startup;

import reactive.ReactiveResult;

/**
 * Reruns startup steps after launch.
 */
public interface Refresh {

    interface Interactor {

        ReactiveResult<StartupStatus> executeRefresh();

        /**
         * A shorter variant of executeRefresh; both report a StartupStatus.
         */
        ReactiveResult<StartupStatus> executePartialRefresh();
    }
}
