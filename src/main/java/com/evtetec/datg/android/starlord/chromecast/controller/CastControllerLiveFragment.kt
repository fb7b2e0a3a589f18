/*
 * Shows expanded controls for a live cast: it inflates the live layout, gets its presenter
 * injected through a module built around this fragment, and draws either the channel image or a
 * text fallback when the presenter asks.
 */
package com.evtetec.datg.android.starlord.chromecast.controller

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.starlord.chromecast.CastControllerLiveModule
import com.evtetec.datg.android.starlord.common.extensions.getApplicationComponent
import com.evtetec.datg.android.starlord.common.extensions.setVisible
import javax.inject.Inject

open class CastControllerLiveFragment : CastControllerFragment(), CastControllerLive.View {

    @Inject
    lateinit var presenter: CastController.Presenter

    /**
     * Returns the injected presenter, so inject() must have run first or the lateinit access
     * throws.
     */
    override fun getBasePresenter(): CastController.Presenter = presenter
    override fun inject() {
        getApplicationComponent().plus(CastControllerLiveModule(this)).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): android.view.View? {
        return inflater.inflate(R.layout.fragment_live_expanded_controls, container, false)
    }

    /**
     * With a URL, Glide loads the image, caching source data on disk and showing the fallback
     * drawable on load failure, and the text is hidden; with null, the text shows fallbackText.
     */
    override fun updateChannelImage(imageUrl: String?, fallbackText: String) {
        if (imageUrl != null) {
                Glide.with(requireActivity())
                        .load(imageUrl)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .error(R.drawable.cast_drawable_fallback)
                        .centerCrop()
                        .into(view!!.findViewById<ImageView>(R.id.expandedChannelImageView))

                view!!.findViewById<TextView>(R.id.expandedChannelTextView).setVisible(false)
            }
             else {
                view!!.findViewById<TextView>(R.id.expandedChannelTextView).text = fallbackText
                view!!.findViewById<TextView>(R.id.expandedChannelTextView).setVisible(true)
            }
        }

}
