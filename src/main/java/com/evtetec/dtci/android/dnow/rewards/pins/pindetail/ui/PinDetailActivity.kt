/*
 * Shows the detail of one pin by placing a PinDetailFragment, built from the pin id carried in the
 * launching intent, as the activity's whole content. Callers build that intent with createIntent,
 * which keeps the extra key private.
 */
package com.evtetec.dtci.android.dnow.rewards.pins.pindetail.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.evtetec.dtci.android.dnow.rewards.di.InjectableRewardsActivity

class PinDetailActivity : InjectableRewardsActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skipped on recreation because the fragment manager restores the existing fragment; if
        // the extra is absent, no fragment is added and the screen stays empty.
        if (savedInstanceState == null) intent.getStringExtra(extraPinId)?.let { pinId ->
            val fragment = PinDetailFragment.newInstance(pinId)
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, fragment).commit()
        }
    }

    companion object {
        fun createIntent(context: Context, pinId: String) = Intent(context, PinDetailActivity::class.java).apply {
            putExtra(extraPinId, pinId)
        }

        /**
         * Shared by createIntent and onCreate, so the key is written and read the same way.
         */
        private val extraPinId = "extra-pin-id"
    }
}
