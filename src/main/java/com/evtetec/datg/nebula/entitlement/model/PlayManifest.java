/*
 * Turns a play response JSON object into the video, its ad breaks, channels, entitlement data
 * (uplynk, DRM, concurrency, errors) and the user id. Parsing runs in order inside one try block:
 * the video is read first because its id filters the ad breaks. A failure at any step stops the
 * steps after it, leaving those fields null, and is only logged. The Parcel form carries video,
 * channels, ad breaks, errors, uplynk data and user id, in that order. DRM and concurrency data
 * are not written, so they come back null after a Parcel round trip. equals and hashCode use the
 * same six fields.
 */
package com.evtetec.datg.nebula.entitlement.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.evtetec.datg.drax.JsonUtils;
import com.evtetec.datg.drax.ParcelUtils;
import com.evtetec.datg.groot.Groot;
import com.evtetec.datg.nebula.ads.model.AdBreak;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayManifest implements Parcelable {

    private static final String KEY_VIDEO = "video";
    private static final String KEY_ENTITLEMENT = "entitlement";
    private static final String KEY_UPLYNK_DATA = "uplynkData";
    private static final String KEY_DRM_DATA = "drmData";
    private static final String KEY_CONCURRENCY_DATA = "concurrencyData";
    private static final String KEY_USER = "user";
    private static final String KEY_ID = "id";
    private static final String KEY_CHANNELS = "channels";
    private static final String KEY_CHANNEL = "channel";
    private static final String KEY_AD_LIST = "adlist";
    private static final String KEY_AD_BREAK = "adbreak";
    private static final String KEY_ERRORS = "errors";

    private Video video;
    private List<Channel> channels;
    private UplynkData uplynkData;
    private DrmData drmData;
    private ConcurrencyData concurrencyData;
    private String userId;
    private List<AdBreak> adBreaks;
    private List<EntitlementError> entitlementErrors;

    public PlayManifest(JSONObject json) {
        // Stays null when the JSON has no "video" key. The ad-break filter then gets null as the
        // id.
        String videoId = null;
        try {
            if (json.has(KEY_VIDEO)) {
                video = new Video(JsonUtils.jsonObject(json, KEY_VIDEO));
                videoId = video.getId();
            }

            // Expects the list at adlist.adbreak. The helper gets the element class, which
            // explains the reflective exceptions caught below.
            adBreaks = JsonUtils.getTypedListFromJsonObject(JsonUtils.jsonObject(json, KEY_AD_LIST), KEY_AD_BREAK, AdBreak.class);
            if (adBreaks != null) {
                // Only a non-null list is filtered, so adBreaks stays null rather than empty when
                // nothing was parsed.
                adBreaks = AdBreak.filter(adBreaks, videoId);
            }

            // Expects the list at channels.channel.
            channels = JsonUtils.getTypedListFromJsonObject(JsonUtils.jsonObject(json, KEY_CHANNELS), KEY_CHANNEL, Channel.class);

            // Each of the four blocks below runs only if "entitlement" exists and has its key, so
            // each field stays null when its key is absent.
            JSONObject entitlementData = JsonUtils.jsonObject(json, KEY_ENTITLEMENT);
            if (entitlementData != null && entitlementData.has(KEY_UPLYNK_DATA)) {
                uplynkData = new UplynkData(JsonUtils.jsonObject(entitlementData, KEY_UPLYNK_DATA));
            }
            if (entitlementData != null && entitlementData.has(KEY_DRM_DATA)) {
                drmData = new DrmData(JsonUtils.jsonObject(entitlementData, KEY_DRM_DATA));
            }
            if (entitlementData != null && entitlementData.has(KEY_CONCURRENCY_DATA)) {
                concurrencyData = new ConcurrencyData(JsonUtils.jsonObject(entitlementData, KEY_CONCURRENCY_DATA));
            }
            if (entitlementData != null && entitlementData.has(KEY_ERRORS)) {
                // Reads the "errors" object and then the "errors" list inside it, so the expected
                // shape is entitlement.errors.errors.
                entitlementErrors = JsonUtils.getTypedListFromJsonObject(JsonUtils.jsonObject(entitlementData, KEY_ERRORS), KEY_ERRORS, EntitlementError.class);
            }

            JSONObject user = JsonUtils.jsonObject(json, KEY_USER);
            if (user != null) {
                userId = JsonUtils.jsonString(user, KEY_ID);
            }
        } catch (JSONException | InvocationTargetException | InstantiationException | IllegalAccessException | NoSuchMethodException ex) {
            Groot.error("Error parsing PlayManifest: " + ex.getMessage());
        }
    }

    /**
     * Must read in exactly the order writeToParcel writes. Adding a field means adding it at the
     * same position on both sides.
     */
    private PlayManifest(Parcel in) {
        video = ParcelUtils.readParcelParcelable(in, Video.class);
        channels = ParcelUtils.readParcelTypedList(in, Channel.CREATOR);
        adBreaks = ParcelUtils.readParcelTypedList(in, AdBreak.CREATOR);
        entitlementErrors = ParcelUtils.readParcelTypedList(in, EntitlementError.CREATOR);
        uplynkData = ParcelUtils.readParcelParcelable(in, UplynkData.class);
        // Written last, so it is also read last.
        userId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeParcelParcelable(dest, video, flags);
        ParcelUtils.writeParcelTypedList(dest, channels);
        ParcelUtils.writeParcelTypedList(dest, adBreaks);
        ParcelUtils.writeParcelTypedList(dest, entitlementErrors);
        ParcelUtils.writeParcelParcelable(dest, uplynkData, flags);
        dest.writeString(userId);
    }

    public static final Creator<PlayManifest> CREATOR = new Creator<PlayManifest>() {
        @Override
        public PlayManifest createFromParcel(Parcel in) {
            return new PlayManifest(in);
        }

        @Override
        public PlayManifest[] newArray(int size) {
            return new PlayManifest[size];
        }
    };

    public Video getVideo() {
        return video;
    }

    public List<Channel> getChannels() {
        return channels;
    }

    public UplynkData getUplynkData() {
        return uplynkData;
    }

    public DrmData getDrmData() {
        return drmData;
    }

    public ConcurrencyData getConcurrencyData() {
        return concurrencyData;
    }

    public String getUserId() {
        return userId;
    }

    public List<AdBreak> getAdBreaks() {
        return adBreaks;
    }

    public List<EntitlementError> getEntitlementErrors() {
        return entitlementErrors;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so subclasses never equal a PlayManifest. drmData
        // and concurrencyData are not compared.
        if (o == null || getClass() != o.getClass()) return false;

        PlayManifest that = (PlayManifest) o;

        if (video != null ? !video.equals(that.video) : that.video != null) return false;
        if (channels != null ? !channels.equals(that.channels) : that.channels != null)
            return false;
        if (uplynkData != null ? !uplynkData.equals(that.uplynkData) : that.uplynkData != null)
            return false;
        if (userId != null ? !userId.equals(that.userId) : that.userId != null) return false;
        if (adBreaks != null ? !adBreaks.equals(that.adBreaks) : that.adBreaks != null)
            return false;
        return entitlementErrors != null ? entitlementErrors.equals(that.entitlementErrors) : that.entitlementErrors == null;

    }

    @Override
    public int hashCode() {
        // Folds the same six fields as equals with the usual 31 multiplier; a null field adds 0.
        int result = video != null ? video.hashCode() : 0;
        result = 31 * result + (channels != null ? channels.hashCode() : 0);
        result = 31 * result + (uplynkData != null ? uplynkData.hashCode() : 0);
        result = 31 * result + (userId != null ? userId.hashCode() : 0);
        result = 31 * result + (adBreaks != null ? adBreaks.hashCode() : 0);
        result = 31 * result + (entitlementErrors != null ? entitlementErrors.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "PlayManifest{" +
                "video=" + video +
                ", channels=" + channels +
                ", uplynkData=" + uplynkData +
                ", userId='" + userId + '\'' +
                ", adBreaks=" + adBreaks +
                ", errors=" + entitlementErrors +
                '}';
    }
}
