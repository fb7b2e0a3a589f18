package j2

import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.dtci.android.dnow.analytics.ActivityApi

/**
 * The activity tracker that the phone's analytics module builds: the activity events client and
 * the profile, device family and app version that each event carries. No screen of the current
 * generation sends activity events through it.
 */
class ActivityTracker(
    val activityApi: ActivityApi,
    val profileManager: Profile.Manager,
    val deviceFamily: String,
    val appVersion: String
)
