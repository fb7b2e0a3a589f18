/*
 * Describes one affiliate with four strings and a boolean, built from a JSON object or from a
 * Parcel. The JSON fields are read in declaration order inside one try block, so a JSONException
 * is logged and leaves the rest at their defaults: null for the strings and false for
 * channelAvailable. The Parcel path stores the boolean as a single byte between logoUrl and dma,
 * and both directions must keep that slot. equals and hashCode use all five fields.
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
 * A local affiliate of the user's location: its name and logo, and whether its channel can be watched.
 */
public class Affiliate implements Parcelable {

    private static final String KEY_ID = "id";
    private static final String KEY_NAME = "name";
    private static final String KEY_LOGO_URL = "logoUrl";
    private static final String KEY_CHANNEL_AVAILABLE = "channelAvailable";
    private static final String KEY_DMA = "dma";

    private String id;
    private String name;
    private String logoUrl;
    private boolean channelAvailable;
    private String dma;

    /**
     * If reading logoUrl throws, id and name keep their values, logoUrl and dma are null, and
     * channelAvailable reports false, the same as an affiliate whose channel is not available.
     */
    public Affiliate(JSONObject json) {
        try {
            id = JsonUtils.jsonString(json, KEY_ID);
            name = JsonUtils.jsonString(json, KEY_NAME);
            logoUrl = JsonUtils.jsonString(json, KEY_LOGO_URL);
            channelAvailable = JsonUtils.jsonBoolean(json, KEY_CHANNEL_AVAILABLE);
            dma = JsonUtils.jsonString(json, KEY_DMA);
        } catch (JSONException e) {
            Groot.error("Error parsing Affiliate: " + e.getMessage());
        }
    }

    protected Affiliate(Parcel in) {
        id = in.readString();
        name = in.readString();
        logoUrl = in.readString();
        // Any nonzero byte reads as true; writeToParcel only ever writes 1 or 0.
        channelAvailable = in.readByte() != 0;
        dma = in.readString();
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public boolean isChannelAvailable() {
        return channelAvailable;
    }

    /**
     * The affiliate's designated market area.
     */
    public String getDma() {
        return dma;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Affiliate that = (Affiliate) o;
        // channelAvailable is a primitive, so it is compared with == rather than Objects.equals.
        return Objects.equals(id, that.id)
                && Objects.equals(name, that.name)
                && Objects.equals(logoUrl, that.logoUrl)
                && channelAvailable == that.channelAvailable
                && Objects.equals(dma, that.dma);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name, logoUrl, channelAvailable, dma);
    }

    @Override
    public String toString() {
        return "Affiliate{" + "id=" + id + ", " + "name=" + name + ", " + "logoUrl=" + logoUrl + ", " + "channelAvailable=" + channelAvailable + ", " + "dma=" + dma + "}";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(logoUrl);
        // Stored as one byte, 1 for true and 0 for false, and read back by the Parcel
        // constructor's != 0 test.
        dest.writeByte((byte) (channelAvailable ? 1 : 0));
        dest.writeString(dma);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Affiliate> CREATOR = new Creator<Affiliate>() {
        @Override
        public Affiliate createFromParcel(Parcel in) {
            return new Affiliate(in);
        }

        @Override
        public Affiliate[] newArray(int size) {
            return new Affiliate[size];
        }
    };
}
