package com.evtetec.dtci.android.dnow.rewards.pins.pinsetdetail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.evtetec.datg.groot.Groot
import com.evtetec.dtci.android.dnow.rewards.di.InjectableRewardsActivity

class PinSetDetailActivity : InjectableRewardsActivity() {

    companion object {
        private const val EXTRA_PIN_SET_ID = "extra-pin-set-id"

        fun createIntent(context: Context, pinSetId: String): Intent =
            Intent(context, PinSetDetailActivity::class.java).apply {
                val bundle = Bundle()
                bundle.putString(EXTRA_PIN_SET_ID, pinSetId)
                putExtras(bundle)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The id arrives only through createIntent. A launch without the extra yields null here.
        val pinSetId: String? = intent.getStringExtra(EXTRA_PIN_SET_ID)
        if (pinSetId != null) {
            // The fragment is added only when no saved state is present (a recreated activity
            // keeps the restored one); it takes the whole content area with no layout file.
            if (savedInstanceState == null) supportFragmentManager
                .beginTransaction()
                .add(android.R.id.content, PinSetDetailFragment.newInstance(pinSetId))
                .commit()
        } else {
            // Without an id there is nothing to show, so the error is logged and the screen closes
            // instead of showing an empty fragment.
            Groot.error("PinSetDetailActivity", "Instance created without pinSetId extra")
            finish()
        }
    }
}
