/*
 * Groups the display data of one themed element: four strings, an optional link, a colour list, an
 * optional image bundle and an animation list. The JSON constructor reads these keys in turn,
 * building the nested Link, ThemeColor list, ImageBundle and Animation list as it goes. The parcel
 * constructor restores the eight fields in the order writeToParcel writes them. getFirstAnimation
 * searches the animation list for a given animation type, and equality and hashing cover all eight
 * fields.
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
 * A theme of a layout, tile, channel or menu item, by its use ("background", "hero",
 * "tile_color", ...): texts, an accent, a link, colours, images and animations.
 */
public class Theme implements Parcelable {

    private static final String KEY_TYPE = "type";
    private static final String KEY_TITLE = "title";
    private static final String KEY_TEXT = "text";
    private static final String KEY_ACCENT = "accent";
    private static final String KEY_LINK = "link";
    private static final String KEY_COLORS = "colors";
    private static final String KEY_IMAGES = "images";
    private static final String KEY_ANIMATIONS = "animations";

    private String type;
    private String title;
    private String text;
    private String accent;
    private Link link;
    private List<ThemeColor> colors;
    private ImageBundle images;
    private List<Animation> animations;

    public Theme(JSONObject json) {
        try {
            type = JsonUtils.jsonString(json, KEY_TYPE);
            title = JsonUtils.jsonString(json, KEY_TITLE);
            text = JsonUtils.jsonString(json, KEY_TEXT);
            accent = JsonUtils.jsonString(json, KEY_ACCENT);
            JSONObject linkJson = JsonUtils.jsonObject(json, KEY_LINK);
            // When the lookup returns no object, link stays null, which equals, hashCode and
            // toString handle as an ordinary value.
            if (linkJson != null) {
                link = new Link(linkJson);
            }
            // Colours are built by reflection from ThemeColor.class; a failure here jumps to the
            // catch and leaves images and animations null.
            colors = JsonUtils.getTypedListFromJsonArray(JsonUtils.jsonArray(json, KEY_COLORS), ThemeColor.class);
            // The array is looked up twice, once to test it and once to build the bundle; the test
            // keeps a null array out of the ImageBundle constructor.
            if (JsonUtils.jsonArray(json, KEY_IMAGES) != null) {
                images = new ImageBundle(JsonUtils.jsonArray(json, KEY_IMAGES));
            }
            // This is the last assignment, so it only happens when every earlier key has parsed.
            animations = JsonUtils.getTypedListFromJsonArray(JsonUtils.jsonArray(json, KEY_ANIMATIONS), Animation.class);
        } catch (JSONException | InvocationTargetException | NoSuchMethodException | IllegalAccessException
                | InstantiationException e) {
            // The error is only logged; callers receive a Theme whose later fields may be null.
            Groot.error("Error parsing Theme: " + e.getMessage());
        }
    }

    protected Theme(Parcel in) {
        type = in.readString();
        title = in.readString();
        text = in.readString();
        accent = in.readString();
        link = ParcelUtils.readParcelParcelable(in, Link.class);
        // Lists come back through the element creators ThemeColor.CREATOR and Animation.CREATOR,
        // in the same slots writeToParcel used.
        colors = ParcelUtils.readParcelTypedList(in, ThemeColor.CREATOR);
        images = ParcelUtils.readParcelParcelable(in, ImageBundle.class);
        animations = ParcelUtils.readParcelTypedList(in, Animation.CREATOR);
    }

    /**
     * The first animation of the given type, or null.
     */
    public Animation getFirstAnimation(Animation.Type animationType) {
        // A failed parse can leave animations null, hence the check. The loop returns the earliest
        // match in list order; for types [a, b, a] and a request for a, the element at index 0
        // wins. animationType must be non-null, since getValue is called on it on each pass.
        if (animations != null) {
            for (Animation animation : animations) {
                if (animationType.getValue().equals(animation.getType())) {
                    return animation;
                }
            }
        }
        return null;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getAccent() {
        return accent;
    }

    public Link getLink() {
        return link;
    }

    public List<ThemeColor> getColors() {
        return colors;
    }

    public ImageBundle getImages() {
        return images;
    }

    public List<Animation> getAnimations() {
        return animations;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Theme theme = (Theme) o;
        // Lists compare element by element and in order, so the same colours in a different order
        // make two themes unequal.
        return Objects.equals(type, theme.type) && Objects.equals(title, theme.title)
                && Objects.equals(text, theme.text) && Objects.equals(accent, theme.accent)
                && Objects.equals(link, theme.link) && Objects.equals(colors, theme.colors)
                && Objects.equals(images, theme.images) && Objects.equals(animations, theme.animations);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, title, text, accent, link, colors, images, animations);
    }

    @Override
    public String toString() {
        return "Theme{type='" + type + "', title='" + title + "', text='" + text + "', accent='" + accent
                + "', link=" + link + ", colors=" + colors + ", images=" + images + ", animations=" + animations + '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(title);
        dest.writeString(text);
        dest.writeString(accent);
        ParcelUtils.writeParcelParcelable(dest, link, flags);
        ParcelUtils.writeParcelTypedList(dest, colors);
        ParcelUtils.writeParcelParcelable(dest, images, flags);
        // Animations are written last; any new field must be added at the same position both here
        // and in the Parcel constructor.
        ParcelUtils.writeParcelTypedList(dest, animations);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Theme> CREATOR = new Creator<Theme>() {
        @Override
        public Theme createFromParcel(Parcel in) {
            return new Theme(in);
        }

        @Override
        public Theme[] newArray(int size) {
            return new Theme[size];
        }
    };
}
