/*
 * Extends Tile with an optional Video, read from the "video" key of the tile JSON and carried
 * across Android Parcels. Both constructors let the superclass read its own state first and then
 * fill video. writeToParcel writes in that same order, so the two stay in step.
 */
package com.evtetec.datg.nebula.pluto.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.evtetec.datg.drax.JsonUtils;
import com.evtetec.datg.drax.ParcelUtils;
import com.evtetec.datg.groot.Groot;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoTile extends Tile {

    private static final String KEY_VIDEO = "video";

    public static final Parcelable.Creator<VideoTile> CREATOR = new Parcelable.Creator<VideoTile>() {
        @Override
        public VideoTile createFromParcel(Parcel in) {
            return new VideoTile(in);
        }

        @Override
        public VideoTile[] newArray(int size) {
            return new VideoTile[size];
        }
    };
    /**
     * Null when the JSON has no "video" key or parsing it failed.
     */
    private Video video;

    public VideoTile(JSONObject jsonObject) {
        super(jsonObject);

        // A JSONException is logged and swallowed, so the tile is still built, with video left
        // null.
        try {
            if (jsonObject.has(KEY_VIDEO)) {
                video = new Video(JsonUtils.jsonObject(jsonObject, KEY_VIDEO));
            }
        } catch (JSONException e) {
            Groot.error("Error parsing VideoTile: " + e.getMessage());
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        VideoTile videoTile = (VideoTile) o;

        // Once the superclass state matches, two tiles whose videos are both null count as equal.
        return video != null ? video.equals(videoTile.video) : videoTile.video == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (video != null ? video.hashCode() : 0);
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        ParcelUtils.writeParcelParcelable(dest, video, flags);
    }

    /**
     * Reads the superclass state, then the video, mirroring writeToParcel; changing one order
     * without the other misreads the parcel.
     */
    protected VideoTile(Parcel in) {
        super(in);
        video = ParcelUtils.readParcelParcelable(in, Video.class);
    }

    @Override
    public Video getVideo() {
        return video;
    }

    @Override
    public String toString() {
        return "VideoTile{" +
                "video=" + video +
                '}';
    }
}
