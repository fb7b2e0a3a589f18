/*
 * Holds a show's metadata: identifiers and titles, language, genre, daypart, a daily flag, a
 * prefix, a Brand, optional Nielsen data and two rating strings. The JSON constructor reads flat
 * string and boolean keys, turns the brand string into a Brand through Brand.getBrandFromString,
 * and builds a Nielsen only from a nested object. A Parcel round trip goes through writeToParcel
 * and the private Parcel constructor, which must list the thirteen fields in the same order, and
 * equals and hashCode cover all of them.
 */
package com.evtetec.datg.nebula.pluto.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.evtetec.datg.drax.JsonUtils;
import com.evtetec.datg.drax.ParcelUtils;
import com.evtetec.datg.groot.Groot;
import com.evtetec.datg.nebula.config.model.Brand;

import org.json.JSONException;
import org.json.JSONObject;

public class Show implements Parcelable {
    private static final String KEY_ID = "id";
    private static final String KEY_TYPE = "type";
    private static final String KEY_TITLE = "title";
    private static final String KEY_TRACKTITLE = "trackTitle";
    private static final String KEY_LANGUAGE = "language";
    private static final String KEY_GENRE = "genre";
    private static final String KEY_GENRES = "genres";
    private static final String KEY_DAYPART = "dayPart";
    private static final String KEY_DAILY_SHOW = "dailyShow";
    private static final String KEY_SHOW_PREFIX = "showPrefix";
    private static final String KEY_BRAND = "brand";
    private static final String KEY_NIELSEN = "nielsen";
    private static final String KEY_TV_RATING = "tvrating";
    private static final String KEY_INDICATIVE_CLASSIFICATION = "indicativeClassification";

    private String id;
    private String type;
    private String title;
    private String trackTitle;
    private String language;
    private String genre;
    private String daypart;
    private boolean dailyShow;
    private String showPrefix;
    private Brand brand;
    private Nielsen nielsen;
    private String tvRating;
    private String indicativeClassification;

    /**
     * All keys are read in one try block; a JSONException at any step leaves that field and every
     * later one at its default (null or false), sends the message to Groot.error and still returns
     * a Show.
     */
    public Show(JSONObject object) {
        try {
            id = JsonUtils.jsonString(object, KEY_ID);
            type = JsonUtils.jsonString(object, KEY_TYPE);
            title = JsonUtils.jsonString(object, KEY_TITLE);
            trackTitle = JsonUtils.jsonString(object, KEY_TRACKTITLE);
            language = JsonUtils.jsonString(object, KEY_LANGUAGE);
            genre = JsonUtils.jsonString(object, KEY_GENRE);
            daypart = JsonUtils.jsonString(object, KEY_DAYPART);
            dailyShow = JsonUtils.jsonBoolean(object, KEY_DAILY_SHOW);
            showPrefix = JsonUtils.jsonString(object, KEY_SHOW_PREFIX);
            // The raw brand string is mapped here, so a Show keeps only the Brand value and not
            // the text that produced it.
            brand = Brand.getBrandFromString(JsonUtils.jsonString(object, KEY_BRAND));
            tvRating = JsonUtils.jsonString(object, KEY_TV_RATING);
            indicativeClassification = JsonUtils.jsonString(object, KEY_INDICATIVE_CLASSIFICATION);

            // Nielsen is optional: when JsonUtils.jsonObject yields null, nielsen stays null, and
            // callers of getNielsen must allow for that.
            JSONObject nielsenObject = JsonUtils.jsonObject(object, KEY_NIELSEN);
            if (nielsenObject != null) {
                nielsen = new Nielsen(nielsenObject);
            }
        } catch (JSONException e) {
            Groot.error("Error parsing Show: " + e.getMessage());
        }
    }

    /**
     * Field order must match writeToParcel exactly, since a Parcel holds no field names; reading
     * one value out of place shifts every value after it.
     */
    private Show(Parcel in) {
        this.id = in.readString();
        this.type = in.readString();
        this.title = in.readString();
        this.trackTitle = in.readString();
        this.language = in.readString();
        this.genre = in.readString();
        this.daypart = in.readString();
        // Any nonzero byte reads as true; writeToParcel writes only 1 or 0.
        this.dailyShow = in.readByte() != 0;
        this.showPrefix = in.readString();
        // brand and nielsen go through ParcelUtils, so these two reads must use the helpers that
        // match the writes at the same position.
        this.brand = ParcelUtils.readParcelEnum(in, Brand.class);
        this.nielsen = ParcelUtils.readParcelParcelable(in, Nielsen.class);
        this.tvRating = in.readString();
        this.indicativeClassification = in.readString();
    }

    public Brand getBrand() {
        return brand;
    }

    public String getDaypart() {
        return daypart;
    }

    public String getGenre() {
        return genre;
    }

    public String getId() {
        return id;
    }

    public String getIndicativeClassification() {
        return indicativeClassification;
    }

    public String getLanguage() {
        return language;
    }

    public Nielsen getNielsen() {
        return nielsen;
    }

    public String getShowPrefix() {
        return showPrefix;
    }

    public String getTitle() {
        return title;
    }

    public String getTrackTitle() {
        return trackTitle;
    }

    public String getTvRating() {
        return tvRating;
    }

    public String getType() {
        return type;
    }

    public boolean isDailyShow() {
        return dailyShow;
    }

    @Override
    public String toString() {
        return "Show{" +
                "id='" + id + '\'' +
                ", type='" + type + '\'' +
                ", title='" + title + '\'' +
                ", trackTitle='" + trackTitle + '\'' +
                ", language='" + language + '\'' +
                ", genre='" + genre + '\'' +
                ", daypart='" + daypart + '\'' +
                ", dailyShow=" + dailyShow +
                ", showPrefix='" + showPrefix + '\'' +
                ", brand=" + brand +
                ", nielsen=" + nielsen +
                ", tvRating=" + tvRating +
                ", indicativeClassification=" + indicativeClassification +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in declaration order, which is also the order the Parcel constructor reads
     * them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.type);
        dest.writeString(this.title);
        dest.writeString(this.trackTitle);
        dest.writeString(this.language);
        dest.writeString(this.genre);
        dest.writeString(this.daypart);
        dest.writeByte(this.dailyShow ? (byte) 1 : (byte) 0);
        dest.writeString(this.showPrefix);
        ParcelUtils.writeParcelEnum(dest, this.brand);
        ParcelUtils.writeParcelParcelable(dest, this.nielsen, flags);
        dest.writeString(this.tvRating);
        dest.writeString(this.indicativeClassification);
    }

    /**
     * Android uses this static CREATOR to rebuild a Show from a Parcel and to allocate typed
     * arrays; it calls the private constructor.
     */
    public static final Creator<Show> CREATOR = new Creator<Show>() {
        public Show createFromParcel(Parcel in) {
            return new Show(in);
        }

        public Show[] newArray(int size) {
            return new Show[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Uses instanceof, so a subclass instance can compare equal to a Show when all fields
        // match.
        if (!(o instanceof Show)) {
            return false;
        }

        Show show = (Show) o;

        if (dailyShow != show.dailyShow) {
            return false;
        }
        if (id != null ? !id.equals(show.id) : show.id != null) {
            return false;
        }
        if (type != null ? !type.equals(show.type) : show.type != null) {
            return false;
        }
        if (title != null ? !title.equals(show.title) : show.title != null) {
            return false;
        }
        if (trackTitle != null ? !trackTitle.equals(show.trackTitle) : show.trackTitle != null) {
            return false;
        }
        if (language != null ? !language.equals(show.language) : show.language != null) {
            return false;
        }
        if (genre != null ? !genre.equals(show.genre) : show.genre != null) {
            return false;
        }
        if (daypart != null ? !daypart.equals(show.daypart) : show.daypart != null) {
            return false;
        }
        if (showPrefix != null ? !showPrefix.equals(show.showPrefix) : show.showPrefix != null) {
            return false;
        }
        // Brand is an enum, so comparing references is enough and also treats two nulls as equal.
        if (brand != show.brand) {
            return false;
        }
        if (tvRating != null ? !tvRating.equals(show.tvRating) : show.tvRating != null) {
            return false;
        }
        if (indicativeClassification != null ? !indicativeClassification.equals(show.indicativeClassification) : show.indicativeClassification != null) {
            return false;
        }
        // Nielsen is compared last through its own equals; a null on one side matches only a null
        // on the other.
        return nielsen != null ? nielsen.equals(show.nielsen) : show.nielsen == null;
    }

    @Override
    public int hashCode() {
        // A Show with every field null or false hashes to 0.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (trackTitle != null ? trackTitle.hashCode() : 0);
        result = 31 * result + (language != null ? language.hashCode() : 0);
        result = 31 * result + (genre != null ? genre.hashCode() : 0);
        result = 31 * result + (daypart != null ? daypart.hashCode() : 0);
        // The flag adds 1 or 0 at this step, and each of the remaining five steps multiplies that
        // difference by 31, with int overflow wrapping silently.
        result = 31 * result + (dailyShow ? 1 : 0);
        result = 31 * result + (showPrefix != null ? showPrefix.hashCode() : 0);
        // Enum hashCode is identity-based, so this result can differ between processes; use it
        // only within one run, not as a stored key.
        result = 31 * result + (brand != null ? brand.hashCode() : 0);
        result = 31 * result + (nielsen != null ? nielsen.hashCode() : 0);
        result = 31 * result + (tvRating != null ? tvRating.hashCode() : 0);
        result = 31 * result + (indicativeClassification != null ? indicativeClassification.hashCode() : 0);
        return result;
    }
}
