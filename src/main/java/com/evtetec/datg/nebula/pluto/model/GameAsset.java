/*
 * Extends Asset with a language string taken from the same JSON object or Parcel. Asset's data is
 * handled first in both the Parcel constructor and writeToParcel, then the language string, so the
 * two must keep that order.
 */
package com.evtetec.datg.nebula.pluto.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.evtetec.datg.drax.JsonUtils;
import com.evtetec.datg.groot.Groot;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents a single asset for a game.
 */
public class GameAsset extends Asset {

    private static final String KEY_LANGUAGE = "language";

    private String language;

    public GameAsset(final JSONObject json) {
        super(json);
        try {
            // A JSONException here leaves language null while keeping whatever Asset already
            // parsed.
            language = JsonUtils.jsonString(json, KEY_LANGUAGE);
        } catch (final JSONException ex) {
            Groot.error("Error parsing Video Asset: " + ex.getMessage());
        }
    }

    private GameAsset(final android.os.Parcel in) {
        super(in);
        language = in.readString();
    }

    public String getLanguage() {
        return language;
    }

    /**
     * Prints only language, not the Asset fields.
     */
    @Override
    public String toString() {
        return "GameAsset{" +
                "language='" + language +
                '}';
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        // Needs an exact class match plus Asset's own equality, then compares language with null
        // matching only null.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        final GameAsset that = (GameAsset) o;

        return !(language != null ? !language.equals(that.language) : that.language != null);
    }

    @Override
    public int hashCode() {
        // Starts from Asset's hash and folds in language with multiplier 31; a null language adds
        // 0.
        int result = super.hashCode();
        result = 31 * result + (language != null ? language.hashCode() : 0);
        return result;
    }

    @Override
    public void writeToParcel(final android.os.Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(language);
    }

    public static final Parcelable.Creator<GameAsset> CREATOR = new Parcelable.Creator<GameAsset>() {
        @Override
        public GameAsset createFromParcel(final android.os.Parcel source) {
            return new GameAsset(source);
        }

        @Override
        public GameAsset[] newArray(final int size) {
            return new GameAsset[size];
        }
    };
}
