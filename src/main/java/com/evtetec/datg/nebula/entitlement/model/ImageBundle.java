/*
 * Holds a list of images and answers lookups on it by type, quality and format. The list can be
 * built from a JSON array (under "images", under a key the caller gives, or passed in directly),
 * read from a Parcel, or taken from a caller's list. Every query walks the list in order: the
 * getFirstImage overloads return the first match or null, and the getImages overloads return a new
 * list of all matches. The Parcel constructor and writeToParcel both move only the typed image
 * list, so they must change together.
 */
package com.evtetec.datg.nebula.entitlement.model;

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

    private static final String KEY_IMAGES = "images";

    /**
     * Starts as an empty list so the JSON constructors can add to it. The Parcel and List
     * constructors replace it instead.
     */
    private List<Image> images = new ArrayList<>();

    /**
     * Reads the array under "images". If that gives null, the bundle stays empty. The first entry
     * that is not a JSON object throws, and the loop stops there: images already added stay, later
     * ones are dropped, and only a log line records the failure.
     */
    public ImageBundle(JSONObject json) {
        try {
            JSONArray imageList = JsonUtils.jsonArray(json, KEY_IMAGES);
            if (imageList != null) {
                for (int i = 0, size = imageList.length(); i < size; i++) {
                    final JSONObject rawImage = imageList.getJSONObject(i);
                    images.add(new Image(rawImage));
                }
            }
        } catch (JSONException ex) {
            Groot.error("Error parsing Image: " + ex.getMessage());
        }
    }

    /**
     * Parses the given array entry by entry; a null array leaves the bundle empty. It handles
     * failures as the "images" constructor does: a bad entry keeps earlier images and drops the
     * rest.
     */
    public ImageBundle(JSONArray json) {
        try {
            if (json != null) {
                for (int i = 0, size = json.length(); i < size; i++) {
                    final JSONObject rawImage = json.getJSONObject(i);
                    images.add(new Image(rawImage));
                }
            }
        } catch (JSONException ex) {
            Groot.error("Error parsing ImageBundle: " + ex.getMessage());
        }
    }

    /**
     * Same as the "images" constructor, but reads the array under the given key.
     */
    public ImageBundle(JSONObject json, String key) {
        try {
            JSONArray imageList = JsonUtils.jsonArray(json, key);
            if (imageList != null) {
                for (int i = 0, size = imageList.length(); i < size; i++) {
                    final JSONObject rawImage = imageList.getJSONObject(i);
                    images.add(new Image(rawImage));
                }
            }
        } catch (JSONException ex) {
            Groot.error("Error parsing ImageBundle: " + ex.getMessage());
        }
    }

    /**
     * Reads the list that writeToParcel wrote with the same helper and the same Image.CREATOR.
     */
    public ImageBundle(Parcel in) {
        images = ParcelUtils.readParcelTypedList(in, Image.CREATOR);
    }

    /**
     * Keeps the caller's list object as given; later changes through either reference show up in
     * both.
     */
    public ImageBundle(List<Image> images) {
        this.images = images;
    }

    public static final Creator<ImageBundle> CREATOR = new Creator<ImageBundle>() {
        @Override
        public ImageBundle createFromParcel(Parcel in) {
            return new ImageBundle(in);
        }

        @Override
        public ImageBundle[] newArray(int size) {
            return new ImageBundle[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeParcelTypedList(dest, images);
    }

    /**
     * Compares the type with the image's type using equals on the stored value. Matching is exact
     * and case-sensitive, and the first hit in list order wins.
     */
    public Image getFirstImage(String type) {
        for (Image image : images) {
            if (image.getType().equals(type)) {
                return image;
            }
        }

        return null;
    }

    /**
     * Images without a format never match, and a null format argument matches nothing, because
     * equals(null) is false.
     */
    public Image getFirstImage(String type, Image.Format format) {
        for (Image image : images) {
            if (image.getType().equals(type) && image.getFormat() != null && image.getFormat().equals(format)) {
                return image;
            }
        }
        return null;
    }

    /**
     * Images with no quality are skipped. Passing a null quality therefore returns null even when
     * images of that type exist.
     */
    public Image getFirstImage(String type, Image.Quality quality) {
        for (Image image : images) {
            if (image.getType().equals(type) && image.getQuality() != null && image.getQuality().equals(quality)) {
                return image;
            }
        }
        return null;
    }

    /**
     * All three must match. For example, type "x" with quality Q and format F skips an image that
     * has type "x" and quality Q but no format.
     */
    public Image getFirstImage(String type, Image.Quality quality, Image.Format format) {
        for (Image image : images) {
            if (image.getType().equals(type) && image.getQuality() != null && image.getQuality().equals(quality)
                    && image.getFormat() != null && image.getFormat().equals(format)) {
                return image;
            }
        }
        return null;
    }

    /**
     * Returns an empty list, not null, when nothing matches or the list is null. The result is a
     * fresh list, so adding to it does not touch the bundle.
     */
    public List<Image> getImages(String type) {
        List<Image> results = new ArrayList<>();
        if (images == null) return results;
        for (Image image : images) {
            if (image.getType().equals(type)) {
                results.add(image);
            }
        }
        return results;
    }

    /**
     * Filters like getFirstImage(type, format) but keeps every match in list order.
     */
    public List<Image> getImages(String type, Image.Format format) {
        List<Image> results = new ArrayList<>();
        if (images == null) return results;
        for (Image image : images) {
            if (image.getType().equals(type) && image.getFormat() != null && image.getFormat().equals(format)) {
                results.add(image);
            }
        }
        return results;
    }

    /**
     * Images with no quality are never included. A null quality gives an empty list.
     */
    public List<Image> getImages(String type, Image.Quality quality) {
        List<Image> results = new ArrayList<>();
        if (images == null) return results;
        for (Image image : images) {
            if (image.getType().equals(type) && image.getQuality() != null && image.getQuality().equals(quality)) {
                results.add(image);
            }
        }
        return results;
    }

    /**
     * Keeps only images whose type, quality and format all match. Any image missing a quality or a
     * format is left out.
     */
    public List<Image> getImages(String type, Image.Quality quality, Image.Format format) {
        List<Image> results = new ArrayList<>();
        if (images == null) return results;
        for (Image image : images) {
            if (image.getType().equals(type) && image.getQuality() != null && image.getQuality().equals(quality)
                    && image.getFormat() != null && image.getFormat().equals(format)) {
                results.add(image);
            }
        }
        return results;
    }

    /**
     * Ignores type entirely and keeps every image whose format equals the argument.
     */
    public List<Image> getImages(Image.Format format) {
        List<Image> results = new ArrayList<>();
        if (images == null) return results;
        for (Image image : images) {
            if (image.getFormat() != null && image.getFormat().equals(format)) {
                results.add(image);
            }
        }
        return results;
    }

    /**
     * Ignores type and keeps every image whose quality equals the argument.
     */
    public List<Image> getImages(Image.Quality quality) {
        List<Image> results = new ArrayList<>();
        if (images == null) return results;
        for (Image image : images) {
            if (image.getQuality() != null && image.getQuality().equals(quality)) {
                results.add(image);
            }
        }
        return results;
    }

    /**
     * Returns the held list itself, not a copy, so changes by the caller change this bundle.
     */
    public List<Image> getAllImages() {
        return images;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses instanceof, so a subclass instance can equal an ImageBundle. Equality is list
        // equality: same images in the same order.
        if (!(o instanceof ImageBundle)) return false;

        ImageBundle that = (ImageBundle) o;

        return images != null ? images.equals(that.images) : that.images == null;

    }

    @Override
    public int hashCode() {
        // Matches equals: a null list hashes to 0, like any other null list.
        return images != null ? images.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "ImageBundle{" +
                "images=" + images +
                '}';
    }
}
