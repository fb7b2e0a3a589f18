/*
 * Routes incoming deep link URIs to navigator destinations and records campaign identifiers from
 * their query strings. handleDeepLink first rewrites links that begin with the configured http
 * host into an android-app form. It then reads the second path segment as the link type and
 * matches it against string resources. Show and collection links are split by segment count and by
 * a video segment into detail or player navigation. Anything malformed or unrecognized goes home
 * with failedDeepLink set to true.
 */
package com.evtetec.datg.android.disney.ott.common

import android.content.Context
import android.net.Uri

import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.android.starlord.startup.DeepLink
import com.evtetec.datg.groot.Groot

import io.reactivex.Observable

class DisneyDeepLinkManager(
    private val context: Context,
    private val navigator: Disney.Navigator,
    private val userConfigRepository: UserConfigRepository
) : DeepLink.Manager {

    companion object {
        private const val TAG = "DisneyDeepLinkManager"
    }

    override var deepLink: String? = null

    override fun handleDeepLink(uri: Uri): Observable<Any> {

        // With zero or one segment there is no type at index 1, so the user goes home without the
        // link being marked as failed.
        if (uri.pathSegments.isEmpty() || uri.pathSegments.size <= 1) {
            return navigator.deepLinkToHome(failedDeepLink = false)
        }

        // Rewrites Amazon http links before parsing the path.
        val formattedUri = formatAmazonUri(uri)
        // Index 0 is ignored. For a path /x/show/123 the segments are [x, show, 123], and if show
        // equals R.string.deeplink_show, handleShowUri later reads 123.
        val urlType = formattedUri.pathSegments[1]
        // The branches compare against string resources at runtime and the first equal value wins,
        // so two resources with the same text would leave the later branch unreachable.
        when (urlType) {
            context.getString(R.string.deeplink_home) -> return navigateToHome()
            context.getString(R.string.deeplink_allshows) -> return navigateToCertainMenu("allshows")
            context.getString(R.string.deeplink_allmovies) -> return navigateToCertainMenu("movies")
            context.getString(R.string.deeplink_live) -> return goToLivePlayer()
            context.getString(R.string.deeplink_show) -> return handleShowUri(formattedUri)
            context.getString(R.string.deeplink_collection) -> return handleCollectionUri(formattedUri)
        }

        // Reached only when no branch matched the type segment.
        return navigator.deepLinkToHome(failedDeepLink = true)
    }

    private fun navigateToCertainMenu(menuId: String): Observable<Any> {
        Groot.debug(TAG, "Navigating to $menuId  via deep link")
        return navigator.deeplinkToMenuItem(menuId)
    }

    private fun goToLivePlayer() : Observable<Any>{
        // Live playback is reached through the watch_live menu entry rather than a direct player
        // call.
        return navigateToCertainMenu("watch_live")
    }

    private fun navigateToHome(): Observable<Any> {
        Groot.debug(TAG, "Navigating to home via deep link")
        // Leaves failedDeepLink at the navigator's default, unlike the fallbacks, which pass true.
        return navigator.deepLinkToHome()
    }

    private fun handleShowUri(uri: Uri): Observable<Any> {
        // The video check scans every segment, so video at any index blocks the details route. For
        // example, [x, show, s1] opens details for s1.
        if (uri.pathSegments.size >= 3 && !uri.pathSegments.contains("video")) {
            return navigator.deepLinkToShowDetails(uri.pathSegments[2])
        } else {
            // For [x, show, s1, video, v9] this opens video v9 within show s1. A video segment at
            // any other index, or fewer than five segments, falls back home.
            if (uri.pathSegments.size >= 5 && uri.pathSegments[3] == "video")
                return navigator.deepLinkToPlayerWithShow(uri.pathSegments[4], uri.pathSegments[2])
            else
                return fallbackToHome()
        }
    }

    private fun handleCollectionUri(uri: Uri): Observable<Any> {
        // Applies the same rules as handleShowUri, written as a when whose conditions are tried in
        // order.
        when {
            (uri.pathSegments.size >= 3) && !uri.pathSegments.contains("video") -> {
                return navigator.deepLinkToCollectionDetails(uri.pathSegments[2])
            }
            (uri.pathSegments.size >= 5) && (uri.pathSegments[3] == "video") -> {
                return navigator.deepLinkToPlayerWithCollection(uri.pathSegments[4], uri.pathSegments[2])
            }
            else -> return fallbackToHome()
        }
    }

    private fun fallbackToHome(): Observable<Any> {
        // Deep Link Uri isn't properly formatted, just navigate the user back home.
        Groot.debug(TAG, "Deep link URI isn't properly formatted. Redirecting user to the home screen.")
        return navigator.deepLinkToHome(failedDeepLink = true)
    }

    // Rewrites http links on the deep link host into the android-app form.
    private fun formatAmazonUri(uri: Uri): Uri {
        val amazonFireTvDeepLinkBase = context.getString(R.string.deeplink_http_host)
        var returnedUri = uri
        // The prefix test runs on the full URI string, so for an absolute URI the scheme must be
        // part of the host resource for it to match.
        if (uri.toString().startsWith(amazonFireTvDeepLinkBase)) {
            // The original host and path are appended after the base, so pathSegments[1] of the
            // result comes from this rebuilt string rather than from the original path.
            returnedUri = Uri.parse("android-app://domain/$amazonFireTvDeepLinkBase/${returnedUri.host}/${returnedUri.path}")
        }
        return returnedUri
    }

    override fun saveCampaignId(uri: Uri) {
        // Takes the first present value among cid, refid and bappid. If none is present, null is
        // passed to saveCampaignId.
        val campaignApp = uri.getQueryParameter("cid") ?: uri.getQueryParameter("refid") ?: uri.getQueryParameter("bappid")
        userConfigRepository.saveCampaignId(campaignApp)
    }
}
