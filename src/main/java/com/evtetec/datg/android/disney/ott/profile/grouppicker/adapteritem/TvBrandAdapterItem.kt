package com.evtetec.datg.android.disney.ott.profile.grouppicker.adapteritem

import androidx.recyclerview.widget.RecyclerView

import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.disney.ott.common.extension.setFocusTextColor
import com.evtetec.datg.android.disney.profile.grouppicker.adapteritem.BrandAdapterItem
import com.evtetec.datg.android.disney.profile.grouppicker.adapteritem.BrandViewHolder
import com.evtetec.datg.android.disney.extensions.backgroundColor
import com.evtetec.datg.android.starlord.common.extensions.backgroundImage
import com.evtetec.datg.nebula.pluto.model.ImageBundle
import com.evtetec.datg.nebula.pluto.model.Theme

class TvBrandAdapterItem(private val layoutResource: Int, private val theme: Theme?, private val brandBundle: ImageBundle) : BrandAdapterItem(layoutResource, brandBundle) {
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder) {
        // The base binding runs first, so the themed text color set below overrides it rather than
        // being overwritten.
        super.onBindViewHolder(viewHolder)

        if (viewHolder is BrandViewHolder) {
            // The focused title color is only set when the theme has both a background color and a
            // background image; otherwise the title keeps whatever the base item bound.
            theme?.backgroundColor?.toInt()?.let { backgroundColor ->
                if (theme.backgroundImage != null) {
                    viewHolder.brandTitleTextView.setFocusTextColor(backgroundColor, R.color.groupPickerDeselectedGroupColor)
                }
            }
        }
    }

    override fun getLayoutResource(): Int = layoutResource
}
