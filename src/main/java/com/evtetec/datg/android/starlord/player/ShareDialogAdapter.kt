/*
 * Fills the share dialog grid with one cell per resolved app, showing its label and icon from the
 * package manager. Rows are recycled: a new row is inflated only when none is given, and its
 * holder is kept in the row's tag for reuse.
 */
package com.evtetec.datg.android.starlord.player

import android.app.Activity
import android.content.pm.ResolveInfo
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.evtetec.datg.android.starlord.R

class ShareDialogAdapter(val activity: Activity, val apps: List<ResolveInfo>): BaseAdapter() {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var row = convertView
        val holder: ShareViewHolder

        if (row == null) {
            row = activity.layoutInflater.inflate(R.layout.share_video_grid_item, parent, false)
            holder = ShareViewHolder()
            holder.shareAppIcon = row.findViewById<ImageView>(R.id.shareAppIcon)
            holder.shareAppName = row.findViewById<TextView>(R.id.shareAppName)
            row.tag = holder
        } else {
            holder = row.tag as ShareViewHolder
        }

        // Label and icon are loaded on every bind, recycled rows included; views missing from the
        // layout are skipped.
        holder.shareAppName?.let {
            it.text = apps.get(position).loadLabel(activity.packageManager)
        }

        holder.shareAppIcon?.let {
            it.setImageDrawable(apps.get(position).loadIcon(activity.packageManager))
        }

        // row is non-null here because it was either passed in or just inflated.
        return row!!
    }

    override fun getItem(position: Int): Any {
        return apps[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return apps.size
    }

    class ShareViewHolder {
        var shareAppIcon: ImageView? = null
        var shareAppName: TextView? = null
    }
}
