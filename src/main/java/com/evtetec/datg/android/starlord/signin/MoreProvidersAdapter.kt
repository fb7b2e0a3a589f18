/*
 * Binds the presenter's current provider list to rows. Each row is a single name TextView. The
 * adapter keeps no copy of its own: the item count and each bound item are read from
 * presenter.providers at call time, so the activity's notifyDataSetChanged must follow any change
 * to that list. Tapping a name passes the distributor and its bind-time position back to
 * presenter.selectProvider.
 */
package com.evtetec.datg.android.starlord.signin

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.nebula.presentation.model.Distributor

internal class MoreProvidersAdapter(private val presenter: MoreProviders.Presenter) :
    RecyclerView.Adapter<MoreProvidersAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        LayoutInflater.from(parent.context)
            .inflate(R.layout.item_more_providers, parent, false)
            .run { ViewHolder(this) }

    override fun getItemCount() = presenter.providers.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        bindView(holder, presenter.providers[position], position)
    }

    fun bindView(holder: ViewHolder, distributor: Distributor, position: Int) {
        with(holder) {
            name.text = distributor.name
            // The listener is replaced on every bind, so a recycled row always reports the
            // distributor it now shows.
            name.setOnClickListener {
                presenter.selectProvider(distributor, position)
            }
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.name)
    }
}
