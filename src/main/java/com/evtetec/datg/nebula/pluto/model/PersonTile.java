/*
 * Instantiates the abstract Tile for person entries. It passes JSON or a parcel straight to the
 * base constructors and supplies the parcel creator, keeping no state of its own.
 */
package com.evtetec.datg.nebula.pluto.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * A PERSON type tile (a character); it adds nothing to Tile.
 */
public class PersonTile extends Tile {

    public PersonTile(JSONObject json) {
        super(json);
    }

    protected PersonTile(Parcel in) {
        super(in);
    }

    /**
     * Tile is abstract, so this creator is what turns a parcel back into a concrete PersonTile.
     */
    public static final Parcelable.Creator<PersonTile> CREATOR = new Parcelable.Creator<PersonTile>() {
        @Override
        public PersonTile createFromParcel(Parcel source) {
            return new PersonTile(source);
        }

        @Override
        public PersonTile[] newArray(int size) {
            return new PersonTile[size];
        }
    };
}
