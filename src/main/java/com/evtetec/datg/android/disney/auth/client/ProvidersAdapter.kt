/*
 * A RecyclerView adapter that shows each distributor as a tile, with its name as text and its logo
 * loaded through Glide. When the logo arrives, the name is hidden, so the text acts as a fallback
 * while loading or after a failed load. Tapping a tile plays a select sound and passes that
 * distributor and its position to the presenter. The providers list is a public var, and the
 * adapter never notifies RecyclerView when it is replaced.
 */
package com.evtetec.datg.android.disney.auth.client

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
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.disney.sound.AudioEngine
import com.evtetec.datg.android.starlord.common.extensions.getSelectorLogoUrl
import com.evtetec.datg.android.starlord.common.extensions.setVisible
import com.evtetec.datg.android.starlord.signin.ProviderSelection
import com.evtetec.datg.nebula.presentation.model.Distributor

class ProvidersAdapter(
        private val presenter: ProviderSelection.Presenter,
        private val requestManager: RequestManager,
        var providers: List<Distributor> = emptyList()
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class ProviderHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each lookup is assigned to a non-null type, so building the holder throws if the
         * inflated tile lacks the id.
         */
        val providerItem: View = itemView.findViewById(com.evtetec.datg.videoplatforms.android.watchdc.R.id.providerItem)
        val providerLogo: ImageView = itemView.findViewById(com.evtetec.datg.videoplatforms.android.watchdc.R.id.providerLogo)
        val providerName: TextView = itemView.findViewById(com.evtetec.datg.videoplatforms.android.watchdc.R.id.providerName)
    }

    /**
     * The click handler captures the distributor and position given at bind time.
     */
    private fun bindProvider(holder: ProviderHolder,
                             distributor: Distributor,
                             position: Int) {
        loadProviderLogo(holder, distributor)
        holder.providerItem.setOnClickListener {
            // With no AudioEngine instance the sound is skipped, but the selection still reaches
            // the presenter.
            AudioEngine.instance?.play(R.string.sound_select)
            presenter.selectProvider(distributor, position)
        }
    }

    /**
     * The name is made visible first on every bind, so a recycled holder whose name was hidden by
     * an earlier logo shows it again until the new logo loads.
     */
    private fun loadProviderLogo(holder: ProviderHolder, distributor: Distributor) {
        holder.providerName.setVisible(true)
        holder.providerName.text = distributor.name

        requestManager
                .load(distributor.getSelectorLogoUrl())
                .into(object : DrawableImageViewTarget(holder.providerLogo) {
                    // super puts the drawable into the ImageView; only after that is the name
                    // hidden.
                    override fun onResourceReady(resource: Drawable, animation: Transition<in Drawable>?) {
                        super.onResourceReady(resource, animation)
                        holder.providerName.setVisible(false)
                    }
                })
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A position past the end of the list, or a holder of another type, is left unbound rather
        // than throwing.
        if (position < providers.size && holder is ProviderHolder) {
            bindProvider(holder, providers[position], position)
        }
    }

    /**
     * viewType is ignored: every row uses the same tile layout and holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.tile_provider, parent, false)
        return ProviderHolder(view)
    }

    override fun getItemCount(): Int {
        return providers.size
    }
}
