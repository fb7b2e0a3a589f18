/*
 * Holds a preview's refresh rate, type and asset URL, read from the JSON keys "refresh", "type"
 * and "value". The three reads run in order in one try block. If one fails, the fields after it
 * keep their defaults (0 or null) and the error is only logged. The Parcel form writes and reads
 * the int first and then the two strings; both sides must keep that order.
 */
package com.evtetec.datg.nebula.entitlement.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.evtetec.datg.drax.JsonUtils;
import com.evtetec.datg.groot.Groot;

import org.json.JSONException;
import org.json.JSONObject;

public class Preview implements Parcelable {

    private static final String KEY_REFRESH = "refresh";
    private static final String KEY_TYPE = "type";
    private static final String KEY_VALUE = "value";

    private int refreshRate;
    private String type;
    /**
     * Filled from the "value" key, not from a key named after the URL.
     */
    private String assetUrl;

    public Preview(JSONObject json) {
        try {
            // Read first, so a failure here leaves type and assetUrl null as well.
            refreshRate = JsonUtils.jsonInt(json, KEY_REFRESH);
            type = JsonUtils.jsonString(json, KEY_TYPE);
            assetUrl = JsonUtils.jsonString(json, KEY_VALUE);
        } catch (JSONException ex) {
            Groot.error("Error parsing Preview: " + ex.getMessage());
        }
    }

    /**
     * Reads refreshRate, type and assetUrl in the same order writeToParcel writes them.
     */
    private Preview(Parcel in) {
        refreshRate = in.readInt();
        type = in.readString();
        assetUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(refreshRate);
        dest.writeString(type);
        dest.writeString(assetUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Preview> CREATOR = new Creator<Preview>() {
        @Override
        public Preview createFromParcel(Parcel in) {
            return new Preview(in);
        }

        @Override
        public Preview[] newArray(int size) {
            return new Preview[size];
        }
    };

    /**
     * Gets the url where the asset lives
     *
     * @return The asset url
     */
    public String getAssetUrl() {
        return assetUrl;
    }

    /**
     * Gets the refresh rate
     *
     * @return The refresh rate
     */
    public int getRefreshRate() {
        return refreshRate;
    }

    public String getType() {
        return type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses instanceof, so a subclass can be equal. All three fields must match.
        if (!(o instanceof Preview)) return false;

        Preview preview = (Preview) o;

        if (refreshRate != preview.refreshRate) return false;
        if (type != null ? !type.equals(preview.type) : preview.type != null)
            return false;
        return assetUrl != null ? assetUrl.equals(preview.assetUrl) : preview.assetUrl == null;

    }

    @Override
    public int hashCode() {
        // Starts from the refresh rate and folds in type and URL with the 31 multiplier. Null
        // strings add 0, which matches how equals treats null.
        int result = refreshRate;
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (assetUrl != null ? assetUrl.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Preview{" +
                "refreshRate=" + refreshRate +
                ", type='" + type + '\'' +
                ", assetUrl='" + assetUrl + '\'' +
                '}';
    }
}
