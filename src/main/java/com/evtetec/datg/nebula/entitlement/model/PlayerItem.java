/*
 * Holds one playable entry: an asset, its format string and a duration. The item's type comes from
 * the format: "ulnk" and "m3u8" give VIDEO, "js" gives INTERACTIVE, and anything else gives
 * UNKNOWN. The fields are final and set once, either by the public constructor, which works out
 * the type, or from a Parcel, which reads the stored type back instead.
 */
package com.evtetec.datg.nebula.entitlement.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.evtetec.datg.drax.ParcelUtils;
import com.evtetec.datg.groot.Groot;

import java.util.Locale;

public final class PlayerItem implements Parcelable {

    public enum Type {

        UNKNOWN,
        VIDEO,
        INTERACTIVE;

        /**
         * Matching ignores case, for example "M3U8" lowercases to "m3u8" and returns VIDEO. A null
         * format returns UNKNOWN without logging, while an unrecognised one such as "mp4" logs an
         * error first.
         */
        public static Type getTypeFromFormat(String format) {
            if (format == null) {
                return UNKNOWN;
            }

            // Locale.US keeps lowercasing the same on every device locale. Under a Turkish locale,
            // for instance, "I" would not become "i".
            switch (format.toLowerCase(Locale.US)) {
                case "ulnk":
                case "m3u8":
                    return VIDEO;
                case "js":
                    return INTERACTIVE;
                default:
                    Groot.error("Error getting Type from format: " + format + ". Returning UNKNOWN.");
                    return UNKNOWN;
            }
        }
    }

    private final String asset;
    private final String format;
    private final int duration;
    private final Type type;

    public PlayerItem(String asset, String format, int duration) {
        this.asset = asset;
        this.format = format;
        this.duration = duration;
        // Derived once here, so it always matches the format passed in.
        this.type = Type.getTypeFromFormat(format);
    }

    /**
     * Reads asset, format, duration and type in the order writeToParcel writes them. The type is
     * taken from the Parcel, not recomputed from the format.
     */
    public PlayerItem(Parcel in) {
        asset = in.readString();
        format = in.readString();
        duration = in.readInt();
        type = ParcelUtils.readParcelEnum(in, Type.class);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(asset);
        dest.writeString(format);
        dest.writeInt(duration);
        ParcelUtils.writeParcelEnum(dest, type);
    }

    public static final Creator<PlayerItem> CREATOR = new Creator<PlayerItem>() {
        @Override
        public PlayerItem createFromParcel(Parcel in) {
            return new PlayerItem(in);
        }

        @Override
        public PlayerItem[] newArray(int size) {
            return new PlayerItem[size];
        }
    };

    public String getAsset() {
        return asset;
    }

    public String getFormat() {
        return format;
    }

    public int getDuration() {
        return duration;
    }

    public Type getType() {
        return type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares all four fields, including type, even though the public constructor derives
        // type from format.
        if (!(o instanceof PlayerItem)) return false;

        PlayerItem playerItem = (PlayerItem) o;

        if (duration != playerItem.duration) return false;
        if (asset != null ? !asset.equals(playerItem.asset) : playerItem.asset != null)
            return false;
        if (format != null ? !format.equals(playerItem.format) : playerItem.format != null)
            return false;
        return type == playerItem.type;

    }

    @Override
    public int hashCode() {
        int result = asset != null ? asset.hashCode() : 0;
        result = 31 * result + (format != null ? format.hashCode() : 0);
        result = 31 * result + duration;
        result = 31 * result + (type != null ? type.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "PlayerItem{" +
                "asset='" + asset + '\'' +
                ", format='" + format + '\'' +
                ", duration=" + duration +
                ", type=" + type +
                '}';
    }
}
