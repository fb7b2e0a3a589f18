/*
 * Holds one form field as three strings: an id, a description and an error message, taken from
 * JSON or a parcel. Both paths set the fields in the same order, id first, and the parcel order
 * must stay in step with writeToParcel. Equality, hashing and toString cover all three fields.
 */
package com.evtetec.datg.nebula.pluto.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.evtetec.datg.drax.JsonUtils;
import com.evtetec.datg.groot.Groot;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A text field of a feedback form: its hint ("description") and the message shown when it is left invalid.
 */
public class TextField implements Parcelable {

    private static final String KEY_ID = "id";
    private static final String KEY_DESCRIPTION = "description";
    private static final String KEY_ERROR_MESSAGE = "errorMessage";

    private String id;
    private String description;
    private String errorMessage;

    public TextField(JSONObject json) {
        try {
            // Fields are assigned in order, so an exception on "description" leaves description
            // and errorMessage null while id keeps its value.
            id = JsonUtils.jsonString(json, KEY_ID);
            description = JsonUtils.jsonString(json, KEY_DESCRIPTION);
            errorMessage = JsonUtils.jsonString(json, KEY_ERROR_MESSAGE);
        } catch (JSONException e) {
            // The error is logged rather than thrown, so callers always receive a TextField,
            // possibly with null fields.
            Groot.error("Error parsing TextField: " + e.getMessage());
        }
    }

    protected TextField(Parcel in) {
        id = in.readString();
        description = in.readString();
        // These reads match the three writeString calls in writeToParcel one to one.
        errorMessage = in.readString();
    }

    public String getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TextField that = (TextField) o;
        // Fields compare with Objects.equals, so two fields that both lack an error message still
        // match.
        return Objects.equals(id, that.id)
                && Objects.equals(description, that.description)
                && Objects.equals(errorMessage, that.errorMessage);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, description, errorMessage);
    }

    @Override
    public String toString() {
        return "TextField{" + "id=" + id + ", " + "description=" + description + ", " + "errorMessage=" + errorMessage + "}";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(description);
        dest.writeString(errorMessage);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TextField> CREATOR = new Creator<TextField>() {
        @Override
        public TextField createFromParcel(Parcel in) {
            return new TextField(in);
        }

        @Override
        public TextField[] newArray(int size) {
            return new TextField[size];
        }
    };
}
