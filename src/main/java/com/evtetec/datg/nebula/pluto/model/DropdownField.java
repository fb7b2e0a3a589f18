/*
 * Builds a dropdown form field from a JSON object or a Parcel, adding a list of DropdownOption
 * entries on top of what TextField parses. The JSON constructor turns each element of the options
 * array into a DropdownOption. The Parcel constructor and writeToParcel move the TextField data
 * first and the option list after it, so both sides must keep that order.
 */
package com.evtetec.datg.nebula.pluto.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.evtetec.datg.drax.JsonUtils;
import com.evtetec.datg.drax.ParcelUtils;
import com.evtetec.datg.groot.Groot;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents a dropdown field.
 */
public class DropdownField extends TextField {

    private static final String KEY_OPTIONS = "options";

    /**
     * Stays null when the JSON has no options array or the array is empty; if an element fails to
     * parse, it keeps the options added before the failure.
     */
    private List<DropdownOption> options;

    public DropdownField(final JSONObject json) {
        super(json);
        try {
            final JSONArray optionsArray = JsonUtils.jsonArray(json, KEY_OPTIONS);
            // An empty array is treated like a missing one, so callers of getOptions must handle
            // null rather than expect an empty list.
            if (optionsArray != null && optionsArray.length() > 0) {
                options = new ArrayList<>(optionsArray.length());
                for (int i = 0; i < optionsArray.length(); i++) {
                    options.add(new DropdownOption(optionsArray.getJSONObject(i)));
                }
            }
        } catch (final JSONException ex) {
            Groot.error("Error parsing DropdownField: " + ex.getMessage());
        }
    }

    private DropdownField(final android.os.Parcel in) {
        super(in);
        options = ParcelUtils.readParcelTypedList(in, DropdownOption.CREATOR);
    }

    public List<DropdownOption> getOptions() {
        return options;
    }

    @Override
    public String toString() {
        return "DropdownField{" +
                "options=" + options +
                '}';
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof DropdownField)) return false;
        // Uses instanceof rather than an exact class check, so an instance of any DropdownField
        // subclass can compare equal when TextField's equality and the option lists both agree.
        if (!super.equals(o)) return false;

        final DropdownField field = (DropdownField) o;

        return !(options != null ? !options.equals(field.options) : field.options != null);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (options != null ? options.hashCode() : 0);
        return result;
    }

    @Override
    public void writeToParcel(final android.os.Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        ParcelUtils.writeParcelTypedList(dest, options);
    }

    public static final Parcelable.Creator<DropdownField> CREATOR = new Parcelable.Creator<DropdownField>() {
        @Override
        public DropdownField createFromParcel(final android.os.Parcel source) {
            return new DropdownField(source);
        }

        @Override
        public DropdownField[] newArray(final int size) {
            return new DropdownField[size];
        }
    };
}
