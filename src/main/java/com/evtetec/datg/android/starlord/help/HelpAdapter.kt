/*
 * Shows the presenter's help issues as rows and keeps one highlighted row in `index`. The adapter
 * keeps no copy of the list: it reads `presenter.issues` for both the count and each bind, so that
 * list must be current before any notify call. Both a tap and `setSelectedPosition` move `index`
 * and notify the old and new rows, so the two rows re-bind with swapped styles. A tap also passes
 * its issue to `presenter.selectIssue`.
 */
package com.evtetec.datg.android.starlord.help

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.starlord.common.extensions.getColorCompat
import com.evtetec.datg.android.starlord.common.extensions.isTablet
import com.evtetec.datg.android.starlord.common.extensions.setHorizontalProgressBarColorForPreLollipop
import com.evtetec.datg.nebula.pluto.model.HelpIssue
import androidx.core.content.res.ResourcesCompat

class HelpAdapter(
    private val presenter: Help.Presenter,
    private val context: Context,
    private val focusEnabled: Boolean,
    private var layoutID: Int = R.layout.item_help
) : RecyclerView.Adapter<HelpAdapter.ViewHolder>() {
    /**
     * A value of -1 means no row is highlighted yet. It stays -1 until the first bind.
     */
    private var index: Int = -1

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The position indexes straight into `presenter.issues`, so that list's size must still
        // match what `getItemCount` reported.
        val issue = presenter.issues[position]
        bindView(holder, issue, position)
    }

    @SuppressLint("NewApi")
    fun bindView(holder: ViewHolder, issue: HelpIssue, position: Int) {
        holder.title.text = issue.title

        // On the very first bind, position 0 is marked selected, so one row is highlighted
        // before any click.
        if (index < 0) {
            index = 0 //default to first question and focus on it
        }

        // The fonts and colours are only set when both conditions hold. Otherwise rows keep the
        // layout's styling, and `index` still moves but has no visible effect.
        if (focusEnabled && context.isTablet) {
            if (position == index) {
                holder.title.typeface = ResourcesCompat.getFont(context, R.font.typeface_extra_light)
                holder.title.setTextColor(context.getColorCompat(R.color.helpTitleColor))
            } else {
                holder.title.typeface = ResourcesCompat.getFont(context, R.font.typeface_ultra_light)
                holder.title.setTextColor(context.getColorCompat(R.color.helpTitleNotSelectedColor))
            }
        }

        // The listener is replaced on every bind, so a recycled holder always captures the issue
        // and position it currently shows.
        holder.itemView.setOnClickListener {
            if (index >= 0) {
                // Re-binds the previously highlighted row so it gets the unselected style. For
                // example, with `index` 0 and a tap on row 3, rows 0 and 3 both re-bind and
                // `index` becomes 3.
                notifyItemChanged(index)
            }
            notifyItemChanged(position)
            index = position
            // A tap is the viewer choosing the topic, so it opens.
            presenter.selectIssue(issue, true)
        }

        holder.progressBar?.let { it.setHorizontalProgressBarColorForPreLollipop() }
    }

    /**
     * Matches by `id`, not by object equality. Given ids [a, b, c] and a selected `b`, `index`
     * moves from 0 to 1, and rows 1 and 0 re-bind. A null issue changes nothing.
     */
    fun setSelectedPosition(selectedIssue: HelpIssue?) {
        val selected = selectedIssue ?: return
        presenter.issues.forEachIndexed { i, issue ->
            if (issue.id == selected.id) {
                val oldIndex = index
                index = i
                notifyItemChanged(index)
                notifyItemChanged(oldIndex)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The layout must contain a TextView with id `title`, or building the holder fails.
        val view = inflater.inflate(layoutID, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return presenter.issues.size
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = itemView.findViewById(R.id.title)
        /**
         * This is null when the layout has no progress bar, and the bind then skips tinting it.
         */
        val progressBar: ProgressBar? = itemView.findViewById(R.id.progressBar)
    }
}
