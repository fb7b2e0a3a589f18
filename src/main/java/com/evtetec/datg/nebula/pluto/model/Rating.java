/*
 * Holds a rating value and its descriptors as two strings, parsed from a JSON object or restored
 * from a Parcel via CREATOR, with equals and hashCode based on both fields.
 */
package com.evtetec.datg.nebula.pluto.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.evtetec.datg.drax.JsonUtils;
import com.evtetec.datg.groot.Groot;

import org.json.JSONException;
import org.json.JSONObject;

public class Rating implements Parcelable {

    private static final String KEY_VALUE = "value";
    private static final String KEY_DESCRIPTORS = "descriptors";

    private String value;
    private String descriptors;

    /**
     * On JSONException the message goes to Groot.error and construction still completes; if
     * reading value fails, descriptors is never read and both stay null.
     */
    public Rating(JSONObject object) {
        try {
            value = JsonUtils.jsonString(object, KEY_VALUE);
            descriptors = JsonUtils.jsonString(object, KEY_DESCRIPTORS);
        } catch (JSONException e) {
            Groot.error("Error parsing Rating: " + e.getMessage());
        }
    }

    /**
     * Must read value before descriptors, matching the order in writeToParcel.
     */
    private Rating(Parcel in) {
        this.value = in.readString();
        this.descriptors = in.readString();
    }

    public String getDescriptors() {
        return descriptors;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "Rating{" +
                "value='" + value + '\'' +
                ", descriptors='" + descriptors + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(value);
        dest.writeString(descriptors);
    }

    public static final Parcelable.Creator<Rating> CREATOR = new Parcelable.Creator<Rating>() {
        public Rating createFromParcel(Parcel in) {
            return new Rating(in);
        }

        public Rating[] newArray(int size) {
            return new Rating[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Compares exact classes rather than using instanceof, so an instance of a subclass is
        // never equal to a plain Rating.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Rating rating = (Rating) o;

        if (value != null ? !value.equals(rating.value) : rating.value != null) {
            return false;
        }
        return descriptors != null ? descriptors.equals(rating.descriptors) : rating.descriptors == null;
    }

    @Override
    public int hashCode() {
        // Both fields null give 0; with only descriptors set the result is 31 * 0 +
        // descriptors.hashCode(), which is just that string's hash.
        int _result = value != null ? value.hashCode() : 0;
        _result = 31 * _result + (descriptors != null ? descriptors.hashCode() : 0);
        return _result;
    }
}
