/*
 * Hosts one information page. Callers build the intent with newIntent, which stores the layout as
 * a parcelable extra and the page type as a serializable extra. onCreate reads both back and picks
 * the about or help fragment for the informationContainer.
 */
package com.evtetec.datg.android.disney.ott.more.information

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.disney.ott.more.about.TvDisneyAboutFragment
import com.evtetec.datg.android.disney.ott.more.help.TvDisneyHelpFragment
import com.evtetec.datg.android.starlord.common.ui.CommonBaseActivity
import com.evtetec.datg.nebula.pluto.model.Layout

class InformationActivity: CommonBaseActivity() {

    /**
     * Passed as a serializable extra; enum constants serialize by name.
     */
    enum class InformationPageType {
        HELP, ABOUT
    }

    companion object {
        const val EXTRA_LAYOUT = "com.evtetec.datg.android.disney.ott.more"
        const val EXTRA_INFORMATION_TYPE = "com.evtetec.datg.android.disney.ott.more.information.type"

        fun newIntent(context: Context,
                      layout: Layout?,
                      informationPageType: InformationPageType): Intent {
            return Intent(context, InformationActivity::class.java).apply {
                putExtra(EXTRA_LAYOUT, layout)
                putExtra(EXTRA_INFORMATION_TYPE, informationPageType)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_information)

        // May be null when the caller passed a null layout.
        val layout = intent.getParcelableExtra<Layout>(EXTRA_LAYOUT)
        // The cast to a non-null type requires the type extra, which newIntent always sets.
        val informationPageType = intent.getSerializableExtra(EXTRA_INFORMATION_TYPE) as InformationPageType
        // The when is exhaustive over the enum, so adding a page type requires a new branch here.
        val fragment: Fragment = when(informationPageType) {
            InformationPageType.ABOUT -> InformationFragment.newInstance(layout, TvDisneyAboutFragment::class.java)
            InformationPageType.HELP -> InformationFragment.newInstance(layout, TvDisneyHelpFragment::class.java)
        }
        // The fragment is added only on first creation; on recreation the restored one is kept.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.informationContainer, fragment)
                .commit()
        }
    }
}
