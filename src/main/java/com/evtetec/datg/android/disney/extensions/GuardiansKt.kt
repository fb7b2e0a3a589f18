/*
 * Reads typed app settings out of a Guardians configuration object, supplying a fixed fallback
 * wherever a nested section or field is missing. Every getter walks a nullable chain such as
 * profile, rewards or layouts keyed by screen name. The chain then ends in an elvis default,
 * orEmpty, or the orDefaultInt and orDefaultLong helpers. The analytics getters (nielsen, kochava,
 * omniture, heartbeat, comscore) look up the analytics map by key, and later getters build on
 * them. Pagination and initial-load sizes use two levels of fallback: a per-screen layout value,
 * then the shared allLayouts value, then a constant.
 */
package com.evtetec.datg.android.disney.extensions

import android.net.Uri

import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.groot.nielsen.NielsenMeasurement
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.config.model.AnalyticSuite
import com.evtetec.datg.nebula.pluto.model.Video
import com.evtetec.dtci.adnroid.dnow.core.extensions.orDefaultInt
import com.evtetec.dtci.adnroid.dnow.core.extensions.orDefaultLong
import com.evtetec.datg.android.starlord.common.extensions.toSeconds

// Any configured value other than "linear" is treated as dynamic; a missing value falls back to the default model.
val Guardians.nielsenAdLoadType: NielsenMeasurement.NielsenAdModel
    get() = nielsen?.adLoadType?.let {
            if (it.equals("linear", ignoreCase = true)) NielsenMeasurement.NielsenAdModel.LINEAR
            else NielsenMeasurement.NielsenAdModel.DYNAMIC
        } ?: NielsenMeasurement.NielsenAdModel.DEFAULT

/**
 * Applies the same mapping as nielsenAdLoadType, but to adModelType. Here nielsen is the
 * AnalyticSuite getter below, so a missing "nielsen" analytics entry also yields DEFAULT.
 */
val Guardians.nielsenAdModelType: NielsenMeasurement.NielsenAdModel
    get() = nielsen?.adModelType?.let {
            if (it.equals("linear", ignoreCase = true)) NielsenMeasurement.NielsenAdModel.LINEAR
            else NielsenMeasurement.NielsenAdModel.DYNAMIC
        } ?: NielsenMeasurement.NielsenAdModel.DEFAULT

/**
 * A configured receiver id wins; otherwise the id comes from a string resource, and the result is
 * null only when applicationContext is also null.
 */
val Guardians.castReceiverId: String?
    get() = videoPlayer?.castReceiverId ?: applicationContext?.resources?.getString(R.string.chromecast_app_id_prod)

val Guardians.concurrencyMonitoringEnabled: Boolean
    get() = videoPlayer?.concurrencyMonitoringEnabled ?: false


val Guardians.continuousPlaybackEnabled: Boolean
    get() = videoPlayer?.continuousPlayback?.enabled ?: false

val Guardians.dailySurpriseErrorRetryDuration: Long
    get() = profile?.rewards?.dailySurprise?.retryDuration ?: 3600000L

val Guardians.dailySurprisePromptEnabled: Boolean
    get() = profile?.rewards?.dailySurprise?.enabled ?: false

val Guardians.externalDisplaysEnabled: Boolean
    get() = videoPlayer?.hardwiredExternalDisplaysEnabled ?: false

val Guardians.fanfareDuration: Long
    get() = profile?.rewards?.tokensGames?.fanfareDuration.orDefaultLong(5000L)

/**
 * Stored under the "adobeHeartbeat" key, while its enabled flag is read by isHeartbeatEnabled.
 */
val Guardians.heartbeat: AnalyticSuite?
    get() = analytics?.get("adobeHeartbeat")

val Guardians.heartbeatTarget : Long
    get() = profile?.rewards?.tokensGames?.heartbeatTarget.orDefaultLong(120000L)

val Guardians.heroCycleDuration: Long
    get() = layouts?.get("home")?.heroCycleDuration.orDefaultLong(10800000L)

/**
 * The configured value in milliseconds, or 60000 when absent, converted to seconds.
 */
val Guardians.historyInterval: Long
    get() = (videoPlayer?.historyInterval ?: 60000L).toSeconds()

val Guardians.kochava: AnalyticSuite?
    get() = analytics?.get("kochava")

val Guardians.liveTimeout: Long
    get() = videoPlayer?.live?.timeout.orDefaultLong(20000L)

val Guardians.nielsen: AnalyticSuite?
    get() = analytics?.get("nielsen")

val Guardians.omniture: AnalyticSuite?
    get() = analytics?.get("omniture")

val Guardians.prerollOnResume: Boolean
    get() = videoPlayer?.prerollOnResume ?: false

val Guardians.profileLimit: Int
    get() = profile?.limit.orDefaultInt(10)

val Guardians.promptLimit: Int
    get() = auth?.promptLimit.orDefaultInt(3)

val Guardians.rewardsSheetNotificationDuration: Long
    get() = profile?.rewards?.sheetNotificationDisplayDuration.orDefaultLong(5000L)

/**
 * Unlike most boolean flags here, this defaults to true when the video player section or field is
 * missing.
 */
val Guardians.secureExternalOutput: Boolean
    get() = videoPlayer?.secureExternalOutput ?: true

val Guardians.tokensEarned: Int
    get() = profile?.rewards?.tokensGames?.tokensEarned.orDefaultInt(10)

val Guardians.tokensIntroLoopInterval: Long
    get() = profile?.rewards?.tokensIntroLoopInterval.orDefaultLong(8000L)

val Guardians.usernameMaxLength: Int
    get() = profile?.usernameMaxLength.orDefaultInt(20)

/**
 * The birthdate getters use plain elvis defaults on the profile's birthdate section rather than
 * the orDefault helpers.
 */
val Guardians.birthdatePromptCount: Int
    get() = profile?.birthdate?.promptCount ?: 1

val Guardians.birthdatePromptInterval: Long
    get() = profile?.birthdate?.promptInterval ?: 172800000L

val Guardians.birthdateSuccessDuration: Long
    get() = layouts?.get("birthdate")?.successDuration.orDefaultLong(3000L)

val Guardians.birthdateToggleIsOn: Boolean
    get() = profile?.birthdate?.enabled ?: false

val Guardians.birthdateYearSpan: Int
    get() = profile?.birthdate?.yearSpan ?: 100

val Guardians.compulsiveRewardCount: Int
    get() = init?.compulsiveRewardCount.orDefaultInt(5)

/**
 * Defaults to true, so compulsive rewards stay on unless the init section explicitly disables
 * them.
 */
val Guardians.compulsiveRewardEnabled: Boolean
    get() = init?.compulsiveReward ?: true

val Guardians.continueWatchingTileLimit: Int
    get() = layouts?.get("home")?.continueWatchingTileLimit.orDefaultInt(10)

/**
 * Yields an empty string when the init section or link is absent; optionalUpdate and storeLink
 * follow the same pattern.
 */
val Guardians.forceUpdate: String
    get() = init?.forceUpdateLink.orEmpty()

val Guardians.kochavaAppId: String
    get() = kochava?.id.orEmpty()

val Guardians.kochavaTimeout: Long
    get() = kochava?.timeout ?: 10000L

val Guardians.nielsenAppId: String
    get() = nielsen?.id.orEmpty()

val Guardians.nielsenSfCode: String
    get() = nielsen?.sfCode.orEmpty()

val Guardians.optionalUpdate: String
    get() = init?.optionalUpdateLink.orEmpty()

val Guardians.paginationSize: Int
    get() = layouts?.get("allLayouts")?.paginationSize.orDefaultInt(30)

/**
 * Falls back to paginationSize, which itself falls back to the allLayouts value and then 30. With
 * no "hero" entry and no allLayouts size, the result comes out as 30.
 */
val Guardians.paginationSizeHero: Int
    get() = layouts?.get("hero")?.paginationSize.orDefaultInt(this.paginationSize)

val Guardians.paginationSizeHome: Int
    get() = layouts?.get("home")?.paginationSize.orDefaultInt(this.paginationSize)

val Guardians.paginationSizeShow: Int
    get() = layouts?.get("show")?.paginationSize.orDefaultInt(this.paginationSize)

/**
 * Falls back to the internal initialLoadSize, so a missing "home" layout value resolves through
 * allLayouts and then 30.
 */
val Guardians.initialLoadSizeHome: Int
    get() = layouts?.get("home")?.initialRequest.orDefaultInt(this.initialLoadSize)

val Guardians.initialLoadSizeShow: Int
    get() = layouts?.get("show")?.initialRequest.orDefaultInt(this.initialLoadSize)

val Guardians.successDuration: Long
    get() = layouts?.get("onboarding")?.successDuration.orDefaultLong(6000L)

val Guardians.moreInfoUrl: String
    get() = common?.needMoreInfo ?: "http://info.example/more-info?webview=true"

val Guardians.defaultUsername: String
    get() = profile?.defaultProfileUsername ?: "ME"

val Guardians.defaultAvatarId: String
    get() = profile?.defaultAvatarId ?: "2053016"

val Guardians.searchDebounceDuration: Long
    get() = layouts?.get("search")?.debounceDuration.orDefaultLong(300L)

val Guardians.isComScoreEnabled: Boolean
    get() = comscore?.enabled ?: false

/**
 * Depends on the heartbeat getter, so a missing "adobeHeartbeat" analytics entry and a false flag
 * both give false.
 */
val Guardians.isHeartbeatEnabled: Boolean
    get() = heartbeat?.enabled ?: false

val Guardians.isRateThisAppEnabled: Boolean
    get() = init?.isRateThisAppEnabled ?: false

val Guardians.isKochavaEnabled: Boolean
    get() = kochava?.enabled ?: false

val Guardians.isNielsenEnabled: Boolean
    get() = nielsen?.enabled ?: false

val Guardians.isOmnitureEnabled: Boolean
    get() = omniture?.enabled ?: false

val Guardians.isSearchEnabled: Boolean
    get() = layouts?.get("search")?.enabled ?: false

val Guardians.isSoundEffectsEnabled: Boolean
    get() = init?.soundEffectsEnabled ?: false

val Guardians.rewardsToggleIsOn: Boolean
    get() = profile?.rewards?.enabled ?: false

val Guardians.watchAndPlayEnabled: Boolean
    get() = quiz?.enabled ?: false

val Guardians.clientSideVodRequired: Boolean
    get() = videoPlayer?.ads?.clientSideVODRequired ?: false

val Guardians.comscore: AnalyticSuite?
    get() = analytics?.get("comscore")

val Guardians.endCardPlaylistSize: Int
    get() = videoPlayer?.continuousPlayback?.playlistSize.orDefaultInt(10)

/**
 * Shared fallback for initialLoadSizeHome and initialLoadSizeShow, kept internal to this module.
 */
internal val Guardians.initialLoadSize: Int
    get() = layouts?.get("allLayouts")?.initialRequest.orDefaultInt(30)


/**
 * The long-form timing is read as a Long with a 30000 default and then narrowed to Int with toInt.
 */
val Guardians.endCardCountDownTimeLf: Int
    get() = videoPlayer?.continuousPlayback?.lfTiming.orDefaultLong(30000L).toInt()

/**
 * Unlike the long-form timing, a missing short-form value becomes 0 through a plain elvis rather
 * than orDefaultLong.
 */
val Guardians.endCardCountDownTimeSf: Int
    get() = (videoPlayer?.continuousPlayback?.sfTiming ?: 0L).toInt()

val Guardians.storeLink: String
    get() = init?.storeLink.orEmpty()

/**
 * Returns null when storeLink is empty. Otherwise every "%PACKAGE%" token is replaced with
 * applicationId before parsing, so "store?id=%PACKAGE%" with "a.b" yields "store?id=a.b".
 */
fun Guardians.storeUri(applicationId: String): String? =
    if (storeLink.isNotEmpty()) Uri.parse(storeLink.replace("%PACKAGE%", applicationId)).toString() else null

/**
 * Only LONG_FORM uses the long-form countdown; every other video type gets the short-form value,
 * which may be 0.
 */
fun Guardians.endCardCountDownTime(videoType: Video.Type) = when (videoType) {
    Video.Type.LONG_FORM -> endCardCountDownTimeLf
    else -> endCardCountDownTimeSf
}
