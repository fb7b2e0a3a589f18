/*
 * Holds the raw code and message explaining why a location may not watch, read from a JSON object
 * or from a Parcel, and maps the code onto the Type enum on demand. The mapping is not stored:
 * getType recomputes it from the code on each call, so only code and message are parceled and
 * compared. A JSONException while parsing is logged and leaves the unread fields null, which also
 * makes getType return null.
 */
package com.evtetec.datg.nebula.geo.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.evtetec.datg.drax.JsonUtils;
import com.evtetec.datg.groot.Groot;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Why the user's location may not watch: a code (see Type) and a message.
 */
public class Error implements Parcelable {

    private static final String KEY_CODE = "code";
    private static final String KEY_MESSAGE = "message";

    private String code;
    private String message;

    public Error(JSONObject json) {
        try {
            code = JsonUtils.jsonString(json, KEY_CODE);
            message = JsonUtils.jsonString(json, KEY_MESSAGE);
        } catch (JSONException e) {
            Groot.error("Error parsing Error: " + e.getMessage());
        }
    }

    /**
     * Reads code then message, the order writeToParcel writes them.
     */
    protected Error(Parcel in) {
        code = in.readString();
        message = in.readString();
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * The type of {@link #getCode()}, or null for a code of no known type.
     */
    public Type getType() {
        return getTypeFromCode(code);
    }

    /**
     * Scans Type in declaration order and returns the first constant whose code matches, ignoring
     * case. "OutOfCountry" gives OUT_OF_COUNTRY, while "vpn" or a null code gives null, because
     * equalsIgnoreCase is false for null.
     */
    public static Type getTypeFromCode(String code) {
        for (Type type : Type.values()) {
            if (type.code.equalsIgnoreCase(code)) {
                return type;
            }
        }
        return null;
    }

    /**
     * Each constant keeps its lower-case wire code. Adding a constant makes getTypeFromCode
     * recognise it with no other change.
     */
    public enum Type {
        OUT_OF_COUNTRY("outofcountry"),
        PROXY("proxy");

        private final String code;

        Type(String code) {
            this.code = code;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Error that = (Error) o;
        return Objects.equals(code, that.code)
                && Objects.equals(message, that.message);
    }

    @Override
    public int hashCode() {
        return Objects.hash(code, message);
    }

    @Override
    public String toString() {
        return "Error{" + "code=" + code + ", " + "message=" + message + "}";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(message);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Error> CREATOR = new Creator<Error>() {
        @Override
        public Error createFromParcel(Parcel in) {
            return new Error(in);
        }

        @Override
        public Error[] newArray(int size) {
            return new Error[size];
        }
    };
}
