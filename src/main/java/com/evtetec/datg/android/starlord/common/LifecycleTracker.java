package com.evtetec.datg.android.starlord.common;

import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.startup.Refresh;

/**
 * Service Provider interface for common services
 */
public interface LifecycleTracker {

    /**
     * Holder for shared services; each getter returns whatever was last set through its setter.
     */
    void setRefreshInteractor(Refresh.Interactor refreshInteractor);
    Refresh.Interactor getRefreshInteractor();

    void setAnalyticsTracker(AnalyticsTracker analyticsTracker);
    AnalyticsTracker getAnalyticsTracker();
}
