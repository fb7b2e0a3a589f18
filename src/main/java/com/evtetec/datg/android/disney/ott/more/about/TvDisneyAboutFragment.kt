/*
 * Injects the About fragment by casting the application component to DisneyApplicationComponent
 * and adding a DisneyAboutModule built from this fragment and its layout.
 */
package com.evtetec.datg.android.disney.ott.more.about

import com.evtetec.datg.android.disney.ott.common.di.DisneyApplicationComponent
import com.evtetec.datg.android.disney.ott.more.information.InformationFragment
import com.evtetec.datg.android.starlord.common.extensions.getApplicationComponent
import com.evtetec.datg.nebula.pluto.model.Layout

class TvDisneyAboutFragment : InformationFragment() {
    override fun inject(layout: Layout?) {
        (getApplicationComponent() as DisneyApplicationComponent)
            .plus(DisneyAboutModule(this, layout)).inject(this)
    }
}
