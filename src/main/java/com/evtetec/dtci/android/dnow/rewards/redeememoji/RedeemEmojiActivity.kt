/*
 * Opens the emoji-redemption screen: the factory picks the landscape subclass or this class from
 * the context's current orientation, and onCreate applies the window settings, sets the layout,
 * then places a new RedeemEmojiFragment into the root content view, tagged with its class name.
 */
package com.evtetec.dtci.android.dnow.rewards.redeememoji

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.evtetec.dtci.adnroid.dnow.core.extensions.setupWindow as applyWindowSettings
import com.evtetec.datg.android.starlord.common.extensions.isLandscape
import com.evtetec.dtci.android.dnow.rewards.di.InjectableRewardsActivity
import rewardscore.R.layout as LayoutResources

open class RedeemEmojiActivity : InjectableRewardsActivity() {

    companion object Factory {

        /**
         * Orientation is read once, when the intent is built, from the caller's context, so the
         * choice of class is fixed at that point.
         */
        fun createIntent(context: Context): Intent =
            if (context.isLandscape) {
                Intent(context, LandscapeRedeemEmojiActivity::class.java)
            } else {
                Intent(context, RedeemEmojiActivity::class.java)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyWindowSettings()
        setContentView(LayoutResources.activity_redeem_emoji)
        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, RedeemEmojiFragment.create(), RedeemEmojiFragment::class.java.name)
            .commit()
    }
}
