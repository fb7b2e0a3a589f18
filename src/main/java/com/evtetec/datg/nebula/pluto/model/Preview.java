/*
 * Holds a preview's refresh rate, type and asset URL, read from a JSON object by the public
 * constructor or rebuilt from a Parcel through CREATOR. writeToParcel and the private Parcel
 * constructor must keep the same field order. equals and hashCode cover all three fields, so two
 * previews carrying the same values compare equal after a Parcel round trip.
 */
package com.evtetec.datg.nebula.pluto.model;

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
    private String assetUrl;

    /**
     * A JSONException is passed to Groot.error and not rethrown, so the object is still built;
     * fields read before the failure keep their values and the rest stay 0 or null.
     */
    public Preview(JSONObject object) {
        try {
            refreshRate = JsonUtils.jsonInt(object, KEY_REFRESH);
            type = JsonUtils.jsonString(object, KEY_TYPE);
            assetUrl = JsonUtils.jsonString(object, KEY_VALUE);
        } catch (JSONException e) {
            Groot.error("Error parsing Preview: " + e.getMessage());
        }
    }

    /**
     * Reads in the order writeToParcel writes: the int, then type, then assetUrl; a change to one
     * side must be made to the other.
     */
    private Preview(Parcel in) {
        this.refreshRate = in.readInt();
        this.type = in.readString();
        this.assetUrl = in.readString();
    }

    public String getAssetUrl() {
        return assetUrl;
    }

    public int getRefreshRate() {
        return refreshRate;
    }

    public String getType() {
        return type;
    }

    @Override
    public String toString() {
        return "Preview{" +
                "refreshRate=" + refreshRate +
                ", type='" + type + '\'' +
                ", assetUrl='" + assetUrl + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(refreshRate);
        dest.writeString(type);
        dest.writeString(assetUrl);
    }

    /**
     * Android calls this static CREATOR to rebuild a Preview from a Parcel; it goes through the
     * private constructor.
     */
    public static final Parcelable.Creator<Preview> CREATOR = new Parcelable.Creator<Preview>() {
        public Preview createFromParcel(Parcel in) {
            return new Preview(in);
        }

        public Preview[] newArray(int size) {
            return new Preview[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Preview)) {
            return false;
        }

        Preview preview = (Preview) o;

        if (refreshRate != preview.refreshRate) {
            return false;
        }
        if (type != null ? !type.equals(preview.type) : preview.type != null) {
            return false;
        }
        return assetUrl != null ? assetUrl.equals(preview.assetUrl) : preview.assetUrl == null;
    }

    @Override
    public int hashCode() {
        // With refreshRate 5 and both strings null the result is 31 * (31 * 5 + 0) + 0 = 4805.
        int result = refreshRate;
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (assetUrl != null ? assetUrl.hashCode() : 0);
        return result;
    }
}
