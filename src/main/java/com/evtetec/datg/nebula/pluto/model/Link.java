/*
 * Describes a navigation target as a type string, a value string and an external flag, read from
 * JSON or from a parcel. Tile, MenuItem, Theme and Slide embed it as an optional object and
 * rebuild it through this class's constructors or CREATOR. Equality and hashing cover all three
 * fields.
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
 * Where a tile, menu item, button or theme leads: a link type (e.g. "show", "url", "watch_live")
 * and its value (an id or a URL); external URLs open outside the app.
 */
public class Link implements Parcelable {

    private static final String KEY_TYPE = "type";
    private static final String KEY_VALUE = "value";
    private static final String KEY_EXTERNAL = "external";

    private String type;
    private String value;
    private boolean external;

    public Link(JSONObject json) {
        try {
            type = JsonUtils.jsonString(json, KEY_TYPE);
            value = JsonUtils.jsonString(json, KEY_VALUE);
            // This is assigned last, so a failure on an earlier key leaves external at false.
            external = JsonUtils.jsonBoolean(json, KEY_EXTERNAL);
        } catch (JSONException e) {
            Groot.error("Error parsing Link: " + e.getMessage());
        }
    }

    protected Link(Parcel in) {
        type = in.readString();
        value = in.readString();
        // The flag travels as one byte: any non-zero byte reads as true, mirroring the 1 or 0 that
        // writeToParcel writes.
        external = in.readByte() != 0;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public boolean isExternal() {
        return external;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Link link = (Link) o;
        // All three fields take part, so the same type and value marked external and not external
        // are two distinct links.
        return external == link.external && Objects.equals(type, link.type) && Objects.equals(value, link.value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, value, external);
    }

    @Override
    public String toString() {
        return "Link{type='" + type + "', value='" + value + "', external=" + external + '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(value);
        // A boolean becomes one byte, 1 for true and 0 for false; the Parcel constructor reads it
        // back at the same position, after value.
        dest.writeByte((byte) (external ? 1 : 0));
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
