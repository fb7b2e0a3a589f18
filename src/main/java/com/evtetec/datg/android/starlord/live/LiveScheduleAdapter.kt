/*
 * Binds each video of a Schedule to an item_schedule row with time, show title, description,
 * duration and rating. The time slot shows a live-now string for the schedule's current video
 * unless the adapter is national; otherwise it shows the formatted air time. The description is
 * hidden when empty, and the divider is hidden on the last row. A schedule with no video list
 * reports zero items.
 */
package com.evtetec.datg.android.starlord.live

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
import com.evtetec.datg.nebula.pluto.model.module.Schedule
import kotlinx.android.synthetic.main.item_schedule.view.*

class LiveScheduleAdapter(private val schedule: Schedule, private val isNational: Boolean) : RecyclerView.Adapter<LiveScheduleAdapter.ViewHolder>() {

    override fun getItemCount() = schedule.videos?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_schedule, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The non-null assertion relies on getItemCount returning 0 for a null list, so no
        // position is ever bound then.
        val video = schedule.videos!![position]
        bindView(holder, video, position)
    }

    fun bindView(holder: ViewHolder, video: Video, position: Int) {
        holder.time.text = if (video == schedule.getCurrentVideo() && !isNational) {
            holder.time.context.getString(R.string.schedule_live_now)
        } else {
            video.getFormattedAirTime()
        }

        holder.title.text = video.show.title
        holder.description.text = video.description
        // TextUtils.isEmpty is true for both null and empty text, so either hides the description
        // view.
        holder.description.setVisible(!TextUtils.isEmpty(video.description))
        holder.duration.text = video.getFormattedDuration()
        holder.tvRatingCode.text = video.rating.value
        // Example: with 5 items, positions 0 to 3 show the divider and position 4 hides it.
        holder.divider.setVisible(position != itemCount - 1)
    }

    // The child views are resolved once per holder through the synthetic accessors, not on every
    // bind.
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val description: TextView = itemView.description
        val divider: View = itemView.divider
        val duration: TextView = itemView.duration
        val time: TextView = itemView.time
        val title: TextView = itemView.title
        val tvRatingCode: TextView = itemView.tvRatingCode
    }
}
