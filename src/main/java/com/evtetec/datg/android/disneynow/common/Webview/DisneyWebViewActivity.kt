package com.evtetec.datg.android.disneynow.common.Webview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import android.webkit.WebView
import android.widget.TextView
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.common.di.DisneyApplicationComponent
import com.evtetec.datg.android.disneynow.common.extension.setAppTheme
import com.evtetec.datg.android.starlord.common.extensions.getApplicationComponent
import com.evtetec.datg.android.starlord.common.extensions.setUpSupportActionBar
import com.evtetec.datg.android.starlord.common.ui.WebViewActivity
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.nebula.profile.model.User
import javax.inject.Inject

class DisneyWebViewActivity : WebViewActivity() {

    @Inject
    lateinit var profileManager: Profile.Manager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs after super.onCreate, so profileManager is unset until here; the theme
        // lookup on the next line depends on it.
        inject()
        setUserAppTheme(profileManager.currentGroup)
    }

    override fun createContentView() {
        setContentView(R.layout.activity_disney_webview)
    }

    override fun setupAppBar(title: String) {
        // The toolbar and appBarTitle ids must exist in activity_disney_webview, which
        // createContentView sets.
        setUpSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        findViewById<TextView>(R.id.appBarTitle).text = title
    }

    override fun setupWebView() {
        super.setupWebView()
        // Clears the WebView cache, including disk files, each time the view is set up, so pages
        // load fresh rather than from earlier sessions.
        findViewById<WebView>(R.id.webView).clearCache(true)
    }

    private fun setUserAppTheme(userProfile: User.Group) {
        setAppTheme(userProfile)
    }

    /**
     * Fails with a ClassCastException unless the application component is a
     * DisneyApplicationComponent.
     */
    private fun inject() {
        (getApplicationComponent() as DisneyApplicationComponent)
            .plus(DisneyWebViewModule())
            .inject(this)
    }

    companion object {
        private val TAG: String = DisneyWebViewActivity::class.java.simpleName


        /**
         * The extra keys must match the ones the base WebViewActivity reads, so they are spelled
         * out in its package namespace.
         */
        fun newIntent(context: Context, url: String, pageTitle: String): Intent {
            val intent = Intent(context, DisneyWebViewActivity::class.java)
            intent.putExtra("com.evtetec.datg.android.starlord.common.ui.ExtraUrl", url)
            intent.putExtra("com.evtetec.datg.android.starlord.common.ui.ExtraTitle", pageTitle)
            return intent
        }
    }
}
