/*
 * Describes a media item (game, video, channel or event) and turns it into request parameters for
 * entitlement and ad calls, and also lets it travel through Android Parcels. The two entitlement
 * builders combine the item's own fields with caller-supplied values, the global brand and Nielsen
 * settings from Guardians, device facts from Util and Build, and location from Geo. The ad builder
 * picks its starting builder from contentType. writeToParcel writes thirteen fields in a fixed
 * order that the Parcel constructor reads back in the same order, so the two must change together.
 * equals and hashCode cover those same thirteen fields.
 */
package com.evtetec.datg.novacorps.player.model

import android.content.Context
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import com.evtetec.datg.drax.writeParcelEnum
import com.evtetec.datg.nebula.ads.AdParams
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.config.model.AccessLevel
import com.evtetec.datg.nebula.config.model.Brand
import com.evtetec.datg.nebula.entitlement.param.EntitlementParams
import com.evtetec.datg.nebula.geo.model.Geo
import com.evtetec.datg.novacorps.auth.models.AuthorizationToken
import com.evtetec.datg.novacorps.player.PlayerIdManager
import com.evtetec.datg.novacorps.player.extension.getNielsenDarId
import com.evtetec.datg.novacorps.player.extension.getNielsenEnabled
import com.evtetec.datg.novacorps.player.util.Util

/**
 * All fields are read-only vals, and id is the only non-null string among them; showPrefix,
 * analyticsData and channelName default to null so callers may omit them.
 */
open class Media(val contentType: ContentType,
            val id: String,
            val title: String?,
            val assetUrl: String?,
            val type: String?,
            val accessLevel: AccessLevel?,
            val rating: String?,
            val showId: String?,
            val affiliateId: String?,
            val brand: Brand?,
            val showPrefix: String? = null,
            val analyticsData: MediaAnalyticsData? = null,
            val channelName: String? = null) : Parcelable {


    /**
     * Reads fields in exactly the order writeToParcel writes them. Each enum int is treated as
     * null when negative and otherwise used as an index into values(), so it must be a valid
     * ordinal. A null contentType falls back to VIDEO and a null id falls back to an empty string,
     * which keeps those two fields non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it < 0) null else ContentType.values()[it] } ?: ContentType.VIDEO,
        parcel.readString() ?: "",
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it < 0) null else AccessLevel.values()[it] },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it < 0) null else Brand.values()[it] },
        parcel.readString(),
        parcel.readParcelable(MediaAnalyticsData::class.java.classLoader),
        parcel.readString()) {
    }

    /**
     * Returns the id of the first affiliate on geo that matches the current brand, or an empty string.
     */
    private fun getAffiliateByCurrentBrand(geo: Geo): String {
        // Keeps the affiliate entries whose id equals the current brand id, ignoring case; when
        // Guardians.brand is null the comparison is against null, so nothing matches.
        var affiliates = geo.affiliates.filter { it.value.id.equals(Guardians.brand?.id, true) }
        var affiliateIds = affiliates.values.map { affiliate -> affiliate.id }
        // Takes the first match in the map's iteration order, or an empty string when none
        // matched.
        return affiliateIds.firstOrNull() ?: ""
    }


    /**
     * Builds entitlement parameters for a request without an authorization token, so no mvpd,
     * Adobe or token values are set. Unlike toEntitlementParams, the media type and media id come
     * from the arguments rather than from this object, but liveAiringId is still this object's id.
     * The token type is always DEFAULT_TOKEN_TYPE.
     */
    fun toEntitlementNoAuthParams(context: Context?,
                                  assetId: String,
                                  mediaType: String,
                                  geo: Geo,
                                  hashedIp: String,
                                  playlistId: String,
                                  isAutoplay: Boolean,
                                  isMute: Boolean,
                                  hdcpLevel: String,
                                  streamQuality: StreamQuality,
                                  videoPlayerSize: String,
                                  nonceString: String,
                                  language: String,
                                  nonPersonalizableAd: Boolean,
                                  adUsPrivacy: String? = null,
                                  trackingLimited: Boolean = false): EntitlementParams {
        // A null context leaves adId, bundleId and adTracking unset. When affiliateId is null it
        // is looked up by brand on geo instead of taken from geo.currentAffiliate. nielsenAppId
        // becomes null through takeIf when Nielsen is disabled.
        return EntitlementParams.Builder()
            .adId(context?.let { Util.getAdvertisingId(it, trackingLimited) })
            .affiliateId(affiliateId ?: getAffiliateByCurrentBrand(geo))
            .appName(Guardians.brand?.appName)
            .bundleId(context?.packageName)
            .deviceOS(Build.VERSION.RELEASE)
            .deviceType(Util.deviceType())
            .hashedIp(hashedIp)
            .isAutoplay(isAutoplay)
            .isMute(isMute)
            .nielsenAppId(Guardians.getNielsenDarId().takeIf{ Guardians.getNielsenEnabled() })
            .playerId(PlayerIdManager.INSTANCE.getPlayerId(context))
            .playlistId(playlistId)
            .tokenType(DEFAULT_TOKEN_TYPE)
            .mediaType(mediaType)
            .mediaId(assetId)
            .latitude(geo.latitude.toDouble())
            .longitude(geo.longitude.toDouble())
            .hdcpLevel(hdcpLevel)
            .preferredBitrate(streamQuality.level)
            .hlsver(HLS_VERSION)
            .videoPlayerSize(videoPlayerSize)
            .liveAiringId(id)
            .zipCode(geo.zipCode)
            .adTracking(context?.let { Util.getAdTrackingValue(it, trackingLimited) })
            .palNonce(nonceString)
            .hl(language)
            .nonPersonalizableAd(nonPersonalizableAd)
            .adUsPrivacy(adUsPrivacy)
            .build()
    }

    /**
     * Generates an EntitlementParams object that can be built into a URI to be used for
     * performing a video entitlement request
     *
     * @param context The calling Context that is used to acquire the bundle id and the advertising id
     * @param token The token generated from the authentication service
     * @param geo The Geo object that contains the location information
     * @param streamQuality The preferred stream quality
     * @param mvpdId The selected Mvpd id, used when the token has none
     * @param locale A Locale object
     * @param preAuthChannels A list of pre-authorized channels
     * @param cbpToken The CBP token
     * @param hdcpLevel A string representing the HDCP level
     * @param hashedIp A string that represents the hashed ip address of the user
     * @param isAutoplay Whether the video starts playing automatically. Default value is false
     * @param palNonce The PAL nonce
     */
    @JvmOverloads
    fun toEntitlementParams(context: Context? = null,
                            token: AuthorizationToken?,
                            geo: Geo,
                            streamQuality: StreamQuality,
                            mvpdId: String? = null,
                            locale: EntitlementParams.Locale? = null,
                            preAuthChannels: List<Brand>? = null,
                            playlistId: String? = null,
                            cbpToken: String? = null,
                            videoPlayerSize: String? = null,
                            tokenType: String? = DEFAULT_TOKEN_TYPE,
                            bundleId: String? = null,
                            parentalPin: String? = null,
                            adsTargetBrand: String? = null,
                            frequencyCappingId: String? = null,
                            collectionId: String? = null,
                            hdcpLevel: String? = null,
                            hashedIp: String? = null,
                            isAutoplay: Boolean = false,
                            palNonce: String? = null,
                            isMute: Boolean = false,
                            language: String? = null,
                            nonPersonalizableAd: Boolean? = null,
                            adUsPrivacy: String? = null,
                            trackingLimited: Boolean = false) : EntitlementParams {
        // Each value comes from this object, the token, geo, the global config or the arguments.
        // Token values win over arguments, so token.mvpd replaces mvpdId when present. affiliateId
        // falls back to geo.currentAffiliate.id, and an explicit bundleId replaces the context
        // package name. language is sent both as language and as hl.
        return EntitlementParams.Builder()
                .mediaType(
                    when(contentType) {
                        // Channels and events get fixed media type strings, while VIDEO and GAME
                        // pass the object's own type field through unchanged, which may be null.
                        ContentType.CHANNEL -> "live"
                        ContentType.EVENT -> "event"
                        else -> type
                    }
                )
                .mediaId(id)
                .adId(context?.let { Util.getAdvertisingId(it, trackingLimited) })
                .adTracking(context?.let { Util.getAdTrackingValue(it, trackingLimited) })
                .mvpdId(token?.mvpd ?: mvpdId)
                .playlistId(playlistId)
                .adobeRequestorId(token?.requestor)
                .adobeResourceId(token?.resource)
                .token((token?.getBase64DecodedToken()))
                .preferredBitrate(streamQuality.level)
                .zipCode(geo.zipCode)
                .latitude(geo.latitude.toDouble())
                .longitude(geo.longitude.toDouble())
                .affiliateId(affiliateId ?: geo.currentAffiliate.id)
                .appName(Guardians.brand?.appName)
                .locale(locale)
                .hlsver(HLS_VERSION)
                .preAuthChannels(preAuthChannels)
                .cbpToken(cbpToken)
                .deviceOS(Build.VERSION.RELEASE)
                .deviceType(Util.deviceType())
                .bundleId(bundleId ?: context?.packageName)
                .videoPlayerSize(videoPlayerSize)
                .tokenType(tokenType)
                .nielsenAppId(Guardians.getNielsenDarId().takeIf{ Guardians.getNielsenEnabled() })
                .parentalPin(parentalPin)
                .adsTargetBrand(adsTargetBrand)
                .frequencyCappingId(frequencyCappingId)
                .playerId(PlayerIdManager.INSTANCE.getPlayerId(context))
                .liveAiringId(id)
                .collectionId(collectionId)
                .hdcpLevel(hdcpLevel)
                .hashedIp(hashedIp)
                .isAutoplay(isAutoplay)
                .palNonce(palNonce)
                .isMute(isMute)
                .language(language)
                .hl(language)
                .nonPersonalizableAd(nonPersonalizableAd)
                .adUsPrivacy(adUsPrivacy)
                .build()
    }



    /**
     * Requires a non-null context because the advertising id, ad tracking value and bundle id are
     * always read from it. The when statement covers all four ContentType values, so every item
     * gets a builder tagged with its own kind and its id is set through the matching setter. The
     * shared setters are then applied to that builder.
     */
    @JvmOverloads
    fun toAdParams(context: Context,
                   mvpdId: String? = null,
                   playlistId: String? = null,
                   cbpToken: String? = null,
                   geo: Geo? = null,
                   videoPlayerSize: String? = null,
                   palNonce: String? = null,
                   trackingLimited: Boolean = false) : AdParams =
            when (contentType) {
                // For example, a VIDEO item with id v1 starts from a VIDEO builder with videoId
                // v1.
                ContentType.VIDEO ->
                    AdParams.Builder(AdParams.ContentType.VIDEO).videoId(id)
                ContentType.EVENT ->
                    AdParams.Builder(AdParams.ContentType.EVENT).eventId(id)
                ContentType.CHANNEL ->
                    AdParams.Builder(AdParams.ContentType.CHANNEL).channelId(id)
                // Only games also pass the type field on to the ad builder.
                ContentType.GAME ->
                    AdParams.Builder(AdParams.ContentType.GAME).gameId(id)
                        .type(type)
            }
                    .adId(Util.getAdvertisingId(context, trackingLimited))
                    .adTracking(Util.getAdTrackingValue(context, trackingLimited))
                    .showId(showId)
                    .mvpdId(mvpdId)
                    .playlistId(playlistId)
                    .affiliateId(affiliateId ?: geo?.currentAffiliate?.id)
                    .appName(Guardians.brand?.appName)
                    .cbpToken(cbpToken)
                    .deviceOS(Build.VERSION.RELEASE)
                    .deviceType(Util.deviceType())
                    .bundleId(context.packageName)
                    .videoPlayerSize(videoPlayerSize)
                    .nielsenAppId(Guardians.getNielsenDarId())
                    .palNonce(palNonce)
                    .build()

    /**
     * Compares all thirteen constructor fields with structural equality, including analyticsData
     * through its own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Uses an is-check rather than a class comparison, so a subclass instance with the same
        // field values also compares equal to a Media.
        if (other !is Media) return false

        if (contentType != other.contentType) return false
        if (id != other.id) return false
        if (title != other.title) return false
        if (assetUrl != other.assetUrl) return false
        if (type != other.type) return false
        if (accessLevel != other.accessLevel) return false
        if (rating != other.rating) return false
        if (showId != other.showId) return false
        if (affiliateId != other.affiliateId) return false
        if (brand != other.brand) return false
        if (showPrefix != other.showPrefix) return false
        if (analyticsData != other.analyticsData) return false
        if (channelName != other.channelName) return false

        return true
    }

    /**
     * Combines the same thirteen fields that equals checks, so equal objects get equal hashes;
     * each null field contributes 0.
     */
    override fun hashCode(): Int {
        var result = contentType.hashCode()
        // Each step multiplies the running result by 31 before adding the next field. With a
        // contentType hash of 2 and an id hash of 5, the result here is 31 * 2 + 5 = 67.
        result = 31 * result + id.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (assetUrl?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (accessLevel?.hashCode() ?: 0)
        result = 31 * result + (rating?.hashCode() ?: 0)
        result = 31 * result + (showId?.hashCode() ?: 0)
        result = 31 * result + (affiliateId?.hashCode() ?: 0)
        result = 31 * result + (brand?.hashCode() ?: 0)
        result = 31 * result + (showPrefix?.hashCode() ?: 0)
        result = 31 * result + (analyticsData?.hashCode() ?: 0)
        result = 31 * result + (channelName?.hashCode() ?: 0)
        return result
    }

    /**
     * Wraps id and assetUrl in quotes and prints the other fields raw.
     */
    override fun toString(): String {
        return "Media(contentType=$contentType, id='$id', title=$title, assetUrl='$assetUrl', type=$type, accessLevel=$accessLevel, rating=$rating, showId=$showId, affiliateId=$affiliateId, brand=$brand, showPrefix=$showPrefix, analyticsData=${analyticsData}channelName=$channelName)"
    }

    /**
     * The field order here is the wire format read by the Parcel constructor, so adding, removing
     * or reordering a field requires the same change there.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The enum fields are written with writeParcelEnum, and the reading side interprets the
        // resulting int as either a negative null marker or an ordinal.
        parcel.writeParcelEnum(contentType)
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(assetUrl)
        parcel.writeString(type)
        parcel.writeParcelEnum(accessLevel)
        parcel.writeString(rating)
        parcel.writeString(showId)
        parcel.writeString(affiliateId)
        parcel.writeParcelEnum(brand)
        parcel.writeString(showPrefix)
        // analyticsData goes through its own Parcelable implementation, using the same flags, and
        // is read back with MediaAnalyticsData's class loader.
        parcel.writeParcelable(analyticsData, flags)
        parcel.writeString(channelName)
    }

    /**
     * Returns 0 to report that the parcel contains no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The Parcel constructor maps stored ints back through values(), so the declaration order here
     * is part of the parcel format. Reordering or inserting values would change which constant
     * existing parcelled data maps to.
     */
    enum class ContentType{
        GAME, VIDEO, CHANNEL, EVENT
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android's
     * Parcelable mechanism looks up.
     */
    companion object CREATOR : Parcelable.Creator<Media> {
        /**
         * Used as the default tokenType in toEntitlementParams and as the fixed tokenType in
         * toEntitlementNoAuthParams.
         */
        const val DEFAULT_TOKEN_TYPE = "ap"

        /**
         * Sent as hlsver by both entitlement builders but not by toAdParams.
         */
        private const val HLS_VERSION = "6"

        /**
         * Delegates to the Parcel constructor, which reads the fields in write order.
         */
        override fun createFromParcel(parcel: Parcel): Media {
            return Media(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null, for the Parcel machinery to
         * fill in.
         */
        override fun newArray(size: Int): Array<Media?> {
            return arrayOfNulls(size)
        }
    }
}
