/*
 * Extension and helper functions that read the app's content, ad, configuration, profile and
 * playback models and turn them into display text, booleans, indices and default-filled values.
 * Most are small lookups: a list is searched for the first entry whose type string or enum
 * matches, and a missing collection or field gives null, false, zero or a fixed default. Guardians
 * getters for positive settings go through orDefaultSize, so a configured zero or negative value
 * falls back to the default the same way a missing one does. The time formatters take milliseconds
 * and split them with TimeUnit. The ad-marker helpers turn ad-break start times into positions
 * with percentOf. A few functions hold behaviour: advertiserId picks an ID provider when
 * subscribed, fireImpressionBeacon sends network requests, and readFile reads a file from disk.
 */
package com.evtetec.datg.android.starlord.common.extensions

import android.content.Context
import android.graphics.Color
import android.net.Uri
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.starlord.analytics.KindleAdvertiserIdProvider
import com.evtetec.datg.android.starlord.analytics.NoneAdvertiserIdProvider
import com.evtetec.datg.android.starlord.chromecast.isGooglePlayServicesAvailable
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData
import com.evtetec.datg.android.starlord.database.thememanifest.ThemeManifest
import com.evtetec.datg.android.starlord.profile.UserProfileList
import com.evtetec.datg.android.starlord.profile.resiliency.ProfileResiliency
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.groot.InstrumentationCode.ErrorCode
import com.evtetec.datg.groot.Oops
import com.evtetec.datg.groot.nielsen.NielsenMeasurement
import com.evtetec.datg.milano.auth.Authentication
import com.evtetec.datg.nebula.ads.model.Ad
import com.evtetec.datg.nebula.ads.model.AdBreak
import com.evtetec.datg.nebula.ads.model.AdGroup
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.config.model.AccessLevel
import com.evtetec.datg.nebula.config.model.AuthLevel
import com.evtetec.datg.nebula.config.model.Brand
import com.evtetec.datg.nebula.geo.model.Affiliate
import com.evtetec.datg.nebula.pluto.model.Animation
import com.evtetec.datg.nebula.pluto.model.Game
import com.evtetec.datg.nebula.pluto.model.Image
import com.evtetec.datg.nebula.pluto.model.ImageBundle
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.LayoutModuleType
import com.evtetec.datg.nebula.pluto.model.MenuItem
import com.evtetec.datg.nebula.pluto.model.Show
import com.evtetec.datg.nebula.pluto.model.ShowTile
import com.evtetec.datg.nebula.pluto.model.Theme
import com.evtetec.datg.nebula.pluto.model.ThemeColor
import com.evtetec.datg.nebula.pluto.model.Tile
import com.evtetec.datg.nebula.pluto.model.Video
import com.evtetec.datg.nebula.pluto.model.VideoTile
import com.evtetec.datg.nebula.pluto.model.module.About
import com.evtetec.datg.nebula.pluto.model.module.GamePlayer
import com.evtetec.datg.nebula.pluto.model.module.LayoutModule
import com.evtetec.datg.nebula.pluto.model.module.Menu
import com.evtetec.datg.nebula.pluto.model.module.RedeemReward
import com.evtetec.datg.nebula.pluto.model.module.RedeemSurprise
import com.evtetec.datg.nebula.pluto.model.module.Schedule
import com.evtetec.datg.nebula.pluto.model.module.TileGroup
import com.evtetec.datg.nebula.pluto.model.module.UserPoints
import com.evtetec.datg.nebula.pluto.model.module.UserProfile
import com.evtetec.datg.nebula.presentation.model.Distributor
import com.evtetec.datg.nebula.profile.model.User
import com.evtetec.datg.nebula.profile.model.UserProfileElement
import com.evtetec.datg.novacorps.auth.Authenticated
import com.evtetec.datg.novacorps.player.MediaPlayer
import com.evtetec.datg.novacorps.player.ad.Ads
import com.evtetec.datg.novacorps.player.model.StreamQuality
import com.evtetec.datg.rocket.Rocket
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileInputStream
import java.nio.channels.FileChannel
import java.nio.charset.Charset
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import io.reactivex.Single
import com.evtetec.datg.nebula.config.ConfigurationManager
import com.bumptech.glide.request.target.Target.SIZE_ORIGINAL
import com.bumptech.glide.RequestManager
import com.evtetec.datg.android.disney.utils.ShowType

/**
 * Share threshold used by wasCompletelyWatched; progress at or above this percentOf the video
 * duration counts as fully watched.
 */
private const val COMPLETE_PERCENTAGE = 98

/**
 * Returns null unless the last known status is an Authenticated instance, so a pending, failed or
 * signed-out state all give null rather than an earlier provider.
 */
fun Authentication.Manager.getLastKnownMvpd(): String? {
    return (lastKnownAuthenticationStatus as? Authenticated)?.authentication?.mvpd
}

fun Authentication.Manager.getCurrentAuthLevel(): AuthLevel {
    return if (isAuthenticated) AuthLevel.AUTHENTICATED else AuthLevel.UNAUTHENTICATED
}

// With Google Play Services the "none" provider is used; on Fire TV the Kindle provider is used.
fun Context.advertiserId(): Observable<String> {
    // The Fire TV flag is read when the Observable is built, but the provider is chosen and
    // queried only when it is subscribed, on the subscribing thread; a non-empty cached
    // lastAdvertisingId is returned without asking the provider again.
    val isFireTv = resources.getBoolean(R.bool.isFireTv)
    return Observable.fromCallable {
        when {
            isGooglePlayServicesAvailable() -> {
                val lastAdvertisingId = NoneAdvertiserIdProvider.lastAdvertisingId
                if (lastAdvertisingId.isEmpty()) NoneAdvertiserIdProvider(this).provideAdvertiserId() else lastAdvertisingId
            }
            !isGooglePlayServicesAvailable() && isFireTv -> {
                val lastAdvertisingId = KindleAdvertiserIdProvider.lastAdvertisingId
                if (lastAdvertisingId.isEmpty()) KindleAdvertiserIdProvider(this).provideAdvertiserId() else lastAdvertisingId
            }
            else -> "none"
        }
    }
}

/**
 * With season "3" and no episode the text is "S3 E"; with only episode "5" it is "S E5"; with
 * neither it is the empty string.
 */
fun Video.getFormattedSeasonEpisode() =
    if (seasonNumber.isNullOrBlank() && episodeNumber.isNullOrBlank()) {
        ""
    } else when {
        episodeNumber.isNullOrBlank() -> "S$seasonNumber E"
        seasonNumber.isNullOrBlank()  -> "S E$episodeNumber"
        else                          -> "S$seasonNumber E$episodeNumber"
    }

/**
 * Only the episode is zero-padded: season "2" with episode "5" gives "ep205", episode "12" gives
 * "ep212"; a blank season or episode gives null.
 */
fun Video.getTrackCode(): String? =
    if (seasonNumber.isNullOrBlank() || episodeNumber.isNullOrBlank()) {
        null
    } else {
        if (episodeNumber.length == 1) "ep${seasonNumber}0${episodeNumber}"
        else "ep$seasonNumber${episodeNumber}"
    }

fun Video.getFormattedEpisode() = if (episodeNumber.isNullOrBlank()) "" else "E$episodeNumber"

/**
 * The rating alone is returned unless both season and episode are present; then the result is, for
 * example, "S1 E2" followed by two spaces and the rating value, or just the season text and the
 * spaces when the rating is null.
 */
fun Video.getFormattedSeasonEpisodeRating(): String {
    var text = rating?.value ?: ""
    if (getHasFormattedSeasonEpisodeInfo()) {
        text = "${getFormattedSeasonEpisode()}  $text"
    }
    return text
}

fun Video.getHasFormattedSeasonEpisodeInfo(): Boolean {
    return !seasonNumber.isNullOrBlank() && !episodeNumber.isNullOrBlank()
}

/**
 * Expiry is tested first, so a video that is both newly aired and about to leave shows the leaving
 * message; neither case gives an empty string.
 */
fun Video.statusMessage(context: Context, currentDate: Date) = when {
    isExpiring(currentDate) -> leavingMessage(context, currentDate)
    isNew(currentDate)      -> newMessage(context)
    else                    -> ""
}

private fun Video.leavingMessage(context: Context, date: Date): String {
    // daysBefore is called with the given date first and the expiry second, the same order as
    // isExpiring, so the count is the days left before the video leaves.
    val daysBefore = daysBefore(date, expiredDate)
    return when {
        // Zero or a negative count selects the single leaving-today string; a positive count is
        // passed both as the plural quantity and as the format argument.
        daysBefore <= 0 -> context.getString(R.string.video_thumbnail_leaving_today_message)
        else            -> context.resources.getQuantityString(R.plurals.video_thumbnail_leaving_in_message, daysBefore, daysBefore)
    }
}

fun Video.newMessage(context: Context): String = context.getString(R.string.video_thumbnail_new_message)

/**
 * Note the argument order differs from isExpiring: here the air time comes first and the current
 * date second, measuring days since airing; a null air time is never new.
 */
fun Video.isNew(currentDate: Date): Boolean {
    val airTime = this.airTime
    return airTime != null && daysBefore(airTime, currentDate) < 7
}

/**
 * A video with no expiry date never counts as expiring, whatever the current date.
 */
fun Video.isExpiring(currentDate: Date): Boolean {
    val expiredDate = this.expiredDate
    return expiredDate != null && daysBefore(currentDate, expiredDate) < 7
}

/**
 * Strictly after the expiry instant; a date equal to the expiry is not yet expired.
 */
fun Video.isExpired(currentDate: Date): Boolean {
    val expiredDate = this.expiredDate
    return expiredDate != null && currentDate.after(expiredDate)
}

/**
 * Markers come from the player's current ad breaks measured against the player's reported
 * duration; with no ad breaks an empty mutable list is returned.
 */
fun MediaPlayer.getAdsMarkers(): List<Int> {
    val adBreaks = getAds().getAdBreaks()
    return adBreaks?.getAdsMarkers(getDuration())
        ?: ArrayList()
}

/**
 * True only when one availability entry is both live-available and tied to this affiliate's id; an
 * empty availabilities list gives false.
 */
fun Distributor.isAffiliateAvailable(affiliate: Affiliate) =
    availabilities.any { it.isLiveAvailable() && it.affiliate == affiliate.id }

/**
 * Strips every character other than ASCII letters and digits, so "Top 10 Shows!" becomes
 * "Top10Shows"; accented letters and spaces are removed too.
 */
fun String.analyticsFormat() = Regex("[^a-zA-Z0-9]").replace(this, "")

/**
 * A missing ad model type gives DEFAULT, "linear" in any letter case gives LINEAR, and any other
 * present value, including an empty string, gives DYNAMIC.
 */
fun Guardians.getNielsenAdModelType(): NielsenMeasurement.NielsenAdModel = if (getNielsen()?.adModelType != null) {
    if (getNielsen()?.adModelType.equals("linear", true))
        NielsenMeasurement.NielsenAdModel.LINEAR
    else
        NielsenMeasurement.NielsenAdModel.DYNAMIC
} else {
    NielsenMeasurement.NielsenAdModel.DEFAULT
}

/**
 * Same three-way choice as getNielsenAdModelType but driven by the adLoadType field.
 */
fun Guardians.getNielsenAdLoadType(): NielsenMeasurement.NielsenAdModel = if (getNielsen()?.adLoadType != null) {
    if (getNielsen()?.adLoadType.equals("linear", true))
        NielsenMeasurement.NielsenAdModel.LINEAR
    else
        NielsenMeasurement.NielsenAdModel.DYNAMIC
} else {
    NielsenMeasurement.NielsenAdModel.DEFAULT
}

/**
 * Looks up the ad group at position i and returns its sponsor URL; a null group list or an index
 * at or past the group count gives null.
 */
fun AdBreak.sponsorUrlFor(i: Int): String? {
    val groups = adGroups
    return if (groups != null && i < groups.size) {
        groups[i].getSponsorUrl()
    } else {
        null
    }
}

/**
 * Only the first ad whose asset type is VIDEO is consulted; a group without a video ad gives null.
 */
fun AdGroup.getSponsorUrl() = ads?.find { it.assetType == Ad.AssetType.VIDEO }?.getSponsorUrl()

/**
 * Clicks from every analytics tracker are flattened in order and the first one whose type equals
 * "clickthrough" exactly, case-sensitively, supplies the URL.
 */
fun Ad.getSponsorUrl() = analyticsTrackers?.flatMap { it.clicks.orEmpty() }?.find { it.type.equals("clickthrough") }?.value

/**
 * Joins the receiver and value with a single space; a null receiver is written as the text null by
 * the string template.
 */
fun String?.formatValueSeparator(value: String): String {
    return "$this $value"
}

/**
 * Returns the first image whose type matches exactly, or null when the image list is null or has
 * no match.
 */
fun ImageBundle.getFirstImage(type: String) = images?.find { it.type == type }

fun ImageBundle.getAuthImage() = this.getFirstImage("auth")

fun ImageBundle.getRandomAvatarImage() = this.getFirstImage("avatar-random")

fun ImageBundle.getWinkyAvatarImage() = this.getFirstImage("avatar-winky")

fun ImageBundle.getDefaultAvatarImage() = this.getFirstImage("avatar")

/**
 * Falls back in a fixed order: the plain avatar, then the winky avatar, then the random avatar;
 * null when none exist.
 */
fun ImageBundle.getAvatarImage() = this.getDefaultAvatarImage() ?: this.getWinkyAvatarImage() ?: this.getRandomAvatarImage()

fun ImageBundle.getProfileLogo() = this.getFirstImage("profile-logo")

fun ImageBundle.getBackplateAvatarImageLocked() = this.getFirstImage("avatar-locked")

fun ImageBundle.getBackplateAvatarImageUnlocked() = this.getFirstImage("avatar-unlocked")

/**
 * The unlocked backplate image is preferred over the locked one.
 */
fun ImageBundle.getBackplateImage() = this.getBackplateAvatarImageUnlocked() ?: this.getBackplateAvatarImageLocked()

/**
 * Themes are matched by exact type string; the first matching theme wins when several share a
 * type.
 */
fun Tile.getCardTheme() = themes?.find { it.type == "tile_color" }

fun Tile.getHeroTheme() = themes?.find { it.type == "hero" }

fun Theme.getBackgroundColor() = colors?.find { it.type == "background" }?.getToColor()

fun List<Theme>.getEndCardColor() = find { it.type == "endcard_tile" }?.getBackgroundColor()

/**
 * Alpha is a fraction scaled to the 0–255 range and truncated, so 0.5 gives 127; red, green and
 * blue are passed through unchanged.
 */
fun ThemeColor.getToColor() = Color.argb((alpha * 255).toInt(), red, green, blue)

fun Theme.getBackgroundImage() = images?.getFirstImage("background")

fun List<Theme>.getEndCardBackgroundImage() = find { it.type == "endcard_tile" }?.images?.getFirstImage("endcard-background")

fun Game.isGated() = AccessLevel.AUTHENTICATED == accessLevel

fun Theme.getLogoImage() = images?.getFirstImage("logo")

/**
 * Times on the hour drop the minutes: 7:00 PM formats as "7PM", 7:30 PM as "7:30PM"; both the
 * Calendar and the formatter use the device's default time zone, and Locale.US fixes the AM/PM
 * text.
 */
fun Video.getFormattedAirTime(): String? = airTime?.let {
    val cal = Calendar.getInstance()
    cal.time = it
    if (cal[Calendar.MINUTE] > 0)
        SimpleDateFormat("h:mma", Locale.US).format(it)
    else
        SimpleDateFormat("ha", Locale.US).format(it)
}

/**
 * Formats as the abbreviated English weekday followed by month and day without leading zeros; null
 * air time gives null.
 */
fun Video.getFormattedAirDate(): String? = airTime?.let {
    Calendar.getInstance().time = it
    SimpleDateFormat("EEE M/d", Locale.US).format(it)
}

fun Video.getFormattedDuration(): String {
    // Negative durations are clamped to zero first, so they format as "00:00".
    val duration = Math.max(this.duration, 0).toLong()
    val hours = TimeUnit.MILLISECONDS.toHours(duration)
    // Minutes and seconds are remainders after removing larger units: 3,725,000 ms gives 1 hour,
    // 62 − 60 = 2 minutes and 3725 − 120 − 3600 = 5 seconds, printed "01:02:05".
    val minutes = TimeUnit.MILLISECONDS.toMinutes(duration) - TimeUnit.HOURS.toMinutes(hours)
    val seconds = TimeUnit.MILLISECONDS.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(minutes) -
            TimeUnit.HOURS.toSeconds(hours)
    // The hours field appears only for durations of one hour or more; 125,000 ms prints "02:05".
    return if (hours > 0) {
        String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds)
    } else {
        String.format(Locale.US, "%02d:%02d", minutes, seconds)
    }
}

/**
 * Seconds are dropped and not rounded: 3,725,000 ms prints "01h02m" and 125,000 ms prints "02m";
 * under a minute prints "00m".
 */
fun Video.getFormattedDurationNoSeparator(): String {
    val duration = Math.max(this.duration, 0).toLong()
    val hours = TimeUnit.MILLISECONDS.toHours(duration)
    val minutes = TimeUnit.MILLISECONDS.toMinutes(duration) - TimeUnit.HOURS.toMinutes(hours)
    return if (hours > 0) {
        String.format(Locale.US, "%02dh%02dm", hours, minutes)
    } else {
        String.format(Locale.US, "%02dm", minutes)
    }
}

/**
 * Whole minutes are counted without an hours split, so 3,725,000 ms gives "62m".
 */
fun Video.getFormattedDurationInMinutes(): String {
    val duration = Math.max(this.duration, 0).toLong()
    val minutes = TimeUnit.MILLISECONDS.toMinutes(duration)
    // Zero and one minute both give "1m", so a very short or zero-length video never shows "0m".
    return if (minutes > 1) {
        "$minutes" + "m"
    } else {
        "1m"
    }
}

/**
 * On tablets the orientation-specific key is tried first and the plain key is the fallback; on
 * other devices both lookups use the plain key.
 */
fun Theme.getHomeHeroImage(context: Context) =
    images?.getFirstImage(buildHeroImageType("homekeyart", context)) ?: images?.getFirstImage("homekeyart")

fun Theme.getHomeHeroImages() = this.getHeroImages("homekeyart")

fun Theme.getShowDetailsHeroImage(context: Context) =
    images?.getFirstImage(buildHeroImageType("showkeyart", context)) ?: images?.getFirstImage("showkeyart")

fun Theme.getShowDetailsHeroImages() = this.getHeroImages("showkeyart")

/**
 * Collects up to three images in the order plain, portrait, landscape, skipping any that are
 * missing; the result is empty, never null.
 */
private fun Theme.getHeroImages(key: String): List<Image> {
    val list = ArrayList<Image>()
    images?.getFirstImage(key)?.let { list.add(it) }
    images?.getFirstImage(key + "-portrait")?.let { list.add(it) }
    images?.getFirstImage(key + "-landscape")?.let { list.add(it) }
    return list
}

/**
 * Only tablets get the suffix: "homekeyart" becomes "homekeyart-" plus the text that
 * getOrientationAsText returns.
 */
private fun buildHeroImageType(key: String, context: Context): String {
    return if (context.isTablet) {
        key + "-" + context.getOrientationAsText()
    } else {
        key
    }
}

fun Tile.getImage() = images?.getFirstImage("1x1")

/**
 * A null animations list short-circuits to null before getFirstAnimation is called.
 */
fun Theme.getCompulsiveAnimation() = if (animations != null) {
    getFirstAnimation(Animation.Type.COMPULSIVE)
} else {
    null
}

fun Theme.getIconAnimation() = if (animations != null) {
    getFirstAnimation(Animation.Type.PRESS)
} else {
    null
}

/**
 * Falls back to the first item when none is selected; an empty list makes first() throw
 * NoSuchElementException.
 */
val List<MenuItem>.getSelected get() = find { it.selected } ?: first()

/**
 * Position of the first selected item, or 0 when none is selected, which also covers an empty
 * list.
 */
val List<MenuItem>.getSelectedPosition get() = indices.firstOrNull { this[it].selected } ?: 0

fun Layout.getBackgroundTheme() = themes?.find { it.type == "background" }

/**
 * Only a GROUP module that actually has child modules qualifies; empty groups are skipped.
 */
fun Layout.getModuleGroup() = modules?.find { module -> module.type == LayoutModuleType.GROUP && module.modules.isNotNullOrEmpty() }

fun Layout.getRedeemRewardModule() = modules?.find { it.type == LayoutModuleType.REDEEM_REWARD } as? RedeemReward

fun Layout.getRedeemSurpriseModule() = modules?.find { it.type == LayoutModuleType.REDEEM_SURPRISE } as? RedeemSurprise

/**
 * Counts tiles recursively: a GROUP module sums its children through the list overload, a
 * TileGroup counts its tiles, and every other module counts zero.
 */
fun getNumberOfTiles(module: LayoutModule?): Int {
    return when {
        module == null -> 0
        // The type check comes before the TileGroup check, so a TileGroup whose type is GROUP is
        // counted by its child modules, not by its own tiles.
        module.type == LayoutModuleType.GROUP -> module.modules?.getNumberOfTiles() ?: 0
        module is TileGroup -> module.tiles?.size ?: 0
        else -> 0
    }
}

/**
 * The is-check inside the predicate means any non-null result is a Menu, so the nullable cast
 * cannot fail.
 */
fun Layout.getMenuModule() = modules?.find { it.type == LayoutModuleType.MENU && it is Menu } as Menu?

fun Layout.getScheduleModule() = modules?.find { it.type == LayoutModuleType.SCHEDULE && it is Schedule } as Schedule?

fun Layout.getUserPointsModule() = modules?.find { it.type == LayoutModuleType.USER_POINTS } as? UserPoints

/**
 * Returns the raw module without a cast, unlike the neighbouring getters.
 */
fun Layout.getPlayerModule() = modules?.find { it.type == LayoutModuleType.VIDEO_PLAYER }

fun Layout.getHasValidShowId() = isShow() && show?.id != null

fun Layout.getEndCardShowThumbnail() = themes?.find { it.type == "endcard" }?.images?.getFirstImage("endcard")

fun Game.genre() = genres?.firstOrNull()

fun Layout.gameModule() = modules?.find { it.type == LayoutModuleType.GAME_PLAYER } as? GamePlayer

/**
 * The unchecked cast throws ClassCastException for any module that is not a GamePlayer, so callers
 * must pass a game module; the first asset with format "html" supplies the URL.
 */
fun LayoutModule.gameUrl() = (this as GamePlayer).game?.assets?.find {
    it.format == "html"
}?.url

fun MenuItem.getBackgroundTheme() = themes?.find { it.type == "background" }

/**
 * Animations of every theme are concatenated in theme order; null themes give null.
 */
fun MenuItem.getAnimations() = themes?.flatMap { it.animations }?.toList()

fun Tile.getTileImage() = images?.getFirstImage("1x1") ?: images?.getFirstImage("favorite-show")

fun isHero(group: TileGroup?) = group?.descriptors?.contains(TileGroup.Descriptor.HERO) ?: false

/**
 * A TileGroup is empty when its total tile count is zero or less, an About module when its
 * description is null or empty; every other module type is never considered empty.
 */
fun LayoutModule?.isNullOrEmpty() = when (this) {
        null                -> true
        is TileGroup        -> totalNumberOfTiles <= 0
        is About            -> description.isNullOrEmpty()
        else                -> false
    }

/**
 * A missing title alone makes a module count as empty, even when it has content.
 */
fun LayoutModule?.isNullOrEmptyOrNoTitle() = when {
    this == null   -> true
    title.isNullOrEmpty() -> true
    else -> this.isNullOrEmpty()
}

/**
 * Not the inverse of isNullOrEmpty: a non-empty TileGroup is true, any other non-group module is
 * false, and a GROUP is true only when some child is recursively non-empty.
 */
fun LayoutModule?.isNotEmpty(): Boolean = when {
    this == null -> false
    this is TileGroup && totalNumberOfTiles > 0 -> true
    // Reached by a TileGroup with no tiles and by every other module type; only GROUP modules
    // continue to the child check.
    type != LayoutModuleType.GROUP -> false
    else -> modules?.any { it.isNotEmpty() } ?: false
}

fun ImageBundle?.isNullOrEmpty() = this == null || images.isNullOrEmpty()

fun LayoutModule.isVideoModule() = (this as? TileGroup)?.tiles?.let { it.isNotEmpty() && it.first() is VideoTile } ?: false

fun LayoutModule.isShowModule() = (this as? TileGroup)?.tiles?.let { it.isNotEmpty() && it.first() is ShowTile } ?: false

fun LayoutModule.getHasTilesFromMultipleShows() = (this as? TileGroup)?.descriptors?.contains(TileGroup.Descriptor.DISPLAY_SHOW_TITLE) ?: false

/**
 * Matches by substring of the break id in any letter case: ids containing "pre" or "mid" are true,
 * so "postroll" gives false; a null break or id gives false.
 */
fun isNotPostroll(adBreak: AdBreak?) = adBreak?.id?.let { it.contains("pre", true) || it.contains("mid", true) } ?: false

/**
 * True for any id without "pre" in any letter case, so both mid and post breaks qualify; a null
 * break or id gives false.
 */
fun isNotPreroll(adBreak: AdBreak?) = adBreak?.id?.let { !it.contains("pre", true) } ?: false

/**
 * Index of the first ad group that contains the ad by equality, or -1 when the break, its groups
 * or a match is missing.
 */
fun indexOf(adBreak: AdBreak?, ad: Ad) = adBreak?.adGroups?.indexOfFirst { it.ads?.contains(ad) == true } ?: -1

fun Ads.indexOf(adBreak: AdBreak?) = getAdBreaks()?.indexOf(adBreak) ?: -1

/**
 * Total ads across all groups; groups with a null ad list contribute nothing.
 */
fun AdBreak.adCount(): Int {
    var count = 0
    adGroups?.forEach { adGroup -> adGroup.ads?.forEach { count++ } }
    return count
}

/**
 * Sums the durations of ads whose placement equals "bumper" exactly; this match is case-sensitive,
 * unlike isBumper.
 */
fun getTotalBumperDuration(adBreak: AdBreak?): Int {
    var duration = 0
    adBreak?.adGroups?.forEach { group ->
        group.ads?.filter { it.placement == "bumper" }?.forEach { duration += it.duration }
    }
    return duration
}

/**
 * Counts ads whose placement is anything other than the exact lowercase "bumper", so null
 * placements are counted.
 */
fun getSizeExcludingBumper(adBreak: AdBreak?): Int {
    var size = 0
    adBreak?.adGroups?.forEach { group ->
        size += group.ads?.filter { it.placement != "bumper" }?.size ?: 0
    }
    return size
}

/**
 * Case-insensitive match on placement; a null ad or placement is not a bumper.
 */
fun Ad?.isBumper() = this?.placement?.equals("bumper", true) ?: false

/**
 * Requires both the interactive flag and a domain containing "truex" in lowercase; a null domain
 * gives false.
 */
fun Ad.isTrueXAd() = isInteractive() && (domain?.contains("truex") ?: false)

/**
 * Adding to a CompositeDisposable means the disposable is disposed when the composite is cleared
 * or disposed, and at once if the composite is already disposed.
 */
fun Disposable.disposeWith(composite: CompositeDisposable) {
    composite.add(this)
}

/** The RxJava 1 form (the phone's screens): the composite unsubscribes the subscription when it is cleared. */
fun unsubscribeWith(subscription: rx.Subscription, compositeSubscription: rx.subscriptions.CompositeSubscription) {
    // If the composite has already been unsubscribed, RxJava 1 unsubscribes the added subscription
    // immediately.
    compositeSubscription.add(subscription)
}

/**
 * The "allLayouts" entry sets the base page size, 30 when missing or not positive; the hero, home
 * and show sizes fall back to this base value.
 */
fun Guardians.getPaginationSize() = layouts?.get("allLayouts")?.paginationSize.orDefaultSize(30)

/**
 * A hero entry with no positive size inherits the allLayouts size, which itself may already be the
 * default of 30.
 */
fun Guardians.getPaginationSizeHero() = layouts?.get("hero")?.paginationSize.orDefaultSize(getPaginationSize())

fun Guardians.getPaginationSizeHome() = layouts?.get("home")?.paginationSize.orDefaultSize(getPaginationSize())

fun Guardians.getPaginationSizeShow() = layouts?.get("show")?.paginationSize.orDefaultSize(getPaginationSize())

/**
 * Thresholds default to half the matching page size using integer division: a size of 30 gives 15,
 * a size of 25 gives 12.
 */
fun Guardians.getPaginationScrollThreshold() = layouts?.get("allLayouts")?.paginationScrollThreshold.orDefaultSize(getPaginationSize() / 2)

fun Guardians.getPaginationScrollThresholdHome() = layouts?.get("home")?.paginationScrollThreshold.orDefaultSize(getPaginationSizeHome() / 2)

fun Guardians.getPaginationScrollThresholdShow() = layouts?.get("show")?.paginationScrollThreshold.orDefaultSize(getPaginationSizeShow() / 2)

fun Guardians.getHeroCycleDuration() = layouts?.get("home")?.heroCycleDuration.orDefaultSize(7000L)

fun Guardians.getKeyboardDisplayDelay() = init?.keyboardDisplayDelay.orDefaultSize(2000L)

fun Guardians.getPromptLimit() = auth?.promptLimit.orDefaultSize(3)

/**
 * These getters use the elvis operator instead of orDefaultSize, so a configured zero is kept
 * rather than replaced by the default.
 */
fun Guardians.getBirthdatePromptCount() = profile?.birthdate?.promptCount ?: 1

fun Guardians.getBirthdatePromptInterval() = profile?.birthdate?.promptInterval ?: 172800000L

fun Guardians.getHistoryInterval() = (videoPlayer?.historyInterval ?: 60000L).toSeconds()

fun Guardians.getCompulsiveRewardCount() = init?.compulsiveRewardCount.orDefaultSize(5)

fun Guardians.getLiveTimeout() = videoPlayer?.live?.timeout.orDefaultSize(20000L)

fun Guardians.getBirthdateSuccessDuration() = layouts?.get("birthdate")?.successDuration.orDefaultSize(3000L)

fun Guardians.getSuccessDuration() = layouts?.get("onboarding")?.successDuration.orDefaultSize(6000L)

fun Guardians.getExternalDisplaysEnabled() = videoPlayer?.hardwiredExternalDisplaysEnabled ?: false

fun Guardians.getSecureExternalOutput() = videoPlayer?.secureExternalOutput ?: true

fun Guardians.getContinuousPlaybackEnabled() = videoPlayer?.continuousPlayback?.enabled ?: false

fun Guardians.getRewardsToggleIsOn() = profile?.rewards?.enabled ?: false

fun Guardians.getBirthdateToggleIsOn() = profile?.birthdate?.enabled ?: false

fun Guardians.getPrerollOnResume() = videoPlayer?.prerollOnResume ?: false

fun Guardians.getClientSideVodRequired() = videoPlayer?.ads?.clientSideVODRequired ?: false

fun Guardians.getFanfareDuration() = profile?.rewards?.tokensGames?.fanfareDuration.orDefaultSize(5000L)

fun Guardians.getTokensEarned() = profile?.rewards?.tokensGames?.tokensEarned.orDefaultSize(10)

fun Guardians.getTokensIntroLoopInterval() = profile?.rewards?.tokensIntroLoopInterval.orDefaultSize(8000L)

fun Guardians.getHeartbeatTarget() = profile?.rewards?.tokensGames?.heartbeatTarget.orDefaultSize(120000L)

fun Guardians.isSoundEffectsEnabled() = init?.soundEffectsEnabled ?: false

fun Guardians.getConcurrencyMonitoringEnabled() = videoPlayer?.concurrencyMonitoringEnabled ?: false

/**
 * Falls back to the bundled app id string; the result is null only when both the configured id and
 * the application context are missing.
 */
fun Guardians.getCastReceiverId() = videoPlayer?.castReceiverId
        ?: applicationContext?.resources?.getString(R.string.chromecast_app_id_prod)

fun Guardians.getDefaultUsername() = profile?.defaultProfileUsername ?: "ME"

fun Guardians.getCompulsiveRewardEnabled() = init?.compulsiveReward ?: true

fun Guardians.getBirthdateYearSpan() = profile?.birthdate?.yearSpan ?: 100

fun Guardians.getSearchDebounceDuration() = layouts?.get("search")?.debounceDuration.orDefaultSize(300L)

fun Guardians.isSearchEnabled() = layouts?.get("search")?.enabled ?: false

fun Guardians.getSheetNotificationDisplayTimes() = profile?.rewards?.sheetNotificationDisplayTimes ?: 2

fun Guardians.getForceUpdate() = init?.forceUpdateLink ?: ""

fun Guardians.getOptionalUpdate() = init?.optionalUpdateLink ?: ""

fun Guardians.getComscore() = analytics?.get("comscore")

fun Guardians.getNielsen() = analytics?.get("nielsen")

fun Guardians.getHeartbeat() = analytics?.get("adobeHeartbeat")

fun Guardians.getOmniture() = analytics?.get("omniture")

fun Guardians.getKochava() = analytics?.get("kochava")

fun Guardians.getKochavaAppId() = getKochava()?.id ?: ""

fun Guardians.getKochavaTimeout() = getKochava()?.timeout ?: 10000L

fun Guardians.getNielsenAppId() = getNielsen()?.id ?: ""

fun Guardians.getNielsenSfCode() = getNielsen()?.sfCode ?: ""

fun Guardians.getInitialLoadSize() = layouts?.get("allLayouts")?.initialRequest.orDefaultSize(30)

fun Guardians.getInitialLoadSizeHome() = layouts?.get("home")?.initialRequest.orDefaultSize(getInitialLoadSize())

fun Guardians.getInitialLoadSizeShow() = layouts?.get("show")?.initialRequest.orDefaultSize(getInitialLoadSize())

fun Guardians.isComScoreEnabled() = getComscore()?.enabled ?: false

fun Guardians.isKochavaEnabled() = getKochava()?.enabled ?: false

fun Guardians.isNielsenEnabled() = getNielsen()?.enabled ?: false

fun Guardians.isHeartbeatEnabled() = getHeartbeat()?.enabled ?: false

fun Guardians.isOmnitureEnabled() = getOmniture()?.enabled ?: false

fun Guardians.getStoreLink() = init?.storeLink ?: ""

fun Guardians.getProfileLimit() = profile?.limit.orDefaultSize(10)

fun Guardians.getDefaultAvatarId() = profile?.defaultAvatarId ?: "2053016"

fun Guardians.getUsernameMaxLength() = profile?.usernameMaxLength.orDefaultSize(20)

/**
 * An empty or missing store link gives null; otherwise every "%PACKAGE%" token is replaced by the
 * application id.
 */
fun Guardians.storeUri(applicationId: String) = if (getStoreLink().isNotEmpty()) {
        // The link is parsed by Uri and turned back to a string, so the returned text is Uri's
        // rendering of the substituted link.
        Uri.parse(getStoreLink().replace("%PACKAGE%", applicationId)).toString()
    } else {
        null
    }

fun Guardians.getMoreInfoUrl() = common?.needMoreInfo ?: "http://tv.example/overview?webview=true"

/**
 * Long-form timings use orDefaultSize and then narrow to Int, so a missing or non-positive value
 * becomes 30000.
 */
fun Guardians.getEndCardCountDownTimeLf() = videoPlayer?.continuousPlayback?.lfTiming.orDefaultSize(30000L).toInt()

fun Guardians.getEndCardCountDurationLf() = videoPlayer?.continuousPlayback?.lfDuration.orDefaultSize(30000L).toInt()

fun Guardians.getEndCardPlaylistSize() = videoPlayer?.continuousPlayback?.playlistSize.orDefaultSize(10)

/**
 * Short-form timings default to 0 and are not checked for sign, so zero or negative values pass
 * through unchanged.
 */
fun Guardians.getEndCardCountDownTimeSf() = (videoPlayer?.continuousPlayback?.sfTiming ?: 0L).toInt()

fun Guardians.getEndCardCountDurationSf() = (videoPlayer?.continuousPlayback?.sfDuration ?: 0L).toInt()

fun Guardians.getContinueWatchingTileLimit() = layouts?.get("home")?.continueWatchingTileLimit.orDefaultSize(10)

fun Guardians.getRewardsSheetNotificationDuration() = profile?.rewards?.sheetNotificationDisplayDuration.orDefaultSize(5000L)

/**
 * Only LONG_FORM uses the long-form timing; every other video type uses the short-form one.
 */
fun Guardians.endCardCountDownTime(videoType: Video.Type): Int = if (videoType == Video.Type.LONG_FORM) {
    getEndCardCountDownTimeLf()
} else {
    getEndCardCountDownTimeSf()
}

/**
 * Treats null, zero and negative values alike as unset: 0L.orDefaultSize(300L) gives 300, while 5L
 * gives 5. The Int overload below is private to this file.
 */
fun Long?.orDefaultSize(default: Long) = if (this != null && this > 0L) { this } else { default }

private fun Int?.orDefaultSize(default: Int) = if (this != null && this > 0) { this } else { default }

/**
 * Fields are split like getFormattedDuration, but the layout is chosen by initTime, so a countdown
 * that started above an hour keeps three fields: 125000.toMetaFormat(4000000) gives "00:02:05".
 */
fun Int.toMetaFormat(initTime: Int = this): String {
    val duration = this.toLong()
    val hours = TimeUnit.MILLISECONDS.toHours(duration)
    val minutes = TimeUnit.MILLISECONDS.toMinutes(duration) - TimeUnit.HOURS.toMinutes(hours)
    val seconds = TimeUnit.MILLISECONDS.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(minutes) -
            TimeUnit.HOURS.toSeconds(hours)
    // The threshold is one hour in milliseconds, 3,600,000; by default initTime is the value
    // itself.
    return if (initTime >= TimeUnit.HOURS.toMillis(1)) {
        String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds)
    } else {
        String.format(Locale.US, "%02d:%02d", minutes, seconds)
    }
}

/**
 * Minutes are not split into hours, so 3,725,000 ms prints "62:05"; the minute field has no
 * leading zero, so 65,000 ms prints "1:05".
 */
fun toMetaFormatWithoutZeros(time: Int): String {
    val duration = time.toLong()
    val minutes = TimeUnit.MILLISECONDS.toMinutes(duration)
    val seconds = TimeUnit.MILLISECONDS.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(minutes)
    return String.format(Locale.US, "%01d:%02d", minutes, seconds)
}

/**
 * Only 0 and 1 map to LOW and MEDIUM; null and every other value, negative ones included, give
 * HIGH.
 */
fun Int?.toStreamQuality() = when (this) {
    0    -> StreamQuality.LOW
    1    -> StreamQuality.MEDIUM
    else -> StreamQuality.HIGH
}

/**
 * Uses percentOf with the video's own duration and the file's 98 threshold.
 */
fun Video.wasCompletelyWatched(progress: Int) = progress.percentOf(duration) >= COMPLETE_PERCENTAGE

/**
 * An empty list counts as not available, as does a list in which no affiliate has its channel
 * available.
 */
fun List<Affiliate>.getLiveNotAvailable() = isEmpty() || none { it.isChannelAvailable() }

/**
 * A null distributor gives false, so live is treated as available when there is no distributor; an
 * empty availabilities list gives true.
 */
fun getLiveNotAvailable(distributor: Distributor?) =
    distributor != null && distributor.availabilities.none { it.isLiveAvailable() }

/**
 * With showAdsExclusively the raw break starts are used; otherwise each start is shifted back by
 * the total duration of earlier breaks, placing markers on a content-only timeline.
 */
fun List<AdBreak>.getTVAdsMarkers(duration: Int, showAdsExclusively: Boolean): List<Int> {
    return if (showAdsExclusively) {
        getAdsMarkers(duration, showAdsExclusively)
    } else {
        val adsStartMarkers = ArrayList<Int>()
        // A zero or negative duration gives no markers in this path.
        if (duration > 0) {
            var lastStart = 0
            for (adBreak in this) {
                // Example: breaks at 0 ms lasting 30,000 ms and at 330,000 ms lasting 60,000 ms;
                // the first timeMark is 0 and skipped, the second is 330,000 − 30,000 = 300,000,
                // which percentOf then measures against duration.
                val timeMark = adBreak.start - lastStart
                if (timeMark > 0) {
                    adsStartMarkers.add(timeMark.percentOf(duration))
                }
                // Every break's duration is accumulated, including skipped ones, so later breaks
                // shift back by all earlier ad time.
                lastStart += adBreak.duration
            }
        }
        adsStartMarkers
    }
}

/**
 * Breaks starting at zero or earlier, such as a preroll, produce no marker; a non-positive
 * duration gives an empty list.
 */
fun List<AdBreak>.getAdsMarkers(duration: Int, showAdsExclusively: Boolean = false): List<Int> {
    val adsStartMarkers = ArrayList<Int>()
    if (duration > 0) {
        for (adBreak in this) {
            val time = adBreak.start
            if (time > 0) {
                adsStartMarkers.add(time.percentOf(duration))
            }
        }
    }
    return adsStartMarkers
}

/**
 * Branch order decides overlaps: any short-form video is a CLIP even when its show is a movie, and
 * movies, specials and DCOM-prefixed shows win over daily shows.
 */
fun Video.getCategory() = when {
    type == Video.Type.SHORT_FORM                             -> VideoCategory.CLIP
    // These comparisons are case-sensitive against the enum names' toString, unlike isMovie, which
    // ignores case.
    show?.type == ShowType.MOVIE.toString()                   ||
    show?.type == ShowType.SPECIAL.toString()                 ||
    show?.showPrefix == ShowPrefix.DCOM.toString()            ->VideoCategory.SPECIAL_MOVIE
    show?.isDailyShow() == true                               ->VideoCategory.DAILY_SHOW
    else                                                      ->VideoCategory.TYPICAL_SHOW
}

/**
 * Computes the card title and title from the category and hands both to body; daily shows get the
 * air date and an empty title, typical shows get season/episode text and the title, and movies,
 * specials and clips put the title on the card and leave title empty.
 */
fun Video.getMetaData(body: (videoCardTitle: String, title: String) -> Unit) {
    var videoCardTitle = ""
    var title = ""
    when (getCategory()) {
        VideoCategory.DAILY_SHOW -> videoCardTitle = getFormattedAirDate() ?: ""
        VideoCategory.TYPICAL_SHOW -> {
            videoCardTitle = getFormattedSeasonEpisode()
            title = this.title ?: ""
        }
        VideoCategory.SPECIAL_MOVIE, VideoCategory.CLIP -> videoCardTitle = this.title ?: ""
    }
    body(videoCardTitle, title)
}

/**
 * Each size event maps to first divided by second as a float; a zero second value yields infinity
 * or NaN instead of an exception.
 */
fun MediaPlayer.aspectRatioObservable(): Observable<Float> = videoSizeChangedObservable().map { it.first.toFloat() / it.second }

/**
 * Case-insensitive; a video with no show gives false because the null type and prefix do not equal
 * either name.
 */
fun Video.isMovie() = show?.type.equals(ShowType.MOVIE.toString(), true) || show?.showPrefix.equals(ShowPrefix.DCOM.toString(), true)

fun Guardians.isRateThisAppEnabled() = init?.isRateThisAppEnabled ?: false

/**
 * Equivalent to not gated or authenticated; ungated videos are unlocked for everyone.
 */
fun Video.isUnlocked(authenticated: Boolean) = !isGated() || (isGated() && authenticated)

fun Video.isGated() = AccessLevel.AUTHENTICATED == accessLevel

fun Video.network(videoNetwork: String) = show?.brand?.analyticsId ?: videoNetwork

fun Game.network(videoNetwork: String) = this.brand?.analyticsId ?: videoNetwork

fun Show.network(videoNetwork: String) = this.brand?.analyticsId ?: videoNetwork

/**
 * A PlayerData without a video gives an empty string, not videoNetwork, since the fallback is
 * applied only inside Video.network.
 */
fun PlayerData.network(videoNetwork: String) = video?.network(videoNetwork) ?: ""

fun PlayerData.getImageOrNull(type: String) = videoImages?.images?.filter { it.type == type }?.getOrNull(0)

/**
 * A null or zero-length value gives the default, and a null default gives the empty string; a
 * blank but non-empty value is kept.
 */
fun defaultIfEmptyOrNull(value: CharSequence?, default: String?): String {
    return if (value == null || value.isEmpty()) default ?: "" else value.toString()
}

fun getGroupType(type: String?): User.Group? {
    return User.Group.getGroupFromString(type)
}

/**
 * Empty only when all four fields are null or empty; any one set field makes the profile
 * non-empty.
 */
fun UserProfile.isEmpty() =
        this.username.isNullOrEmpty() &&
        this.avatar.isNullOrEmpty() &&
        this.group.isNullOrEmpty() &&
        this.profileId.isNullOrEmpty()

fun UserProfileList?.isNullOrEmpty() = this == null || this.profiles.isNullOrEmpty()

fun UserProfileList?.isNotNullOrEmpty() = this != null && this.profiles.isNotNullOrEmpty()

fun Collection<*>?.isNotNullOrEmpty(): Boolean = !isNullOrEmpty()

/**
 * A zero progress or a completed element both restart from the beginning.
 */
fun UserProfileElement.getShouldStartFromBeginning() = progress == 0 || isCompleted

fun Layout.isMovie() = show?.type?.equals("Movie", true) ?: false

fun Layout.isShow() = show?.type?.equals("Show", true) ?: false

fun Layout.isCollection() = show == null && collection != null

/**
 * Keeps modules that have a title and, per isNullOrEmpty, content; a null module list gives an
 * empty list.
 */
fun Layout.getNonEmptyModules(): List<LayoutModule> = modules?.filter {
    !it.isNullOrEmptyOrNoTitle()
} ?: emptyList()

/**
 * Sums the per-module counts; this private overload is what lets GROUP modules recurse.
 */
private fun List<LayoutModule>.getNumberOfTiles(): Int = map { getNumberOfTiles(it) }.sum()

fun Layout?.getNumberOfTiles() = this?.modules?.map { getNumberOfTiles(it) }?.sum() ?: 0

/**
 * Any exception while opening, mapping or decoding gives null; use closes the stream whether or
 * not decoding succeeds.
 */
fun ThemeManifest.readFile(path: String): String? = try {
        FileInputStream(File(path)).use { file ->
            val fc = file.channel
            // The whole file is memory-mapped read-only from offset 0 to its current size.
            val bb = fc.map(FileChannel.MapMode.READ_ONLY, 0, fc.size())
            // Decodes with the platform default charset, so non-default encodings may not
            // round-trip.
            Charset.defaultCharset().decode(bb).toString()
        }
    } catch (e: Exception) {
        null
    }

/**
 * Starts from a UserProfile built on an empty JSONObject and copies the user's fields onto it,
 * with the avatar supplied by the caller.
 */
fun User.createUserProfile(avatar: ImageBundle?) = UserProfile(JSONObject()).apply {
    default = this@createUserProfile.default
    // The group is stored by its type string; a null group gives a null string.
    group = this@createUserProfile.group?.type
    profileId = this@createUserProfile.profileId
    username = this@createUserProfile.username
    this.avatar = avatar
}

/**
 * Expects videos ordered by air time and returns the one airing at currentTime: with air times
 * 100, 200 and 300 and currentTime 250, index 1 is chosen. The last video is never returned, and
 * fewer than two videos make the range empty, giving null.
 */
fun Schedule.findCurrentVideo(currentTime: Long): Video? = videos?.let { schedules ->
    (0..schedules.size - 2)
            .firstOrNull { schedules[it].airTime.time <= currentTime && schedules[it + 1].airTime.time > currentTime }
            ?.let { schedules[it] }
}

fun Layout.getHeroTheme() = themes?.find { it.type == "hero" }

/**
 * Replaces the first child with the same id in place; with no match or no child list nothing
 * changes. The child list must be mutable for set to work.
 */
fun LayoutModule.replaceModule(module: LayoutModule) {
    val index = modules?.indexOfFirst { it.id == module.id } ?: -1
    if (index >= 0) {
        // Only the position is reused; the new module keeps its own content.
        modules?.set(index, module)
    }
}

fun Layout.replaceModule(module: LayoutModule) {
    val index = modules?.indexOfFirst { it.id == module.id } ?: -1
    if (index >= 0) {
        modules?.set(index, module)
    }
}

/**
 * Only the first analytics tracker's start beacons are fired, each as a separate request built by
 * Rocket; the subscriptions are not kept, so they cannot be cancelled.
 */
fun Ad.fireImpressionBeacon(subscribeOn: Scheduler = Schedulers.io(), observeOn: Scheduler = AndroidSchedulers.mainThread()) {
    // A missing tracker list, tracker or beacon list fires nothing; each failure only logs an
    // AdError message and does not stop the other beacons.
    analyticsTrackers?.firstOrNull()?.let { tracker ->
        tracker.startBeacons?.forEach { beacon ->
            Rocket.get(beacon).create()
                    .subscribeOn(subscribeOn)
                    .observeOn(observeOn)
                    .subscribe({ }, { Groot.error("AdError", "Error firing impression beacon") })
        }

    }
}

/**
 * True only strictly between the first video's air time and the last video's air time, so a date
 * during the last video or exactly at either air time gives false.
 */
fun Schedule.dateWithinSchedule(currentDate: Date): Boolean {
    val firstVideo = videos?.firstOrNull()
    val lastVideo = videos?.lastOrNull()
    return firstVideo != null
            && lastVideo != null
            && firstVideo.airTime.before(currentDate)
            && lastVideo.airTime.after(currentDate)
}

/**
 * A CTA needs a non-blank link value plus either a non-blank title or non-blank text.
 */
fun Theme.hasCTA() = link?.value?.isNotBlank() == true && (title?.isNotBlank() == true || text?.isNotBlank() == true)

/**
 * The type of the first non-null item chooses the mapping for the whole list; an all-null or empty
 * list gives an empty string.
 */
fun List<Any?>.buildStringList(): String {
    val list = this.filterNotNull()
    if (list.isEmpty()) {
        return ""
    }
    // The join runs over the original list, nulls included: in the Brand and Affiliate branches a
    // null or differently typed item becomes an empty field, so [a, null, b] joins as "a,,b"; in
    // the fallback branch a null prints as "null".
    return when (list.first()) {
        is Brand     -> joinToString(",") { (it as? Brand)?.analyticsId ?: "" }
        is Affiliate -> joinToString(",") { (it as? Affiliate)?.id ?: "" }
        else         -> joinToString(",") { it.toString() }
    }
}

private fun Distributor.getLogoUrl(type: String) = images?.getFirstImage(type)?.assetUrl

fun Distributor.getMainLogoUrl() = getLogoUrl("main")

fun Distributor.getSelectorLogoUrl() = getLogoUrl("selector")

fun MenuItem.isValidChannel() = !title.isNullOrEmpty()

/**
 * Only ShowTiles can match; a missing show or prefix scores 0.0, which fails the default threshold
 * of 0.65.
 */
fun Tile.isPrefixSimilarTo(searchText: String, threshold: Double = 0.65): Boolean =
    this is ShowTile && (show?.showPrefix?.let { similarity(it, searchText) } ?: 0.0) >= threshold

/**
 * A non-blank title is returned unchanged; otherwise the menu key selects a fixed label, and an
 * unknown or null key gives an empty string.
 */
fun menuItemFallback(title: String?, key: String?): String = if (title.isNullOrBlank()) {
    when (key) {
        "profile_clearsearchhistory" -> "search history"
        "create_profile"             -> "create profile"
        "profile_avatar"             -> "emoji"
        "profile_delete"             -> "delete profile"
        "provider"                   -> "tv provider"
        "profile_group"              -> "channels"
        "profile_birthdate"          -> "add birthday"
        "feedback"                   -> "feedback"
        "sound effects"              -> "sound"
        "profile_username"           -> "first name"
        "watch_live"                 -> "on now"
        "help"                       -> "help"
        "about"                      -> "about"
        "profile_clearvideohistory"  -> "viewing history"
        "profile_edit"               -> "edit profile"
        "settings"                   -> "preferences"
        "preferences"                -> "preferences"
        else                         -> ""
    }
} else {
    title
}

// The own profile, or one without a name, is shown as "My".
fun possessiveName(name: String?, isSelf: Boolean): String =
    if (isSelf || name.isNullOrEmpty()) {
        "My"
    } else {
        // A name ending in s or S gets only an apostrophe; any other name gets apostrophe plus s.
        val last = name.last()
        if (last == 's' || last == 'S') "$name'" else "$name's"
    }

/**
 * Unauthorized errors show the child-lost message and forbidden errors run the parent-lost action,
 * each passing the error's instrumentation code; a null error or any other code runs action
 * instead, which by default does nothing.
 */
fun Oops?.profileResiliency(manager: ProfileResiliency.Manager, action: () -> Unit = {}) {
    val errorCode = this?.errorCode
    when {
        this != null && errorCode == ErrorCode.UNAUTHORIZED -> manager.showChildLostMessage(instrumentationCode())
        this != null && errorCode == ErrorCode.FORBIDDEN    -> manager.handleParentLostAction(instrumentationCode())
        else                                                -> action()
    }
}

/**
 * The position of the about module, or -1 when there is none.
 */
fun List<LayoutModule>.about(): Int = indexOfFirst { it.type == LayoutModuleType.ABOUT }

/**
 * The items of all the streams in list order, each stream subscribed at once. An empty list throws.
 */
fun <T> List<Observable<T>>.concatEager(): Observable<T> {
    // Observable.concatEager would accept an empty list and complete; this check turns an empty
    // list into an error instead.
    if (isEmpty()) throw UnsupportedOperationException("Empty collection can't be reduced.")
    return Observable.concatEager(this)
}

/**
 * Downloads the image at full size into Glide's cache when subscribed, and gives its file.
 */
fun RequestManager.downloadOnly(imageUrl: String): Single<File> =
    Single.fromFuture(downloadOnly().load(imageUrl).submit(SIZE_ORIGINAL, SIZE_ORIGINAL))

/**
 * The analytics entry keyed "moat" supplies the id; a missing entry or id gives an empty string.
 */
fun ConfigurationManager.getMoatPartnerId(): String = analytics?.get("moat")?.id ?: ""

fun ConfigurationManager.isMoatEnabled(): Boolean = analytics?.get("moat")?.enabled ?: false

fun ConfigurationManager.isTelemetryEnabled(): Boolean = analytics?.get("telemetry")?.enabled ?: false

/**
 * Uses the collection's own contains, so equality follows the element type's equals.
 */
fun <T> Collection<T>.doesNotContain(element: T): Boolean = !contains(element)

/**
 * True when one of the items is of [type] (or a subtype).
 */
fun Iterable<*>.hasItemType(type: Class<*>): Boolean = any { type.isInstance(it) }
