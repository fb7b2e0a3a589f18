/*
 * Carries the three strings of a playback session, read from a JSON object or from a Parcel and
 * returned by plain getters. A JSONException stops parsing at the failing key and is logged; that
 * field and any after it stay null, but the object is still built. The Parcel constructor and
 * writeToParcel share one field order, sessionKey, host, sid, and must stay in step. Two instances
 * are equal only when all three strings match, with null matching null.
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
 * The playback session of a play manifest: its key, the host that serves it and its session id.
 */
public class UplynkData implements Parcelable {

    private static final String KEY_SESSION_KEY = "sessionKey";
    private static final String KEY_HOST = "host";
    private static final String KEY_SID = "sid";

    private String sessionKey;
    private String host;
    private String sid;

    /**
     * For example, if reading host throws, sessionKey keeps its value while host and sid stay
     * null.
     */
    public UplynkData(JSONObject json) {
        try {
            sessionKey = JsonUtils.jsonString(json, KEY_SESSION_KEY);
            host = JsonUtils.jsonString(json, KEY_HOST);
            sid = JsonUtils.jsonString(json, KEY_SID);
        } catch (JSONException e) {
            Groot.error("Error parsing UplynkData: " + e.getMessage());
        }
    }

    /**
     * The order must mirror writeToParcel. Reading host before sessionKey would swap them
     * silently, since both are strings.
     */
    protected UplynkData(Parcel in) {
        sessionKey = in.readString();
        host = in.readString();
        sid = in.readString();
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public String getHost() {
        return host;
    }

    public String getSid() {
        return sid;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UplynkData that = (UplynkData) o;
        return Objects.equals(sessionKey, that.sessionKey)
                && Objects.equals(host, that.host)
                && Objects.equals(sid, that.sid);
    }

    @Override
    public int hashCode() {
        return Objects.hash(sessionKey, host, sid);
    }

    @Override
    public String toString() {
        return "UplynkData{" + "sessionKey=" + sessionKey + ", " + "host=" + host + ", " + "sid=" + sid + "}";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sessionKey);
        dest.writeString(host);
        dest.writeString(sid);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets Android recreate a UplynkData from a Parcel; newArray returns an array of nulls of the
     * given size.
     */
    public static final Creator<UplynkData> CREATOR = new Creator<UplynkData>() {
        @Override
        public UplynkData createFromParcel(Parcel in) {
            return new UplynkData(in);
        }

        @Override
        public UplynkData[] newArray(int size) {
            return new UplynkData[size];
        }
    };
}
