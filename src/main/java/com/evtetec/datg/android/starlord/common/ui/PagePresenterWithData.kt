/*
 * Keeps a presenter's analytics layout data across instance-state saves. Each override first lets
 * the parent presenter handle the bundle, then writes or reads the parcelable under one fixed key.
 */
package com.evtetec.datg.android.starlord.common.ui

import android.os.Bundle
import com.evtetec.datg.android.starlord.analytics.AnalyticsLayoutData

interface PagePresenterWithData : PagePresenter {

    var analyticsLayoutData: AnalyticsLayoutData?

    override fun restoreInstanceState(bundle: Bundle?) {
        super.restoreInstanceState(bundle)

        // A null bundle or an absent key sets the field to null.
        analyticsLayoutData =
            bundle?.getParcelable(KEY_ANALYTICS_LAYOUT_DATA)
    }

    override fun saveInstanceState(bundle: Bundle?) {
        super.saveInstanceState(bundle)

        analyticsLayoutData?.let {
            bundle?.run {
                putParcelable(KEY_ANALYTICS_LAYOUT_DATA, it)
            }
        }
    }

    companion object {
        const val KEY_ANALYTICS_LAYOUT_DATA = "analyticsLayoutData"
    }
}
