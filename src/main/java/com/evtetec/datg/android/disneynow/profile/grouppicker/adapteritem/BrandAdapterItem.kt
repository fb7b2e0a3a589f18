/*
 * Binds one brand promotion card by writing the bundle's title into the holder's text view and
 * then asking Glide to load the bundle's profile logo URL into the image view. The title is shown
 * first and is hidden only when the logo drawable is ready, so a logo that never arrives leaves
 * the text in place. The holder must be a BrandViewHolder, which the factory pairs with the same
 * layout id.
 */
package com.evtetec.datg.android.disneynow.profile.grouppicker.adapteritem

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem
import com.evtetec.datg.android.starlord.common.extensions.getProfileLogo
import com.evtetec.datg.android.starlord.common.extensions.setVisible
import com.evtetec.datg.nebula.pluto.model.ImageBundle

/*
    Adapter item handling the brand promotion view holder.
 */
internal class BrandAdapterItem(override val layoutResource: Int, private val context: Context, private val brandBundle: ImageBundle) : AdapterItem {

    /**
     * Any other holder type is rejected with IllegalArgumentException instead of being cast,
     * because the layout-to-holder pairing is decided in the factory.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder) {
        with(viewHolder) {
            if (this !is BrandViewHolder) {
                throw IllegalArgumentException("ViewHolder type must be BrandViewHolder")
            }

            // A null title becomes an empty string. The view is made visible again because a
            // recycled holder may still have it hidden from an earlier logo load.
            brandTitleTextView.text = brandBundle.title ?: ""
            brandTitleTextView.setVisible(true)

            setupBrandIcon(this)
        }
    }

    /**
     * When getProfileLogo returns null, the URL passed to load is null.
     */
    private fun setupBrandIcon(viewHolder: BrandViewHolder) {
        // The title stays visible as a fallback until the logo has loaded
        Glide.with(context)
                .load(brandBundle.getProfileLogo()?.assetUrl)
                .into(object: DrawableImageViewTarget(viewHolder.brandImageView) {
                    override fun onResourceReady(resource: Drawable, animation: Transition<in Drawable>?) {
                        // The super call is what puts the drawable on the image view; hiding the
                        // title follows it.
                        super.onResourceReady(resource, animation)
                        viewHolder.brandTitleTextView.setVisible(false)
                    }
                })
    }

}
