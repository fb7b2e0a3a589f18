/*
 * Shows a fixed list of videos as schedule rows in a RecyclerView. Each row is inflated from the
 * item layout, and its views are looked up once in ViewHolder. bindView then fills them from the
 * video, hiding the title, description and separator when their text is empty and hiding the
 * divider on the last row.
 */
package com.evtetec.datg.android.starlord.schedule

import androidx.recyclerview.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evtetec.datg.android.starlord.R
import com.evtetec.datg.android.starlord.common.extensions.getFormattedAirTime
import com.evtetec.datg.android.starlord.common.extensions.getFormattedDuration
import com.evtetec.datg.android.starlord.common.extensions.setVisible
import com.evtetec.datg.nebula.pluto.model.Video

class ScheduleAdapter(val scheduleList: List<Video>) :
    RecyclerView.Adapter<ScheduleAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        return scheduleList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ViewHolder(inflater.inflate(R.layout.item_schedule, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The last-item flag is derived here: with 5 videos, only position 4 equals itemCount - 1,
        // so only that row loses its divider.
        bindView(holder, scheduleList[position], position == itemCount - 1)
    }

    private fun bindView(holder: ViewHolder, schedule: Video, isLastItem: Boolean) {
        holder.time.text = schedule.getFormattedAirTime()
        holder.title.text = schedule.show.title
        holder.title.setVisible(!TextUtils.isEmpty(schedule.show.title))
        holder.description.text = schedule.description
        holder.description.setVisible(!TextUtils.isEmpty(schedule.description))
        holder.duration.text = schedule.getFormattedDuration()
        holder.tvRatingCode.text = schedule.rating.value
        // The separator's visibility follows the rating text, so an empty rating hides the
        // separator, while the rating view itself is not hidden here.
        holder.metaDataSeparator.setVisible(!TextUtils.isEmpty(schedule.rating.value))
        holder.divider.setVisible(!isLastItem)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val description: TextView = itemView.findViewById(R.id.description)
        val divider: View = itemView.findViewById(R.id.divider)
        val duration: TextView = itemView.findViewById(R.id.duration)
        val time: TextView = itemView.findViewById(R.id.time)
        val title: TextView = itemView.findViewById(R.id.title)
        val tvRatingCode: TextView = itemView.findViewById(R.id.tvRatingCode)
        /**
         * Looked up as a TextView but kept only as a View, since only its visibility is changed.
         */
        val metaDataSeparator: View = itemView.findViewById<TextView>(R.id.metaDataSeparator)

    }
}
