package com.evtetec.datg.android.starlord.common

import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.startup.Refresh

/**
 * Service Provider interface for common services
 */
interface LifecycleTracker {

    /**
     * Holder for shared services; each getter returns whatever was last set through its setter.
     */
    var refreshInteractor: Refresh.Interactor?

    var analyticsTracker: AnalyticsTracker?
}
