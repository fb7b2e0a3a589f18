/*
 * Models one game, parsed from a JSON object or rebuilt from a Parcel. The JSON constructor reads
 * required keys with throwing getters, then dates, assets, brand, engine, version strings, show,
 * genres and keywords, and the first exception stops parsing and leaves the remaining fields at
 * their defaults. Orientation and engine strings are mapped to the nested enums by
 * translateOrientation and translateEngine, which fall back to LANDSCAPE and COCOON. writeToParcel
 * and the Parcel constructor move the same seventeen fields in the same order, and equals and
 * hashCode cover all seventeen.
 */
package com.evtetec.datg.nebula.pluto.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.evtetec.datg.drax.DateUtils;
import com.evtetec.datg.drax.JsonUtils;
import com.evtetec.datg.drax.ParcelUtils;
import com.evtetec.datg.groot.Groot;
import com.evtetec.datg.nebula.config.model.AccessLevel;
import com.evtetec.datg.nebula.config.model.Brand;

import java.lang.reflect.InvocationTargetException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents an individual game.
 */
public class Game implements Parcelable {

    private static final String KEY_ACCESS_LEVEL = "accessLevel";
    private static final String KEY_ID = "id";
    private static final String KEY_ORIENTATION = "orientation";
    private static final String KEY_TITLE = "title";
    private static final String KEY_TYPE = "type";
    private static final String KEY_UPDATE_REQUIRED = "updateRequired";
    private static final String KEY_AVAILABLE_DATE = "availabledate";
    private static final String KEY_EXPIRE_DATE = "expiredate";
    private static final String KEY_ASSETS = "assets";
    private static final String KEY_BRAND = "brand";
    private static final String KEY_ENGINE = "engine";
    private static final String KEY_SHOW = "show";
    private static final String KEY_GENRES = "genres";
    private static final String KEY_MIN_APP_VERSION = "minAppVersion";
    private static final String KEY_MIN_OS_VERSION = "minOsVersion";
    private static final String KEY_PROMPT_APP_VERSION = "promptAppVersion";
    private static final String KEY_KEYWORDS = "keywords";

    /**
     * Exact, case-sensitive strings matched by translateOrientation; anything else becomes
     * LANDSCAPE.
     */
    private static final String ORIENTATION_PORTRAIT = "portrait";
    private static final String ORIENTATION_LANDSCAPE = "landscape";

    /**
     * Exact, case-sensitive engine names matched by translateEngine, so "unity" in lower case
     * falls back to COCOON.
     */
    private static final String KEY_NATIVE = "Native";
    private static final String KEY_UNITY = "Unity";
    private static final String KEY_COCOON = "Cocoon";

    private AccessLevel accessLevel;
    private String id;
    private Orientation orientation;
    private String title;
    private String type;
    private boolean updateRequired;
    private Date availableDate;
    private Date expiredDate;
    private List<GameAsset> assets;
    private Brand brand;
    private Engine engine;
    private Show show;
    private List<String> genres;
    private String minAppVersion;
    private String minOsVersion;
    private String promptAppVersion;
    private List<String> keywords;

    /**
     * Parsing runs top to bottom inside one try block: getString and getBoolean throw when a key
     * is missing, so an object without a title keeps accessLevel, id and orientation but leaves
     * every later field null, with updateRequired false and the error only reported through
     * Groot.error.
     */
    public Game(JSONObject json) {
        try {
            accessLevel = AccessLevel.getAccessLevel(json.getString(KEY_ACCESS_LEVEL));
            id = json.getString(KEY_ID);
            // An orientation string other than the two constants, including one that differs only
            // in case, maps to LANDSCAPE.
            orientation = translateOrientation(json.getString(KEY_ORIENTATION));
            title = json.getString(KEY_TITLE);
            type = json.getString(KEY_TYPE);
            updateRequired = json.getBoolean(KEY_UPDATE_REQUIRED);
            // One SimpleDateFormat is built per constructor call and shared by both date fields;
            // its pattern expects a dot and three millisecond digits after the seconds and has no
            // time-zone field.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US);
            availableDate = DateUtils.getDateFromString(
                    JsonUtils.jsonString(json, KEY_AVAILABLE_DATE), sdf);
            expiredDate = DateUtils.getDateFromString(
                    JsonUtils.jsonString(json, KEY_EXPIRE_DATE), sdf);
            // Each element of the assets array is turned into a GameAsset by
            // JsonUtils.getTypedListFromJsonArray, which is handed the class object to build from.
            assets = JsonUtils.getTypedListFromJsonArray(
                    JsonUtils.jsonArray(json, KEY_ASSETS), GameAsset.class);
            brand = Brand.getBrandFromString(JsonUtils.jsonString(json, KEY_BRAND));
            // Whatever string jsonString returns, including null, translateEngine maps to a
            // non-null Engine, so engine is set whenever parsing reaches this line.
            engine = translateEngine(JsonUtils.jsonString(json, KEY_ENGINE));
            // optString with a null fallback keeps an absent version key as null instead of
            // turning it into an empty string.
            minAppVersion = json.optString(KEY_MIN_APP_VERSION, null);
            minOsVersion = json.optString(KEY_MIN_OS_VERSION, null);
            promptAppVersion = json.optString(KEY_PROMPT_APP_VERSION, null);

            // show stays null unless the key exists; only then is a Show built from the nested
            // object.
            if (json.has(KEY_SHOW)) {
              show = new Show(JsonUtils.jsonObject(json, KEY_SHOW));
            }
            // genres stays null when jsonArray gives null, and otherwise holds a new list copied
            // element by element, which may be empty.
            JSONArray jsonGenres = JsonUtils.jsonArray(json, KEY_GENRES);
            if (jsonGenres != null) {
                final List<String> genreList = new ArrayList<>();
                for (String genre : JsonUtils.iterateStrings(jsonGenres)) {
                    genreList.add(genre);
                }
                genres = genreList;
            }

            // Same handling as genres: null without an array, otherwise a fresh list of its
            // strings.
            JSONArray jsonKeywords = JsonUtils.jsonArray(json, KEY_KEYWORDS);
            if (jsonKeywords != null) {
                final List<String> keywordsList = new ArrayList<>();
                for (String keyword : JsonUtils.iterateStrings(jsonKeywords)) {
                    keywordsList.add(keyword);
                }
                keywords = keywordsList;
            }
        } catch (JSONException | InstantiationException | NoSuchMethodException
                | IllegalAccessException | InvocationTargetException ex) {
            Groot.error("Error parsing Game: " + ex.getMessage());
        }
    }

    /**
     * Returns COCOON for null, for "Cocoon" and for any unmatched value; the null check is needed
     * because a switch on a null String throws NullPointerException.
     */
    private Engine translateEngine(String value) {
        if (value == null) {
            return Engine.COCOON;
        }
        switch (value) {
            case KEY_COCOON:
                return Engine.COCOON;
            case KEY_UNITY:
                return Engine.UNITY;
            case KEY_NATIVE:
                return Engine.NATIVE;
        }
        return Engine.COCOON;
    }

    /**
     * Same scheme as translateEngine with LANDSCAPE as the default, so "portrait" gives PORTRAIT
     * but "Portrait" gives LANDSCAPE.
     */
    private Orientation translateOrientation(String value) {
        if (value == null) {
            return Orientation.LANDSCAPE;
        }
        switch (value) {
            case ORIENTATION_PORTRAIT:
                return Orientation.PORTRAIT;
            case ORIENTATION_LANDSCAPE:
                return Orientation.LANDSCAPE;
        }
        return Orientation.LANDSCAPE;
    }

    /**
     * Compares every parsed field; orientation, engine and brand are compared with ==, accessLevel
     * and the object fields through their own equals with null matching only null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        final Game game = (Game) o;

        if (updateRequired != game.updateRequired)
            return false;
        if (accessLevel != null ? !accessLevel.equals(game.accessLevel) : game.accessLevel != null)
            return false;
        if (id != null ? !id.equals(game.id) : game.id != null)
            return false;
        if (orientation != game.orientation)
            return false;
        if (title != null ? !title.equals(game.title) : game.title != null)
            return false;
        if (type != null ? !type.equals(game.type) : game.type != null)
            return false;
        if (availableDate != null ? !availableDate.equals(game.availableDate) : game.availableDate != null)
            return false;
        if (expiredDate != null ? !expiredDate.equals(game.expiredDate) : game.expiredDate != null)
            return false;
        if (assets != null ? !assets.equals(game.assets) : game.assets != null)
            return false;
        if (engine != game.engine)
            return false;
        if (show != null ? !show.equals(game.show) : game.show != null)
          return false;
        if (genres != null ? !genres.equals(game.genres) : game.genres != null)
          return false;
        if (minAppVersion != null ? !minAppVersion.equals(game.minAppVersion) : game.minAppVersion != null)
          return false;
        if (minOsVersion != null ? !minOsVersion.equals(game.minOsVersion) : game.minOsVersion != null)
          return false;
        if (promptAppVersion != null ? !promptAppVersion.equals(game.promptAppVersion) : game.promptAppVersion != null)
          return false;
        if (keywords != null ? !keywords.equals(game.keywords) : game.keywords != null)
            return false;
        return brand == game.brand;

    }

    /**
     * Hashes the same seventeen fields that equals compares, using the multiplier 31, with each
     * null counting as 0 and updateRequired as 1 or 0.
     */
    @Override
    public int hashCode() {
        int result = accessLevel != null ? accessLevel.hashCode() : 0;
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + (orientation != null ? orientation.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (updateRequired ? 1 : 0);
        result = 31 * result + (availableDate != null ? availableDate.hashCode() : 0);
        result = 31 * result + (expiredDate != null ? expiredDate.hashCode() : 0);
        result = 31 * result + (assets != null ? assets.hashCode() : 0);
        result = 31 * result + (brand != null ? brand.hashCode() : 0);
        result = 31 * result + (engine != null ? engine.hashCode() : 0);
        result = 31 * result + (show != null ? show.hashCode() : 0);
        result = 31 * result + (genres != null ? genres.hashCode() : 0);
        result = 31 * result + (minAppVersion != null ? minAppVersion.hashCode() : 0);
        result = 31 * result + (minOsVersion != null ? minOsVersion.hashCode() : 0);
        result = 31 * result + (promptAppVersion != null ? promptAppVersion.hashCode() : 0);
        result = 31 * result + (keywords != null ? keywords.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the seventeen fields in a fixed order that the Parcel constructor reads back in the
     * same order; adding, removing or reordering a field here without the same change there would
     * shift every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // accessLevel is written as its level string, and the Parcel constructor rebuilds it with
        // AccessLevel.getAccessLevel.
        dest.writeString(accessLevel.getLevel());
        dest.writeString(id);
        ParcelUtils.writeParcelEnum(dest, orientation);
        dest.writeString(title);
        dest.writeString(type);
        ParcelUtils.writeBoolean(dest, updateRequired);
        ParcelUtils.writeDate(dest, availableDate);
        ParcelUtils.writeDate(dest, expiredDate);
        ParcelUtils.writeParcelTypedList(dest, assets);
        ParcelUtils.writeParcelEnum(dest, brand);
        ParcelUtils.writeParcelEnum(dest, engine);
        // show is the one single nested Parcelable field, matched on the read side by
        // readParcelParcelable with Show.class.
        ParcelUtils.writeParcelParcelable(dest, show, flags);
        ParcelUtils.writeParcelList(dest, genres);
        dest.writeString(minAppVersion);
        dest.writeString(minOsVersion);
        dest.writeString(promptAppVersion);
        ParcelUtils.writeParcelList(dest, keywords);
    }

    /**
     * Mirror of writeToParcel; each read must stay aligned with its matching write, type and
     * position.
     */
    protected Game(Parcel in) {
        accessLevel = AccessLevel.getAccessLevel(in.readString());
        id = in.readString();
        orientation = ParcelUtils.readParcelEnum(in, Orientation.class);
        title = in.readString();
        type = in.readString();
        updateRequired = ParcelUtils.readBoolean(in);
        availableDate = ParcelUtils.readDate(in);
        expiredDate = ParcelUtils.readDate(in);
        assets = ParcelUtils.readParcelTypedList(in, GameAsset.CREATOR);
        brand = ParcelUtils.readParcelEnum(in, Brand.class);
        engine = ParcelUtils.readParcelEnum(in, Engine.class);
        show = ParcelUtils.readParcelParcelable(in, Show.class);
        genres = ParcelUtils.readParcelList(in, String.class);
        minAppVersion = in.readString();
        minOsVersion = in.readString();
        promptAppVersion = in.readString();
        keywords = ParcelUtils.readParcelList(in, String.class);
    }

    public static final Creator<Game> CREATOR = new Creator<Game>() {
        @Override
        public Game createFromParcel(Parcel in) {
            return new Game(in);
        }

        @Override
        public Game[] newArray(int size) {
            return new Game[size];
        }
    };

    public AccessLevel getAccessLevel() {
        return accessLevel;
    }

    public List<GameAsset> getAssets() {
        return assets;
    }

    public Date getAvailableDate() {
        return availableDate;
    }

    public Brand getBrand() {
        return brand;
    }

    public Engine getEngine() {
        return engine;
    }

    public Date getExpiredDate() {
        return expiredDate;
    }

    public List<String> getGenres() {
        return genres;
    }

    public String getId() {
        return id;
    }

    public List<String> getKeywords() {
        return keywords;
    }

    public String getMinAppVersion() {
        return minAppVersion;
    }

    public String getMinOsVersion() {
        return minOsVersion;
    }

    public Orientation getOrientation() {
        return orientation;
    }

    public String getPromptAppVersion() {
        return promptAppVersion;
    }

    public Show getShow() {
      return show;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public boolean isUpdateRequired() {
        return updateRequired;
    }

    @Override
    public String toString() {
        return "Game{" +
                "accessLevel='" + accessLevel + '\'' +
                ", id='" + id + '\'' +
                ", orientation=" + orientation +
                ", title='" + title + '\'' +
                ", type='" + type + '\'' +
                ", updateRequired=" + updateRequired +
                ", availableDate=" + availableDate +
                ", expiredDate=" + expiredDate +
                ", assets=" + assets +
                ", brand=" + brand +
                ", engine=" + engine +
                ", show=" + show +
                ", genres=" + genres +
                ", minAppVersion=" + minAppVersion +
                ", minOsVersion=" + minOsVersion +
                ", promptAppVersion=" + promptAppVersion +
                ", keywords=" + keywords +
                '}';
    }

    /**
     * Targets of translateOrientation; LANDSCAPE doubles as the default.
     */
    public enum Orientation {
        LANDSCAPE,
        PORTRAIT
    }

    /**
     * Targets of translateEngine; COCOON is the default for null or unknown names.
     */
    public enum Engine {
        COCOON,
        NATIVE,
        UNITY
    }
}
