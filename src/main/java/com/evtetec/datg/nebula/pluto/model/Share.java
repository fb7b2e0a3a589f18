/*
 * Describes how an item is shared: link, caption, description, name, an optional thumbnail image,
 * a fast-share flag and a sharing type taken from a nested networks object. The JSON constructor
 * fills these once, and since there are no setters nothing changes them afterwards. The Parcel
 * constructor and writeToParcel move the same seven fields in one fixed order, and equals and
 * hashCode compare every field.
 */
package com.evtetec.datg.nebula.pluto.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.evtetec.datg.drax.JsonUtils;
import com.evtetec.datg.drax.ParcelUtils;
import com.evtetec.datg.groot.Groot;

import org.json.JSONException;
import org.json.JSONObject;

public class Share implements Parcelable {

    /**
     * Public, unlike the other keys, so the fast-share key name is available outside this class.
     */
    public static final String KEY_FAST_SHARE = "fastshare";

    private static final String KEY_SHARING_TYPE = "sharingtype";
    private static final String KEY_NETWORKS = "networks";
    private static final String KEY_LINK = "link";
    private static final String KEY_CAPTION = "caption";
    private static final String KEY_DESCRIPTION = "description";
    private static final String KEY_NAME = "name";
    private static final String KEY_THUMBNAIL = "thumbnail";

    private String link;
    private String caption;
    private String shortDescription;
    private String name;
    private Image thumbnail;
    private String networkSharingType;

    private boolean fastShare;

    /**
     * Parsing runs top to bottom in one try block, so a JSONException stops at the failing step:
     * later fields such as thumbnail and networkSharingType stay unset, the message goes to
     * Groot.error and the constructor still returns.
     */
    public Share(JSONObject object) {
        try {
            link = JsonUtils.jsonString(object, KEY_LINK);
            caption = JsonUtils.jsonString(object, KEY_CAPTION);
            shortDescription = JsonUtils.jsonString(object, KEY_DESCRIPTION);
            name = JsonUtils.jsonString(object, KEY_NAME);
            fastShare = JsonUtils.jsonBoolean(object, KEY_FAST_SHARE);

            // The thumbnail is built only when the key exists and is not JSON null; then only its
            // asset URL is set from the value, and otherwise thumbnail stays null.
            if (object != null && object.has(KEY_THUMBNAIL) && !object.isNull(KEY_THUMBNAIL)) {
                thumbnail = new Image();
                thumbnail.setAssetUrl(object.getString(KEY_THUMBNAIL));
            }

            // The sharing type sits one level down, under networks then sharingtype; when
            // JsonUtils.jsonObject yields null here, networkSharingType stays null.
            JSONObject networksObject = JsonUtils.jsonObject(object, KEY_NETWORKS);
            if (networksObject != null) {
                networkSharingType = JsonUtils.jsonString(networksObject, KEY_SHARING_TYPE);
            }
        } catch (JSONException e) {
            Groot.error("Error parsing Share: " + e.getMessage());
        }
    }

    /**
     * Reads in exactly the order writeToParcel writes: four strings, the flag, the thumbnail, then
     * the sharing type; the flag and the Image go through ParcelUtils on both sides, so any change
     * to one side must be mirrored on the other.
     */
    private Share(Parcel in) {
        this.link = in.readString();
        this.caption = in.readString();
        this.shortDescription = in.readString();
        this.name = in.readString();
        this.fastShare = ParcelUtils.readBoolean(in);
        this.thumbnail = ParcelUtils.readParcelParcelable(in, Image.class);
        this.networkSharingType = in.readString();
    }

    public String getCaption() {
        return caption;
    }

    public String getLink() {
        return link;
    }

    public String getName() {
        return name;
    }

    public String getNetworkSharingType() {
        return networkSharingType;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public Image getThumbnail() {
        return thumbnail;
    }

    public boolean isFastShare() {
        return fastShare;
    }

    @Override
    public String toString() {
        return "Share{" +
                "link='" + link + '\'' +
                ", caption='" + caption + '\'' +
                ", shortDescription='" + shortDescription + '\'' +
                ", name='" + name + '\'' +
                ", thumbnail=" + thumbnail +
                ", networkSharingType='" + networkSharingType + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.link);
        dest.writeString(this.caption);
        dest.writeString(this.shortDescription);
        dest.writeString(this.name);
        ParcelUtils.writeBoolean(dest, this.fastShare);
        // thumbnail is null here whenever the JSON had no usable thumbnail; the caller's flags are
        // passed on for the nested Image.
        ParcelUtils.writeParcelParcelable(dest, this.thumbnail, flags);
        dest.writeString(this.networkSharingType);
    }

    public static final Parcelable.Creator<Share> CREATOR = new Parcelable.Creator<Share>() {
        public Share createFromParcel(Parcel in) {
            return new Share(in);
        }

        public Share[] newArray(int size) {
            return new Share[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Share share = (Share) o;

        // The primitive flag is checked first; the nested Image is later compared with its own
        // equals.
        if (fastShare != share.fastShare) {
            return false;
        }
        if (link != null ? !link.equals(share.link) : share.link != null) {
            return false;
        }
        if (caption != null ? !caption.equals(share.caption) : share.caption != null) {
            return false;
        }
        if (shortDescription != null ? !shortDescription.equals(share.shortDescription) : share.shortDescription != null) {
            return false;
        }
        if (name != null ? !name.equals(share.name) : share.name != null) {
            return false;
        }
        if (thumbnail != null ? !thumbnail.equals(share.thumbnail) : share.thumbnail != null) {
            return false;
        }
        return networkSharingType != null ? networkSharingType.equals(share.networkSharingType) : share.networkSharingType == null;
    }

    @Override
    public int hashCode() {
        int _result = link != null ? link.hashCode() : 0;
        _result = 31 * _result + (caption != null ? caption.hashCode() : 0);
        _result = 31 * _result + (shortDescription != null ? shortDescription.hashCode() : 0);
        _result = 31 * _result + (name != null ? name.hashCode() : 0);
        _result = 31 * _result + (thumbnail != null ? thumbnail.hashCode() : 0);
        _result = 31 * _result + (networkSharingType != null ? networkSharingType.hashCode() : 0);
        // fastShare is folded in last as 1 or 0, so two shares that differ only in the flag get
        // hashes that differ by exactly 1.
        _result = 31 * _result + (fastShare ? 1 : 0);
        return _result;
    }
}
