/*
 * Turns an incoming deep-link Uri into a navigation Observable by matching its host, or the first
 * path segment of an http link, against string resources. Each branch hands off to the Navigator,
 * and malformed or unknown links fall back to home with the failure flag set. A deferred deep link
 * is pushed into a BehaviorSubject through the deepLink setter and is read back only while the
 * launch count is at most 1. saveCampaignId stores a campaign ID from the link's query parameters
 * in UserConfigRepository.
 */
package com.evtetec.datg.android.disneynow.startup

import android.content.Context
import android.net.Uri

import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.common.DisneyNavigator
import com.evtetec.datg.milano.auth.Authentication
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.extensions.isTablet
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.android.starlord.startup.DeepLink
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.profile.model.User

import io.reactivex.Observable
import rx.subjects.BehaviorSubject

class DisneyDeepLinkManager(private val context: Context,
                            private val navigator: Navigator,
                            private val profileManager: Profile.Manager,
                            private val authManager: Authentication.Manager,
                            private val userConfigRepository: UserConfigRepository) : DeepLink.Manager {

    val deferredDeepLinkSubject: BehaviorSubject<String?> = BehaviorSubject.create()

    /**
     * On the first launch this returns the subject, whose latest value is replayed to each new
     * subscriber. On any later launch it returns a single null emission, so callers always receive
     * a value.
     */
    fun deferredDeeplinkObserver(): rx.Observable<String?> {
        return if (userConfigRepository.launchNumber <= 1) {
            deferredDeepLinkSubject.asObservable()
        } else {
            Groot.debug(TAG, "kochava: skipping attribution data request since it's not first launch; debug = false")
            rx.Observable.just<String>(null)
        }
    }

    // The attribution's deferred deep link (set by the Kochava configuration) is followed on the
    // first launch only, as deferredDeeplinkObserver does.
    override var deepLink: String?
        get() = if (userConfigRepository.launchNumber <= 1) deferredDeepLinkSubject.value else null
        set(value) = deferredDeepLinkSubject.onNext(value)

    /**
     * Hosts are compared one by one in the order shown and the first match wins. A null host, or
     * one that matches no resource, goes to home with failedDeepLink = true.
     */
    override fun handleDeepLink(uri: Uri): Observable<Any> {
        val host = uri.host
        if (host == context.getString(R.string.deeplink_home)) {
            return navigateToHome()
        } else if (host == context.getString(R.string.deeplink_allshows)) {
            return navigateToCertainMenu("allshows")
        } else if (host == context.getString(R.string.deeplink_allmovies)) {
            return navigateToCertainMenu("movies")
        } else if (host == context.getString(R.string.deeplink_allgames)) {
            return navigateToCertainMenu("games")
        } else if (host == context.getString(R.string.deeplink_live)) {
            return goToLivePlayer()
        } else if (host == context.getString(R.string.deeplink_show)) {
            return handleShowUri(uri)
        } else if (host == context.getString(R.string.deeplink_collection)) {
            return handleCollectionUri(uri)
        } else if (host == context.getString(R.string.deeplink_game)) {
            return handleGameUri(uri)
        } else if (host == context.getString(R.string.deeplink_http_host)) {
            return handleHttpUri(uri)
        } else {
            return navigator.deepLinkToHome(failedDeepLink = true)
        }
    }

    /**
     * The parameters are checked in priority order: cid, then refid, then bappid. For example, a
     * link with refid=5 and bappid=7 saves "5". If none is present, null is saved.
     */
    override fun saveCampaignId(uri: Uri) {
        var campaignId: String? = uri.getQueryParameter("cid")

        if (campaignId == null) {
            campaignId = uri.getQueryParameter("refid")
        }

        if (campaignId == null) {
            campaignId = uri.getQueryParameter("bappid")
        }

        userConfigRepository.saveCampaignId(campaignId)
    }

    /**
     * For http links the section name is the first path segment rather than the host, so the http
     * handlers read every index one position later than the custom-scheme handlers.
     */
    private fun handleHttpUri(uri: Uri): Observable<Any> {
        return if (uri.pathSegments.isEmpty()) {
             fallbackToHome()
        } else {
            val host = uri.pathSegments.first()
            if (host == context.getString(R.string.deeplink_home)) {
                navigateToHome()
            } else if (host == context.getString(R.string.deeplink_allshows)) {
                navigateToCertainMenu("allshows")
            } else if (host == context.getString(R.string.deeplink_allmovies)) {
                navigateToCertainMenu("movies")
            } else if (host == context.getString(R.string.deeplink_allgames)) {
                navigateToCertainMenu("games")
            } else if (host == context.getString(R.string.deeplink_live)) {
                goToLivePlayer()
            } else if (host == context.getString(R.string.deeplink_show)) {
                handleHttpShowUri(uri)
            } else if (host == context.getString(R.string.deeplink_collection)) {
                handleHttpCollectionUri(uri)
            } else if (host == context.getString(R.string.deeplink_game)) {
                handleHttpGameUri(uri)
            } else {
                fallbackToHome()
            }
        }
    }

    private fun navigateToHome(): Observable<Any> {
        Groot.debug(TAG, "Navigating to home via deep link")
        return navigator.deepLinkToHome()
    }

    /**
     * The menu keys passed in are "allshows", "movies", "games" and "on_now". The cast assumes the
     * navigator is a DisneyNavigator.
     */
    private fun navigateToCertainMenu(type: String): Observable<Any> {
        Groot.debug(TAG, "Navigating to $type  via deep link")
        return (navigator as DisneyNavigator).deeplinkToMenuItem(type)
    }

    /**
     * The path [abc] opens show details for "abc". The path [abc, video, xyz] plays video "xyz"
     * within show "abc". Any path containing "video" fails the first test, so it needs at least 3
     * segments with "video" second; otherwise it falls back to home.
     */
    private fun handleShowUri(uri: Uri): Observable<Any> {
        return if (uri.pathSegments.isNotEmpty() && !uri.pathSegments.contains("video")) {
            navigator.deepLinkToShowDetails(uri.pathSegments.first())
        } else if (uri.pathSegments.size >= 3 && uri.pathSegments[1] == "video") {
            navigator.deepLinkToPlayerWithShow(uri.pathSegments[2], uri.pathSegments.first())
        } else {
            fallbackToHome()
        }
    }

    /**
     * Follows the same path rules as handleShowUri, but resolves the id as a collection.
     */
    private fun handleCollectionUri(uri: Uri): Observable<Any> {
        return if (uri.pathSegments.isNotEmpty() && !uri.pathSegments.contains("video")) {
            navigator.deepLinkToCollectionDetails(uri.pathSegments.first())
        } else if (uri.pathSegments.size >= 3 && uri.pathSegments[1] == "video") {
            navigator.deepLinkToPlayerWithCollection(uri.pathSegments[2], uri.pathSegments.first())
        } else {
            fallbackToHome()
        }
    }

    /**
     * Segment 0 is the section name. For example, [section, abc, video, xyz] plays video "xyz" of
     * show "abc", while [section, abc] opens details for "abc".
     */
    private fun handleHttpShowUri(uri: Uri): Observable<Any> {
        return if (uri.pathSegments.size > 1 && !uri.pathSegments.contains("video")) {
            navigator.deepLinkToShowDetails(uri.pathSegments[1])
        } else if (uri.pathSegments.size >= 4 && uri.pathSegments[2] == "video") {
            navigator.deepLinkToPlayerWithShow(uri.pathSegments[3], uri.pathSegments[1])
        } else {
            fallbackToHome()
        }
    }

    /**
     * Follows the same offsets as handleHttpShowUri, but for collections.
     */
    private fun handleHttpCollectionUri(uri: Uri): Observable<Any> {
        Groot.debug(TAG, uri.pathSegments.toString())
        return if (uri.pathSegments.size > 1 && !uri.pathSegments.contains("video")) {
            navigator.deepLinkToCollectionDetails(uri.pathSegments[1])
        } else if (uri.pathSegments.size >= 4 && uri.pathSegments[2] == "video") {
            navigator.deepLinkToPlayerWithCollection(uri.pathSegments[3], uri.pathSegments[1])
        } else {
            fallbackToHome()
        }
    }

    /**
     * The game id is segment 1, after the section name. A non-DisneyNavigator also falls back to
     * home.
     */
    private fun handleHttpGameUri(uri: Uri): Observable<Any> {
        return if (uri.pathSegments.size >= 2 && navigator is DisneyNavigator) {
            navigator.deeplinkToGamesPlayer(uri.pathSegments[1])
        } else {
            fallbackToHome()
        }
    }

    /**
     * The game id is the first path segment, and an empty path falls back to home.
     */
    private fun handleGameUri(uri: Uri): Observable<Any> {
        return if (uri.pathSegments.size >= 1 && navigator is DisneyNavigator) {
            navigator.deeplinkToGamesPlayer(uri.pathSegments.first())
        } else {
            fallbackToHome()
        }
    }

    /**
     * Signed-out users are sent to sign-in. Signed-in users go to the live player, except that the
     * kid-safe profile group and tablets are shown the "on_now" menu instead.
     */
    private fun goToLivePlayer(): Observable<Any> {
       return if (authManager.isAuthenticated) {
            if (navigator is DisneyNavigator) {
                if (profileManager.currentGroup == User.Group.KID_SAFE || context.isTablet) {
                    navigateToCertainMenu("on_now")
                } else {
                    // The cast adapts the return type of goToLivePlayer to the Observable<Any>
                    // that this method returns.
                    navigator.goToLivePlayer() as Observable<Any>
                }
            } else {
                fallbackToHome()
            }
        } else {
           // Sign-in navigation is started right away rather than on subscription. The returned
           // Observable only emits a placeholder value so that callers still receive an emission.
           navigator.goToSignInForLive()
           Observable.just(Any())
       }

    }

    /**
     * Uses the same fallback home navigation as an unmatched host.
     */
    private fun fallbackToHome(): Observable<Any> {
        Groot.debug(TAG, "Deep link URI isn't properly formatted. Redirecting user to the home screen.")
        return navigator.deepLinkToHome(failedDeepLink = true)
    }

    companion object {

        private const val TAG = "DisneyDeepLinkManager"
    }

}
