/*
 * Holds one string parsed from JSON, carries it across components as a Parcelable, and compares
 * instances by that string alone. When jsonString throws JSONException, the error is logged
 * through Groot and value stays null, so getValue can return null.
 */
package com.evtetec.datg.nebula.presentation.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.evtetec.datg.drax.JsonUtils;
import com.evtetec.datg.groot.Groot;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A distributor's link: the URL ("value") of its own site.
 */
public class Link implements Parcelable {

    private static final String KEY_VALUE = "value";

    private String value;

    public Link(JSONObject json) {
        try {
            value = JsonUtils.jsonString(json, KEY_VALUE);
        } catch (JSONException e) {
            Groot.error("Error parsing Link: " + e.getMessage());
        }
    }

    /**
     * Reads the single string that writeToParcel writes; any added field must be written and read
     * in the same order.
     */
    protected Link(Parcel in) {
        value = in.readString();
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so a subclass instance never equals a Link even
        // with the same value.
        if (o == null || getClass() != o.getClass()) return false;
        Link that = (Link) o;
        return Objects.equals(value, that.value);
    }

    @Override
    public int hashCode() {
        // Hashes only value, matching equals, so equal links land in the same hash bucket.
        return Objects.hash(value);
    }

    @Override
    public String toString() {
        return "Link{" + "value=" + value + "}";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Link> CREATOR = new Creator<Link>() {
        @Override
        public Link createFromParcel(Parcel in) {
            return new Link(in);
        }

        @Override
        public Link[] newArray(int size) {
            return new Link[size];
        }
    };
}
