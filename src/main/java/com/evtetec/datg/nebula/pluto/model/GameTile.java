/*
 * Extends Tile with one optional Game and a list of Prompt objects, parsed from JSON or moved
 * through a Parcel. The JSON constructor builds the Game from the nested game object and the
 * prompts through JsonUtils.getTypedListFromJsonArray. writeToParcel writes Tile's data, then the
 * game, then the prompts, and the Parcel constructor reads them back in that order.
 */
package com.evtetec.datg.nebula.pluto.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.evtetec.datg.drax.JsonUtils;
import com.evtetec.datg.drax.ParcelUtils;
import com.evtetec.datg.groot.Groot;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A single Tile holding a game and its prompts.
 */
public class GameTile extends Tile {

    private static final String KEY_GAME = "game";
    private static final String KEY_PROMPTS = "prompts";

    private Game game;
    private List<Prompt> prompts;

    public GameTile(final JSONObject json) {
        super(json);

        try {
            // json.opt returns null when the key is absent, so a tile with no game still parses
            // its prompts.
            if (json.opt(KEY_GAME) != null) {
                // getJSONObject throws if the game value is not an object, which jumps to the
                // catch and leaves prompts unparsed too; parse errors that Game's own constructor
                // catches stay there and do not stop the prompts.
                game = new Game(json.getJSONObject(KEY_GAME));
            }
            // Prompt objects are created from the array elements by class reference; any exception
            // in the catch list leaves prompts null.
            prompts = JsonUtils.getTypedListFromJsonArray(JsonUtils.jsonArray(json, KEY_PROMPTS), Prompt.class);
        } catch (JSONException | InvocationTargetException | NoSuchMethodException
                | IllegalAccessException | InstantiationException ex) {
            Groot.error("Error parsing Game Tile: " + ex.getMessage());
        }
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        final GameTile gameTile = (GameTile) o;

        if (game != null ? !game.equals(gameTile.game) : gameTile.game != null) return false;
        return !(prompts != null ? !prompts.equals(gameTile.prompts) : gameTile.prompts != null);

    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (game != null ? game.hashCode() : 0);
        result = 31 * result + (prompts != null ? prompts.hashCode() : 0);
        return result;
    }

    @Override
    public void writeToParcel(final android.os.Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        // The game goes out as a nested Parcelable and the prompts as a list; readParcelParcelable
        // and readParcelList in the Parcel constructor must stay in this same order.
        ParcelUtils.writeParcelParcelable(dest, game, flags);
        ParcelUtils.writeParcelList(dest, prompts);
    }

    protected GameTile(final android.os.Parcel in) {
        super(in);
        game = ParcelUtils.readParcelParcelable(in, Game.class);
        prompts = ParcelUtils.readParcelList(in, Prompt.class);
    }

    public static final Parcelable.Creator<GameTile> CREATOR = new Parcelable.Creator<GameTile>() {
        @Override
        public GameTile createFromParcel(final android.os.Parcel source) {
            return new GameTile(source);
        }

        @Override
        public GameTile[] newArray(final int size) {
            return new GameTile[size];
        }
    };

    public Game getGame() {
        return game;
    }

    public List<Prompt> getPrompts() {
        return prompts;
    }

    @Override
    public String toString() {
        return "GameTile{" +
                "game=" + game +
                ", prompts=" + prompts +
                '}';
    }
}
