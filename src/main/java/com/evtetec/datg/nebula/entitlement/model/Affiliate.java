/*
 * Holds an affiliate's id and name, parsed from a JSON object or restored from a Parcel, with
 * value equality over both fields. A JSONException during parsing is logged through Groot instead
 * of thrown, so the caller still gets an Affiliate.
 */
package com.evtetec.datg.nebula.entitlement.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.evtetec.datg.drax.JsonUtils;
import com.evtetec.datg.groot.Groot;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A local affiliate of the user's location, as the play manifest's geo block lists it.
 */
public class Affiliate implements Parcelable {

    private static final String KEY_ID = "id";
    private static final String KEY_NAME = "name";

    private String id;
    private String name;

    public Affiliate(JSONObject json) {
        // If reading the name throws, id keeps its value and name stays null; if reading the id
        // throws, both fields stay null.
        try {
            id = JsonUtils.jsonString(json, KEY_ID);
            name = JsonUtils.jsonString(json, KEY_NAME);
        } catch (JSONException e) {
            Groot.error("Error parsing Affiliate: " + e.getMessage());
        }
    }

    /**
     * Reads id and then name, the order in which writeToParcel writes them.
     */
    protected Affiliate(Parcel in) {
        id = in.readString();
        name = in.readString();
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Two affiliates are equal when id and name both match, compared null-safely; hashCode hashes
     * the same two fields, so equal objects get equal hashes.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Affiliate that = (Affiliate) o;
        return Objects.equals(id, that.id)
                && Objects.equals(name, that.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name);
    }

    @Override
    public String toString() {
        return "Affiliate{" + "id=" + id + ", " + "name=" + name + "}";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Affiliate> CREATOR = new Creator<Affiliate>() {
        @Override
        public Affiliate createFromParcel(Parcel in) {
            return new Affiliate(in);
        }

        @Override
        public Affiliate[] newArray(int size) {
            return new Affiliate[size];
        }
    };
}
