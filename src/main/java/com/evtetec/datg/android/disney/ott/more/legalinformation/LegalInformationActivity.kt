/*
 * Hosts a legal information page. newIntent packs an optional Layout and a page type into extras,
 * and onCreate reads them back to add the matching fragment to the container, but only when there
 * is no saved state.
 */
package com.evtetec.datg.android.disney.ott.more.legalinformation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.disney.ott.more.nielsen.TvDisneyNielsenFragment
import com.evtetec.datg.android.starlord.common.ui.CommonBaseActivity
import com.evtetec.datg.nebula.pluto.model.Layout

class LegalInformationActivity : CommonBaseActivity() {

    /**
     * Travels through the intent as a Serializable extra, and each value needs its own branch in
     * createLegalInformationFragment to get a fragment.
     */
    enum class LegalInformationPageType {
        NIELSEN
    }

    private fun createLegalInformationFragment(type: LegalInformationPageType, layout: Layout?) {
        when (type) {
            LegalInformationPageType.NIELSEN -> {
                val fragment = LegalInformationFragment.newInstance(layout, TvDisneyNielsenFragment::class.java)
                // The fragment is added only on a fresh onCreate; a recreated activity keeps the
                // instance the fragment manager restores.
                supportFragmentManager.beginTransaction().add(R.id.legalInformationContainer, fragment).commit()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_legal_information)

        val layout = intent.getParcelableExtra(EXTRA_LAYOUT) as Layout?
        val type = intent.getSerializableExtra(EXTRA_LEGAL_INFORMATION_TYPE)

        // The type extra is cast without a null check, so the intent must carry it, as newIntent
        // ensures.
        if (savedInstanceState == null) createLegalInformationFragment(type as LegalInformationPageType, layout)
    }

    companion object {
        const val EXTRA_LAYOUT = "com.evtetec.datg.android.disney.ott.more.legalInformation.layout"
        const val EXTRA_LEGAL_INFORMATION_TYPE = "com.evtetec.datg.android.disney.ott.more.legalInformation.type"

        /**
         * A null layout is read back as null in onCreate and handed on to the fragment.
         */
        fun newIntent(context: Context, layout: Layout?, legalInformationPageType: LegalInformationPageType): Intent {
            val intent = Intent(context, LegalInformationActivity::class.java)
            intent.putExtra(EXTRA_LAYOUT, layout)
            intent.putExtra(EXTRA_LEGAL_INFORMATION_TYPE, legalInformationPageType)
            return intent
        }
    }
}
