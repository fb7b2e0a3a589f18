// Stand-in for the Cast framework's ImagePicker (Play services' Cast framework can't be had here):
// picks the image of the media's metadata that a Cast control shows for the given hints (by
// default its first).
package com.google.android.gms.cast.framework.media;

import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.common.images.WebImage;

public class ImagePicker {
    public WebImage onPickImage(MediaMetadata mediaMetadata, ImageHints imageHints) {
        return mediaMetadata.hasImages() ? mediaMetadata.getImages().get(0) : null;
    }
}
