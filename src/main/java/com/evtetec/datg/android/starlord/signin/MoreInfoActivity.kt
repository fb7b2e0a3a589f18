/*
 * Shows a sign-in more-info page in a web view and ties its back and up navigation to the sign-in
 * flow. Callers build the launch intent with newIntent. onCreate reads the optional player data
 * and live flag back from that intent and builds the presenter through a Dagger subcomponent, so
 * the presenter can only be used after onCreate.
 */
package com.evtetec.datg.android.starlord.signin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.starlord.common.extensions.getApplicationComponent
import com.evtetec.datg.android.starlord.common.ui.WebViewActivity
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData
import javax.inject.Inject

class MoreInfoActivity : WebViewActivity(), MoreInfo.View {

    @Inject lateinit var presenter: MoreInfo.Presenter

    private fun inject(data: PlayerData?, isLive: Boolean) {
        getApplicationComponent().plus(MoreInfoModule(this, data, isLive)).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val playerData = intent.getParcelableExtra<PlayerData>(EXTRA_PLAYER_DATA)
        val isLive = intent.getBooleanExtra(EXTRA_LIVE, false)

        // This must run after super.onCreate and before any use of presenter, because presenter is
        // lateinit and throws until injection sets it.
        inject(playerData, isLive)
    }

    override fun onLastBackPressed() {
        presenter.cancelAuthentication()

        super.onLastBackPressed()
    }

    /**
     * Unlike back, up also ends the sign-in flow and records an analytics click before the base
     * class handles it.
     */
    override fun onUpPressed() {
        presenter.endSignInFlow()
        presenter.cancelAuthentication()
        presenter.trackUpClick()

        super.onUpPressed()
    }

    override fun close() {
        finish()
    }

    companion object {
        private const val EXTRA_PLAYER_DATA = "com.evtetec.datg.android.starlord.signin.ExtraPlayerData"
        private const val EXTRA_LIVE = "com.evtetec.datg.android.starlord.signin.ExtraLive"

        fun newIntent(context: Context, url: String, data: PlayerData? = null, isLive: Boolean = false): Intent {
            return Intent(context, MoreInfoActivity::class.java).apply {
                putExtra("com.evtetec.datg.android.starlord.common.ui.ExtraUrl", url)
                putExtra("com.evtetec.datg.android.starlord.common.ui.ExtraTitle", context.getString(R.string.more_info))
                // Null data adds no extra, so onCreate reads null; the live flag is always added
                // and is false by default.
                data?.apply {
                    putExtra(EXTRA_PLAYER_DATA, data)
                }
                putExtra(EXTRA_LIVE, isLive)
            }
        }
    }
}
