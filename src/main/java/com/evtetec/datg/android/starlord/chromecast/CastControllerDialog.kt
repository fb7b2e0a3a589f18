/*
 * Restyles the stock media route controller dialog after it builds its views: the dialog
 * background, the toolbar color, the volume slider and icon colors, and the title and control text
 * styles. The colors and fonts come from theme attributes, with the primary color used when the
 * slider color is not set. Everything happens in onCreate, after super.onCreate, because the views
 * are looked up by id and only exist once the base dialog has inflated them.
 */
package com.evtetec.datg.android.starlord.chromecast

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.mediarouter.app.MediaRouteControllerDialog

import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.starlord.common.extensions.applyTypeface
import com.evtetec.datg.android.starlord.common.extensions.getTypedArray

class CastControllerDialog(context: Context, theme: Int = 0) : MediaRouteControllerDialog(context, theme) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The dialog area view receives the themed background drawable, and the window itself is
        // made transparent.
        checkCastDialogStyling(findViewById(R.id.mr_dialog_area))

        var toolbarColor = ContextCompat.getColor(context, R.color.cast_dialog_bg)
        findViewById<View>(R.id.mr_media_main_control)?.setBackgroundColor(toolbarColor)

        var seekBarThumbColor = ContextCompat.getColor(context, R.color.colorPrimary)
        // The block reads index 0 of the typed array, falling back to the primary color when the
        // attribute gives no color.
        context.getTypedArray(R.attr.castDialogSliderColor) {
            val seekBarColor = it.getColor(0, ContextCompat.getColor(context, R.color.colorPrimary))

            // The slider has no color setter, so its private color field is set via reflection
            val sliderView = findViewById<View>(R.id.mr_volume_slider)
            val field = sliderView?.javaClass?.getDeclaredField("mColor")
            field?.isAccessible = true
            field?.setInt(sliderView, seekBarColor)
        }

        // The first child of the volume row is taken as the volume icon and tinted with the
        // primary color, separately from the slider color.
        findViewById<ViewGroup>(R.id.mr_volume_control)
                ?.getChildAt(0)
                ?.let { it as ImageView }
                ?.setColorFilter(seekBarThumbColor)

        context.getTypedArray(R.attr.castDialogTitleFont) {
            findViewById<TextView>(R.id.mr_name)
                    ?.applyTypeface(assetPath = it.getString(0))
        }

        setStyleAndFont(R.id.mr_name,
                R.attr.castDialogTitleAppearance,
                R.attr.castDialogTitleFont
        )

        setStyleAndFont(R.id.mr_control_title,
                R.attr.castDialogControlTitleAppearance,
                R.attr.castDialogControlTitleFont
        )

        setStyleAndFont(R.id.mr_control_subtitle,
                R.attr.castDialogControlSubtitleAppearance,
                R.attr.castDialogControlSubtitleFont
        )
    }

    /**
     * Applies the text appearance first and the font second, so the asset font overrides any
     * typeface the appearance sets; a missing view skips both.
     */
    private fun setStyleAndFont(viewId: Int, appearanceAttr: Int, fontAttr: Int) {
        findViewById<TextView>(viewId)?.let { textView ->

            context.getTypedArray(appearanceAttr) {
                // The default of -1 marks an unset attribute, in which case the view keeps its
                // current appearance.
                val appearanceId = it.getResourceId(0, -1)
                if (appearanceId > -1) {
                    textView.setTextAppearance(context, appearanceId)
                }
            }

            context.getTypedArray(fontAttr) {
                // A null font string leaves the typeface untouched.
                it.getString(0)?.let { font ->
                    textView.applyTypeface(assetPath = font)
                }
            }
        }
    }
}
