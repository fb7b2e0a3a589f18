/*
 * Phone version of the MVPD provider screen. It supplies the layout, theme and dependency graph
 * that MvpdProviderActivity asks for through its overrides, and it adjusts the toolbar, back
 * button and auto sign-in text. onCreate stores the toolbar after the base setup has run, and
 * setupUI configures the toolbar only once that field is set. The progress overrides hide the
 * toolbar and auto sign-in text while loading and show them again afterwards.
 */
package com.evtetec.datg.android.disneynow.more.mvpdprovider

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.evtetec.datg.android.disney.extensions.getApplicationComponent
import com.evtetec.datg.android.disney.extensions.setAppTheme
import com.evtetec.datg.android.disney.mvpdprovider.MvpdProviderActivity
import com.evtetec.datg.android.disney.utils.MvpdProviderValue
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.common.di.DisneyApplicationComponent
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.profile.model.User
import com.evtetec.dtci.adnroid.dnow.core.extensions.setTint
import com.evtetec.dtci.adnroid.dnow.core.extensions.setShown
import com.evtetec.dtci.adnroid.dnow.core.extensions.setupToolbar
import com.google.android.material.floatingactionbutton.FloatingActionButton

class MobileMvpdProviderActivity : MvpdProviderActivity() {

    /**
     * Null until onCreate looks it up; setupUI skips toolbar setup while it is still null.
     */
    private var toolbar: Toolbar? = null

    /**
     * With hba true, the auto sign-in label gets the presenter's AUTO_SIGN_IN message. Otherwise
     * the provider text gets wrap-content size with zero margins, replacing whatever params the
     * layout gave it. Either view is left alone if the layout does not contain it.
     */
    override fun setupHba(hba: Boolean) {
        if (hba) {
            findViewById<TextView>(R.id.providerAutoSignIn)?.let {
                it.text = presenter.getMessageResponse(MvpdProviderValue.AUTO_SIGN_IN)
            }
        } else {
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            layoutParams.setMargins(0, 0, 0, 0)
            findViewById<TextView>(R.id.mvpdProviderText)?.layoutParams = layoutParams
        }
    }

    override fun setupUI() {
        super.setupUI()

        toolbar?.let { toolbar ->
            setupToolbar(this, toolbar, findViewById<FloatingActionButton>(R.id.btnBack))
        }

        // The back button tint is applied whether or not the toolbar field was set.
        findViewById<FloatingActionButton>(R.id.btnBack)?.setTint(ContextCompat.getColor(this, R.color.colorButtonBlue))
    }

    override fun setUserAppTheme(profile: User.Group) {
        setAppTheme(profile)
    }

    override fun setupContentView() {
        setContentView(R.layout.activity_mvpd_provider)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        toolbar = findViewById(com.evtetec.datg.videoplatforms.android.watchdc.R.id.disneyProviderToolbar)
    }

    override fun showProgressIndicator() {
        super.showProgressIndicator()
        findViewById<Toolbar>(R.id.disneyProviderToolbar).setShown(false)
        findViewById<TextView>(R.id.providerAutoSignIn).setShown(false)
    }

    override fun hideProgressIndicator() {
        super.hideProgressIndicator()
        findViewById<Toolbar>(R.id.disneyProviderToolbar).setShown(true)
        findViewById<TextView>(R.id.providerAutoSignIn).setShown(true)
    }

    /**
     * Builds a subcomponent from MvpdProviderModule, with this activity as the view and the given
     * layout, then injects its bindings into this activity.
     */
    override fun inject(layout: Layout?) {
        (getApplicationComponent() as DisneyApplicationComponent).plus(MvpdProviderModule(this, layout)).inject(this)
    }
}
