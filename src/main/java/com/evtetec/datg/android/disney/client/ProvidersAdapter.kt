/*
 * Shows a list of Distributor entries as tiles in a RecyclerView, each tile showing the
 * distributor name until its logo finishes loading through Glide. onCreateViewHolder inflates the
 * tile layout into a ProviderHolder, and onBindViewHolder passes valid positions to bindProvider.
 * bindProvider loads the logo and installs a click listener that plays a selection sound and hands
 * the distributor and its position to the presenter. The providers list is a public var, and
 * getItemCount reads its current size.
 */
package com.evtetec.datg.android.disney.client

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.evtetec.datg.android.disney.extensions.getSelectorLogoUrl
import com.evtetec.datg.android.disney.sound.AudioEngine
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.starlord.signin.ProviderSelection
import com.evtetec.datg.nebula.presentation.model.Distributor
import com.evtetec.dtci.adnroid.dnow.core.extensions.setShown

class ProvidersAdapter(private val presenter: ProviderSelection.Presenter,
                       private val requestManager: RequestManager,
                       var providers: List<Distributor> = emptyList()) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private fun bindProvider(holder: ProviderHolder, distributor: Distributor, position: Int) {
        loadProviderLogo(holder, distributor)

        // The position captured here at bind time is the value the presenter receives on click.
        holder.providerItem.setOnClickListener {
            AudioEngine.instance?.play(R.string.sound_select)
            presenter.selectProvider(distributor, position)
        }
    }

    private fun loadProviderLogo(holder: ProviderHolder, distributor: Distributor) {
        // The name is made visible first, so a recycled tile whose name was hidden shows text
        // again while its new logo loads or if the load never succeeds.
        holder.providerName.setShown(true)
        holder.providerName.text = distributor.name

        requestManager.load(distributor.getSelectorLogoUrl())
                .into(object : DrawableImageViewTarget(holder.providerLogo) {
                    override fun onResourceReady(resource: Drawable, animation: Transition<in Drawable>?) {
                        // The base target puts the drawable into the logo ImageView; the name is
                        // hidden only after that.
                        super.onResourceReady(resource, animation)
                        // Hiding happens only when a logo is ready, so a failed or pending load
                        // leaves the name on screen.
                        holder.providerName.setShown(false)
                    }
                })
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        // Skips binding when the index is past the end of the list or the holder is not a
        // ProviderHolder, leaving the tile's previous content and listener in place.
        if (i < providers.size && holder is ProviderHolder) bindProvider(holder, providers[i], i)
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.tile_provider, parent, false)
        return ProviderHolder(view)
    }

    override fun getItemCount(): Int {
        return providers.size
    }

    /**
     * Looks up the tile's clickable container, logo image and name text once, when the holder is
     * created.
     */
    class ProviderHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val providerItem: View = itemView.findViewById(com.evtetec.datg.videoplatforms.android.watchdc.R.id.providerItem)
        val providerLogo: ImageView = itemView.findViewById(com.evtetec.datg.videoplatforms.android.watchdc.R.id.providerLogo)
        val providerName: TextView = itemView.findViewById(com.evtetec.datg.videoplatforms.android.watchdc.R.id.providerName)
    }
}
