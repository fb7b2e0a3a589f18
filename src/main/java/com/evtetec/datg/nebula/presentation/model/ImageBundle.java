/*
 * Wraps a list of Image objects and offers lookups over it. The JSON constructors build the list
 * by appending one Image per entry of a JSON array. The array is taken from the "images" key, from
 * a key the caller gives, or passed in directly. The list can also be supplied directly or read
 * back from a Parcel. getFirstImage returns the earliest match in list order, or null, while
 * getImages collects every match into a new list. Equality and hashing follow the list itself, so
 * order and each Image's equals matter.
 */
package com.evtetec.datg.nebula.presentation.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.evtetec.datg.drax.JsonUtils;
import com.evtetec.datg.drax.ParcelUtils;
import com.evtetec.datg.groot.Groot;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImageBundle implements Parcelable {

    public static final Creator<ImageBundle> CREATOR = new Creator<ImageBundle>() {
        @Override
        public ImageBundle createFromParcel(Parcel source) {
            return new ImageBundle(source);
        }

        @Override
        public ImageBundle[] newArray(int size) {
            return new ImageBundle[size];
        }
    };
    private static final String KEY_IMAGES = "images";
    /**
     * The image list.
     */
    private List<Image> images = new ArrayList<>();

    /**
     * Creates an {@link ImageBundle} with a list of images.
     *
     * @param images the list of images
     */
    public ImageBundle(List<Image> images) {
        // The given list is kept as the same reference, not copied. Later changes the caller makes
        // to it show through getAllImages and every lookup, and a null argument is stored as is.
        this.images = images;
    }

    public ImageBundle(JSONObject jsonObject) {
        try {
            JSONArray imagesArray = JsonUtils.jsonArray(jsonObject, KEY_IMAGES);
            if (imagesArray != null) {
                int arraySize = imagesArray.length();
                // Entries are added in array order. If getJSONObject throws partway, the images
                // parsed before that entry stay in the list and the error is logged.
                for (int i = 0; i < arraySize; i++) {
                    images.add(new Image(imagesArray.getJSONObject(i)));
                }
            }
        } catch (JSONException exception) {
            Groot.error("Error parsing Image: " + exception.getMessage());
        }
    }

    public ImageBundle(JSONArray jsonArray) {
        // A null array leaves the bundle empty instead of throwing.
        if (jsonArray != null) {
            try {
                int arraySize = jsonArray.length();
                for (int i = 0; i < arraySize; i++) {
                    images.add(new Image(jsonArray.getJSONObject(i)));
                }
            } catch (JSONException exception) {
                Groot.error("Error parsing ImageBundle: " + exception.getMessage());
            }
        }
    }

    /**
     * Works like the JSONObject constructor but reads the array under the given key; Distributor
     * calls it with its thumbnail key.
     */
    public ImageBundle(JSONObject jsonObject, String key) {
        try {
            JSONArray imagesArray = JsonUtils.jsonArray(jsonObject, key);
            if (imagesArray != null) {
                int arraySize = imagesArray.length();
                for (int i = 0; i < arraySize; i++) {
                    images.add(new Image(imagesArray.getJSONObject(i)));
                }
            }
        } catch (JSONException exception) {
            Groot.error("Error parsing ImageBundle: " + exception.getMessage());
        }
    }

    public ImageBundle(Parcel source) {
        // Replaces the initial empty list with whatever the typed-list helper reads, mirroring
        // writeToParcel.
        images = ParcelUtils.readParcelTypedList(source, Image.CREATOR);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ImageBundle)) {
            return false;
        }

        ImageBundle that = (ImageBundle) o;

        // Lists compare element by element in order, so the same images in a different order are
        // unequal.
        return images != null ?
                images.equals(that.images) :
                that.images == null;
    }

    @Override
    public int hashCode() {
        return images != null ? images.hashCode() : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeParcelTypedList(dest, images);
    }

    public List<Image> getAllImages() {
        return images;
    }

    /**
     * Scans the list and returns the first image whose type and format both match, or null when
     * none does.
     */
    public Image getFirstImage(String type, Image.Format format) {
        for (Image image : images) {
            if (image.getType().equals(type) && image.getFormat().equals(format)) {
                return image;
            }
        }
        return null;
    }

    public Image getFirstImage(String type, Image.Quality quality) {
        for (Image image : images) {
            if (image.getType().equals(type) && image.getQuality().equals(quality)) {
                return image;
            }
        }
        return null;
    }

    public Image getFirstImage(String type, Image.Quality quality, Image.Format format) {
        for (Image image : images) {
            if (image.getType().equals(type) && image.getQuality().equals(quality) && image.getFormat().equals(format)) {
                return image;
            }
        }
        return null;
    }

    /**
     * Example: for [A(poster, PNG), B(poster, JPG), C(hero, PNG)], getFirstImage("poster") returns
     * A, and getFirstImage("hero") returns C.
     */
    public Image getFirstImage(String type) {
        for (Image image : images) {
            if (image.getType().equals(type)) {
                return image;
            }
        }
        return null;
    }

    public List<Image> getImages(Image.Format format) {
        // Always returns a new list in bundle order, empty when images is null or nothing matches.
        // Example: with [A(poster, PNG), B(poster, JPG), C(hero, PNG)], getImages(PNG) gives [A,
        // C].
        List<Image> forImageFormat = new ArrayList<>();
        if (images != null) {
            for (Image image : images) {
                // This is an identity check, so an image with a null format matches only when the
                // requested format is also null.
                if (image.getFormat() == format) {
                    forImageFormat.add(image);
                }
            }
        }
        return forImageFormat;
    }

    public List<Image> getImages(Image.Quality quality) {
        List<Image> forImageQuality = new ArrayList<>();
        if (images != null) {
            for (Image image : images) {
                if (image.getQuality() == quality) {
                    forImageQuality.add(image);
                }
            }
        }
        return forImageQuality;
    }

    public List<Image> getImages(String type, Image.Format format) {
        List<Image> forImageFormat = new ArrayList<>();
        if (images != null) {
            for (Image image : images) {
                // Images with a null type are skipped before the equals call. Over the example
                // list, getImages("poster", PNG) returns [A].
                if (image.getType() != null && image.getType().equals(type) && image.getFormat() == format) {
                    forImageFormat.add(image);
                }
            }
        }
        return forImageFormat;
    }

    public List<Image> getImages(String type, Image.Quality quality) {
        List<Image> forImageQuality = new ArrayList<>();
        if (images != null) {
            for (Image image : images) {
                if (image.getType() != null && image.getType().equals(type) && image.getQuality() == quality) {
                    forImageQuality.add(image);
                }
            }
        }
        return forImageQuality;
    }

    public List<Image> getImages(String type, Image.Quality quality, Image.Format format) {
        List<Image> forImageQualityAndFormat = new ArrayList<>();
        if (images != null) {
            for (Image image : images) {
                // All three criteria must match, so an image with the right type and format but
                // quality OTHER is left out when HIGH is requested.
                if (image.getType() != null && image.getType().equals(type) && image.getQuality() == quality
                        && image.getFormat() == format) {
                    forImageQualityAndFormat.add(image);
                }
            }
        }
        return forImageQualityAndFormat;
    }

    public List<Image> getImages(String type) {
        List<Image> forImageType = new ArrayList<>();
        if (images != null) {
            for (Image image : images) {
                // Only the type is checked, so every quality and format of that type is returned,
                // in list order.
                if (image.getType() != null && image.getType().equals(type)) {
                    forImageType.add(image);
                }
            }
        }
        return forImageType;
    }

    @Override
    public String toString() {
        return "ImageBundle{" +
                "images=" + images +
                '}';
    }
}
