/*
 * Built from service JSON or restored from a Parcel, with both paths read wholly by Asset; the
 * CREATOR rebuilds parceled instances as VideoAsset.
 */
package com.evtetec.datg.nebula.pluto.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * A stream of a video; it adds nothing to Asset.
 */
public class VideoAsset extends Asset {

    public VideoAsset(JSONObject json) {
        super(json);
    }

    private VideoAsset(Parcel in) {
        super(in);
    }

    /**
     * Android looks this field up by name when unparceling, so a VideoAsset read back from a
     * Bundle keeps its type.
     */
    public static final Parcelable.Creator<VideoAsset> CREATOR = new Parcelable.Creator<VideoAsset>() {
        @Override
        public VideoAsset createFromParcel(Parcel source) {
            return new VideoAsset(source);
        }

        @Override
        public VideoAsset[] newArray(int size) {
            return new VideoAsset[size];
        }
    };
}
