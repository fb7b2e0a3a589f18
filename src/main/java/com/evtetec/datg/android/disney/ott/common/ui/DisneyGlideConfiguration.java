/*
 * Makes image requests default to decoding in the ARGB_8888 pixel format by setting default
 * request options when the image library's builder is configured, and registers no extra
 * components.
 */
package com.evtetec.datg.android.disney.ott.common.ui;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.module.GlideModule;
import com.bumptech.glide.request.RequestOptions;

public final class DisneyGlideConfiguration implements GlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder gliderBuilder) {
        // A null builder is skipped, so the library's own defaults stay in place.
        if (gliderBuilder != null) {
            // ARGB_8888 uses 4 bytes per pixel, so a 1920×1080 bitmap needs about 8.3 MB; the
            // format is only a preference the decoder may not follow.
            gliderBuilder.setDefaultRequestOptions(new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888));
        }
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // No custom components
    }
}
