package com.evtetec.dtci.adnroid.dnow.core.extensions

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Loads [url] into this view; [onSuccess] runs once the image is ready, [onError] with the failure
 * and the url when it can't be loaded.
 */
fun ImageView.loadImage(
    url: String?,
    onSuccess: () -> Unit = {},
    onError: (GlideException?, Any?) -> Unit = { _, _ -> }
) {
    Glide.with(this).load(url).listener(object : RequestListener<Drawable> {
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
            onError(e, model)
            return false
        }

        override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
            onSuccess()
            return false
        }
    }).into(this)
}
