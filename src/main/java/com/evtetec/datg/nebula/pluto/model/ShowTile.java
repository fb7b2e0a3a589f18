/*
 * Extends Tile with an optional Show taken from the tile's show key, and adds that Show after the
 * Tile fields when parceling, comparing and hashing.
 */
package com.evtetec.datg.nebula.pluto.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.evtetec.datg.drax.JsonUtils;
import com.evtetec.datg.drax.ParcelUtils;
import com.evtetec.datg.groot.Groot;

import org.json.JSONException;
import org.json.JSONObject;

public class ShowTile extends Tile {

    private static final String KEY_SHOW = "show";

    private Show show;

    /**
     * The Tile fields are parsed by super first; show is built only when the key is present,
     * otherwise it stays null.
     */
    public ShowTile(JSONObject tile) {
        super(tile);
        try {
            if(tile.has(KEY_SHOW)) {
                show = new Show(JsonUtils.jsonObject(tile, KEY_SHOW));
            }
        } catch (JSONException e) {
            Groot.error("Error parsing ShowTile: " + e.getMessage());
        }
    }

    @Override
    public String toString() {
        return "ShowTile{" +
                "show=" + show +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ShowTile)) {
            return false;
        }
        // Tile's equals must hold first; only then is show compared.
        if (!super.equals(o)) {
            return false;
        }

        ShowTile showTile = (ShowTile) o;

        return show != null ? show.equals(showTile.show) : showTile.show == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (show != null ? show.hashCode() : 0);
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Tile's fields are written before show, and the Parcel constructor reads them in that
        // same order through super(in).
        super.writeToParcel(dest, flags);
        ParcelUtils.writeParcelParcelable(dest, show, flags);
    }

    public ShowTile(Parcel in) {
        super(in);
        this.show = ParcelUtils.readParcelParcelable(in, Show.class);
    }

    /**
     * Rebuilds a ShowTile, so both the Tile fields and show come back, through the public Parcel
     * constructor.
     */
    public static final Parcelable.Creator<ShowTile> CREATOR = new Parcelable.Creator<ShowTile>() {
        @Override
        public ShowTile createFromParcel(Parcel source) {
            return new ShowTile(source);
        }

        @Override
        public ShowTile[] newArray(int size) {
            return new ShowTile[size];
        }
    };

    public Show getShow() {
        return show;
    }

}
