/*
 * Shows a distributor's logo in an AuthenticatedViewHolder, with the distributor's name as a text
 * fallback. Glide loads the logo URL into a custom target, and the target's two callbacks decide
 * which view is visible and which one opens the link. A loaded image shows the logo view and hides
 * the text. A failed load shows the name and hides the logo view. Either visible view sends the
 * distributor link to the presenter when tapped.
 */
package com.evtetec.datg.android.disney.common.adapter.item

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.evtetec.datg.android.disney.common.adapter.viewholder.AuthenticatedViewHolder
import com.evtetec.datg.android.disney.common.presenters.Linking
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem
import com.evtetec.datg.android.disney.extensions.getMainLogoUrl
import com.evtetec.datg.android.starlord.common.extensions.setVisible
import com.evtetec.datg.nebula.presentation.model.Distributor

class AuthenticatedAdapterItem(@LayoutRes override val layoutResource: Int, private val context: Context, private val presenter: Linking.Presenter, private val distributor: Distributor) : AdapterItem {

    /**
     * Runs on every bind. Visibility and click listeners are set only inside the Glide callbacks,
     * so until the request settles the holder keeps whatever state a previous bind left.
     */
    private fun setupMVPDLogo(holder: AuthenticatedViewHolder) {
        Glide.with(context)
                .load(distributor.getMainLogoUrl())
                .into(object : DrawableImageViewTarget(holder.mvpdLogoImageView) {
                    // Fallback path. The name text replaces the logo. The text view becomes the
                    // tap target because the logo view is hidden.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)

                        holder.mvpdTextView.run {
                            text = distributor.name
                            setVisible(true)
                        }

                        holder.mvpdLogoImageView.setVisible(false)

                        holder.mvpdTextView.setOnClickListener {
                            // A distributor with a null link gets a listener that does nothing, so
                            // the tap is silently ignored.
                            distributor.link?.let {
                                presenter.openDistributorLink(it)
                            }
                        }
                    }

                    // Success path. It mirrors the failure branch: the logo is shown, the text is
                    // hidden, and the image view takes the click.
                    override fun onResourceReady(resource: Drawable, animation: Transition<in Drawable>?) {
                        super.onResourceReady(resource, animation)

                        holder.mvpdLogoImageView.setVisible(true)
                        holder.mvpdTextView.setVisible(false)

                        holder.mvpdLogoImageView.setOnClickListener {
                            distributor.link?.let {
                                presenter.openDistributorLink(it)
                            }
                        }
                    }
                })
    }

    /**
     * Only AuthenticatedViewHolder can be bound. Any other holder type throws instead of being
     * skipped.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder) {
        if (viewHolder is AuthenticatedViewHolder) {
            setupMVPDLogo(viewHolder)
        } else {
            throw IllegalArgumentException("ViewHolder type must be AuthenticatedViewHolder")
        }
    }
}
