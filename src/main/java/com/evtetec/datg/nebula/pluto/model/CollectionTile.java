/*
 * Extends the shared tile model with one optional collection, parsed from the "collection" object
 * of the tile JSON and carried through parcels after the base tile's fields. The base constructor
 * runs first on both paths, so the collection always comes after the tile data. equals and
 * hashCode fold the collection into the base results.
 */
package com.evtetec.datg.nebula.pluto.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.evtetec.datg.drax.JsonUtils;
import com.evtetec.datg.drax.ParcelUtils;
import com.evtetec.datg.groot.Groot;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A COLLECTION type tile: it leads to the collection it carries.
 */
public class CollectionTile extends Tile {

    private static final String KEY_COLLECTION = "collection";

    private Collection collection;

    public CollectionTile(JSONObject json) {
        super(json);
        try {
            JSONObject collectionJson = JsonUtils.jsonObject(json, KEY_COLLECTION);
            // Without a "collection" object the field stays null, which Objects.equals and
            // Objects.hashCode treat as an ordinary value.
            if (collectionJson != null) {
                collection = new Collection(collectionJson);
            }
        } catch (JSONException e) {
            Groot.error("Error parsing CollectionTile: " + e.getMessage());
        }
    }

    protected CollectionTile(Parcel in) {
        super(in);
        // This is read right after the base fields, matching writeToParcel, which writes it after
        // super.writeToParcel.
        collection = ParcelUtils.readParcelParcelable(in, Collection.class);
    }

    public Collection getCollection() {
        return collection;
    }

    @Override
    public boolean equals(Object o) {
        // super.equals returns false for null or another class before the cast runs, so the cast
        // only ever sees a CollectionTile.
        return super.equals(o) && Objects.equals(collection, ((CollectionTile) o).collection);
    }

    @Override
    public int hashCode() {
        // Example: a base hash of 7 and a null collection give 31 * 7 + 0 = 217.
        return 31 * super.hashCode() + Objects.hashCode(collection);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        ParcelUtils.writeParcelParcelable(dest, collection, flags);
    }

    public static final Parcelable.Creator<CollectionTile> CREATOR = new Parcelable.Creator<CollectionTile>() {
        @Override
        public CollectionTile createFromParcel(Parcel source) {
            return new CollectionTile(source);
        }

        @Override
        public CollectionTile[] newArray(int size) {
            return new CollectionTile[size];
        }
    };
}
