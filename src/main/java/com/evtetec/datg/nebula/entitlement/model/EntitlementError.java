/*
 * Holds a refused entitlement's code and message, read either from a JSON object or from a Parcel
 * and returned through getters. A parse failure is logged and does not stop the object from being
 * built; whatever fields were not yet read stay null, so either getter may return null. equals,
 * hashCode and toString all use both fields.
 */
package com.evtetec.datg.nebula.entitlement.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.evtetec.datg.drax.JsonUtils;
import com.evtetec.datg.groot.Groot;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Why an entitlement request was refused: a code and a message for the user.
 */
public class EntitlementError implements Parcelable {

    private static final String KEY_CODE = "code";
    private static final String KEY_MESSAGE = "message";

    private String code;
    private String message;

    /**
     * The fields are read in order, so a JSONException on the code also leaves the message null.
     * The exception is logged and not rethrown.
     */
    public EntitlementError(JSONObject json) {
        try {
            code = JsonUtils.jsonString(json, KEY_CODE);
            message = JsonUtils.jsonString(json, KEY_MESSAGE);
        } catch (JSONException e) {
            Groot.error("Error parsing EntitlementError: " + e.getMessage());
        }
    }

    /**
     * Reads in the order writeToParcel writes, code then message. Both are strings, so swapping
     * one side would exchange the two values without any error.
     */
    protected EntitlementError(Parcel in) {
        code = in.readString();
        message = in.readString();
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        EntitlementError that = (EntitlementError) o;
        return Objects.equals(code, that.code)
                && Objects.equals(message, that.message);
    }

    @Override
    public int hashCode() {
        return Objects.hash(code, message);
    }

    @Override
    public String toString() {
        return "EntitlementError{" + "code=" + code + ", " + "message=" + message + "}";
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

    /**
     * Android calls this to rebuild an EntitlementError from a Parcel; newArray only returns an
     * array of nulls of the given size.
     */
    public static final Creator<EntitlementError> CREATOR = new Creator<EntitlementError>() {
        @Override
        public EntitlementError createFromParcel(Parcel in) {
            return new EntitlementError(in);
        }

        @Override
        public EntitlementError[] newArray(int size) {
            return new EntitlementError[size];
        }
    };
}
