/*
 * Holds one affiliate's availability: the affiliate string and whether live and on-demand viewing
 * are available, read from a JSON object. The JSON constructor fills the fields. writeToParcel and
 * the private Parcel constructor carry the fields across a Parcel in one fixed order. equals and
 * hashCode use all three fields, so lists of these compare by value, as Distributor's
 * availabilities list does.
 */
package com.evtetec.datg.nebula.presentation.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.evtetec.datg.drax.JsonUtils;
import com.evtetec.datg.groot.Groot;

import org.json.JSONException;
import org.json.JSONObject;

public class Available implements Parcelable {

    public static final Creator<Available> CREATOR = new Creator<Available>() {
        @Override
        public Available createFromParcel(Parcel source) {
            return new Available(source);
        }

        @Override
        public Available[] newArray(int size) {
            return new Available[size];
        }
    };
    /**
     * Holds the same string as KEY_AFFILIATE, but this one is public.
     */
    public static final String KEY_MAP = "affiliate";
    private static final String KEY_AVAIL_LIVE = "availLive";
    private static final String KEY_AVAIL_VOD = "availVod";
    private static final String KEY_AFFILIATE = "affiliate";
    private String affiliate;
    private boolean isLiveAvailable;
    private boolean isVodAvailable;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses instanceof rather than a class comparison, so a subclass instance can compare equal
        // to an Available.
        if (!(o instanceof Available)) return false;

        Available available = (Available) o;

        if (isLiveAvailable != available.isLiveAvailable) return false;
        if (isVodAvailable != available.isVodAvailable) return false;
        return affiliate != null ? affiliate.equals(available.affiliate) : available.affiliate == null;

    }

    @Override
    public int hashCode() {
        // Example: affiliate null, live true and VOD false give 0, then 31*0+1 = 1, then 31*1+0 =
        // 31.
        int result = affiliate != null ? affiliate.hashCode() : 0;
        result = 31 * result + (isLiveAvailable ? 1 : 0);
        result = 31 * result + (isVodAvailable ? 1 : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes affiliate, then the live byte, then the VOD byte; the Parcel constructor reads in
        // exactly this order, so the two must change together.
        dest.writeString(affiliate);
        dest.writeByte((byte) (isLiveAvailable ? 1 : 0));
        dest.writeByte((byte) (isVodAvailable ? 1 : 0));
    }

    public Available(JSONObject jsonObject) {
        // If any lookup throws JSONException, the error is only logged; fields not yet assigned
        // keep their defaults (null or false) and the constructor still completes.
        try {
            affiliate = JsonUtils.jsonString(jsonObject, KEY_AFFILIATE);
            isLiveAvailable = JsonUtils.jsonBoolean(jsonObject, KEY_AVAIL_LIVE);
            isVodAvailable = JsonUtils.jsonBoolean(jsonObject, KEY_AVAIL_VOD);
        } catch (JSONException exception) {
            Groot.error("Error parsing Available: " + exception.getMessage());
        }
    }

    private Available(Parcel source) {
        affiliate = source.readString();
        // Any nonzero byte reads as true, matching the 1 or 0 written by writeToParcel.
        isLiveAvailable = source.readByte() != 0;
        isVodAvailable = source.readByte() != 0;
    }

    /**
     * @return the affiliate
     */
    public String getAffiliate() {
        return affiliate;
    }

    /**
     * @return the isLiveAvailable
     */
    public boolean isLiveAvailable() {
        return isLiveAvailable;
    }

    /**
     * @return the isVodAvailable
     */
    public boolean isVodAvailable() {
        return isVodAvailable;
    }

    @Override
    public String toString() {
        return "Available{" +
                "affiliate='" + affiliate + '\'' +
                ", isLiveAvailable=" + isLiveAvailable +
                ", isVodAvailable=" + isVodAvailable +
                '}';
    }
}
