/*
 * A custom frame layout that shows an affiliate's logo image with the affiliate's name as a text
 * fallback. It inflates its child views when constructed and binds them in onFinishInflate. It
 * then loads the logo through a Glide request manager supplied by the caller. The name stays
 * visible until the image is ready, then it is hidden.
 */
package com.evtetec.datg.android.starlord.live.multipleaffiliates

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.RequestManager
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.evtetec.datg.android.starlord.R
import com.evtetec.datg.android.starlord.common.extensions.setVisible

class AffiliateLogo constructor(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    lateinit var affiliateLogoImageView: ImageView
    lateinit var affiliateFallbackTextView: TextView

    /**
     * The layout is inflated with this view as its parent, so the image and text views become
     * children of the frame itself.
     */
    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.affiliate_logo, this)
    }

    /**
     * Android calls this only when the view comes from XML, so both lateinit fields stay unset if
     * the view is built in code, and loading a logo before this point would throw.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        affiliateLogoImageView = findViewById(R.id.affiliateImageView) as ImageView
        affiliateFallbackTextView = findViewById(R.id.affiliateFallbackTextView) as TextView
    }

    fun loadAffiliateLogoWithFallback(requestManager: RequestManager, logoUrl: String, affiliateName: String) {
        // The name is shown before the request starts, so it stays on screen while the image loads
        // and if the load never succeeds.
        affiliateFallbackTextView.setVisible(true)
        affiliateFallbackTextView.text = affiliateName


        requestManager.load(logoUrl).into(object : DrawableImageViewTarget(affiliateLogoImageView) {
            override fun onResourceReady(resource: Drawable, glideAnimation: Transition<in Drawable>?) {
                super.onResourceReady(resource, glideAnimation)
                // Hiding the fallback only after the drawable is set avoids a blank slot between
                // the two states.
                affiliateFallbackTextView.setVisible(false)
            }
        })
    }
}
