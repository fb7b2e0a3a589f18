/*
 * Supplies the Cast framework's configuration: the receiver application id, a media notification
 * with play/pause and stop-casting buttons, the expanded controller activity, and a custom image
 * picker. getCastOptions builds the notification options first, nests them inside the media
 * options, and nests those inside the returned CastOptions. ImagePickerImpl chooses between the
 * first two images of the media metadata according to the requested hint type.
 */
package com.evtetec.datg.android.starlord.chromecast

import android.content.Context

import com.evtetec.datg.android.starlord.chromecast.controller.CastExpandedControllerActivity
import com.evtetec.datg.android.starlord.common.extensions.getCastReceiverId
import com.evtetec.datg.nebula.config.Guardians
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.cast.framework.media.ImageHints
import com.google.android.gms.cast.framework.media.ImagePicker
import com.google.android.gms.cast.framework.media.MediaIntentReceiver
import com.google.android.gms.cast.framework.media.NotificationOptions
import com.google.android.gms.common.images.WebImage

class CastOptionsProvider : OptionsProvider {

    override fun getCastOptions(context: Context): CastOptions {
        val buttonActions = listOf(
            MediaIntentReceiver.ACTION_TOGGLE_PLAYBACK,
            MediaIntentReceiver.ACTION_STOP_CASTING
        )
        // Indices into buttonActions for the compact notification: 0 is toggle playback and 1 is
        // stop casting.
        val compatButtonActionsIndices = intArrayOf(
            SHOW_PLAYBACK_FIRST_FOR_SMALL_NTF,
            SHOW_CASTING_SECOND_FOR_SMALL_NTF
        )

        val notificationOptions = NotificationOptions.Builder()
            .setActions(buttonActions, compatButtonActionsIndices)
            .setTargetActivityClassName(CastExpandedControllerActivity::class.java.name)
            .setSkipStepMs(10000)
            .build()

        // This is where I can apply the custom Image Picker
        val mediaOptions = CastMediaOptions.Builder()
            .setImagePicker(ImagePickerImpl)
            .setNotificationOptions(notificationOptions)
            .setExpandedControllerActivityClassName(
                CastExpandedControllerActivity::class.java.name
            )
            .build()

        return CastOptions.Builder()
            .setReceiverApplicationId(Guardians.getCastReceiverId() ?: "")
            .setCastMediaOptions(mediaOptions)
            .build()
    }

    override fun getAdditionalSessionProviders(context: Context): MutableList<SessionProvider>? {
        // Returning null adds no session providers besides Cast.
        return null
    }

    // Image Picker
    object ImagePickerImpl : ImagePicker() {
        override fun onPickImage(mediaMetadata: MediaMetadata, imageHints: ImageHints): WebImage? {
            // Media with no images yields no image for any hint.
            if (!mediaMetadata.hasImages()) return null

            // A single image is returned for every hint type.
            if (mediaMetadata.images.size == 1) {
                return mediaMetadata.images[0]
            }
            // Only the first two images are considered; with [a, b, c] and hint type 3 the result
            // is b.
            val widthImage = mediaMetadata.images[0]
            val fullImage = mediaMetadata.images[1]

            // Hint types 0 and 4 use the first image, all others the second
            return when (imageHints.type) {
                0, 4 -> widthImage
                else -> fullImage
            }
        }
    }

    companion object {
        private const val SHOW_PLAYBACK_FIRST_FOR_SMALL_NTF = 0
        private const val SHOW_CASTING_SECOND_FOR_SMALL_NTF = 1
    }
}
