/*
 * Builds a channel from JSON or from a Parcel, turning the brand and access-level strings into the
 * Brand and AccessLevel enums and the themes and airings arrays into typed lists. JSON parsing
 * runs in one try block. A JSONException or any of the reflection exceptions the catch lists is
 * logged, and the fields from that point on keep their defaults: Brand.UNKNOWN,
 * AccessLevel.UNKNOWN, an empty keyword list, and null for the rest. Parceling writes the enums
 * out as their id and level strings and looks them up again on read, so both sides must keep the
 * same eleven-slot order.
 */
package com.evtetec.datg.nebula.pluto.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.evtetec.datg.drax.JsonUtils;
import com.evtetec.datg.drax.ParcelUtils;
import com.evtetec.datg.groot.Groot;
import com.evtetec.datg.nebula.config.model.AccessLevel;
import com.evtetec.datg.nebula.config.model.Brand;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A live channel of a video player or guide module: its brand and affiliate, its access level and
 * rating, the keywords that tell its kind, its themes and the airings on it.
 */
public class Channel implements Parcelable {

    private static final String KEY_ID = "id";
    private static final String KEY_TITLE = "title";
    private static final String KEY_TYPE = "type";
    private static final String KEY_BRAND = "brand";
    private static final String KEY_KEYWORDS = "keywords";
    private static final String KEY_AFFILIATE = "affiliate";
    private static final String KEY_ACCESS_LEVEL = "accesslevel";
    private static final String KEY_TV_RATING = "tvrating";
    private static final String KEY_LOCALE = "locale";
    private static final String KEY_THEMES = "themes";
    private static final String KEY_AIRINGS = "airings";

    private String id;
    private String title;
    private String type;
    /**
     * This default is kept when parsing fails before the brand is read, so a parse error alone
     * does not leave getBrand() null.
     */
    private Brand brand = Brand.UNKNOWN;
    /**
     * Created empty here so the JSON path can append to it and the Parcel constructor can fill it
     * in place. With no keywords array, the list stays empty rather than null.
     */
    private List<String> keywords = new ArrayList<>();
    private String affiliateId;
    private AccessLevel accessLevel = AccessLevel.UNKNOWN;
    private String tvRating;
    private String locale;
    /**
     * Unlike keywords, themes and airings start null and stay null if parsing fails before they
     * are read.
     */
    private List<Theme> themes;
    private List<Airing> airings;

    public Channel(JSONObject json) {
        try {
            id = JsonUtils.jsonString(json, KEY_ID);
            title = JsonUtils.jsonString(json, KEY_TITLE);
            type = JsonUtils.jsonString(json, KEY_TYPE);
            brand = Brand.getBrandFromString(JsonUtils.jsonString(json, KEY_BRAND));
            // When jsonArray gives null, the loop is skipped and keywords stays empty.
            JSONArray keywordsJson = JsonUtils.jsonArray(json, KEY_KEYWORDS);
            if (keywordsJson != null) {
                for (int i = 0; i < keywordsJson.length(); i++) {
                    // If getString throws partway, the entries already added stay (for example two
                    // of three keywords), and every field after keywords is left at its default.
                    keywords.add(keywordsJson.getString(i));
                }
            }
            affiliateId = JsonUtils.jsonString(json, KEY_AFFILIATE);
            accessLevel = AccessLevel.getAccessLevel(JsonUtils.jsonString(json, KEY_ACCESS_LEVEL));
            tvRating = JsonUtils.jsonString(json, KEY_TV_RATING);
            locale = JsonUtils.jsonString(json, KEY_LOCALE);
            // Each array element becomes a Theme through the list helper. The reflection
            // exceptions in the catch are handled and logged the same way as a JSONException.
            themes = JsonUtils.getTypedListFromJsonArray(JsonUtils.jsonArray(json, KEY_THEMES), Theme.class);
            airings = JsonUtils.getTypedListFromJsonArray(JsonUtils.jsonArray(json, KEY_AIRINGS), Airing.class);
        } catch (JSONException | InvocationTargetException | NoSuchMethodException | IllegalAccessException
                | InstantiationException e) {
            Groot.error("Error parsing Channel: " + e.getMessage());
        }
    }

    protected Channel(Parcel in) {
        id = in.readString();
        title = in.readString();
        type = in.readString();
        // The brand travels as its id string and is looked up again, so it must be read in the
        // same slot where writeToParcel writes brand.getId().
        brand = Brand.getBrandFromString(in.readString());
        // Reads into the existing empty list instead of replacing it, so keywords must already be
        // non-null when this line runs.
        in.readStringList(keywords);
        affiliateId = in.readString();
        accessLevel = AccessLevel.getAccessLevel(in.readString());
        tvRating = in.readString();
        locale = in.readString();
        themes = ParcelUtils.readParcelTypedList(in, Theme.CREATOR);
        airings = ParcelUtils.readParcelTypedList(in, Airing.CREATOR);
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public Brand getBrand() {
        return brand;
    }

    public List<String> getKeywords() {
        return keywords;
    }

    public String getAffiliateId() {
        return affiliateId;
    }

    public AccessLevel getAccessLevel() {
        return accessLevel;
    }

    public String getTvRating() {
        return tvRating;
    }

    public String getLocale() {
        return locale;
    }

    public List<Theme> getThemes() {
        return themes;
    }

    public List<Airing> getAirings() {
        return airings;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Channel that = (Channel) o;
        return Objects.equals(id, that.id) && Objects.equals(title, that.title) && Objects.equals(type, that.type)
                && brand == that.brand && Objects.equals(keywords, that.keywords)
                && Objects.equals(affiliateId, that.affiliateId) && accessLevel == that.accessLevel
                && Objects.equals(tvRating, that.tvRating) && Objects.equals(locale, that.locale)
                && Objects.equals(themes, that.themes) && Objects.equals(airings, that.airings);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, title, type, brand, keywords, affiliateId, accessLevel, tvRating, locale, themes, airings);
    }

    @Override
    public String toString() {
        return "Channel{id='" + id + "', title='" + title + "', type='" + type + "', brand=" + brand + ", keywords="
                + keywords + ", affiliateId='" + affiliateId + "', accessLevel=" + accessLevel + ", tvRating='"
                + tvRating + "', locale='" + locale + "', themes=" + themes + ", airings=" + airings + '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(type);
        // brand.getId() and accessLevel.getLevel() turn the enums back into the strings that the
        // Parcel constructor passes to getBrandFromString and getAccessLevel.
        dest.writeString(brand.getId());
        dest.writeStringList(keywords);
        dest.writeString(affiliateId);
        dest.writeString(accessLevel.getLevel());
        dest.writeString(tvRating);
        dest.writeString(locale);
        // Themes and airings go last, in the order the Parcel constructor reads them through the
        // same helper.
        ParcelUtils.writeParcelTypedList(dest, themes);
        ParcelUtils.writeParcelTypedList(dest, airings);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Channel> CREATOR = new Creator<Channel>() {
        @Override
        public Channel createFromParcel(Parcel in) {
            return new Channel(in);
        }

        @Override
        public Channel[] newArray(int size) {
            return new Channel[size];
        }
    };
}
