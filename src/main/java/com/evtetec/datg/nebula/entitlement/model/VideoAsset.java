/*
 * Extends Asset with four video-specific strings: language, storage id, storage type and ratio.
 * Each operation lets Asset handle its shared state first. The JSON constructor calls super before
 * reading the four keys, writeToParcel writes Asset's fields before the strings, and the Parcel
 * constructor reads them back in that same order. equals and hashCode also build on Asset's
 * versions.
 */
package com.evtetec.datg.nebula.entitlement.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.evtetec.datg.drax.JsonUtils;
import com.evtetec.datg.groot.Groot;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoAsset extends Asset {

    /**
     * Requires the exact same runtime class, then Asset's equality, then matching language,
     * storageId, storageType and ratio, where null matches only null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        VideoAsset that = (VideoAsset) o;

        if (language != null ? !language.equals(that.language) : that.language != null) {
            return false;
        }
        if (storageId != null ? !storageId.equals(that.storageId) : that.storageId != null) {
            return false;
        }
        if (storageType != null ? !storageType.equals(that.storageType) : that.storageType != null) {
            return false;
        }
        return ratio != null ? ratio.equals(that.ratio) : that.ratio == null;

    }

    /**
     * Starts from Asset's hash and folds in the four strings with the multiply-by-31 step,
     * covering the same fields that equals compares.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (language != null ? language.hashCode() : 0);
        result = 31 * result + (storageId != null ? storageId.hashCode() : 0);
        result = 31 * result + (storageType != null ? storageType.hashCode() : 0);
        result = 31 * result + (ratio != null ? ratio.hashCode() : 0);
        return result;
    }

    public static final String KEY_LANGUAGE = "lang";
    public static final String KEY_STORAGE_ID = "storageId";
    public static final String KEY_STORAGE_TYPE = "storageType";
    public static final String KEY_RATIO = "ratio";
    private String language;
    private String storageId;
    private String storageType;
    private String ratio;

    /**
     * The super call must stay first, because the Parcel constructor calls super(in) before it
     * reads these four strings in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(language);
        dest.writeString(storageId);
        dest.writeString(storageType);
        dest.writeString(ratio);
    }

    /**
     * Asset's constructor parses the shared fields first. A JSONException while reading the four
     * strings is logged rather than thrown, and every field after the failing one stays null.
     */
    public VideoAsset(JSONObject jsonObject) {
        super(jsonObject);
        try {
            language = JsonUtils.jsonString(jsonObject, KEY_LANGUAGE);
            storageId = JsonUtils.jsonString(jsonObject, KEY_STORAGE_ID);
            storageType = JsonUtils.jsonString(jsonObject, KEY_STORAGE_TYPE);
            ratio = JsonUtils.jsonString(jsonObject, KEY_RATIO);
        } catch (JSONException e) {
            Groot.error("Error parsing Video Asset: " + e.getMessage());
        }
    }

    /**
     * Rebuilds Asset's part from the parcel, then reads the four strings in the order
     * writeToParcel wrote them.
     */
    private VideoAsset(Parcel in) {
        super(in);
        language = in.readString();
        storageId = in.readString();
        storageType = in.readString();
        ratio = in.readString();
    }

    /**
     * Video reads its asset list through this CREATOR, so each element is rebuilt as a full
     * VideoAsset, including its Asset part.
     */
    public static final Parcelable.Creator<VideoAsset> CREATOR = new Parcelable.Creator<VideoAsset>() {
        @Override
        public VideoAsset createFromParcel(Parcel source) {
            return new VideoAsset(source);
        }

        @Override
        public VideoAsset[] newArray(int size) {
            return new VideoAsset[size];
        }
    };

    public String getLanguage() {
        return language;
    }

    public String getRatio() {
        return ratio;
    }

    public String getStorageId() {
        return storageId;
    }

    public String getStorageType() {
        return storageType;
    }

    /**
     * Prints only the four fields declared in this class, not Asset's.
     */
    @Override
    public String toString() {
        return "VideoAsset{" +
                "language='" + language + '\'' +
                ", storageId='" + storageId + '\'' +
                ", storageType='" + storageType + '\'' +
                ", ratio='" + ratio + '\'' +
                '}';
    }
}
