/*
 * Holds one video entry's metadata, parsed from a JSON object, and lets it travel between Android
 * components as a Parcelable. The JSON constructor reads flat strings, the nested duration,
 * tvrating, assets and adtarget.freewheel objects, and the two window flags. It turns the type
 * code into a VideoType and the access-level string into an AccessLevel. writeToParcel and the
 * private Parcel constructor must handle the fields in the same order, and asset entries are
 * rebuilt through VideoAsset.CREATOR. equals, hashCode and toString all cover the same twelve
 * fields.
 */
package com.evtetec.datg.nebula.entitlement.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.evtetec.datg.drax.JsonUtils;
import com.evtetec.datg.drax.ParcelUtils;
import com.evtetec.datg.groot.Groot;
import com.evtetec.datg.nebula.config.model.AccessLevel;
import com.evtetec.datg.nebula.config.model.StringUtils;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Video implements Parcelable {

    // JSON fields.
    public static final String KEY_ID = "id";
    public static final String KEY_TYPE = "type";
    public static final String KEY_TITLE = "title";
    public static final String KEY_ASSETS = "assets";
    public static final String KEY_ASSET = "asset";
    public static final String KEY_ACCESS_LEVEL = "accesslevel";
    public static final String KEY_DURATION = "duration";
    /**
     * KEY_VALUE and KEY_UNIT are looked up inside the nested duration object, not at the top
     * level.
     */
    public static final String KEY_VALUE = "value";
    public static final String KEY_UNIT = "unit";
    public static final String KEY_RATING = "rating";
    public static final String KEY_TV_RATING = "tvrating";
    public static final String KEY_WORKFLOW_ID = "workflowid";
    public static final String KEY_FREE_WINDOW = "inFreeWindow";
    public static final String KEY_SUB_WINDOW = "inSubWindow";
    /**
     * These three keys form a path: cid is read from adtarget, then freewheel, then cid.
     */
    public static final String KEY_AD_TARGET = "adtarget";
    public static final String KEY_FREEWHEEL = "freewheel";
    public static final String KEY_CID = "cid";

    private String id;
    private VideoType type;
    private String title;
    private List<VideoAsset> assets;
    private AccessLevel accessLevel;
    private String tvRating;
    private String workflowid;
    /**
     * Both duration parts stay as raw strings and remain null when the JSON has no duration
     * object.
     */
    private String durationUnit;
    private String durationValue;
    /**
     * The window flags stay false unless parsing or unparcelling sets them.
     */
    private boolean inFreeWindow;
    private boolean inSubWindow;
    private String cid;

    /**
     * Two videos are equal only when all twelve fields match. Null strings, the asset list and the
     * access level equal only null, and type is compared by identity because it is an enum.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Video video = (Video) o;

        if (inFreeWindow != video.inFreeWindow) {
            return false;
        }
        if (inSubWindow != video.inSubWindow) {
            return false;
        }
        if (id != null ? !id.equals(video.id) : video.id != null) {
            return false;
        }
        if (type != video.type) {
            return false;
        }
        if (title != null ? !title.equals(video.title) : video.title != null) {
            return false;
        }
        if (assets != null ? !assets.equals(video.assets) : video.assets != null) {
            return false;
        }
        if (accessLevel != null ? !accessLevel.equals(video.accessLevel)
                : video.accessLevel != null) {
            return false;
        }
        if (tvRating != null ? !tvRating.equals(video.tvRating) : video.tvRating != null) {
            return false;
        }
        if (workflowid != null ? !workflowid.equals(video.workflowid) : video.workflowid != null) {
            return false;
        }
        if (durationUnit != null ? !durationUnit.equals(video.durationUnit)
                : video.durationUnit != null) {
            return false;
        }
        if (durationValue != null ? !durationValue.equals(video.durationValue)
                : video.durationValue != null) {
            return false;
        }
        return cid != null ? cid.equals(video.cid) : video.cid == null;
    }

    /**
     * Combines the same twelve fields that equals checks, using the multiply-by-31 step with 0 for
     * nulls and 1 or 0 for the flags, so equal videos hash alike.
     */
    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (assets != null ? assets.hashCode() : 0);
        result = 31 * result + (accessLevel != null ? accessLevel.hashCode() : 0);
        result = 31 * result + (tvRating != null ? tvRating.hashCode() : 0);
        result = 31 * result + (workflowid != null ? workflowid.hashCode() : 0);
        result = 31 * result + (durationUnit != null ? durationUnit.hashCode() : 0);
        result = 31 * result + (durationValue != null ? durationValue.hashCode() : 0);
        result = 31 * result + (inFreeWindow ? 1 : 0);
        result = 31 * result + (inSubWindow ? 1 : 0);
        result = 31 * result + (cid != null ? cid.hashCode() : 0);
        return result;
    }

    public enum VideoType {
        UNKNOWN,
        LONG_FORM,
        SHORT_FORM,
        EPISODE_SEGMENT
    }

    /**
     * Maps the short type code from JSON to a VideoType: "lf" gives LONG_FORM, "sf" gives
     * SHORT_FORM, "es" gives EPISODE_SEGMENT, and any other value gives UNKNOWN instead of
     * failing.
     */
    public VideoType getVideoType(String type) {
        switch (StringUtils.orEmpty(type)) {
            case "lf":
                return VideoType.LONG_FORM;
            case "sf":
                return VideoType.SHORT_FORM;
            case "es":
                return VideoType.EPISODE_SEGMENT;
            default:
                return VideoType.UNKNOWN;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order of these writes is the wire format. The private Parcel constructor reads in
     * exactly this order, so adding, removing or reordering a write needs the same change there.
     * accessLevel is stored as its level string, and booleans go out as single bytes, 1 for true
     * and 0 for false.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(workflowid);
        dest.writeString(accessLevel != null ? accessLevel.getLevel() : null);
        ParcelUtils.writeParcelEnum(dest, type);
        dest.writeString(title);
        dest.writeString(durationUnit);
        dest.writeString(durationValue);
        dest.writeString(tvRating);
        // This list helper is paired with readParcelTypedList and VideoAsset.CREATOR on the read
        // side.
        ParcelUtils.writeParcelTypedList(dest, assets);
        dest.writeString(cid);
        dest.writeByte((byte) (inFreeWindow ? 1 : 0));
        dest.writeByte((byte) (inSubWindow ? 1 : 0));
    }

    /**
     * Fills the fields in the order shown. If any step throws, the error is logged and the
     * constructor returns a partly built Video: every field after the failing step keeps its
     * default of null or false. Each nested object is null-checked before its fields are read, so
     * those fields stay null when it comes back null.
     */
    public Video(JSONObject jsonObject) {
        try {
            id = JsonUtils.jsonString(jsonObject, KEY_ID);
            workflowid = JsonUtils.jsonString(jsonObject, KEY_WORKFLOW_ID);
            accessLevel = AccessLevel.getAccessLevel(JsonUtils.jsonString(jsonObject, KEY_ACCESS_LEVEL));
            type = getVideoType(JsonUtils.jsonString(jsonObject, KEY_TYPE));
            title = JsonUtils.jsonString(jsonObject, KEY_TITLE);
            JSONObject durationObj = JsonUtils.jsonObject(jsonObject, KEY_DURATION);
            if (durationObj != null) {
                durationUnit = JsonUtils.jsonString(durationObj, KEY_UNIT);
                durationValue = JsonUtils.jsonString(durationObj, KEY_VALUE);
            }
            JSONObject tvRatingObj = JsonUtils.jsonObject(jsonObject, KEY_TV_RATING);
            if (tvRatingObj != null) {
                tvRating = JsonUtils.jsonString(tvRatingObj, "rating");
            }
            JSONObject assetObject = JsonUtils.jsonObject(jsonObject, KEY_ASSETS);
            if (assetObject != null) {
                // The list comes from the asset array inside the assets object and stays null
                // without that object. VideoAsset.class tells the helper which type to build for
                // each element.
                assets = JsonUtils.getTypedListFromJsonArray(JsonUtils.jsonArray(assetObject, KEY_ASSET), VideoAsset.class);
            }
            JSONObject adTargetObj = JsonUtils.jsonObject(jsonObject, KEY_AD_TARGET);
            if (adTargetObj != null) {
                JSONObject freeWheelObj = JsonUtils.jsonObject(adTargetObj, KEY_FREEWHEEL);
                if (freeWheelObj != null) {
                    cid = JsonUtils.jsonString(freeWheelObj, KEY_CID);
                }
            }
            // The flags are read last, so a failure at any earlier step leaves both of them false.
            inFreeWindow = JsonUtils.jsonBoolean(jsonObject, KEY_FREE_WINDOW);
            inSubWindow = JsonUtils.jsonBoolean(jsonObject, KEY_SUB_WINDOW);
        } catch (JSONException | InstantiationException | NoSuchMethodException | IllegalAccessException
                | InvocationTargetException e) {
            Groot.error("Error parsing Video: " + e.getMessage());
        }
    }

    /**
     * Reads the fields in the order writeToParcel wrote them. accessLevel is rebuilt from its
     * stored level string, and `!= 0` turns each stored byte back into a boolean.
     */
    private Video(Parcel in) {
        id = in.readString();
        workflowid = in.readString();
        accessLevel = AccessLevel.getAccessLevel(in.readString());
        type = ParcelUtils.readParcelEnum(in, VideoType.class);
        title = in.readString();
        durationUnit = in.readString();
        durationValue = in.readString();
        tvRating = in.readString();
        assets = ParcelUtils.readParcelTypedList(in, VideoAsset.CREATOR);
        cid = in.readString();
        inFreeWindow = in.readByte() != 0;
        inSubWindow = in.readByte() != 0;
    }

    /**
     * Android uses this to rebuild a Video from a parcel and to allocate typed arrays of it.
     */
    public static final Creator<Video> CREATOR = new Creator<Video>() {
        @Override
        public Video createFromParcel(Parcel source) {
            return new Video(source);
        }

        @Override
        public Video[] newArray(int size) {
            return new Video[size];
        }
    };

    public AccessLevel getAccessLevel() {
        return accessLevel;
    }

    public List<VideoAsset> getAssets() {
        return assets;
    }

    public String getCid() {
        return cid;
    }

    public String getDurationUnit() {
        return durationUnit;
    }

    public String getDurationValue() {
        return durationValue;
    }

    public String getId() { return id; }

    public String getTitle() { return title; }

    public String getTvRating() {
        return tvRating;
    }

    public VideoType getType() {
        return type;
    }

    public String getWorkflowid() {
        return workflowid;
    }

    public boolean isInFreeWindow() {
        return inFreeWindow;
    }

    public boolean isInSubWindow() {
        return inSubWindow;
    }

    /**
     * Only id, title and type can change after construction. Each setter changes the equals and
     * hashCode results, so a Video should not be mutated while it is held in a hash-based
     * collection.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(VideoType type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "Video{" +
                "id='" + id + '\'' +
                ", type=" + type +
                ", title='" + title + '\'' +
                ", assets=" + assets +
                ", accessLevel='" + accessLevel + '\'' +
                ", tvRating='" + tvRating + '\'' +
                ", workflowid='" + workflowid + '\'' +
                ", durationUnit='" + durationUnit + '\'' +
                ", durationValue='" + durationValue + '\'' +
                ", inFreeWindow=" + inFreeWindow +
                ", inSubWindow=" + inSubWindow +
                ", cid='" + cid + '\'' +
                '}';
    }
}
