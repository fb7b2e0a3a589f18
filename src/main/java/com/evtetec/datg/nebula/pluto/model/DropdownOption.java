/*
 * Holds one dropdown choice as three strings, id, optionId and description, read from a JSON
 * object or a Parcel. writeToParcel writes the three strings in the same order the Parcel
 * constructor reads them, and CREATOR lets DropdownField rebuild its typed option list from a
 * Parcel. Equality and hashing cover all three fields, with null treated as a value of its own.
 */
package com.evtetec.datg.nebula.pluto.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.evtetec.datg.drax.JsonUtils;
import com.evtetec.datg.groot.Groot;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents a single option for a dropdown field.
 */
public class DropdownOption implements Parcelable {

    private static final String KEY_ID = "id";
    private static final String KEY_OPTION_ID = "optionId";
    private static final String KEY_DESCRIPTION = "description";

    private String id;
    private String optionId;
    private String description;

    /**
     * Fields are read one after another, so a JSONException from JsonUtils.jsonString leaves that
     * field and every later one null, and the error is only reported through Groot.error.
     */
    public DropdownOption(final JSONObject json) {
        try {
            id = JsonUtils.jsonString(json, KEY_ID);
            optionId = JsonUtils.jsonString(json, KEY_OPTION_ID);
            description = JsonUtils.jsonString(json, KEY_DESCRIPTION);
        } catch (final JSONException ex) {
            Groot.error("Error parsing DropdownOption: " + ex.getMessage());
        }
    }

    /**
     * Must read id, optionId and description in exactly the order writeToParcel writes them;
     * swapping two lines would silently exchange their values.
     */
    private DropdownOption(android.os.Parcel in) {
        id = in.readString();
        optionId = in.readString();
        description = in.readString();
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public String getOptionId() {
        return optionId;
    }

    @Override
    public String toString() {
        return "DropdownOption{" +
                "id='" + id + '\'' +
                ", optionId='" + optionId + '\'' +
                ", description='" + description + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same class, so a subclass instance never equals a plain
        // DropdownOption.
        if (o == null || getClass() != o.getClass()) return false;

        final DropdownOption that = (DropdownOption) o;

        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (optionId != null ? !optionId.equals(that.optionId) : that.optionId != null) return false;
        return description != null ? description.equals(that.description) : that.description == null;
    }

    @Override
    public int hashCode() {
        // Null fields contribute 0; for example id "a" with the other two null gives 97, then
        // 31*97 = 3007, then 31*3007 = 93217.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (optionId != null ? optionId.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(optionId);
        dest.writeString(description);
    }

    public static final Creator<DropdownOption> CREATOR = new Creator<DropdownOption>() {
        @Override
        public DropdownOption createFromParcel(android.os.Parcel source) {
            return new DropdownOption(source);
        }

        @Override
        public DropdownOption[] newArray(int size) {
            return new DropdownOption[size];
        }
    };
}
