package i2

import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker

/**
 * The rewards events' handler that the phone's analytics module provides: it holds the shared
 * analytics tracker that rewards events go through.
 */
class RewardsEventHandler(val analyticsTracker: AnalyticsTracker)
