/*
 * Serves as the base for every tile kind: it holds the fields all tiles share and implements their
 * JSON parsing, parcelling, equality and hashing. The JSON constructor reads id, type, title and
 * resource, then an optional link, a theme list, an optional image bundle and the interactive
 * type. The parcel constructor reads the same eight values in the order writeToParcel writes them,
 * so data a subclass adds comes after them. equals requires the exact same class, so tiles of
 * different subclasses never match.
 */
package com.evtetec.datg.nebula.pluto.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.evtetec.datg.drax.JsonUtils;
import com.evtetec.datg.drax.ParcelUtils;
import com.evtetec.datg.groot.Groot;

import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One tile of a tile group: what it shows (title, images, themes) and where it leads (link and
 * resource). Each tile type ("video", "show", "game", ...) is a subclass that adds its content.
 */
public abstract class Tile implements Parcelable {

    private static final String KEY_ID = "id";
    private static final String KEY_TYPE = "type";
    private static final String KEY_TITLE = "title";
    private static final String KEY_RESOURCE = "resource";
    private static final String KEY_LINK = "link";
    private static final String KEY_THEMES = "themes";
    private static final String KEY_IMAGES = "images";
    private static final String KEY_INTERACTIVE_TYPE = "interactiveType";

    private String id;
    private String type;
    private String title;
    private String resource;
    private Link link;
    private List<Theme> themes;
    private ImageBundle images;
    /**
     * This is null when the JSON value matches no InteractiveType, or when parsing stopped before
     * reaching it.
     */
    private InteractiveType interactiveTileType;

    public Tile(JSONObject json) {
        try {
            id = JsonUtils.jsonString(json, KEY_ID);
            type = JsonUtils.jsonString(json, KEY_TYPE);
            title = JsonUtils.jsonString(json, KEY_TITLE);
            resource = JsonUtils.jsonString(json, KEY_RESOURCE);
            JSONObject linkJson = JsonUtils.jsonObject(json, KEY_LINK);
            if (linkJson != null) {
                link = new Link(linkJson);
            }
            // Themes are built by reflection from Theme.class; the reflective exceptions caught
            // below come from this call.
            themes = JsonUtils.getTypedListFromJsonArray(JsonUtils.jsonArray(json, KEY_THEMES), Theme.class);
            // The array is looked up twice; the test keeps a null array away from the ImageBundle
            // constructor.
            if (JsonUtils.jsonArray(json, KEY_IMAGES) != null) {
                images = new ImageBundle(JsonUtils.jsonArray(json, KEY_IMAGES));
            }
            // This is read last, so any earlier failure leaves it null; fromValue matches
            // case-insensitively, so "SWITCHVIDEO" gives SWITCH_VIDEO.
            interactiveTileType = InteractiveType.fromValue(JsonUtils.jsonString(json, KEY_INTERACTIVE_TYPE));
        } catch (JSONException | InvocationTargetException | NoSuchMethodException | IllegalAccessException
                | InstantiationException e) {
            // The error is logged and construction continues, so a subclass constructor still runs
            // on a tile with some fields unset.
            Groot.error("Error parsing Tile: " + e.getMessage());
        }
    }

    protected Tile(Parcel in) {
        id = in.readString();
        type = in.readString();
        title = in.readString();
        resource = in.readString();
        link = ParcelUtils.readParcelParcelable(in, Link.class);
        themes = ParcelUtils.readParcelTypedList(in, Theme.CREATOR);
        images = ParcelUtils.readParcelParcelable(in, ImageBundle.class);
        // The enum is restored through ParcelUtils after images, mirroring the last write in
        // writeToParcel.
        interactiveTileType = ParcelUtils.readParcelEnum(in, InteractiveType.class);
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getResource() {
        return resource;
    }

    public Link getLink() {
        return link;
    }

    public List<Theme> getThemes() {
        return themes;
    }

    public ImageBundle getImages() {
        return images;
    }

    public InteractiveType getInteractiveTileType() {
        return interactiveTileType;
    }

    /**
     * The tile's video; only video tiles carry one.
     */
    public Video getVideo() {
        // The base tile holds no video, so any tile class that does not override this reports
        // null.
        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Tile tile = (Tile) o;
        // interactiveTileType compares with == because enum constants are singletons; null on both
        // sides counts as equal.
        return Objects.equals(id, tile.id) && Objects.equals(type, tile.type) && Objects.equals(title, tile.title)
                && Objects.equals(resource, tile.resource) && Objects.equals(link, tile.link)
                && Objects.equals(themes, tile.themes) && Objects.equals(images, tile.images)
                && interactiveTileType == tile.interactiveTileType;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, type, title, resource, link, themes, images, interactiveTileType);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(type);
        dest.writeString(title);
        dest.writeString(resource);
        ParcelUtils.writeParcelParcelable(dest, link, flags);
        // CollectionTile calls this method first, so its collection lands after these eight
        // values.
        ParcelUtils.writeParcelTypedList(dest, themes);
        ParcelUtils.writeParcelParcelable(dest, images, flags);
        ParcelUtils.writeParcelEnum(dest, interactiveTileType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * What playing the tile does besides playing its video.
     */
    public enum InteractiveType {
        SWITCH_VIDEO("switchVideo"),
        WATCH_AND_PLAY("watchAndPlay");

        /**
         * Holds the JSON spelling of each constant, which fromValue matches against.
         */
        private final String value;

        InteractiveType(String value) {
            this.value = value;
        }

        /**
         * This is package-private and called from the Tile constructor. A value matching neither
         * constant, null included, gives null; "watchandplay" matches WATCH_AND_PLAY because the
         * comparison ignores case.
         */
        static InteractiveType fromValue(String value) {
            for (InteractiveType type : values()) {
                if (type.value.equalsIgnoreCase(value)) {
                    return type;
                }
            }
            return null;
        }
    }
}
