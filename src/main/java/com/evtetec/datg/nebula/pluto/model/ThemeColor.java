/*
 * Stores one named colour as integer red, green and blue channels plus a float alpha that defaults
 * to 1. JSON parsing fills the channels in turn and replaces alpha only when the key exists. The
 * parcel path writes and reads all five values in a fixed order. Equality compares every field,
 * with alpha checked by the primitive == operator.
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
 * One colour of a theme or button, by its use (e.g. "background"): red, green and blue from 0 to
 * 255 and an alpha from 0 to 1 (1 when absent).
 */
public class ThemeColor implements Parcelable {

    private static final String KEY_TYPE = "type";
    private static final String KEY_RED = "red";
    private static final String KEY_GREEN = "green";
    private static final String KEY_BLUE = "blue";
    private static final String KEY_ALPHA = "alpha";

    private String type;
    private int red;
    private int green;
    private int blue;
    /**
     * The default is set at the field, so it applies both when "alpha" is absent and when parsing
     * stops early on an exception.
     */
    private float alpha = 1f;

    public ThemeColor(JSONObject json) {
        try {
            type = JsonUtils.jsonString(json, KEY_TYPE);
            red = JsonUtils.jsonInt(json, KEY_RED);
            green = JsonUtils.jsonInt(json, KEY_GREEN);
            blue = JsonUtils.jsonInt(json, KEY_BLUE);
            // Example: {"red":255,"green":0,"blue":0} gives red 255, green 0, blue 0 and alpha 1;
            // adding "alpha":0.5 sets alpha to 0.5.
            if (json.has(KEY_ALPHA)) {
                alpha = JsonUtils.jsonFloat(json, KEY_ALPHA);
            }
        } catch (JSONException e) {
            // An error on "green" leaves green and blue at 0 and alpha at 1, with red already set.
            Groot.error("Error parsing ThemeColor: " + e.getMessage());
        }
    }

    protected ThemeColor(Parcel in) {
        type = in.readString();
        red = in.readInt();
        green = in.readInt();
        blue = in.readInt();
        // The parcel always carries alpha, so the restored value replaces the field default.
        alpha = in.readFloat();
    }

    public String getType() {
        return type;
    }

    public int getRed() {
        return red;
    }

    public int getGreen() {
        return green;
    }

    public int getBlue() {
        return blue;
    }

    public float getAlpha() {
        return alpha;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ThemeColor that = (ThemeColor) o;
        // Alpha compares by exact float value, so 0.5f and 0.50001f make two colours unequal.
        return red == that.red && green == that.green && blue == that.blue && alpha == that.alpha
                && Objects.equals(type, that.type);
    }

    @Override
    public int hashCode() {
        // This hashes the same five fields that equals compares, so equal colours hash alike.
        return Objects.hash(type, red, green, blue, alpha);
    }

    @Override
    public String toString() {
        return "ThemeColor{type='" + type + "', red=" + red + ", green=" + green + ", blue=" + blue + ", alpha=" + alpha + '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeInt(red);
        dest.writeInt(green);
        dest.writeInt(blue);
        dest.writeFloat(alpha);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ThemeColor> CREATOR = new Creator<ThemeColor>() {
        @Override
        public ThemeColor createFromParcel(Parcel in) {
            return new ThemeColor(in);
        }

        @Override
        public ThemeColor[] newArray(int size) {
            return new ThemeColor[size];
        }
    };
}
