/*
 * Implements a reusable card that inflates its own layout and exposes icon URL, button text, title
 * and subtitle as properties. Each setter stores the value and pushes it straight into the
 * matching child view, and the constructor feeds the XML attributes through those same setters. An
 * empty or null icon hides the icon, and an empty or null button text hides the button.
 */
package com.evtetec.dtci.android.dnow.rewards.pins.pindetail.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evtetec.datg.android.disney.common.adapter.loadImage as loadImageUrl
import com.evtetec.dtci.adnroid.dnow.core.extensions.hidden
import com.evtetec.dtci.adnroid.dnow.core.extensions.shown
import res.R

class PinInfoCard : ConstraintLayout {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1) : super(context, attrs, defStyleAttr) {
        // The inflated children must exist before the setters below look them up with
        // findViewById.
        View.inflate(context, R.layout.view_pin_info_card, this)

        if (attrs != null) {
            // Without attrs the properties keep their initial empty strings, which are assigned
            // directly to the fields, so the child views are left as the layout defines them.
            context.obtainStyledAttributes(attrs, R.styleable.PinInfoCard, 0, 0).apply {
                try {
                    // A missing attribute becomes an empty string, which the setter turns into a
                    // hidden icon.
                    iconSrc = getString(R.styleable.PinInfoCard_iconSrc) ?: ""
                    buttonText = getString(R.styleable.PinInfoCard_buttonText) ?: ""
                    titleText = getString(R.styleable.PinInfoCard_titleText) ?: ""
                    subtitleText = getString(R.styleable.PinInfoCard_subtitleText) ?: ""
                } finally {
                    recycle()
                }
            }
        }
    }

    var iconSrc: String? = ""
        set(value) {
            // Worked case: null or "" sets shown to false, yet the loader is still called and
            // falls back to the placeholder drawable.
            field = value
            findViewById<ImageView>(R.id.pinInfoCardIcon)?.apply {
                shown = !value.isNullOrEmpty()
                loadImageUrl(value, R.drawable.pin_placeholder)
            }
        }

    var buttonText: String? = ""
        set(value) {
            // An empty or null value hides the button while still clearing its text.
            field = value
            findViewById<Button>(R.id.pinInfoCardButton).apply {
                hidden = value.isNullOrEmpty()
                text = value
            }
        }

    var titleText: String? = ""
        set(value) {
            // Null or empty text is written through as given, leaving the title blank rather than
            // hidden.
            field = value
            findViewById<TextView>(R.id.pinInfoCardTitle)?.apply {
                text = value
            }
        }

    var subtitleText: String? = ""
        set(value) {
            // Same handling as the title: the text is written even when empty.
            field = value
            findViewById<TextView>(R.id.pinInfoCardSubtitle)?.apply {
                text = value
            }
        }
}
