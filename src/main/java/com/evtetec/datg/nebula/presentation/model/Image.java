/*
 * Describes one image asset read from JSON: id, type, URL, pixel size, an aspect-ratio string, and
 * quality and format enums. The nested enums' static parsers map free-form quality and format
 * strings, and any unrecognized value becomes OTHER. writeToParcel and the private Parcel
 * constructor mirror each other field by field. ImageBundle keeps lists of these and filters them
 * by type, quality and format.
 */
package com.evtetec.datg.nebula.presentation.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.evtetec.datg.drax.JsonUtils;
import com.evtetec.datg.drax.ParcelUtils;
import com.evtetec.datg.groot.Groot;
import com.evtetec.datg.nebula.config.model.StringUtils;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class Image implements Parcelable {

    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel source) {
            return new Image(source);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };
    private static final String KEY_ID = "id";
    private static final String KEY_TYPE = "type";
    private static final String KEY_VALUE = "value";
    private static final String KEY_WIDTH = "width";
    private static final String KEY_HEIGHT = "height";
    private static final String KEY_RATIO = "ratio";
    private static final String KEY_QUALITY = "quality";
    private static final String KEY_FORMAT = "format";
    /**
     * ImageBundle's lookups compare this field against a type string supplied by the caller.
     */
    private String id;
    private String type;
    /**
     * Filled from the JSON "value" key and can be replaced later through setAssetUrl.
     */
    private String assetUrl;
    private int width;
    private int height;
    private Quality quality;
    private Format format;
    private String aspectRatio;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Image image = (Image) o;

        if (width != image.width) return false;
        if (height != image.height) return false;
        if (id != null ? !id.equals(image.id) : image.id != null) return false;
        if (type != null ? !type.equals(image.type) : image.type != null) return false;
        if (assetUrl != null ? !assetUrl.equals(image.assetUrl) : image.assetUrl != null)
            return false;
        // Enums are compared with !=, so two null values match, and so do two identical constants.
        if (quality != image.quality) return false;
        if (format != image.format) return false;
        return aspectRatio != null ? aspectRatio.equals(image.aspectRatio) : image.aspectRatio == null;

    }

    @Override
    public int hashCode() {
        // Each field folds in with the multiplier 31; null fields add 0, and width and height add
        // their raw int values.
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
        // Parcel order is id, type, URL, width, height, quality, format, aspect ratio. aspectRatio
        // comes last here although the JSON constructor sets it before quality; the Parcel
        // constructor follows this write order, not the JSON order.
        dest.writeString(id);
        dest.writeString(type);
        dest.writeString(assetUrl);
        dest.writeInt(width);
        dest.writeInt(height);
        ParcelUtils.writeParcelEnum(dest, quality);
        ParcelUtils.writeParcelEnum(dest, format);
        dest.writeString(aspectRatio);
    }

    public Image(JSONObject jsonObject) {
        // A JSONException stops parsing at the failing key. Earlier fields keep their values,
        // width and height stay 0 if not reached, and quality and format stay null rather than
        // OTHER because their parsers never ran.
        try {
            id = JsonUtils.jsonString(jsonObject, KEY_ID);
            type = JsonUtils.jsonString(jsonObject, KEY_TYPE);
            assetUrl = JsonUtils.jsonString(jsonObject, KEY_VALUE);
            width = JsonUtils.jsonInt(jsonObject, KEY_WIDTH);
            height = JsonUtils.jsonInt(jsonObject, KEY_HEIGHT);
            aspectRatio = JsonUtils.jsonString(jsonObject, KEY_RATIO);
            // The raw string goes through Quality's parser, so an unknown value such as "ultra"
            // becomes OTHER.
            quality = Quality.getQualityFromString(JsonUtils.jsonString(jsonObject, KEY_QUALITY));
            format = Format.getFormatFromString(JsonUtils.jsonString(jsonObject, KEY_FORMAT));
        } catch (JSONException exception) {
            Groot.error("Error parsing Image: " + exception.getMessage());
        }
    }

    private Image(Parcel source) {
        id = source.readString();
        type = source.readString();
        assetUrl = source.readString();
        width = source.readInt();
        height = source.readInt();
        quality = ParcelUtils.readParcelEnum(source, Quality.class);
        format = ParcelUtils.readParcelEnum(source, Format.class);
        aspectRatio = source.readString();
    }

    /**
     * Every other field keeps its default: null strings, zero width and height, and null quality
     * and format.
     */
    public Image(String type) {
        this.type = type;
    }

    /**
     * Creates an image with every field at its default.
     */
    public Image() {
    }

    /**
     * @return the aspectRatio
     */
    public String getAspectRatio() {
        return aspectRatio;
    }

    /**
     * @return the assetUrl
     */
    public String getAssetUrl() {
        return assetUrl;
    }

    /**
     * @return the format
     */
    public Format getFormat() {
        return format;
    }

    /**
     * @return the height
     */
    public int getHeight() {
        return height;
    }

    /**
     * @return the id
     */
    public String getId() {
        return id;
    }

    /**
     * @return the quality
     */
    public Quality getQuality() {
        return quality;
    }

    /**
     * @return the type
     */
    public String getType() {
        return type;
    }

    /**
     * @return the width
     */
    public int getWidth() {
        return width;
    }

    /**
     * @param assetUrl the assetUrl to set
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

    public enum Format {
        OTHER,
        PNG,
        JPG;

        public static Format getFormatFromString(String formatString) {
            // Lower-casing with Locale.US makes matching independent of the device locale. For
            // example, "PNG" becomes "png" and maps to PNG, while "jpeg" or "gif" fall through to
            // OTHER.
            formatString = StringUtils.orEmpty(formatString).toLowerCase(Locale.US);

            switch (formatString) {
                case "jpg":
                    return JPG;
                case "png":
                    return PNG;
            }

            return OTHER;
        }
    }

    public enum Quality {
        OTHER,
        HIGH,
        MEDIUM,
        LOW;

        /**
         * Follows the same scheme as getFormatFromString: "Medium" becomes "medium" and maps to
         * MEDIUM, and anything else, such as "hd", gives OTHER.
         */
        public static Quality getQualityFromString(String qualityString) {
            qualityString = StringUtils.orEmpty(qualityString).toLowerCase(Locale.US);

            switch (qualityString) {
                case "high":
                    return HIGH;
                case "medium":
                    return MEDIUM;
                case "low":
                    return LOW;
            }

            return OTHER;
        }
    }
}
