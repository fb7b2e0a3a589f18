/*
 * Holds one live channel, parsed from its JSON object or restored from a Parcel, with value
 * equality over all five fields. The JSON constructor reads the four string fields first. When an
 * assets object is present, it then turns the array under the asset key into VideoAsset objects
 * through JsonUtils.getTypedListFromJsonArray. JSON failures and the reflection exceptions caught
 * with them are logged through Groot, so the caller gets a partly filled Channel instead of an
 * exception.
 */
package com.evtetec.datg.nebula.entitlement.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.evtetec.datg.drax.JsonUtils;
import com.evtetec.datg.drax.ParcelUtils;
import com.evtetec.datg.groot.Groot;

import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A live channel of a play manifest: its feed (locale and time delay), rating and streams. As for
 * a video, the streams sit under assets.asset.
 */
public class Channel implements Parcelable {

    private static final String KEY_ID = "id";
    private static final String KEY_LOCALE = "locale";
    private static final String KEY_TIME_DELAY = "timeDelay";
    private static final String KEY_TV_RATING = "tvrating";
    private static final String KEY_ASSETS = "assets";
    private static final String KEY_ASSET = "asset";

    private String id;
    private String locale;
    private String timeDelay;
    private String tvRating;
    private List<VideoAsset> assets;

    public Channel(JSONObject json) {
        try {
            id = JsonUtils.jsonString(json, KEY_ID);
            locale = JsonUtils.jsonString(json, KEY_LOCALE);
            timeDelay = JsonUtils.jsonString(json, KEY_TIME_DELAY);
            tvRating = JsonUtils.jsonString(json, KEY_TV_RATING);
            // Without an assets object, assets stays null rather than empty, and getAssets returns
            // that null.
            JSONObject assetObject = JsonUtils.jsonObject(json, KEY_ASSETS);
            if (assetObject != null) {
                // Each element of the array becomes a VideoAsset through the typed-list call; if
                // that call throws, the assignment never happens and assets stays null.
                assets = JsonUtils.getTypedListFromJsonArray(JsonUtils.jsonArray(assetObject, KEY_ASSET), VideoAsset.class);
            }
        } catch (JSONException | InvocationTargetException | NoSuchMethodException | IllegalAccessException
                | InstantiationException e) {
            // Fields read before the failure keep their values and the rest stay null, so for
            // example a bad tvrating still leaves id, locale and timeDelay set.
            Groot.error("Error parsing Channel: " + e.getMessage());
        }
    }

    /**
     * Reads the four strings and then the asset list in the order writeToParcel writes them; the
     * list is rebuilt through ParcelUtils with VideoAsset.CREATOR.
     */
    protected Channel(Parcel in) {
        id = in.readString();
        locale = in.readString();
        timeDelay = in.readString();
        tvRating = in.readString();
        assets = ParcelUtils.readParcelTypedList(in, VideoAsset.CREATOR);
    }

    public String getId() {
        return id;
    }

    public String getLocale() {
        return locale;
    }

    public String getTimeDelay() {
        return timeDelay;
    }

    public String getTvRating() {
        return tvRating;
    }

    public List<VideoAsset> getAssets() {
        return assets;
    }

    /**
     * assets is compared with Objects.equals, which for lists compares elements in order, so
     * channel equality depends on VideoAsset's own equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Channel that = (Channel) o;
        return Objects.equals(id, that.id) && Objects.equals(locale, that.locale)
                && Objects.equals(timeDelay, that.timeDelay) && Objects.equals(tvRating, that.tvRating)
                && Objects.equals(assets, that.assets);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, locale, timeDelay, tvRating, assets);
    }

    @Override
    public String toString() {
        return "Channel{id='" + id + "', locale='" + locale + "', timeDelay='" + timeDelay + "', tvRating='"
                + tvRating + "', assets=" + assets + '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(locale);
        dest.writeString(timeDelay);
        dest.writeString(tvRating);
        ParcelUtils.writeParcelTypedList(dest, assets);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR field to rebuild a Channel from a Parcel.
     */
    public static final Creator<Channel> CREATOR = new Creator<Channel>() {
        @Override
        public Channel createFromParcel(Parcel in) {
            return new Channel(in);
        }

        @Override
        public Channel[] newArray(int size) {
            return new Channel[size];
        }
    };
}
