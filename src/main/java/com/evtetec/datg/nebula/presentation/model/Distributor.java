/*
 * Models a distributor record read from JSON: identifier strings, a name and tier, a preference
 * flag, an optional Link, an optional ImageBundle of thumbnails and a list of Available entries.
 * The JSON constructor reads the scalar fields first and then builds the nested objects. It hands
 * thumbnails to ImageBundle and availability entries to a typed-list helper with Available as the
 * element class. writeToParcel and the private Parcel constructor must list the fields in the same
 * order, and they pass the nested objects and the list through ParcelUtils helpers. equals and
 * hashCode cover every field, so the nested types' own equals methods take part in equality.
 */
package com.evtetec.datg.nebula.presentation.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.evtetec.datg.drax.JsonUtils;
import com.evtetec.datg.drax.ParcelUtils;
import com.evtetec.datg.groot.Groot;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Distributor implements Parcelable {

    public static final Creator<Distributor> CREATOR = new Creator<Distributor>() {
        @Override
        public Distributor createFromParcel(Parcel source) {
            return new Distributor(source);
        }

        @Override
        public Distributor[] newArray(int size) {
            return new Distributor[size];
        }
    };
    private static final String KEY_FW_ID = "fwid";
    private static final String KEY_ID = "id";
    private static final String KEY_MVPD_ID = "mvpdid";
    private static final String KEY_NAME = "name";
    private static final String KEY_TIER = "tier";
    private static final String KEY_LINK = "link";
    private static final String KEY_PREFERRED = "preferred";
    private static final String KEY_AVAILABILITIES = "availabilities";
    private static final String KEY_AVAILABLE = "available";
    private static final String KEY_THUMBNAILS = "thumbnails";
    private static final String KEY_THUMBNAIL = "thumbnail";
    private String fwId;
    private String id;
    private String mvpdId;
    private String name;
    private String tier;
    private Link link;
    private ImageBundle images;
    private List<Available> availabilities;
    private boolean preferred;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means a subclass instance never equals a Distributor, unlike
        // Available, which uses instanceof.
        if (o == null || getClass() != o.getClass()) return false;

        Distributor that = (Distributor) o;

        if (fwId != null ? !fwId.equals(that.fwId) : that.fwId != null) return false;
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (mvpdId != null ? !mvpdId.equals(that.mvpdId) : that.mvpdId != null) return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (tier != null ? !tier.equals(that.tier) : that.tier != null) return false;
        if (link != null ? !link.equals(that.link) : that.link != null) return false;
        if (images != null ? !images.equals(that.images) : that.images != null) return false;
        if (preferred != that.preferred) return false;
        // List equality is element by element and in order, so the same availabilities in another
        // order make two distributors unequal.
        return availabilities != null ? availabilities.equals(that.availabilities) : that.availabilities == null;

    }

    @Override
    public int hashCode() {
        int result = fwId != null ? fwId.hashCode() : 0;
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + (mvpdId != null ? mvpdId.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (tier != null ? tier.hashCode() : 0);
        result = 31 * result + (link != null ? link.hashCode() : 0);
        result = 31 * result + (images != null ? images.hashCode() : 0);
        result = 31 * result + (availabilities != null ? availabilities.hashCode() : 0);
        result = 31 * result + (preferred ? 1 : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel order is five strings, then link, images and availabilities, then the preferred
        // byte. The Parcel constructor reads in this sequence, and any mismatch would shift every
        // later read.
        dest.writeString(fwId);
        dest.writeString(id);
        dest.writeString(mvpdId);
        dest.writeString(name);
        dest.writeString(tier);
        ParcelUtils.writeParcelParcelable(dest, link, flags);
        ParcelUtils.writeParcelParcelable(dest, images, flags);
        ParcelUtils.writeParcelTypedList(dest, availabilities);
        dest.writeByte((byte) (preferred ? 1 : 0));
    }

    public Distributor(JSONObject jsonObject) {
        // Assignments run top to bottom. A JSONException or reflective exception partway through
        // leaves the fields already set and the rest at null or false; the error is only logged.
        try {
            fwId = JsonUtils.jsonString(jsonObject, KEY_FW_ID);
            id = JsonUtils.jsonString(jsonObject, KEY_ID);
            mvpdId = JsonUtils.jsonString(jsonObject, KEY_MVPD_ID);
            name = JsonUtils.jsonString(jsonObject, KEY_NAME);
            tier = JsonUtils.jsonString(jsonObject, KEY_TIER);
            preferred = JsonUtils.jsonBoolean(jsonObject, KEY_PREFERRED);

            JSONObject linkObject = JsonUtils.jsonObject(jsonObject, KEY_LINK);
            // With no usable link object, link stays null; no empty Link is created.
            if (linkObject != null) {
                link = new Link(linkObject);
            }

            // Thumbnails are built only when both the thumbnails object and its thumbnail key
            // exist; otherwise images stays null. Example: {"thumbnails":{}} gives null images,
            // while {"thumbnails":{"thumbnail":[...]}} gives an ImageBundle holding one Image per
            // array entry.
            if (jsonObject.has(KEY_THUMBNAILS)) {
                JSONObject thumbnailsObject = JsonUtils.jsonObject(jsonObject, KEY_THUMBNAILS);

                if (thumbnailsObject != null) {
                    if (thumbnailsObject.has(KEY_THUMBNAIL)) {
                        images = new ImageBundle(thumbnailsObject, KEY_THUMBNAIL);
                    }
                }
            }

            // The list comes from the "available" entry inside the availabilities object. No null
            // check is made here, so a missing availabilities object is left for
            // getTypedListFromJsonObject to handle.
            JSONObject availabilitiesObject = JsonUtils.jsonObject(jsonObject, KEY_AVAILABILITIES);
            availabilities = JsonUtils.getTypedListFromJsonObject(availabilitiesObject, KEY_AVAILABLE, Available.class);
        } catch (JSONException | NoSuchMethodException | InvocationTargetException | InstantiationException | IllegalAccessException exception) {
            Groot.error("Error on parsing Distributor: " + exception.getMessage());
        }
    }

    private Distributor(Parcel source) {
        fwId = source.readString();
        id = source.readString();
        mvpdId = source.readString();
        name = source.readString();
        tier = source.readString();
        link = ParcelUtils.readParcelParcelable(source, Link.class);
        images = ParcelUtils.readParcelParcelable(source, ImageBundle.class);
        availabilities = ParcelUtils.readParcelTypedList(source, Available.CREATOR);
        // preferred is read last because writeToParcel writes it last, even though the JSON
        // constructor reads it early.
        preferred = source.readByte() != 0;
    }

    public List<Available> getAvailabilities() {
        return availabilities;
    }

    public String getFwId() {
        return fwId;
    }

    public String getId() {
        return id;
    }

    public ImageBundle getImages() {
        return images;
    }

    public Link getLink() {
        return link;
    }

    public String getMvpdId() {
        return mvpdId;
    }

    public String getName() {
        return name;
    }

    public boolean getPreferred() {
        return preferred;
    }

    public String getTier() {
        return tier;
    }

    @Override
    public String toString() {
        return "Distributor{" +
                "fwId='" + fwId + '\'' +
                ", id='" + id + '\'' +
                ", mvpdId='" + mvpdId + '\'' +
                ", name='" + name + '\'' +
                ", tier='" + tier + '\'' +
                ", link=" + link +
                ", images=" + images +
                ", availabilities=" + availabilities +
                ", preferred=" + preferred +
                '}';
    }
}
