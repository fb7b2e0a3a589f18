package com.evtetec.datg.android.disneynow.signin

import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.RequestManager
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.sound.AudioEngine
import com.evtetec.datg.android.starlord.common.extensions.getSelectorLogoUrl
import com.evtetec.datg.android.starlord.common.extensions.setVisible
import com.evtetec.datg.android.starlord.signin.ProviderSelection
import com.evtetec.datg.nebula.presentation.model.Distributor

/**
 * Lists distributors as tiles; a click plays the select sound and hands the distributor and its
 * position to the presenter.
 */
class ProvidersAdapter(private val presenter: ProviderSelection.Presenter, private val requestManager: RequestManager, providers: List<Distributor> = emptyList())
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replacing this list does not notify the RecyclerView; callers must trigger a refresh
     * themselves.
     */
    var providers: List<Distributor> = providers

    override fun getItemCount(): Int = providers.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val root = LayoutInflater.from(parent.context).inflate(R.layout.tile_provider, parent, false)
        return ProviderHolder(root)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Guards against a position beyond a list swapped out since the last layout, and against
        // holders of other types.
        if (position < providers.size && holder is ProviderHolder) {
            bindProvider(holder, providers[position], position)
        }
    }

    private fun bindProvider(holder: ProviderHolder, provider: Distributor, position: Int) {
        loadProviderLogo(holder, provider)

        holder.providerItem.setOnClickListener {
            // AudioEngine.instance is null until initialize runs, so the sound is skipped rather
            // than crashing.
            AudioEngine.instance?.play(R.string.sound_select)
            presenter.selectProvider(provider, position)
        }
    }

    private fun loadProviderLogo(holder: ProviderHolder, provider: Distributor) {
        // The name is shown as a fallback on every bind, because recycled holders may still have
        // it hidden from an earlier logo load.
        setVisible(holder.providerName, true)
        holder.providerName.text = provider.name

        // The name is hidden only once a logo has actually loaded; if the load fails the text
        // stays visible.
        requestManager.load(provider.getSelectorLogoUrl()).into(object : DrawableImageViewTarget(holder.providerLogo) {
            override fun onResourceReady(resource: Drawable, glideAnimation: Transition<in Drawable>?) {
                super.onResourceReady(resource, glideAnimation)
                setVisible(holder.providerName, false)
            }
        })
    }

    class ProviderHolder(itemView: View)
        : RecyclerView.ViewHolder(itemView) {

        val providerItem: View = itemView.findViewById(R.id.providerItem)
        val providerLogo: ImageView = itemView.findViewById(R.id.providerLogo)
        val providerName: TextView = itemView.findViewById(R.id.providerName)
    }
}
