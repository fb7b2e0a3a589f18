/*
 * Lists the distributors followed by one trailing "more providers" tile, so the item count is
 * providers.size + 1. Only the position equal to providers.size gets MORE_PROVIDERS_ITEM, and
 * onCreateViewHolder inflates a separate layout for it. Provider tiles show the name as text until
 * Glide delivers the logo, then hide the name. Clicks on a provider tile or the trailing tile are
 * forwarded to the presenter with their position.
 */
package com.evtetec.datg.android.starlord.signin

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.starlord.common.extensions.getSelectorLogoUrl
import com.evtetec.datg.android.starlord.common.extensions.setVisible
import com.evtetec.datg.nebula.presentation.model.Distributor

class ProvidersAdapter(
    private val presenter: ProviderSelection.Presenter,
    private val requestManager: RequestManager,
    var providers: List<Distributor> = listOf()
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * The default view type from RecyclerView.Adapter is 0, so 1 keeps this tile type
         * distinct.
         */
        private const val MORE_PROVIDERS_ITEM = 1
    }

    // region Override functions

    override fun getItemViewType(position: Int): Int {
        // With 3 providers, positions 0 to 2 are provider tiles and position 3 is the
        // more-providers tile.
        return if(position.isLastPosition()) MORE_PROVIDERS_ITEM else super.getItemViewType(position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is ProviderHolder) {
            // This guards against a position that falls outside the current providers list.
            if(position < providers.size) {
                bindProvider(holder, providers[position], position)
            }
        } else if(holder is MoreProvidersItemHolder) {
            bindMoreProvidersItem(holder, position)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == MORE_PROVIDERS_ITEM) {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.tile_more_providers, parent, false)
            MoreProvidersItemHolder(itemView)
        } else {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.tile_provider, parent, false)
            ProviderHolder(itemView)
        }
    }

    override fun getItemCount() = providers.size + 1 // Adding an extra position to account for the "More providers" item

    // endregion Override functions

    private fun bindProvider(holder: ProviderHolder, distributor: Distributor, position: Int) {
        loadProviderLogo(holder, distributor)
        holder.providerItem.setOnClickListener { presenter.selectProvider(distributor, position) }
    }

    /**
     * The name is made visible again on every bind, because a recycled holder may have had it
     * hidden by an earlier logo load. If the logo never loads, the name stays visible.
     */
    private fun loadProviderLogo(holder: ProviderHolder, distributor: Distributor) {
        holder.providerName.setVisible(true)
        holder.providerName.text = distributor.name

        requestManager.load(distributor.getSelectorLogoUrl())
                .into(object : DrawableImageViewTarget(holder.providerLogo) {
            override fun onResourceReady(resource: Drawable, animation: Transition<in Drawable>?) {
                super.onResourceReady(resource, animation)
                // The name is hidden only after the logo drawable is actually set, so a tile never
                // shows both the name and the logo, nor neither of them.
                holder.providerName.setVisible(false)
            }
        })
    }

    private fun bindMoreProvidersItem(holder: MoreProvidersItemHolder, position: Int) {
        // Any authentication in progress is cancelled before the presenter moves on to the
        // more-providers screen.
        holder.moreProviders.setOnClickListener {
            presenter.cancelAuthentication()
            presenter.goToMoreProviders(position)
        }
    }

    /**
     * This is declared as a member extension so it can compare the position against the adapter's
     * current providers list.
     */
    fun Int.isLastPosition(): Boolean {
        return this == providers.size
    }

    class ProviderHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val providerItem: View = itemView.findViewById<FrameLayout>(R.id.providerItem)
        val providerLogo: ImageView = itemView.findViewById(R.id.providerLogo)
        val providerName: TextView = itemView.findViewById(R.id.providerName)
    }

    class MoreProvidersItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val moreProviders: TextView = itemView.findViewById(R.id.moreProviders)
    }

}
