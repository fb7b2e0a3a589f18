/*
 * Models one menu entry: identifying strings, a selected flag that callers can change, an optional
 * link and a list of themes. The JSON constructor reads each key in turn, building the link
 * directly and the themes by reflection. The parcel constructor reads the nine fields in exactly
 * the order writeToParcel writes them. Because selected is mutable and part of equals and
 * hashCode, changing it changes how the item compares and hashes.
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
 * One item of a menu module (a page, a channel, a setting): its title, where it leads (link and
 * resource), its themes, and whether it is the selected one.
 */
public class MenuItem implements Parcelable {

    private static final String KEY_ID = "id";
    private static final String KEY_NAME = "name";
    private static final String KEY_TYPE = "type";
    private static final String KEY_TITLE = "title";
    private static final String KEY_SUBTITLE = "subtitle";
    private static final String KEY_RESOURCE = "resource";
    private static final String KEY_SELECTED = "selected";
    private static final String KEY_LINK = "link";
    private static final String KEY_THEMES = "themes";

    private String id;
    private String name;
    private String type;
    private String title;
    private String subtitle;
    private String resource;
    private boolean selected;
    private Link link;
    private List<Theme> themes;

    public MenuItem(JSONObject json) {
        try {
            id = JsonUtils.jsonString(json, KEY_ID);
            name = JsonUtils.jsonString(json, KEY_NAME);
            type = JsonUtils.jsonString(json, KEY_TYPE);
            title = JsonUtils.jsonString(json, KEY_TITLE);
            subtitle = JsonUtils.jsonString(json, KEY_SUBTITLE);
            resource = JsonUtils.jsonString(json, KEY_RESOURCE);
            // selected is read before link and themes, so if either of those fails to parse, the
            // selected state is already kept.
            selected = JsonUtils.jsonBoolean(json, KEY_SELECTED);
            JSONObject linkJson = JsonUtils.jsonObject(json, KEY_LINK);
            // A link is built only when the lookup returns an object; otherwise link stays null.
            if (linkJson != null) {
                link = new Link(linkJson);
            }
            // Themes are built by reflection on Theme.class, whose JSONObject constructor parses
            // each element; the reflective exceptions in the catch come from this call.
            themes = JsonUtils.getTypedListFromJsonArray(JsonUtils.jsonArray(json, KEY_THEMES), Theme.class);
        } catch (JSONException | InvocationTargetException | NoSuchMethodException | IllegalAccessException
                | InstantiationException e) {
            // Errors are logged, not rethrown: the item is still created, with the fields read so
            // far and null or false for the rest.
            Groot.error("Error parsing MenuItem: " + e.getMessage());
        }
    }

    protected MenuItem(Parcel in) {
        id = in.readString();
        name = in.readString();
        type = in.readString();
        title = in.readString();
        subtitle = in.readString();
        resource = in.readString();
        // Byte to boolean: any non-zero byte is true, matching the 1 or 0 written by
        // writeToParcel.
        selected = in.readByte() != 0;
        link = ParcelUtils.readParcelParcelable(in, Link.class);
        themes = ParcelUtils.readParcelTypedList(in, Theme.CREATOR);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getResource() {
        return resource;
    }

    public boolean getSelected() {
        return selected;
    }

    /**
     * Because selected feeds equals and hashCode, calling this on an item held as a HashSet
     * element or HashMap key changes its hash while it is stored.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public Link getLink() {
        return link;
    }

    public List<Theme> getThemes() {
        return themes;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MenuItem that = (MenuItem) o;
        // Themes compare as lists, element by element and in order, through Theme.equals.
        return selected == that.selected && Objects.equals(id, that.id) && Objects.equals(name, that.name)
                && Objects.equals(type, that.type) && Objects.equals(title, that.title)
                && Objects.equals(resource, that.resource) && Objects.equals(link, that.link)
                && Objects.equals(themes, that.themes);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name, type, title, resource, selected, link, themes);
    }

    @Override
    public String toString() {
        return "MenuItem{id='" + id + "', name='" + name + "', type='" + type + "', title='" + title + "', resource='"
                + resource + "', selected=" + selected + ", link=" + link + ", themes=" + themes + '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(type);
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeString(resource);
        // selected is written as one byte, 1 or 0, between resource and link.
        dest.writeByte((byte) (selected ? 1 : 0));
        ParcelUtils.writeParcelParcelable(dest, link, flags);
        // Themes are written last, so the Parcel constructor must read them last too; a new field
        // has to go in the same slot on both sides.
        ParcelUtils.writeParcelTypedList(dest, themes);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MenuItem> CREATOR = new Creator<MenuItem>() {
        @Override
        public MenuItem createFromParcel(Parcel in) {
            return new MenuItem(in);
        }

        @Override
        public MenuItem[] newArray(int size) {
            return new MenuItem[size];
        }
    };
}
