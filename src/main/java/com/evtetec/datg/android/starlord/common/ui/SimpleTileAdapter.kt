/*
 * Shows a presenter's tiles as a list of title rows and turns a tap into navigation. The adapter
 * keeps no list of its own: item count and binding both read presenter.tiles, so changes to that
 * list appear only after the adapter is notified. A tap subscribes to the presenter's navigate
 * stream, sending success to handleNavigation and failure to handlePageLoadingError.
 */
package com.evtetec.datg.android.starlord.common.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.nebula.pluto.model.Tile

class SimpleTileAdapter(
    private val presenter: SimpleTileItemPresenter
) : RecyclerView.Adapter<SimpleTileAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_shows, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val tile = presenter.tiles[position]
        bindView(holder, tile, position)
    }

    /**
     * Rebinding a recycled holder replaces its click listener, so a tap always uses the tile and
     * position bound last.
     */
    fun bindView(holder: ViewHolder, tile: Tile, position: Int) {
        holder.title.text = tile.title
        holder.title.setOnClickListener { showLoadingAndNavigate(tile, position) }
    }

    private fun showLoadingAndNavigate(tile: Tile, position: Int) {
        presenter.navigate(tile, position)
            .subscribe(
                {
                    presenter.handleNavigation()
                },
                { presenter.handlePageLoadingError(it) }
            )
    }

    override fun getItemCount(): Int {
        return presenter.tiles.size
    }

    class ViewHolder constructor(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = itemView.findViewById(R.id.title)
    }

    companion object {
        private const val TAG = "SimpleTileAdapter"
    }
}
