/*
 * TV version of the provider screen, filling in the hooks of MvpdProviderActivity for its layout,
 * theme, dependency injection and an auto sign-in label. The label is hidden while the progress
 * indicator shows and shown again when it hides. setupHba only sets the label's text, either from
 * a presenter message or as an empty string.
 */
package com.evtetec.datg.android.disney.ott.more.mvpdprovider

import android.widget.TextView
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.disney.ott.common.di.DisneyApplicationComponent
import com.evtetec.datg.android.disney.ott.common.extension.setAppTheme
import com.evtetec.datg.android.disney.settings.mvpdprovider.MvpdProviderActivity
import com.evtetec.datg.android.starlord.common.extensions.getApplicationComponent
import com.evtetec.datg.android.starlord.common.extensions.MvpdProviderValue
import com.evtetec.datg.android.starlord.common.extensions.setVisible
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.profile.model.User

class TvMvpdProviderActivity: MvpdProviderActivity() {
    override fun hideProgressIndicator() {
        super.hideProgressIndicator()
        val providerAutoSignIn = findViewById<TextView>(R.id.providerAutoSignIn)
        providerAutoSignIn.setVisible(true)
    }

    /**
     * Builds the subcomponent with this activity as the view, then injects this activity; the cast
     * requires the application component to be a DisneyApplicationComponent.
     */
    override fun inject(layout: Layout?) {
        (getApplicationComponent() as DisneyApplicationComponent)
                .plus(MvpdProviderModule(this, layout)).inject(this)
    }

    override fun setupHba(isHba: Boolean) {
        // Only the text changes here, because visibility follows the progress hooks, so with isHba
        // false the label can be visible but empty.
        if (isHba) {
            findViewById<TextView>(R.id.providerAutoSignIn)?.text = presenter.getMessageResponse(MvpdProviderValue.AUTO_SIGN_IN)
        } else {
            findViewById<TextView>(R.id.providerAutoSignIn)?.text = ""
        }
    }

    override fun showProgressIndicator() {
        super.showProgressIndicator()
        val providerAutoSignIn = findViewById<TextView>(R.id.providerAutoSignIn)
        providerAutoSignIn.setVisible(false)
    }

    override fun setUserAppTheme(profile: User.Group) {
        setAppTheme(profile)
    }

    override fun setupContentView() {
        setContentView(R.layout.activity_mvpd_provider)
    }
}
