/*
 * Contract for a page that shows a list of affiliates together with the current selection, which
 * may be null, and lets the user select another one.
 */
package com.evtetec.datg.android.starlord.live.multipleaffiliates

import com.evtetec.datg.android.starlord.common.ui.PagePresenter
import com.evtetec.datg.android.starlord.common.ui.PageView
import com.evtetec.datg.nebula.geo.model.Affiliate

interface MultipleAffiliates {

    interface View : PageView {
        fun updateAffiliates(affiliates: List<Affiliate>, selectedAffiliate: Affiliate?)
    }

    interface Presenter : PagePresenter {
        fun init()
        fun selectAffiliate(affiliate: Affiliate)
    }
}
