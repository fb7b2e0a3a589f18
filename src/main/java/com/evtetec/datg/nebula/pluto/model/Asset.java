/*
 * Holds a playable file's URL and format, read from a JSON object or from a Parcel and returned
 * through getters. KEY_URL holds "value", so the field name and the JSON key differ. A
 * JSONException is logged, not thrown, and leaves the fields from the failing key onward null.
 * Both fields take part in equals, hashCode and toString.
 */
package com.evtetec.datg.nebula.pluto.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.evtetec.datg.drax.JsonUtils;
import com.evtetec.datg.groot.Groot;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A playable file: its URL ("value") and format.
 */
public class Asset implements Parcelable {

    private static final String KEY_URL = "value";
    private static final String KEY_FORMAT = "format";

    private String url;
    private String format;

    public Asset(JSONObject json) {
        try {
            url = JsonUtils.jsonString(json, KEY_URL);
            format = JsonUtils.jsonString(json, KEY_FORMAT);
        } catch (JSONException e) {
            Groot.error("Error parsing Asset: " + e.getMessage());
        }
    }

    /**
     * Reads url then format, matching writeToParcel. Both are strings, so a mismatch would swap
     * them without any error.
     */
    protected Asset(Parcel in) {
        url = in.readString();
        format = in.readString();
    }

    public String getUrl() {
        return url;
    }

    public String getFormat() {
        return format;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Asset that = (Asset) o;
        return Objects.equals(url, that.url)
                && Objects.equals(format, that.format);
    }

    @Override
    public int hashCode() {
        return Objects.hash(url, format);
    }

    @Override
    public String toString() {
        return "Asset{" + "url=" + url + ", " + "format=" + format + "}";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(format);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by Android to rebuild an Asset from a Parcel; newArray returns an array of nulls of the
     * given size.
     */
    public static final Creator<Asset> CREATOR = new Creator<Asset>() {
        @Override
        public Asset createFromParcel(Parcel in) {
            return new Asset(in);
        }

        @Override
        public Asset[] newArray(int size) {
            return new Asset[size];
        }
    };
}
