package com.evtetec.datg.nebula.entitlement.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.evtetec.datg.drax.JsonUtils;
import com.evtetec.datg.drax.ParcelUtils;
import com.evtetec.datg.groot.Groot;
import com.evtetec.datg.nebula.config.model.StringUtils;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Image asset description parsed from JSON or restored from a Parcel. Quality and format fall back
 * to OTHER for unrecognized or missing text.
 */
public class Image implements Parcelable {

    public enum Quality {
        OTHER,
        HIGH,
        MEDIUM,
        LOW;

        /**
         * Case-insensitive match; null becomes "" through StringUtils.orEmpty and maps to OTHER
         * with a warning. For example "HIGH" gives HIGH, and "jpeg" would map to OTHER in
         * getFormatFromString.
         */
        public static Quality getQualityFromString(String quality) {
            quality = StringUtils.orEmpty(quality);
            // Locale.US avoids locale-specific lowercasing, such as the Turkish dotless i, which
            // would stop the cases from matching.
            switch (quality.toLowerCase(Locale.US)) {
                case "high":
                    return HIGH;
                case "medium":
                    return MEDIUM;
                case "low":
                    return LOW;
                default:
                    Groot.warn("Error getting quality from String: " + quality + ". Returning OTHER.");
                    return OTHER;
            }

        }
    }

    public enum Format {
        OTHER,
        PNG,
        JPG;

        public static Format getFormatFromString(String format) {
            format = StringUtils.orEmpty(format);
            // Only the exact spellings "png" and "jpg" match; other variants map to OTHER.
            switch (format.toLowerCase(Locale.US)) {
                case "png":
                    return PNG;
                case "jpg":
                    return JPG;
                default:
                    Groot.warn("Error getting format from String: " + format + ". Returning OTHER.");
                    return OTHER;
            }
        }
    }

    private static final String KEY_ID = "id";
    private static final String KEY_TYPE = "type";
    private static final String KEY_VALUE = "value";
    private static final String KEY_WIDTH = "width";
    private static final String KEY_HEIGHT = "height";
    private static final String KEY_RATIO = "ratio";
    private static final String KEY_QUALITY = "quality";
    private static final String KEY_FORMAT = "format";

    private String id;
    private String type;
    private String assetUrl;
    private int width;
    private int height;
    private Quality quality;
    private Format format;
    private String aspectRatio;

    /**
     * Compares two {@link Image} objects.
     *
     * @param o - Object to compare.
     * @return <code>true</code> if the objects are equal, false otherwise.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so a subclass instance is never equal to an Image.
        // Geo uses instanceof instead.
        if (o == null || getClass() != o.getClass()) return false;

        Image image = (Image) o;

        if (width != image.width) return false;
        if (height != image.height) return false;
        if (id != null ? !id.equals(image.id) : image.id != null) return false;
        if (type != null ? !type.equals(image.type) : image.type != null) return false;
        if (assetUrl != null ? !assetUrl.equals(image.assetUrl) : image.assetUrl != null)
            return false;
        if (quality != image.quality) return false;
        if (format != image.format) return false;
        return aspectRatio != null ? aspectRatio.equals(image.aspectRatio) : image.aspectRatio == null;

    }

    /**
     * Gets the unique hash for this object using its fields.
     *
     * @return An integer containing the hash code.
     */
    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (assetUrl != null ? assetUrl.hashCode() : 0);
        result = 31 * result + width;
        result = 31 * result + height;
        result = 31 * result + (quality != null ? quality.hashCode() : 0);
        result = 31 * result + (format != null ? format.hashCode() : 0);
        result = 31 * result + (aspectRatio != null ? aspectRatio.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the Parcel constructor exactly.
        dest.writeString(id);
        dest.writeString(type);
        dest.writeString(assetUrl);
        dest.writeInt(width);
        dest.writeInt(height);
        ParcelUtils.writeParcelEnum(dest, quality);
        ParcelUtils.writeParcelEnum(dest, format);
        dest.writeString(aspectRatio);
    }

    /**
     * Leaves every field null or 0, including quality and format.
     */
    public Image() {
    }

    /**
     * Constructs an instance of Image from a JSONObject
     *
     * @param json - JSONObject with properties for the Image
     */
    public Image(JSONObject json) {
        // A JSONException stops parsing at the failing key. The remaining fields stay null or 0,
        // and quality and format may stay null instead of OTHER.
        try {
            this.id = JsonUtils.jsonString(json, KEY_ID);
            this.type = JsonUtils.jsonString(json, KEY_TYPE);
            // The URL is read from the "value" key.
            assetUrl = JsonUtils.jsonString(json, KEY_VALUE);
            this.width = JsonUtils.jsonInt(json, KEY_WIDTH);
            this.height = JsonUtils.jsonInt(json, KEY_HEIGHT);
            this.aspectRatio = JsonUtils.jsonString(json, KEY_RATIO);

            String jsonQuality = JsonUtils.jsonString(json, KEY_QUALITY);
            this.quality = Quality.getQualityFromString(jsonQuality);

            String jsonFormat = JsonUtils.jsonString(json, KEY_FORMAT);
            this.format = Format.getFormatFromString(jsonFormat);
        } catch (JSONException e) {
            Groot.error("Error parsing Image: " + e.getMessage());
        }
    }

    /**
     * Reads in the same order writeToParcel writes.
     */
    private Image(Parcel in) {
        this.id = in.readString();
        this.type = in.readString();
        this.assetUrl = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
        this.quality = ParcelUtils.readParcelEnum(in, Quality.class);
        this.format = ParcelUtils.readParcelEnum(in, Format.class);
        this.aspectRatio = in.readString();
    }

    public static final Parcelable.Creator<Image> CREATOR = new Parcelable.Creator<Image>() {

        @Override
        public Image createFromParcel(Parcel source) {
            return new Image(source);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };

    /**
     * Constructs an instance of Image from an image type
     *
     * @param type - Type of image
     */
    public Image(String type) {
        // Only type is set; quality and format stay null rather than OTHER.
        this.type = type;
    }

    ////////////
    // Getters
    ////////////

    /**
     * Gets the aspect ratio of the image.
     *
     * @return {@link String aspectRatio}
     */
    public String getAspectRatio() {
        return aspectRatio;
    }

    /**
     * Gets the url of the underlying asset in the image.
     *
     * @return {@link String assetUrl}
     */
    public String getAssetUrl() {
        return assetUrl;
    }

    /**
     * Gets '{@link Format}' enum type of the image.
     *
     * @return {@link Format format}
     */
    public Format getFormat() {
        return format;
    }

    /**
     * Gets height of the image.
     *
     * @return height
     */
    public int getHeight() {
        return height;
    }

    /**
     * Gets '{@link String id}' of the image.
     *
     * @return {@link String id}
     */
    public String getId() {
        return id;
    }

    /**
     * Gets '{@link Quality}' enum type of the image.
     *
     * @return {@link Quality quality}
     */
    public Quality getQuality() {
        return quality;
    }

    /**
     * Gets image type.
     *
     * @return {@link String type}
     */
    public String getType() {
        return type;
    }

    /**
     * Gets width of the image.
     *
     * @return width
     */
    public int getWidth() {
        return width;
    }

    ////////////
    // Setters
    ////////////

    /**
     * Sets the image url.
     *
     * @param assetUrl - the image URL.
     */
    public void setAssetUrl(String assetUrl) {
        this.assetUrl = assetUrl;
    }

    @Override
    public String toString() {
        return "Image{" +
                "id='" + id + '\'' +
                ", type='" + type + '\'' +
                ", assetUrl='" + assetUrl + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", quality=" + quality +
                ", format=" + format +
                ", aspectRatio='" + aspectRatio + '\'' +
                '}';
    }
}
