/*
 * Collects media, account, device, ad and playback settings in one mutable object and turns them
 * into a JSON object (toJson), an Android Parcel (writeToParcel with the Parcel constructor and
 * CREATOR) and a value for equals/hashCode. Instances come either from Builder, whose build()
 * hands itself to the private copying constructor, or from the public no-arg constructor followed
 * by setters. The two routes start from different defaults for latitude and longitude. The field
 * list is repeated in Builder, the Builder constructor, equals, hashCode, toJson, both parcel
 * methods and toString, so a field added in one place has to be added in each of them. The parcel
 * writer and reader also depend on the same order.
 */
package com.evtetec.datg.nebula.entitlement.param;

import android.os.Parcel;
import android.os.Parcelable;

import com.evtetec.datg.drax.ParcelUtils;
import com.evtetec.datg.groot.Groot;
import com.evtetec.datg.nebula.config.model.BaseParams;
import com.evtetec.datg.nebula.config.model.Brand;

import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Overrides toJson and hasValidParams from its supertypes. The inherited headers field from
 * BaseParams is the first thing written to the parcel and the first thing read back.
 */
public class EntitlementParams extends BaseParams implements Parcelable {

    /**
     * getAdRdpValue compares adUsPrivacy against this value with a case-sensitive equals. Only an
     * exact match turns the ad.rdp JSON flag to 1.
     */
    private static final String CCPA_USER_OPTS_OUT = "1YYY";

    /**
     * Keys used in the object built by toJson. Several keys differ from the field names: mediaId
     * goes out as video_id, mediaType as video_type, liveAiringId as airing_id and cbpToken as
     * cbp_token.
     */
    private static final String KEY_ADOBE_REQUESTOR_ID = "adobe_requestor_id";
    private static final String KEY_ADOBE_RESOURCE_ID = "adobe_resource_id";
    private static final String KEY_TOKEN_TYPE = "token_type";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_ZIPCODE = "zipcode";
    private static final String KEY_AIRING_ID = "airing_id";
    private static final String KEY_AFFILIATE = "affiliate";
    private static final String KEY_APP_NAME = "app_name";
    private static final String KEY_UPLYNK_CT = "uplynk_ct";
    private static final String KEY_UPLYNK_RAY = "uplynk_ray";
    private static final String KEY_AD_ID = "adid";
    private static final String KEY_AD_TRACKING = "tracking";
    private static final String KEY_LOCALE = "locale";
    private static final String KEY_HLSVER = "hlsver";
    private static final String KEY_COMMERCIAL_BREAK_PATTERN = "cbp_token";
    private static final String KEY_PRE_AUTH_CHANNELS = "preauthchannels";
    private static final String KEY_DEVICE_OS = "deviceOS";
    private static final String KEY_DEVICE_TYPE = "deviceType";
    private static final String KEY_DEVICE_ID = "device_id";
    private static final String KEY_BUNDLE_ID = "bundleId";
    private static final String KEY_VIDEO_PLAYER_SIZE = "vps";
    private static final String KEY_VIDEO_TYPE = "video_type";
    private static final String KEY_VIDEO_ID = "video_id";
    private static final String KEY_MVPD = "mvpd";
    private static final String KEY_PLAYLIST_ID = "playlist_id";
    private static final String KEY_MAX_BITRATE = "maxBitrate";
    private static final String KEY_MIN_BITRATE = "minBitrate";
    private static final String KEY_PREF_BITRATE = "prefBitrate";
    private static final String KEY_LATITUDE = "latitude";
    private static final String KEY_LONGITUDE = "longitude";
    private static final String KEY_NIELSEN_APP_ID = "nielsenAppId";
    /**
     * Dotted names such as ad.paln are single literal top-level JSON keys, not nested objects;
     * JSONObject.put does not split on the dot.
     */
    private static final String KEY_PAL_NONCE = "ad.paln";
    private static final String KEY_AD_US_PRIVACY = "ad.us_privacy";
    /**
     * toJson writes the same adUsPrivacy value under this key and under KEY_AD_US_PRIVACY, so both
     * keys are present or absent together.
     */
    private static final String KEY_D_US_PRIVACY = "d_us_privacy";
    private static final String KEY_PARENTAL_PIN = "parental_pin";
    private static final String KEY_HL = "ad.hl";
    private static final String KEY_AD_RDP = "ad.rdp";
    private static final String KEY_NPA = "ad.npa";
    private static final String KEY_COUNTRY = "country";
    private static final String KEY_HASHED_IP = "hip";
    private static final String KEY_IS_AUTOPLAY = "isAutoplay";
    private static final String KEY_IS_MUTE = "isMute";
    private static final String KEY_LANG = "lang";
    private static final String KEY_HDCP_LEVEL = "hdcp_level";
    private static final String KEY_COLLECTION = "collection";
    private static final String KEY_ADS_TARGET_BRAND = "ads_target_brand";
    private static final String KEY_FREQUENCY_CAPPING_ID = "fcap";
    private static final String KEY_PLAYER_ID = "player_id";

    /**
     * Fixed set of zone names for the locale field. toJson sends getValue(), for example
     * US_EASTERN becomes "US/Eastern". toString prints the constant name, and the parcel carries
     * the constant through ParcelUtils.
     */
    public enum Locale {
        US_PACIFIC("US/Pacific"),
        US_MOUNTAIN("US/Mountain"),
        US_CENTRAL("US/Central"),
        US_EASTERN("US/Eastern"),
        US_ALASKA("US/Alaska"),
        US_HAWAII("US/Hawaii");

        /**
         * Set once by the constructor of each constant and only read through getValue.
         */
        private String value;

        Locale(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Any null String here makes toJson leave out the matching key, while the parcel and equals
     * treat null as an ordinary value.
     */
    private String mediaId;
    private String mediaType;
    private String mvpdId;
    private String playlistId;
    private String adobeRequestorId;
    private String adobeResourceId;
    private String tokenType;
    private String token;
    /**
     * Bitrate settings start at min 0, max 2500 and preferred 5 in both the Builder and the no-arg
     * constructor. Only setMaxBitRate caps the maximum.
     */
    private int minBitrate;
    private int maxBitrate;
    private int preferredBitrate;
    private String zipCode;
    /**
     * With the no-arg constructor these start at -1337.0. With Builder they stay at 0.0 unless
     * latitude()/longitude() are called.
     */
    private double latitude;
    private double longitude;
    private String affiliateId;
    private String appName;
    private String uplynkContentType;
    private String uplynkRayFilter;
    private String adId;
    private String adTracking;
    private Locale locale;
    private String hlsver;
    /**
     * Held by reference, not copied, so changes to the caller's list show through here.
     * ParcelUtils writes and reads it as a list of Brand.
     */
    private List<Brand> preAuthChannels;
    private String cbpToken;
    private String deviceOS;
    private String deviceType;
    private String deviceId;
    private String bundleId;
    private String videoPlayerSize;
    private String nielsenAppId;
    private String palNonce;
    /**
     * Feeds three JSON entries: ad.us_privacy, d_us_privacy and the derived ad.rdp flag.
     */
    private String adUsPrivacy;
    private String parentalPin;
    private String adsTargetBrand;
    private String frequencyCappingId;
    private String playerId;
    private String country;
    private String liveAiringId;
    private String collectionId;
    private String hdcpLevel;
    private String hashedIp;
    /**
     * Parceled as ints 1/0 and read back as true for any non-zero value.
     */
    private boolean isAutoplay;
    private boolean isMute;
    private String language;
    private String hl;
    private boolean nonPersonalizableAd;

    /**
     * Mutable staging area that collects values through chained calls and copies them into a new
     * EntitlementParams on build(). It does no validation: a build without mediaId succeeds, and
     * hasValidParams then returns false.
     */
    public static class Builder {

        private String mediaId;
        private String mediaType;
        private String mvpdId;
        private String playlistId;
        private String adobeRequestorId;
        private String adobeResourceId;
        private String tokenType;
        private String token;
        private int minBitrate;
        private int maxBitrate;
        private int preferredBitrate;
        private String zipCode;
        private double latitude;
        private double longitude;
        private String affiliateId;
        private String appName;
        private String uplynkContentType;
        private String uplynkRayFilter;
        private String adId;
        private String adTracking;
        private Locale locale;
        private String hlsver;
        private List<Brand> preAuthChannels;
        private String cbpToken;
        private String deviceOS;
        private String deviceType;
        private String deviceId;
        private String bundleId;
        private String videoPlayerSize;
        private String nielsenAppId;
        private String palNonce;
        private String adUsPrivacy;
        private boolean nonPersonalizableAd;
        private String parentalPin;
        private String adsTargetBrand;
        private String frequencyCappingId;
        private String playerId;
        private String country;
        private String liveAiringId;
        private String collectionId;
        private String hdcpLevel;
        private String hashedIp;
        private boolean isAutoplay;
        private boolean isMute;
        private String language;
        private String hl;

        /**
         * Only the token type and the bitrates get non-zero defaults here. For example, new
         * Builder().mediaId("m").build() gives tokenType "ap", maxBitrate 2500 and latitude 0.0.
         */
        public Builder() {
            this.tokenType = "ap";
            this.minBitrate = 0;
            this.maxBitrate = 2500;
            this.preferredBitrate = 5;
        }

        public Builder mediaId(String mediaId) {
            this.mediaId = mediaId;
            return this;
        }

        public Builder mediaType(String mediaType) {
            this.mediaType = mediaType;
            return this;
        }

        public Builder mvpdId(String mvpdId) {
            this.mvpdId = mvpdId;
            return this;
        }

        public Builder playlistId(String playlistId) {
            this.playlistId = playlistId;
            return this;
        }

        public Builder adobeRequestorId(String adobeRequestorId) {
            this.adobeRequestorId = adobeRequestorId;
            return this;
        }

        public Builder adobeResourceId(String adobeResourceId) {
            this.adobeResourceId = adobeResourceId;
            return this;
        }

        public Builder tokenType(String tokenType) {
            this.tokenType = tokenType;
            return this;
        }

        public Builder token(String token) {
            this.token = token;
            return this;
        }

        public Builder minBitrate(int minBitrate) {
            this.minBitrate = minBitrate;
            return this;
        }

        /**
         * Stored as given. maxBitrate(4000) keeps 4000, whereas setMaxBitRate(4000) on a built
         * instance stores 2500.
         */
        public Builder maxBitrate(int maxBitrate) {
            this.maxBitrate = maxBitrate;
            return this;
        }

        public Builder preferredBitrate(int preferredBitrate) {
            this.preferredBitrate = preferredBitrate;
            return this;
        }

        public Builder zipCode(String zipCode) {
            this.zipCode = zipCode;
            return this;
        }

        public Builder latitude(double latitude) {
            this.latitude = latitude;
            return this;
        }

        public Builder longitude(double longitude) {
            this.longitude = longitude;
            return this;
        }

        public Builder affiliateId(String affiliateId) {
            this.affiliateId = affiliateId;
            return this;
        }

        public Builder appName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder uplynkContentType(String uplynkContentType) {
            this.uplynkContentType = uplynkContentType;
            return this;
        }

        public Builder uplynkRayFilter(String uplynkRayFilter) {
            this.uplynkRayFilter = uplynkRayFilter;
            return this;
        }

        public Builder adId(String adId) {
            this.adId = adId;
            return this;
        }

        public Builder adTracking(String adTracking) {
            this.adTracking = adTracking;
            return this;
        }

        public Builder locale(Locale locale) {
            this.locale = locale;
            return this;
        }

        public Builder hlsver(String hlsver) {
            this.hlsver = hlsver;
            return this;
        }

        /**
         * Keeps the caller's list reference. Every instance built from this builder shares that
         * same list.
         */
        public Builder preAuthChannels(List<Brand> preAuthChannels) {
            this.preAuthChannels = preAuthChannels;
            return this;
        }

        public Builder cbpToken(String cbpToken) {
            this.cbpToken = cbpToken;
            return this;
        }

        public Builder deviceOS(String deviceOS) {
            this.deviceOS = deviceOS;
            return this;
        }

        public Builder deviceType(String deviceType) {
            this.deviceType = deviceType;
            return this;
        }

        public Builder deviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder bundleId(String bundleId) {
            this.bundleId = bundleId;
            return this;
        }

        public Builder videoPlayerSize(String videoPlayerSize) {
            this.videoPlayerSize = videoPlayerSize;
            return this;
        }

        public Builder nielsenAppId(String nielsenAppId) {
            this.nielsenAppId = nielsenAppId;
            return this;
        }

        public Builder palNonce(String palNonce) {
            this.palNonce = palNonce;
            return this;
        }

        /**
         * A null argument is ignored, so adUsPrivacy("x").adUsPrivacy(null) leaves "x" in place.
         * Without this call the field stays null.
         */
        public Builder adUsPrivacy(String adUsPrivacy) {
            if (adUsPrivacy != null) {
                this.adUsPrivacy = adUsPrivacy;
            }
            return this;
        }

        /**
         * Takes a boxed Boolean so that callers can pass null to mean "leave unchanged". The null
         * check comes before unboxing, which avoids a NullPointerException. Unset, the value stays
         * false.
         */
        public Builder nonPersonalizableAd(Boolean nonPersonalizableAd) {
            if (nonPersonalizableAd != null) {
                this.nonPersonalizableAd = nonPersonalizableAd;
            }
            return this;
        }

        public Builder parentalPin(String parentalPin) {
            this.parentalPin = parentalPin;
            return this;
        }

        public Builder adsTargetBrand(String adsTargetBrand) {
            this.adsTargetBrand = adsTargetBrand;
            return this;
        }

        public Builder frequencyCappingId(String frequencyCappingId) {
            this.frequencyCappingId = frequencyCappingId;
            return this;
        }

        public Builder playerId(String playerId) {
            this.playerId = playerId;
            return this;
        }

        public Builder country(String country) {
            this.country = country;
            return this;
        }

        public Builder liveAiringId(String liveAiringId) {
            this.liveAiringId = liveAiringId;
            return this;
        }

        public Builder collectionId(String collectionId) {
            this.collectionId = collectionId;
            return this;
        }

        public Builder hdcpLevel(String hdcpLevel) {
            this.hdcpLevel = hdcpLevel;
            return this;
        }

        public Builder hashedIp(String hashedIp) {
            this.hashedIp = hashedIp;
            return this;
        }

        public Builder isAutoplay(boolean isAutoplay) {
            this.isAutoplay = isAutoplay;
            return this;
        }

        public Builder isMute(boolean isMute) {
            this.isMute = isMute;
            return this;
        }

        public Builder language(String language) {
            this.language = language;
            return this;
        }

        public Builder hl(String hl) {
            this.hl = hl;
            return this;
        }

        /**
         * Each call creates a separate instance from the builder's current state. Later builder
         * calls don't reach instances already built, except through the shared preAuthChannels
         * list.
         */
        public EntitlementParams build() {
            return new EntitlementParams(this);
        }

    }

    /**
     * Defaults for the setter-based route. The bitrates and token type match the Builder, but both
     * coordinates get the -1337 sentinel rather than 0.0.
     */
    public EntitlementParams() {
        this.tokenType = "ap";
        this.minBitrate = 0;
        this.maxBitrate = 2500;
        this.preferredBitrate = 5;
        this.latitude = LONGITUDE_INVALID;
        this.longitude = LONGITUDE_INVALID;
    }

    /**
     * Plain field-by-field copy with no defaults or checks. Whatever the builder holds, including
     * null, is taken as is, and the list is shared by reference.
     */
    private EntitlementParams(Builder builder) {
        this.mediaId = builder.mediaId;
        this.mediaType = builder.mediaType;
        this.mvpdId = builder.mvpdId;
        this.playlistId = builder.playlistId;
        this.adobeRequestorId = builder.adobeRequestorId;
        this.adobeResourceId = builder.adobeResourceId;
        this.tokenType = builder.tokenType;
        this.token = builder.token;
        this.minBitrate = builder.minBitrate;
        this.maxBitrate = builder.maxBitrate;
        this.preferredBitrate = builder.preferredBitrate;
        this.zipCode = builder.zipCode;
        this.latitude = builder.latitude;
        this.longitude = builder.longitude;
        this.affiliateId = builder.affiliateId;
        this.uplynkContentType = builder.uplynkContentType;
        this.uplynkRayFilter = builder.uplynkRayFilter;
        this.adId = builder.adId;
        this.adTracking = builder.adTracking;
        this.appName = builder.appName;
        this.locale = builder.locale;
        this.hlsver = builder.hlsver;
        this.preAuthChannels = builder.preAuthChannels;
        this.cbpToken = builder.cbpToken;
        this.deviceOS = builder.deviceOS;
        this.deviceType = builder.deviceType;
        this.deviceId = builder.deviceId;
        this.bundleId = builder.bundleId;
        this.videoPlayerSize = builder.videoPlayerSize;
        this.nielsenAppId = builder.nielsenAppId;
        this.palNonce = builder.palNonce;
        this.parentalPin = builder.parentalPin;
        this.adsTargetBrand = builder.adsTargetBrand;
        this.frequencyCappingId = builder.frequencyCappingId;
        this.playerId = builder.playerId;
        this.country = builder.country;
        this.liveAiringId = builder.liveAiringId;
        this.collectionId = builder.collectionId;
        this.hdcpLevel = builder.hdcpLevel;
        this.hashedIp = builder.hashedIp;
        this.isAutoplay = builder.isAutoplay;
        this.isMute = builder.isMute;
        this.language = builder.language;
        this.hl = builder.hl;
        this.nonPersonalizableAd = builder.nonPersonalizableAd;
        this.adUsPrivacy = builder.adUsPrivacy;
    }

    /**
     * Compares inherited state first and then the object's own fields, the same fields that
     * hashCode mixes in. Keeping both methods over the same set is what lets instances work as
     * hash keys.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass() rather than instanceof means an instance of any subclass never equals a plain
        // EntitlementParams, even with identical fields.
        if (o == null || getClass() != o.getClass()) return false;
        // Defers the inherited part to the superclass equals before the local fields are checked.
        if (!super.equals(o)) return false;

        EntitlementParams that = (EntitlementParams) o;

        if (minBitrate != that.minBitrate) return false;
        if (maxBitrate != that.maxBitrate) return false;
        if (preferredBitrate != that.preferredBitrate) return false;
        // Double.compare treats two NaN values as equal and 0.0 and -0.0 as different. This
        // matches the doubleToLongBits values used in hashCode.
        if (Double.compare(that.latitude, latitude) != 0) return false;
        if (Double.compare(that.longitude, longitude) != 0) return false;
        if (adTracking != null ? !adTracking.equals(that.adTracking) : that.adTracking != null)
            return false;
        if (mediaId != null ? !mediaId.equals(that.mediaId) : that.mediaId != null) return false;
        if (mediaType != null ? !mediaType.equals(that.mediaType) : that.mediaType != null)
            return false;
        if (mvpdId != null ? !mvpdId.equals(that.mvpdId) : that.mvpdId != null) return false;
        if (playlistId != null ? !playlistId.equals(that.playlistId) : that.playlistId != null)
            return false;
        if (adobeRequestorId != null ? !adobeRequestorId.equals(that.adobeRequestorId) : that.adobeRequestorId != null)
            return false;
        if (adobeResourceId != null ? !adobeResourceId.equals(that.adobeResourceId) : that.adobeResourceId != null)
            return false;
        if (tokenType != null ? !tokenType.equals(that.tokenType) : that.tokenType != null)
            return false;
        if (token != null ? !token.equals(that.token) : that.token != null) return false;
        if (zipCode != null ? !zipCode.equals(that.zipCode) : that.zipCode != null) return false;
        if (affiliateId != null ? !affiliateId.equals(that.affiliateId) : that.affiliateId != null)
            return false;
        if (appName != null ? !appName.equals(that.appName) : that.appName != null) return false;
        if (uplynkContentType != null ? !uplynkContentType.equals(that.uplynkContentType) : that.uplynkContentType != null)
            return false;
        if (uplynkRayFilter != null ? !uplynkRayFilter.equals(that.uplynkRayFilter) : that.uplynkRayFilter != null)
            return false;
        if (locale != null ? !locale.equals(that.locale) : that.locale != null) return false;
        if (hlsver != null ? !hlsver.equals(that.hlsver) : that.hlsver != null) return false;
        if (preAuthChannels != null ? !preAuthChannels.equals(that.preAuthChannels) : that.preAuthChannels != null)
            return false;
        if (cbpToken != null ? !cbpToken.equals(that.cbpToken) : that.cbpToken != null)
            return false;
        if (deviceOS != null ? !deviceOS.equals(that.deviceOS) : that.deviceOS != null)
            return false;
        if (deviceType != null ? !deviceType.equals(that.deviceType) : that.deviceType != null)
            return false;
        if (deviceId != null ? !deviceId.equals(that.deviceId) : that.deviceId != null)
            return false;
        if (bundleId != null ? !bundleId.equals(that.bundleId) : that.bundleId != null)
            return false;
        if (videoPlayerSize != null ? !videoPlayerSize.equals(that.videoPlayerSize) : that.videoPlayerSize != null)
            return false;
        if (nielsenAppId != null ? !nielsenAppId.equals(that.nielsenAppId) : that.nielsenAppId != null)
            return false;
        if (palNonce != null ? !palNonce.equals(that.palNonce) : that.palNonce != null) return false;
        if (parentalPin != null ? !parentalPin.equals(that.parentalPin) : that.parentalPin != null)
            return false;
        if (adsTargetBrand != null ? !adsTargetBrand.equals(that.adsTargetBrand) : that.adsTargetBrand != null)
            return false;
        if (frequencyCappingId != null ? !frequencyCappingId.equals(that.frequencyCappingId) : that.frequencyCappingId != null)
            return false;
        if (playerId != null ? !playerId.equals(that.playerId) : that.playerId != null) return false;
        if (country != null ? !country.equals(that.country) : that.country != null) return false;
        if (liveAiringId != null ? !liveAiringId.equals(that.liveAiringId) : that.liveAiringId != null)
            return false;
        if (collectionId != null ? !collectionId.equals(that.collectionId) : that.collectionId != null)
            return false;
        if (hdcpLevel != null ? !hdcpLevel.equals(that.hdcpLevel) : that.hdcpLevel != null)
            return false;
        if (hashedIp != null ? !hashedIp.equals(that.hashedIp) : that.hashedIp != null)
            return false;
        // Booleans and ints are compared directly. Strings use null-safe equals, so two nulls
        // match and a null never matches a non-null value.
        if (isAutoplay != that.isAutoplay) return false;
        if (isMute != that.isMute) return false;
        if (language != null ? !language.equals(that.language) : that.language != null)
            return false;
        if (hl != null ? !hl.equals(that.hl) : that.hl != null)
            return false;
        if (nonPersonalizableAd != that.nonPersonalizableAd) return false;
        if (adUsPrivacy != null ? !adUsPrivacy.equals(that.adUsPrivacy) : that.adUsPrivacy != null)
            return false;

        // adId is the last field checked, and its result becomes the return value.
        return adId != null ? adId.equals(that.adId) : that.adId == null;
    }

    /**
     * Standard 31-multiplier fold, seeded with the superclass hash and then each local field in
     * turn. A null field adds 0 and a boolean adds 1 or 0. The order matters, because swapping two
     * lines changes every hash.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (mediaId != null ? mediaId.hashCode() : 0);
        result = 31 * result + (mediaType != null ? mediaType.hashCode() : 0);
        result = 31 * result + (mvpdId != null ? mvpdId.hashCode() : 0);
        result = 31 * result + (playlistId != null ? playlistId.hashCode() : 0);
        result = 31 * result + (adobeRequestorId != null ? adobeRequestorId.hashCode() : 0);
        result = 31 * result + (adobeResourceId != null ? adobeResourceId.hashCode() : 0);
        result = 31 * result + (tokenType != null ? tokenType.hashCode() : 0);
        result = 31 * result + (token != null ? token.hashCode() : 0);
        result = 31 * result + minBitrate;
        result = 31 * result + maxBitrate;
        result = 31 * result + preferredBitrate;
        result = 31 * result + (zipCode != null ? zipCode.hashCode() : 0);
        long temp;
        // doubleToLongBits followed by XOR of the high and low 32 bits folds each 64-bit double
        // into an int, in the same way as Double.hashCode.
        temp = Double.doubleToLongBits(latitude);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(longitude);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (affiliateId != null ? affiliateId.hashCode() : 0);
        result = 31 * result + (appName != null ? appName.hashCode() : 0);
        result = 31 * result + (uplynkContentType != null ? uplynkContentType.hashCode() : 0);
        result = 31 * result + (uplynkRayFilter != null ? uplynkRayFilter.hashCode() : 0);
        result = 31 * result + (adId != null ? adId.hashCode() : 0);
        result = 31 * result + (adTracking != null ? adTracking.hashCode() : 0);
        result = 31 * result + (locale != null ? locale.hashCode() : 0);
        result = 31 * result + (hlsver != null ? hlsver.hashCode() : 0);
        result = 31 * result + (preAuthChannels != null ? preAuthChannels.hashCode() : 0);
        result = 31 * result + (cbpToken != null ? cbpToken.hashCode() : 0);
        result = 31 * result + (deviceOS != null ? deviceOS.hashCode() : 0);
        result = 31 * result + (deviceType != null ? deviceType.hashCode() : 0);
        result = 31 * result + (deviceId != null ? deviceId.hashCode() : 0);
        result = 31 * result + (bundleId != null ? bundleId.hashCode() : 0);
        result = 31 * result + (videoPlayerSize != null ? videoPlayerSize.hashCode() : 0);
        result = 31 * result + (nielsenAppId != null ? nielsenAppId.hashCode() : 0);
        result = 31 * result + (palNonce != null ? palNonce.hashCode() : 0);
        result = 31 * result + (parentalPin != null ? parentalPin.hashCode() : 0);
        result = 31 * result + (adsTargetBrand != null ? adsTargetBrand.hashCode() : 0);
        result = 31 * result + (frequencyCappingId != null ? frequencyCappingId.hashCode() : 0);
        result = 31 * result + (playerId != null ? playerId.hashCode() : 0);
        result = 31 * result + (country != null ? country.hashCode() : 0);
        result = 31 * result + (liveAiringId != null ? liveAiringId.hashCode() : 0);
        result = 31 * result + (collectionId != null ? collectionId.hashCode() : 0);
        result = 31 * result + (hdcpLevel != null ? hdcpLevel.hashCode() : 0);
        result = 31 * result + (hashedIp != null ? hashedIp.hashCode() : 0);
        result = 31 * result + (isAutoplay ? 1 : 0);
        result = 31 * result + (isMute ? 1 : 0);
        result = 31 * result + (language != null ? language.hashCode() : 0);
        result = 31 * result + (hl != null ? hl.hashCode() : 0);
        result = 31 * result + (nonPersonalizableAd ? 1 : 0);
        result = 31 * result + (adUsPrivacy != null ? adUsPrivacy.hashCode() : 0);
        return result;
    }

    /**
     * Builds a fresh JSONObject on every call and never caches it. The inherited headers and the
     * list field are not written here.
     */
    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();

        try {
            // On Android, JSONObject.put with a null value removes the key rather than storing
            // JSON null. A null mediaId therefore means no video_id key at all.
            json.put(KEY_VIDEO_ID, mediaId);
            json.put(KEY_VIDEO_TYPE, mediaType);
            json.put(KEY_MVPD, mvpdId);
            json.put(KEY_PLAYLIST_ID, playlistId);
            json.put(KEY_ADOBE_REQUESTOR_ID, adobeRequestorId);
            json.put(KEY_ADOBE_RESOURCE_ID, adobeResourceId);
            json.put(KEY_TOKEN_TYPE, tokenType);
            json.put(KEY_TOKEN, token);
            // Int and boolean fields are always written, even when they hold their defaults,
            // because primitives are never null.
            json.put(KEY_MIN_BITRATE, minBitrate);
            json.put(KEY_MAX_BITRATE, maxBitrate);
            json.put(KEY_PREF_BITRATE, preferredBitrate);
            json.put(KEY_ZIPCODE, zipCode);
            // put(String, double) throws JSONException for NaN or infinite values. That jumps to
            // the catch, so every key after this one is missing from the result.
            json.put(KEY_LATITUDE, latitude);
            json.put(KEY_LONGITUDE, longitude);
            json.put(KEY_AFFILIATE, affiliateId);
            json.put(KEY_UPLYNK_CT, uplynkContentType);
            json.put(KEY_UPLYNK_RAY, uplynkRayFilter);
            json.put(KEY_AD_ID, adId);
            json.put(KEY_AD_TRACKING, adTracking);
            json.put(KEY_APP_NAME, appName);
            // A null locale is mapped to null before getValue() can be called, and the put then
            // leaves the locale key out.
            json.put(KEY_LOCALE, locale == null ? null : locale.getValue());
            json.put(KEY_HLSVER, hlsver);
            json.put(KEY_COMMERCIAL_BREAK_PATTERN, cbpToken);
            json.put(KEY_DEVICE_OS, deviceOS);
            json.put(KEY_DEVICE_TYPE, deviceType);
            json.put(KEY_DEVICE_ID, deviceId);
            json.put(KEY_BUNDLE_ID, bundleId);
            json.put(KEY_VIDEO_PLAYER_SIZE, videoPlayerSize);
            json.put(KEY_NIELSEN_APP_ID, nielsenAppId);
            json.put(KEY_PAL_NONCE, palNonce);
            json.put(KEY_PARENTAL_PIN, parentalPin);
            json.put(KEY_ADS_TARGET_BRAND, adsTargetBrand);
            json.put(KEY_FREQUENCY_CAPPING_ID, frequencyCappingId);
            json.put(KEY_PLAYER_ID, playerId);
            json.put(KEY_COUNTRY, country);
            json.put(KEY_AIRING_ID, liveAiringId);
            json.put(KEY_COLLECTION, collectionId);
            json.put(KEY_HDCP_LEVEL, hdcpLevel);
            json.put(KEY_IS_AUTOPLAY, isAutoplay);
            json.put(KEY_HASHED_IP, hashedIp);
            json.put(KEY_IS_MUTE, isMute);
            json.put(KEY_LANG, language);
            json.put(KEY_HL, hl);
            // Written as a JSON boolean (true/false), unlike ad.rdp below, which is written as a
            // number.
            json.put(KEY_NPA, nonPersonalizableAd);
            json.put(KEY_AD_US_PRIVACY, adUsPrivacy);
            json.put(KEY_D_US_PRIVACY, adUsPrivacy);
            // Derived rather than stored: 1 or 0 depending on adUsPrivacy, computed on each call.
            json.put(KEY_AD_RDP, getAdRdpValue());

        } catch (JSONException e) {
            // Logs the failure and falls through, so the caller gets a partly filled object
            // instead of an exception.
            Groot.error("Error creating json from EntitlementParams: " + e.getMessage());
        }

        return json;
    }

    /**
     * Writes the headers and then every local field in a fixed order. The private Parcel
     * constructor reads them back in exactly this order, so any reordering or insertion has to
     * happen in both places at once or later fields will be misread.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Headers go first because the reading constructor starts by restoring them.
        ParcelUtils.writeParcelMap(dest, this.headers);
        dest.writeString(this.mediaId);
        dest.writeString(this.mediaType);
        dest.writeString(this.mvpdId);
        dest.writeString(this.playlistId);
        dest.writeString(this.adobeRequestorId);
        dest.writeString(this.adobeResourceId);
        dest.writeString(this.tokenType);
        dest.writeString(this.token);
        dest.writeInt(this.minBitrate);
        dest.writeInt(this.maxBitrate);
        dest.writeInt(this.preferredBitrate);
        dest.writeString(this.zipCode);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeString(this.affiliateId);
        dest.writeString(this.uplynkContentType);
        dest.writeString(this.uplynkRayFilter);
        dest.writeString(this.adId);
        dest.writeString(this.adTracking);
        dest.writeString(this.appName);
        // Enum and list fields go through ParcelUtils helpers instead of Parcel methods, and the
        // matching ParcelUtils read calls must mirror them.
        ParcelUtils.writeParcelEnum(dest, this.locale);
        dest.writeString(this.hlsver);
        ParcelUtils.writeParcelList(dest, this.preAuthChannels);
        dest.writeString(this.cbpToken);
        dest.writeString(this.deviceOS);
        dest.writeString(this.deviceType);
        dest.writeString(this.deviceId);
        dest.writeString(this.bundleId);
        dest.writeString(this.videoPlayerSize);
        dest.writeString(this.nielsenAppId);
        dest.writeString(this.palNonce);
        dest.writeString(this.parentalPin);
        dest.writeString(this.adsTargetBrand);
        dest.writeString(this.frequencyCappingId);
        dest.writeString(this.playerId);
        dest.writeString(this.country);
        dest.writeString(this.liveAiringId);
        dest.writeString(this.collectionId);
        dest.writeString(this.hdcpLevel);
        dest.writeString(this.hashedIp);
        // Booleans are encoded as ints, 1 for true and 0 for false.
        dest.writeInt(this.isAutoplay ? 1 : 0);
        dest.writeInt(this.isMute ? 1 : 0);
        dest.writeString(this.language);
        dest.writeString(this.hl);
        dest.writeInt(this.nonPersonalizableAd ? 1 : 0);
        dest.writeString(this.adUsPrivacy);
    }

    /**
     * Parcelable factory used by the Android framework to rebuild instances. Declared with the raw
     * Creator type, while the anonymous class itself is typed to EntitlementParams.
     */
    public static final Creator CREATOR = new Creator<EntitlementParams>() {
        @Override
        public EntitlementParams createFromParcel(Parcel parcel) {
            // Delegates to the private constructor, which consumes the parcel in the writer's
            // order.
            return new EntitlementParams(parcel);
        }

        @Override
        public EntitlementParams[] newArray(int size) {
            // Returns an array of nulls of the requested size, as the Parcelable contract expects.
            return new EntitlementParams[size];
        }
    };

    /**
     * Restores state purely from the parcel. It doesn't call either other constructor, so no
     * defaults apply; each field is whatever was written.
     */
    private EntitlementParams(Parcel in) {
        // Assigns the inherited headers field directly, matching the first value written by
        // writeToParcel.
        this.headers = ParcelUtils.readParcelMap(in, String.class);
        this.mediaId = in.readString();
        this.mediaType = in.readString();
        this.mvpdId = in.readString();
        this.playlistId = in.readString();
        this.adobeRequestorId = in.readString();
        this.adobeResourceId = in.readString();
        this.tokenType = in.readString();
        this.token = in.readString();
        this.minBitrate = in.readInt();
        this.maxBitrate = in.readInt();
        this.preferredBitrate = in.readInt();
        this.zipCode = in.readString();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.affiliateId = in.readString();
        this.uplynkContentType = in.readString();
        this.uplynkRayFilter = in.readString();
        this.adId = in.readString();
        this.adTracking = in.readString();
        this.appName = in.readString();
        this.locale = ParcelUtils.readParcelEnum(in, Locale.class);
        this.hlsver = in.readString();
        this.preAuthChannels = ParcelUtils.readParcelList(in, Brand.class);
        this.cbpToken = in.readString();
        this.deviceOS = in.readString();
        this.deviceType = in.readString();
        this.deviceId = in.readString();
        this.bundleId = in.readString();
        this.videoPlayerSize = in.readString();
        this.nielsenAppId = in.readString();
        this.palNonce = in.readString();
        this.parentalPin = in.readString();
        this.adsTargetBrand = in.readString();
        this.frequencyCappingId = in.readString();
        this.playerId = in.readString();
        this.country = in.readString();
        this.liveAiringId = in.readString();
        this.collectionId = in.readString();
        this.hdcpLevel = in.readString();
        this.hashedIp = in.readString();
        // Any non-zero int reads as true, matching the 1/0 encoding on the write side.
        this.isAutoplay = in.readInt() != 0;
        this.isMute = in.readInt() != 0;
        this.language = in.readString();
        this.hl = in.readString();
        this.nonPersonalizableAd = in.readInt() != 0;
        this.adUsPrivacy = in.readString();
    }

    /**
     * Returns 1 only when adUsPrivacy is non-null and equals CCPA_USER_OPTS_OUT exactly. A null
     * value or any other string, including a differently cased one, gives 0.
     */
    private int getAdRdpValue(){
        return adUsPrivacy != null && adUsPrivacy.equals(CCPA_USER_OPTS_OUT) ? 1 : 0;
    }

    /**
     * Sentinel outside both valid coordinate ranges. The no-arg constructor puts it into latitude
     * and longitude alike, so -1337.0 in either field means no position was given.
     */
    private static final double LONGITUDE_INVALID = -1337;
    private static final int LATITUDE_INVALID = -1337;

    // "latitude,longitude" with latitude in [-90, 90] and longitude in [-180, 180]
    private static final Pattern PATTERN_COORDINATES = Pattern.compile("^[-+]?([1-8]?\\d(\\.\\d+)?|90(\\.0+)?),\\s*[-+]?(180(\\.0+)?|((1[0-7]\\d)|([1-9]?\\d))(\\.\\d+)?)$");

    /**
     * Joins the two doubles with a comma and tests them against PATTERN_COORDINATES. For example,
     * 40.7 and -74.0 give "40.7,-74.0", which matches, while the sentinel gives "-1337.0,-1337.0",
     * which fails the latitude part.
     */
    private static boolean isValidCoordinate(double latitude, double longitude) {
        // Double-to-String concatenation always prints a decimal point. Very small magnitudes
        // print in exponent form, such as 1.0E-5, which the pattern rejects.
        String value = latitude + "," + longitude;

        // find() behaves like a whole-string match here because the pattern is anchored with ^ and
        // $.
        return PATTERN_COORDINATES.matcher(value).find();
    }

    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Getters return the stored values directly, with no defaults applied on read.
     */
    public String getAdId() {
        return adId;
    }

    public String getAdTracking() {
        return adTracking;
    }

    public String getAdUsPrivacy () {
        return adUsPrivacy;
    }

    public String getAdobeRequestorId() {
        return adobeRequestorId;
    }

    public String getAdobeResourceId() {
        return adobeResourceId;
    }

    public String getAdsTargetBrand() {
        return adsTargetBrand;
    }

    public String getAffiliateId() {
        return affiliateId;
    }

    public String getBundleId() {
        return bundleId;
    }

    public String getCbpToken() {
        return cbpToken;
    }

    public String getCollectionId() {
        return collectionId;
    }

    public String getCountry() {
        return country;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceOS() {
        return deviceOS;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getFrequencyCappingId() {
        return frequencyCappingId;
    }

    public String getHashedIp() {
        return hashedIp;
    }

    public String getHdcpLevel() {
        return hdcpLevel;
    }

    public String getHl() {
        return hl;
    }

    public String getHlsver() {
        return hlsver;
    }

    public boolean getIsAutoplay() {
        return isAutoplay;
    }

    public boolean getIsMute() {
        return isMute;
    }

    public String getLanguage() {
        return language;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getLiveAiringId() {
        return liveAiringId;
    }

    public Locale getLocale() {
        return locale;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * Reads the maxBitrate field, which setMaxBitRate caps at 2500 but the Builder does not.
     */
    public int getMaxBitRate() {
        return maxBitrate;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getMediaType() {
        return mediaType;
    }

    public int getMinBitRate() {
        return minBitrate;
    }

    public String getMvpdId() {
        return mvpdId;
    }

    public String getNielsenAppId() {
        return nielsenAppId;
    }

    public boolean getNonPersonalizableAd () {
        return nonPersonalizableAd;
    }

    public String getPalNonce() {
        return palNonce;
    }

    public String getParentalPin() {
        return parentalPin;
    }

    public String getPlayerId() {
        return playerId;
    }

    public String getPlaylistId() {
        return playlistId;
    }

    /**
     * Returns the stored list itself. Changing it changes this object's equals/hashCode and what
     * is later parceled.
     */
    public List<Brand> getPreAuthChannels() {
        return preAuthChannels;
    }

    public int getPreferredBitrate() {
        return preferredBitrate;
    }

    public String getToken() {
        return token;
    }

    public String getTokenType() {
        return tokenType;
    }

    public String getUplynkContentType() {
        return uplynkContentType;
    }

    public String getUplynkRayFilter() {
        return uplynkRayFilter;
    }

    public String getVideoPlayerSize() {
        return videoPlayerSize;
    }

    public String getZipCode() {
        return zipCode;
    }

    public String getappName() {
        return appName;
    }

    /**
     * Validity depends only on mediaId being non-null. An empty string passes, and every other
     * field may be null.
     */
    @Override
    public boolean hasValidParams() {
        if (mediaId == null) {
            return false;
        }

        return true;
    }

    /**
     * Setters mutate in place. An instance already stored in a HashSet or used as a HashMap key
     * will change its hashCode when any compared field is set.
     */
    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdTracking(String adTracking) {
        this.adTracking = adTracking;
    }

    public void setAdobeRequestorId(String adobeRequestorId) {
        this.adobeRequestorId = adobeRequestorId;
    }

    public void setAdobeResourceId(String adobeResourceId) {
        this.adobeResourceId = adobeResourceId;
    }

    public void setAdsTargetBrand(String adsTargetBrand) {
        this.adsTargetBrand = adsTargetBrand;
    }

    public void setAffiliateId(String affiliateId) {
        this.affiliateId = affiliateId;
    }

    public void setBundleId(String bundleId) {
        this.bundleId = bundleId;
    }

    public void setCbpToken(String cbpToken) {
        this.cbpToken = cbpToken;
    }

    public void setCollectionId(String collectionId) {
        this.collectionId = collectionId;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceOS(String deviceOS) {
        this.deviceOS = deviceOS;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setFrequencyCappingId(String fcap) {
        this.frequencyCappingId = fcap;
    }

    public void setHashedIp(String hip) {
        this.hashedIp = hip;
    }

    public void setHdcpLevel(String hdcpLevel) {
        this.hdcpLevel = hdcpLevel;
    }

    public void setHl(String hl) {
        this.hl = hl;
    }

    public void setIsAutoplay(boolean isAutoplay) {
        this.isAutoplay = isAutoplay;
    }

    public void setIsMute(boolean isMute) {
        this.isMute = isMute;
    }

    public void setLanguage(String lang) {
        this.language = lang;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLiveAiringId(String liveAiringId) {
        this.liveAiringId = liveAiringId;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * Caps the maximum at 2500. For example, 4000 stores 2500 and 1200 stores 1200. Values below
     * the cap, including negatives, are stored unchanged.
     */
    public void setMaxBitRate(int maxBitrate) {
        this.maxBitrate = Math.min(maxBitrate, 2500);
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    /**
     * Stored as given, with no bound and no comparison against maxBitrate.
     */
    public void setMinBitRate(int minBitrate) {
        this.minBitrate = minBitrate;
    }

    public void setMvpdId(String mvpdId) {
        this.mvpdId = mvpdId;
    }

    public void setNielsenAppId(String nielsenAppId) {
        this.nielsenAppId = nielsenAppId;
    }

    public void setNonPersonalizableAd(boolean nonPersonalizableAd) {
        this.nonPersonalizableAd = nonPersonalizableAd;
    }

    public void setPalNonce(String palNonce) {
        this.palNonce = palNonce;
    }

    public void setParentalPin(String parentalPin) {
        this.parentalPin = parentalPin;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public void setPlaylistId(String playlistId) {
        this.playlistId = playlistId;
    }

    /**
     * Keeps the caller's list by reference, with no copy.
     */
    public void setPreAuthChannels(List<Brand> preAuthChannels) {
        this.preAuthChannels = preAuthChannels;
    }

    /**
     * Stored as given, with no range check.
     */
    public void setPreferredBitrate(int preferredBitrate) {
        this.preferredBitrate = preferredBitrate;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    public void setUplynkContentType(String uplynkContentType) {
        this.uplynkContentType = uplynkContentType;
    }

    public void setUplynkRayFilter(String uplynkRayFilter) {
        this.uplynkRayFilter = uplynkRayFilter;
    }

    public void setVideoPlayerSize(String videoPlayerSize) {
        this.videoPlayerSize = videoPlayerSize;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public void setappName(String appName) {
        this.appName = appName;
    }

    /**
     * One-line summary of each local field by name. Locale prints its constant name rather than
     * getValue(), and the inherited headers are not included.
     */
    @Override
    public String toString() {
        return "EntitlementParams{" +
            "mediaId='" + mediaId + '\'' +
            ", mediaType='" + mediaType + '\'' +
            ", mvpdId='" + mvpdId + '\'' +
            ", playlistId='" + playlistId + '\'' +
            ", adobeRequestorId='" + adobeRequestorId + '\'' +
            ", adobeResourceId='" + adobeResourceId + '\'' +
            ", tokenType='" + tokenType + '\'' +
            ", token='" + token + '\'' +
            ", minBitrate=" + minBitrate +
            ", maxBitrate=" + maxBitrate +
            ", preferredBitrate=" + preferredBitrate +
            ", zipCode='" + zipCode + '\'' +
            ", latitude=" + latitude +
            ", longitude=" + longitude +
            ", affiliateId='" + affiliateId + '\'' +
            ", appName='" + appName + '\'' +
            ", uplynkContentType='" + uplynkContentType + '\'' +
            ", uplynkRayFilter='" + uplynkRayFilter + '\'' +
            ", adId='" + adId + '\'' +
            ", adTracking=" + adTracking +
            ", locale=" + locale +
            "', hlsver=" + hlsver +
            "', preAuthChannels=" + preAuthChannels +
            ", cbpToken=" + cbpToken +
            ", deviceOS='" + deviceOS + '\'' +
            ", deviceType='" + deviceType + '\'' +
            ", deviceId='" + deviceId + '\'' +
            ", bundleId='" + bundleId + '\'' +
            ", videoPlayerSize='" + videoPlayerSize + '\'' +
            ", nielsenAppId='" + nielsenAppId + '\'' +
            ", palNonce='" + palNonce + '\'' +
            ", parentalPin='" + parentalPin + '\'' +
            ", adsTargetBrand='" + adsTargetBrand + '\'' +
            ", frequencyCappingId='" + frequencyCappingId + '\'' +
            ", playerId='" + playerId + '\'' +
            ", country='" + country + '\'' +
            ", airingId='" + liveAiringId + '\'' +
            ", collectionId='" + collectionId + '\'' +
            ", hdcpLevel='" + hdcpLevel + '\'' +
            ", hashedIp='" + hashedIp + '\'' +
            ", adUsPrivacy='" + adUsPrivacy + '\'' +
            ", isAutoplay='" + isAutoplay + '\'' +
            ", isMute='" + isMute + '\'' +
            ", lang='" + language + '\'' +
            ", hl='" + hl + '\'' +
            ", npa='" + nonPersonalizableAd + '\'' +
            '}';
    }

}
