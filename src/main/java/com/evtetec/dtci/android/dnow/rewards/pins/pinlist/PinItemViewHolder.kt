/*
 * Binds one pin into a grid row, choosing the layout and image by whether the pin is featured.
 * Featured pins get a full-width guideline, an avatar pinned to the top and imageUrl. Other pins
 * get the 0.80 guideline, an unanchored top and fallbackImageUrl, and show their name once the
 * image loads. If the load fails, either kind shows its name in the fallback label.
 */
package com.evtetec.dtci.android.dnow.rewards.pins.pinlist

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.evtetec.dtci.adnroid.dnow.core.extensions.loadImage
import com.evtetec.dtci.android.dnow.rewards.databinding.PinListItemBinding as PinItemBinding
import model.Pin
import res.R
import com.evtetec.dtci.adnroid.dnow.core.extensions.shown

class PinItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * This is null when the view cannot be bound; onBind then does nothing.
     */
    val binding: PinItemBinding? = DataBindingUtil.bind(itemView)

    fun onBind(pin: Pin) {
        binding?.run {
            // Both labels are hidden first because a recycled holder may still show them from an
            // earlier pin.
            nameTextView.shown = false
            nameFallbackTextView.shown = false

            guideline.setGuidelinePercent(if (pin.isFeatured) 1.0f else 0.80f)
            constraintLayout.updateConstraints(pin.isFeatured)
            pinAvatar.loadImage(
                url = if (pin.isFeatured) {
                    pin.imageUrl
                } else {
                    pin.fallbackImageUrl
                },
                onSuccess = {
                    if (!pin.isFeatured) {
                        // Featured pins never get this label, even on success.
                        nameTextView.text = pin.name
                        nameTextView.shown = true
                    }
                },
                onError = { _, _ ->
                    nameFallbackTextView.text = pin.name
                    nameFallbackTextView.shown = true
                }
            )
        }
    }

    // Featured pins have their avatar attached to the top; others leave it unconstrained.
    private fun ConstraintLayout.updateConstraints(isFeatured: Boolean) {
        ConstraintSet().apply {
            // Cloning copies every current constraint, so only the avatar's top anchor changes
            // when the set is applied.
            clone(this@updateConstraints)
            if (isFeatured) {
                connect(R.id.pinAvatar, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)
            } else {
                clear(R.id.pinAvatar, ConstraintSet.TOP)
            }
        }.applyTo(this)
    }

}
