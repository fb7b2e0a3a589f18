/*
 * Holds the targeting values for an ad request together with a ContentType, and moves them in
 * three ways. Callers fill them through the Builder or through the public constructor plus
 * setters. toJson writes them into a flat JSONObject. writeToParcel and the private Parcel
 * constructor carry them across Android Parcels, and of the methods here only that parcel pair
 * also moves the inherited headers. hasValidParams decides, per content type, which identifier
 * must be present, and equals and hashCode combine the BaseParams result with the string fields.
 */
package com.evtetec.datg.nebula.ads;

import android.os.Parcel;
import android.os.Parcelable;

import com.evtetec.datg.drax.ParcelUtils;
import com.evtetec.datg.groot.Groot;
import com.evtetec.datg.nebula.config.model.BaseParams;

import org.json.JSONException;
import org.json.JSONObject;

public class AdParams extends BaseParams implements Parcelable {
    /**
     * JSON names used by toJson, where each value sits under one of these names; mvpd and game are
     * written there as string literals with the same text as KEY_MVPD_ID and KEY_GAME_ID.
     */
    private static final String KEY_AD_ID = "adid";
    private static final String KEY_AD_kEY = "key";
    private static final String KEY_AFFILIATE_ID = "affiliate";
    private static final String KEY_APP_NAME = "appName";
    private static final String KEY_BUNDLE_ID = "bundleId";
    private static final String KEY_CHANNEL_ID = "channel";
    private static final String KEY_COLLECTION_ID = "collection";
    private static final String KEY_COMMERCIAL_BREAK_PATTERN = "cbp_token";
    private static final String KEY_DEVICE_OS = "deviceOS";
    private static final String KEY_DEVICE_TYPE = "deviceType";
    private static final String KEY_EVENT_ID = "event";
    private static final String KEY_GAME_ID = "game";
    private static final String KEY_LIMIT_AD_TRACKING = "tracking";
    private static final String KEY_MVPD_ID = "mvpd";
    private static final String KEY_NIELSEN_APP_ID = "nielsenAppId";
    /**
     * Contains a dot but is used as a single flat JSONObject key, not a nested path, so the output
     * has one top-level member whose name includes the dot.
     */
    private static final String KEY_PAL_NONCE = "ad.paln";
    private static final String KEY_PLAYLIST_ID = "playlist_id";
    private static final String KEY_SECTION = "section";
    private static final String KEY_SHOW_ID = "show";
    private static final String KEY_TYPE = "type";
    private static final String KEY_VIDEO_ID = "video";
    private static final String KEY_VIDEO_PLAYER_SIZE = "vps";
    /**
     * Factory Android uses to rebuild instances from a Parcel. createFromParcel delegates to the
     * private Parcel constructor, so it reads values in the order writeToParcel wrote them, and
     * newArray only allocates a null-filled array of the requested size.
     */
    public static final Creator CREATOR = new Creator<AdParams>() {
        @Override
        public AdParams[] newArray(int size) {
            return new AdParams[size];
        }

        @Override
        public AdParams createFromParcel(Parcel parcel) {
            return new AdParams(parcel);
        }
    };
    /**
     * Any of these strings may be null. hasValidParams checks only the identifier that matches
     * contentType, and toJson leaves out each null field because JSONObject.put with a null value
     * removes the name.
     */
    private String adId;
    private String adKey;
    private String adTracking;
    private String affiliateId;
    private String appName;
    private String bundleId;
    private String cbpToken;
    private String channelId;
    private String collectionId;
    /**
     * Decides which identifier hasValidParams requires; it is the only non-string field and is
     * parcelled through the ParcelUtils enum helpers rather than writeString.
     */
    private ContentType contentType;
    private String deviceOS;
    private String deviceType;
    private String eventId;
    private String gameId;
    private String mvpdId;
    private String nielsenAppId;
    private String palNonce;
    private String playlistId;
    private String section;
    private String showId;
    private String type;
    private String videoId;
    private String videoPlayerSize;

    /**
     * Fluent staging object: each setter stores its value and returns the same Builder so calls
     * chain, and build copies the staged values into a new AdParams. build can be called more than
     * once, and each call yields a separate instance holding the values staged so far.
     */
    public static class Builder {
        private String adId;
        private String adKey;
        private String adTracking;
        private String affiliateId;
        private String appName;
        private String bundleId;
        private String cbpToken;
        private String channelId;
        private String collectionId;
        /**
         * Final because it is set only by the constructor; every other staged value can be set or
         * overwritten any number of times before build, and the last call wins.
         */
        private final ContentType contentType;
        private String deviceOS;
        private String deviceType;
        private String eventId;
        private String gameId;
        private String mvpdId;
        private String nielsenAppId;
        private String palNonce;
        private String playlistId;
        private String section;
        private String showId;
        private String type;
        private String videoId;
        private String videoPlayerSize;

        /**
         * Takes the content type up front because hasValidParams depends on it; null is accepted
         * here but makes hasValidParams return false later.
         */
        public Builder(ContentType contentType) {
            this.contentType = contentType;
        }

        /**
         * Each setter replaces any earlier value for its field, and passing null clears it back to
         * unset.
         */
        public Builder adTracking(String adTracking) {
            this.adTracking = adTracking;
            return this;
        }

        public Builder affiliateId(String affiliateId) {
            this.affiliateId = affiliateId;
            return this;
        }

        public Builder bundleId(String bundleId) {
            this.bundleId = bundleId;
            return this;
        }

        public Builder cbpToken(String cbpToken) {
            this.cbpToken = cbpToken;
            return this;
        }

        public Builder channelId(String channelId) {
            this.channelId = channelId;
            return this;
        }

        public Builder collectionId(String collectionId) {
            this.collectionId = collectionId;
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

        public Builder eventId(String eventId) {
            this.eventId = eventId;
            return this;
        }

        public Builder gameId(String gameId) {
            this.gameId = gameId;
            return this;
        }

        public Builder mvpdId(String mvpdId) {
            this.mvpdId = mvpdId;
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

        public Builder playlistId(String playlistId) {
            this.playlistId = playlistId;
            return this;
        }

        public Builder section(String section) {
            this.section = section;
            return this;
        }

        public Builder showId(String showId) {
            this.showId = showId;
            return this;
        }

        public Builder type(String type) {
            this.type = type;
            return this;
        }

        public Builder videoPlayerSize(String videoPlayerSize) {
            this.videoPlayerSize = videoPlayerSize;
            return this;
        }

        public Builder adId(String adId) {
            this.adId = adId;
            return this;
        }

        public Builder adKey(String adKey) {
            this.adKey = adKey;
            return this;
        }

        public Builder videoId(String videoId) {
            this.videoId = videoId;
            return this;
        }

        public Builder appName(String appName) {
            this.appName = appName;
            return this;
        }

        /**
         * Hands this Builder to the private constructor, which copies the values. Later Builder
         * calls do not change an AdParams that is already built, though the String references
         * themselves are shared.
         */
        public AdParams build() {
            return new AdParams(this);
        }
    }

    /**
     * Only VIDEO, GAME and CHANNEL require an identifier in hasValidParams; DISPLAY and EVENT pass
     * validation whatever the string fields hold.
     */
    public enum ContentType {
        VIDEO,
        CHANNEL,
        GAME,
        DISPLAY,
        EVENT
    }

    /**
     * Zero declares no special contents, such as file descriptors, in the written parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Getters return the stored references directly, and any of them may be null when the value
     * was never set.
     */
    public String getAdId() {
        return this.adId;
    }

    public String getAdKey() {
        return this.adKey;
    }

    public String getAdTracking() {
        return this.adTracking;
    }

    public String getAffiliateId() {
        return this.affiliateId;
    }

    public String getAppName() {
        return this.appName;
    }

    public String getBundleId() {
        return this.bundleId;
    }

    public String getCbpToken() {
        return this.cbpToken;
    }

    public String getChannelId() {
        return this.channelId;
    }

    public String getCollectionId() {
        return this.collectionId;
    }

    public ContentType getContentType() {
        return this.contentType;
    }

    public String getDeviceOS() {
        return this.deviceOS;
    }

    public String getDeviceType() {
        return this.deviceType;
    }

    public String getEventId() {
        return this.eventId;
    }

    public String getGameId() {
        return this.gameId;
    }

    public String getMvpdId() {
        return this.mvpdId;
    }

    public String getNielsenAppId() {
        return this.nielsenAppId;
    }

    public String getPalNonce() {
        return this.palNonce;
    }

    public String getPlaylistId() {
        return this.playlistId;
    }

    public String getSection() {
        return this.section;
    }

    public String getShowId() {
        return this.showId;
    }

    public String getType() {
        return this.type;
    }

    public String getVideoId() {
        return this.videoId;
    }

    public String getVideoPlayerSize() {
        return this.videoPlayerSize;
    }

    /**
     * Setters keep the object mutable after construction. A change here alters the results of
     * equals, hashCode and toJson, so an instance should not be changed while it is stored in a
     * hash-based collection.
     */
    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdKey(String adKey) {
        this.adKey = adKey;
    }

    public void setAdTracking(String adTracking) {
        this.adTracking = adTracking;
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

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setCollectionId(String collectionId) {
        this.collectionId = collectionId;
    }

    public void setDeviceOS(String deviceOS) {
        this.deviceOS = deviceOS;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setMvpdId(String mvpdId) {
        this.mvpdId = mvpdId;
    }

    public void setNielsenAppId(String nielsenAppId) {
        this.nielsenAppId = nielsenAppId;
    }

    public void setPalNonce(String palNonce) {
        this.palNonce = palNonce;
    }

    public void setPlaylistId(String playlistId) {
        this.playlistId = playlistId;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public void setShowId(String showId) {
        this.showId = showId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setVideoPlayerSize(String videoPlayerSize) {
        this.videoPlayerSize = videoPlayerSize;
    }

    /**
     * Creates an instance with only the content type set; every string field starts null until a
     * setter fills it, and headers keep whatever BaseParams gives them.
     */
    public AdParams(ContentType contentType) {
        this.contentType = contentType;
    }

    /**
     * Reads values in exactly the order writeToParcel writes them: the headers map first, then
     * fourteen strings, then the content type enum, then eight more strings. Parcel reads are
     * positional, so any mismatch shifts every later value into the wrong field.
     */
    private AdParams(Parcel parcel) {
        this.headers = ParcelUtils.readParcelMap(parcel, String.class);
        this.videoId = parcel.readString();
        this.type = parcel.readString();
        this.adId = parcel.readString();
        this.adTracking = parcel.readString();
        this.mvpdId = parcel.readString();
        this.playlistId = parcel.readString();
        this.adKey = parcel.readString();
        this.showId = parcel.readString();
        this.collectionId = parcel.readString();
        this.gameId = parcel.readString();
        this.eventId = parcel.readString();
        this.channelId = parcel.readString();
        this.affiliateId = parcel.readString();
        this.section = parcel.readString();
        // The enum sits between section and appName in both parcel methods, and a new field must
        // be read and written at the same position in each.
        this.contentType = ParcelUtils.readParcelEnum(parcel, ContentType.class);
        this.appName = parcel.readString();
        this.cbpToken = parcel.readString();
        this.deviceOS = parcel.readString();
        this.deviceType = parcel.readString();
        this.bundleId = parcel.readString();
        this.videoPlayerSize = parcel.readString();
        this.nielsenAppId = parcel.readString();
        this.palNonce = parcel.readString();
    }

    /**
     * Copies every staged value from the Builder; headers are not set here, so a built instance
     * holds only what BaseParams assigns by default.
     */
    private AdParams(Builder builder) {
        this.contentType = builder.contentType;
        this.videoId = builder.videoId;
        this.type = builder.type;
        this.adId = builder.adId;
        this.adTracking = builder.adTracking;
        this.mvpdId = builder.mvpdId;
        this.playlistId = builder.playlistId;
        this.adKey = builder.adKey;
        this.showId = builder.showId;
        this.collectionId = builder.collectionId;
        this.gameId = builder.gameId;
        this.eventId = builder.eventId;
        this.channelId = builder.channelId;
        this.affiliateId = builder.affiliateId;
        this.section = builder.section;
        this.appName = builder.appName;
        this.cbpToken = builder.cbpToken;
        this.deviceOS = builder.deviceOS;
        this.deviceType = builder.deviceType;
        this.bundleId = builder.bundleId;
        this.videoPlayerSize = builder.videoPlayerSize;
        this.nielsenAppId = builder.nielsenAppId;
        this.palNonce = builder.palNonce;
    }

    /**
     * Checks only the identifier tied to the content type. VIDEO with a null videoId gives false.
     * GAME with gameId "g1" gives true even when videoId is null. DISPLAY or EVENT give true with
     * every string null. A null contentType matches no branch and reaches the last line, which
     * gives false.
     */
    @Override
    public boolean hasValidParams() {
        ContentType contentType = this.contentType;
        if (contentType == ContentType.VIDEO) {
            return this.videoId != null;
        }
        if (contentType == ContentType.GAME) {
            return this.gameId != null;
        }
        if (contentType == ContentType.CHANNEL) {
            return this.channelId != null;
        }
        return contentType != null;
    }

    /**
     * Debug text of the string fields with null printed as null; type is the only value printed
     * unquoted, and contentType and headers are not printed.
     */
    @Override
    public String toString() {
        return "AdParams{type=" + this.type + ", adId='" + this.adId + '\'' + ", adTracking='" + this.adTracking + '\'' + ", mvpdId='" + this.mvpdId + '\'' + ", playlistId='" + this.playlistId + '\'' + ", videoId='" + this.videoId + '\'' + ", adKey='" + this.adKey + '\'' + ", showId='" + this.showId + '\'' + ", collectionId='" + this.collectionId + '\'' + ", gameId='" + this.gameId + '\'' + ", eventId='" + this.eventId + '\'' + ", channelId='" + this.channelId + '\'' + ", affiliateId='" + this.affiliateId + '\'' + ", section='" + this.section + '\'' + ", appName='" + this.appName + '\'' + ", cbpToken='" + this.cbpToken + '\'' + ", deviceOS='" + this.deviceOS + '\'' + ", deviceType='" + this.deviceType + '\'' + ", bundleId='" + this.bundleId + '\'' + ", videoPlayerSize='" + this.videoPlayerSize + '\'' + ", nielsenAppId='" + this.nielsenAppId + '\'' + ", palNonce='" + this.palNonce + '\'' + '}';
    }

    /**
     * Equality requires obj to be an AdParams and BaseParams.equals to agree, and then each string
     * field is matched null-safely. Two nulls count as equal, a null against a value does not, and
     * the first mismatch returns false.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AdParams)) {
            return false;
        }
        // Hands the inherited state to BaseParams.equals before this class's own fields are
        // compared; without this check, instances whose base state differs could compare equal.
        if (!super.equals(obj)) {
            return false;
        }
        AdParams adParams = (AdParams) obj;
        // The single local value is reassigned before each field so that the same null-safe test
        // pattern repeats for every field.
        String value = this.type;
        if (value != null ? !value.equals(adParams.type) : adParams.type != null) {
            return false;
        }
        value = this.adId;
        if (value != null ? !value.equals(adParams.adId) : adParams.adId != null) {
            return false;
        }
        value = this.adTracking;
        if (value != null ? !value.equals(adParams.adTracking) : adParams.adTracking != null) {
            return false;
        }
        value = this.mvpdId;
        if (value != null ? !value.equals(adParams.mvpdId) : adParams.mvpdId != null) {
            return false;
        }
        value = this.playlistId;
        if (value != null ? !value.equals(adParams.playlistId) : adParams.playlistId != null) {
            return false;
        }
        value = this.videoId;
        if (value != null ? !value.equals(adParams.videoId) : adParams.videoId != null) {
            return false;
        }
        value = this.adKey;
        if (value != null ? !value.equals(adParams.adKey) : adParams.adKey != null) {
            return false;
        }
        value = this.showId;
        if (value != null ? !value.equals(adParams.showId) : adParams.showId != null) {
            return false;
        }
        value = this.collectionId;
        if (value != null ? !value.equals(adParams.collectionId) : adParams.collectionId != null) {
            return false;
        }
        value = this.gameId;
        if (value != null ? !value.equals(adParams.gameId) : adParams.gameId != null) {
            return false;
        }
        value = this.eventId;
        if (value != null ? !value.equals(adParams.eventId) : adParams.eventId != null) {
            return false;
        }
        value = this.channelId;
        if (value != null ? !value.equals(adParams.channelId) : adParams.channelId != null) {
            return false;
        }
        value = this.affiliateId;
        if (value != null ? !value.equals(adParams.affiliateId) : adParams.affiliateId != null) {
            return false;
        }
        value = this.appName;
        if (value != null ? !value.equals(adParams.appName) : adParams.appName != null) {
            return false;
        }
        value = this.cbpToken;
        if (value != null ? !value.equals(adParams.cbpToken) : adParams.cbpToken != null) {
            return false;
        }
        value = this.deviceOS;
        if (value != null ? !value.equals(adParams.deviceOS) : adParams.deviceOS != null) {
            return false;
        }
        value = this.deviceType;
        if (value != null ? !value.equals(adParams.deviceType) : adParams.deviceType != null) {
            return false;
        }
        value = this.bundleId;
        if (value != null ? !value.equals(adParams.bundleId) : adParams.bundleId != null) {
            return false;
        }
        value = this.videoPlayerSize;
        if (value != null ? !value.equals(adParams.videoPlayerSize) : adParams.videoPlayerSize != null) {
            return false;
        }
        value = this.nielsenAppId;
        if (value != null ? !value.equals(adParams.nielsenAppId) : adParams.nielsenAppId != null) {
            return false;
        }
        value = this.palNonce;
        if (value != null ? !value.equals(adParams.palNonce) : adParams.palNonce != null) {
            return false;
        }
        // section is compared last and its result is returned directly, so reaching this point
        // means every earlier field matched.
        value = this.section;
        String otherSection = adParams.section;
        return value != null ? value.equals(otherSection) : otherSection == null;
    }

    /**
     * Folds the same string fields that equals compares into a 31-based hash seeded with
     * BaseParams.hashCode, and a null field adds 0. Equal instances therefore hash alike as long
     * as the base class keeps its own equals and hashCode consistent. For one step, seed 1 and
     * type "a" (hash 97) give 31 * 1 + 97 = 128, and int overflow simply wraps.
     */
    @Override
    public int hashCode() {
        int hashCode = super.hashCode();
        String value = this.type;
        // Stays 0 when palNonce is null, the same null rule the other fields follow.
        int palNonceHash = 0;
        hashCode = (31 * hashCode) + (value != null ? value.hashCode() : 0);
        value = this.adId;
        hashCode = (31 * hashCode) + (value != null ? value.hashCode() : 0);
        value = this.adTracking;
        hashCode = (31 * hashCode) + (value != null ? value.hashCode() : 0);
        value = this.mvpdId;
        hashCode = (31 * hashCode) + (value != null ? value.hashCode() : 0);
        value = this.playlistId;
        hashCode = (31 * hashCode) + (value != null ? value.hashCode() : 0);
        value = this.videoId;
        hashCode = (31 * hashCode) + (value != null ? value.hashCode() : 0);
        value = this.adKey;
        hashCode = (31 * hashCode) + (value != null ? value.hashCode() : 0);
        value = this.showId;
        hashCode = (31 * hashCode) + (value != null ? value.hashCode() : 0);
        value = this.collectionId;
        hashCode = (31 * hashCode) + (value != null ? value.hashCode() : 0);
        value = this.gameId;
        hashCode = (31 * hashCode) + (value != null ? value.hashCode() : 0);
        value = this.eventId;
        hashCode = (31 * hashCode) + (value != null ? value.hashCode() : 0);
        value = this.channelId;
        hashCode = (31 * hashCode) + (value != null ? value.hashCode() : 0);
        value = this.affiliateId;
        hashCode = (31 * hashCode) + (value != null ? value.hashCode() : 0);
        value = this.section;
        hashCode = (31 * hashCode) + (value != null ? value.hashCode() : 0);
        value = this.appName;
        hashCode = (31 * hashCode) + (value != null ? value.hashCode() : 0);
        value = this.cbpToken;
        hashCode = (31 * hashCode) + (value != null ? value.hashCode() : 0);
        value = this.deviceOS;
        hashCode = (31 * hashCode) + (value != null ? value.hashCode() : 0);
        value = this.deviceType;
        hashCode = (31 * hashCode) + (value != null ? value.hashCode() : 0);
        value = this.bundleId;
        hashCode = (31 * hashCode) + (value != null ? value.hashCode() : 0);
        value = this.videoPlayerSize;
        hashCode = (31 * hashCode) + (value != null ? value.hashCode() : 0);
        value = this.nielsenAppId;
        hashCode = (31 * hashCode) + (value != null ? value.hashCode() : 0);
        String palNonce = this.palNonce;
        if (palNonce != null) {
            palNonceHash = palNonce.hashCode();
        }
        // Final fold with palNonce. With all twenty-two strings null, the result is the seed times
        // 31 to the power 22, wrapped to int.
        return (31 * hashCode) + palNonceHash;
    }

    /**
     * Builds a flat JSON object from the string fields only, so contentType and headers are not
     * written. Null fields are dropped because put removes the name when the value is null. A
     * JSONException is logged through Groot.error, and the caller gets the object filled up to
     * that point rather than an exception.
     */
    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put(KEY_VIDEO_ID, this.videoId);
            json.put(KEY_TYPE, this.type);
            json.put(KEY_AD_ID, this.adId);
            json.put(KEY_LIMIT_AD_TRACKING, this.adTracking);
            json.put("mvpd", this.mvpdId);
            json.put(KEY_PLAYLIST_ID, this.playlistId);
            json.put(KEY_AD_kEY, this.adKey);
            json.put(KEY_SHOW_ID, this.showId);
            json.put(KEY_COLLECTION_ID, this.collectionId);
            json.put("game", this.gameId);
            json.put(KEY_EVENT_ID, this.eventId);
            json.put(KEY_CHANNEL_ID, this.channelId);
            json.put(KEY_AFFILIATE_ID, this.affiliateId);
            json.put(KEY_SECTION, this.section);
            json.put(KEY_APP_NAME, this.appName);
            json.put(KEY_COMMERCIAL_BREAK_PATTERN, this.cbpToken);
            json.put(KEY_DEVICE_OS, this.deviceOS);
            json.put(KEY_DEVICE_TYPE, this.deviceType);
            json.put(KEY_BUNDLE_ID, this.bundleId);
            json.put(KEY_VIDEO_PLAYER_SIZE, this.videoPlayerSize);
            json.put(KEY_NIELSEN_APP_ID, this.nielsenAppId);
            json.put(KEY_PAL_NONCE, this.palNonce);
        } catch (JSONException e) {
            Groot.error("Error creating json from AdParams: " + e.getMessage());
        }
        return json;
    }

    /**
     * Writes the headers map through ParcelUtils and then each field in the fixed order the Parcel
     * constructor reads. writeString accepts null and the matching readString returns null, so
     * unset fields come back as null after the round trip; flags is not used.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelUtils.writeParcelMap(parcel, this.headers);
        parcel.writeString(this.videoId);
        parcel.writeString(this.type);
        parcel.writeString(this.adId);
        parcel.writeString(this.adTracking);
        parcel.writeString(this.mvpdId);
        parcel.writeString(this.playlistId);
        parcel.writeString(this.adKey);
        parcel.writeString(this.showId);
        parcel.writeString(this.collectionId);
        parcel.writeString(this.gameId);
        parcel.writeString(this.eventId);
        parcel.writeString(this.channelId);
        parcel.writeString(this.affiliateId);
        parcel.writeString(this.section);
        // The content type must stay at this position, after section and before appName, so that
        // it lines up with readParcelEnum in the Parcel constructor.
        ParcelUtils.writeParcelEnum(parcel, this.contentType);
        parcel.writeString(this.appName);
        parcel.writeString(this.cbpToken);
        parcel.writeString(this.deviceOS);
        parcel.writeString(this.deviceType);
        parcel.writeString(this.bundleId);
        parcel.writeString(this.videoPlayerSize);
        parcel.writeString(this.nielsenAppId);
        parcel.writeString(this.palNonce);
    }
}
