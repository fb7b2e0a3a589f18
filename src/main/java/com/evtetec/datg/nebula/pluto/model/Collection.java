/*
 * Holds a collection's id and title, read from a JSON object or from a Parcel and returned through
 * getters. A JSONException while parsing is logged and not rethrown, so the object is still built
 * with the unread fields left null. Both fields take part in equals, hashCode and toString.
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
 * The collection a layout or video belongs to.
 */
public class Collection implements Parcelable {

    private static final String KEY_ID = "id";
    private static final String KEY_TITLE = "title";

    private String id;
    private String title;

    /**
     * For example, a failure on the title key keeps the id already read and leaves the title null.
     */
    public Collection(JSONObject json) {
        try {
            id = JsonUtils.jsonString(json, KEY_ID);
            title = JsonUtils.jsonString(json, KEY_TITLE);
        } catch (JSONException e) {
            Groot.error("Error parsing Collection: " + e.getMessage());
        }
    }

    /**
     * Reads id then title, the order writeToParcel writes them.
     */
    protected Collection(Parcel in) {
        id = in.readString();
        title = in.readString();
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Collection that = (Collection) o;
        return Objects.equals(id, that.id)
                && Objects.equals(title, that.title);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, title);
    }

    @Override
    public String toString() {
        return "Collection{" + "id=" + id + ", " + "title=" + title + "}";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild a Collection from a Parcel; newArray gives a null-filled array
     * of the requested size.
     */
    public static final Creator<Collection> CREATOR = new Creator<Collection>() {
        @Override
        public Collection createFromParcel(Parcel in) {
            return new Collection(in);
        }

        @Override
        public Collection[] newArray(int size) {
            return new Collection[size];
        }
    };
}
