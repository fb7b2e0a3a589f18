/*
 * Supplies the help page to the shared information screen by building a DisneyHelpModule
 * subcomponent from the application component and injecting itself into it.
 */
package com.evtetec.datg.android.disney.ott.more.help

import com.evtetec.datg.android.disney.ott.common.di.DisneyApplicationComponent
import com.evtetec.datg.android.disney.ott.more.information.InformationFragment
import com.evtetec.datg.android.starlord.common.extensions.getApplicationComponent
import com.evtetec.datg.nebula.pluto.model.Layout

class TvDisneyHelpFragment: InformationFragment() {

    /**
     * The context!! requires the fragment to be attached when inject runs.
     */
    override fun inject(layout: Layout?) {
        (getApplicationComponent() as DisneyApplicationComponent).plus(DisneyHelpModule(context!!, this, layout)).inject(this)
    }
}
