/*
 * TV group-picker screen. Its inject builds a GroupPickerModule with this activity as both the
 * context and the view. The theme comes from the layout's background theme. The module is added to
 * the application component, which then injects this activity. loadThemeColor paints a
 * top-to-bottom gradient from the primary color to transparent.
 */
package com.evtetec.datg.android.disney.ott.profile.grouppicker

import android.graphics.drawable.GradientDrawable
import android.widget.ImageView

import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.disney.ott.common.di.DisneyApplicationComponent
import com.evtetec.datg.android.disney.profile.ProfileFlowType
import com.evtetec.datg.android.disney.profile.grouppicker.GroupPickerActivity
import com.evtetec.datg.android.starlord.common.extensions.getApplicationComponent
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundTheme
import com.evtetec.datg.android.starlord.common.extensions.gradientColorToTransparentWithOrientation
import com.evtetec.datg.android.starlord.common.extensions.setBackgroundCompat
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.module.UserProfile

class TvGroupPickerActivity : GroupPickerActivity() {

    /**
     * The cast throws if the application component is not a DisneyApplicationComponent.
     */
    override fun inject(layout: Layout, userProfile: UserProfile, type: ProfileFlowType) {
        (getApplicationComponent() as DisneyApplicationComponent).plus(GroupPickerModule(
                context = this,
                groupPickerLayout = layout,
                groupPickerTheme = layout.getBackgroundTheme(),
                userProfile = userProfile,
                type = type,
                view = this)).inject(this)
    }

    override fun loadThemeColor(primaryColor: Int) {
        // If the layout has no groupPickerGradientImageView, the color is ignored.
        findViewById<ImageView>(R.id.groupPickerGradientImageView)?.let {
            it.setBackgroundCompat(gradientColorToTransparentWithOrientation(primaryColor, GradientDrawable.Orientation.TOP_BOTTOM))
        }
    }
}
