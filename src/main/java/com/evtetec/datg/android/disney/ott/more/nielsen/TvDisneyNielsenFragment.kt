/*
 * Reuses LegalInformationFragment for the Nielsen page and changes only injection, so the
 * presenter it receives is the one built by DisneyNielsenModule.
 */
package com.evtetec.datg.android.disney.ott.more.nielsen

import com.evtetec.datg.android.disney.ott.common.di.DisneyApplicationComponent
import com.evtetec.datg.android.disney.ott.more.legalinformation.LegalInformationFragment
import com.evtetec.datg.android.starlord.common.extensions.getApplicationComponent
import com.evtetec.datg.nebula.pluto.model.Layout

/**
 * The {@link Fragment} for the Nielsen legal information page.
 */
class TvDisneyNielsenFragment : LegalInformationFragment() {
    /**
     * Passes this fragment as the view; the cast requires a DisneyApplicationComponent.
     */
    override fun inject(layout: Layout?) {
        (getApplicationComponent() as DisneyApplicationComponent)
                .plus(DisneyNielsenModule(this, layout)).inject(this)
    }


}
