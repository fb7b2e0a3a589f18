/*
 * A RecyclerView adapter that always reports exactly one item, a view inflated from
 * fallbackCopyRes (item_modules_fallback by default). Binding does nothing, so the layout appears
 * as inflated.
 */
package com.evtetec.datg.android.starlord.common.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.evtetec.datg.android.disney.ott.R

class ModulesFallbackAdapter(@LayoutRes val fallbackCopyRes: Int = R.layout.item_modules_fallback) : RecyclerView.Adapter<ModulesFallbackAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches item views itself.
        val view = LayoutInflater.from(parent.context).inflate(fallbackCopyRes, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount() = 1
    override fun onBindViewHolder(holder: ViewHolder, position: Int) = Unit

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
