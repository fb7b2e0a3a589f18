/*
 * Tile group that chooses each tile class from a type string, passing JSON and Parcel construction
 * straight to TileGroup.
 */
package com.evtetec.datg.nebula.pluto.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.evtetec.datg.nebula.pluto.model.module.TileGroup;

import org.json.JSONObject;

public class AdaptiveTileGroup extends TileGroup {

    public AdaptiveTileGroup(JSONObject json) {
        super(json);
    }

    public AdaptiveTileGroup(Parcel in) {
        super(in);
    }

    /**
     * Maps known type names to tile classes. Any unlisted value falls back to VideoTile, while a
     * null type throws NullPointerException from the String switch.
     */
    @Override
    protected Class getTileClassFromType(String type) {
        switch (type) {
            case "collection":
                return CollectionTile.class;
            case "show":
                return ShowTile.class;
            case "game":
                return GameTile.class;
            case "person":
                return PersonTile.class;
            case "link":
                return LinkTile.class;
        }

        return VideoTile.class;
    }

    /**
     * Rebuilds instances through the Parcel constructor; newArray returns an empty typed array of
     * the requested size.
     */
    public static final Parcelable.Creator<AdaptiveTileGroup> CREATOR = new Parcelable.Creator<AdaptiveTileGroup>() {
        @Override public AdaptiveTileGroup createFromParcel(Parcel source) {return new AdaptiveTileGroup(source);}

        @Override public AdaptiveTileGroup[] newArray(int size) {return new AdaptiveTileGroup[size];}
    };
}
