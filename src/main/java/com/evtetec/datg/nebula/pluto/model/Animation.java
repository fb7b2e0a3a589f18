/*
 * Holds one theme animation's id, type and file URL, read from a JSON object or from a Parcel. A
 * JSONException is logged and leaves the fields from the failing key onward null. The id is
 * parceled with the other two fields but left out of equals, hashCode and toString, so two
 * animations that differ only by id are equal. type stays a raw string and is never converted to
 * the nested Type enum in this class.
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
 * An animation of a theme: when it plays (its type, one of {@link Type}) and the URL of its file
 * ("value").
 */
public class Animation implements Parcelable {

    private static final String KEY_ID = "id";
    private static final String KEY_TYPE = "type";
    private static final String KEY_VALUE = "value";

    private String id;
    private String type;
    private String value;

    public Animation(JSONObject json) {
        try {
            id = JsonUtils.jsonString(json, KEY_ID);
            type = JsonUtils.jsonString(json, KEY_TYPE);
            value = JsonUtils.jsonString(json, KEY_VALUE);
        } catch (JSONException e) {
            Groot.error("Error parsing Animation: " + e.getMessage());
        }
    }

    /**
     * Must read id, type and value in the order writeToParcel writes them.
     */
    protected Animation(Parcel in) {
        id = in.readString();
        type = in.readString();
        value = in.readString();
    }

    /** Id of the animation, matched against the theme manifest's asset ids. */
    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Animation that = (Animation) o;
        // Equality ignores id, and hashCode uses the same two fields, so equal animations always
        // share a hash code.
        return Objects.equals(type, that.type) && Objects.equals(value, that.value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, value);
    }

    @Override
    public String toString() {
        return "Animation{type='" + type + "', value='" + value + "'}";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(type);
        dest.writeString(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Animation> CREATOR = new Creator<Animation>() {
        @Override
        public Animation createFromParcel(Parcel in) {
            return new Animation(in);
        }

        @Override
        public Animation[] newArray(int size) {
            return new Animation[size];
        }
    };

    /**
     * getValue returns each constant's lower-case string, e.g. PRESS gives "press". A caller
     * comparing it with getType() using equals would treat "Press" as different.
     */
    public enum Type {
        PRESS("press"),
        COMPULSIVE("compulsive");

        private final String value;

        Type(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
