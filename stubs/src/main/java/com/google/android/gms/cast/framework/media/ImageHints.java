// Stand-in for the Cast framework's ImageHints (Play services' Cast framework can't be had here):
// the kind of image a Cast control asks its ImagePicker for.
package com.google.android.gms.cast.framework.media;

public class ImageHints {
    private final int type;

    public ImageHints(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
