/*
 * Shows the more page on mobile with a collapsing toolbar, on top of the base more-page activity.
 * inject() builds the module from this view and the layout, and fills mobilePresenter, which
 * setupToolbar and setUpAdapter then use. onCreate runs super, then configureActivity, then
 * setupToolbar. After the base adapter is set up, the presenter pushes its footer list back
 * through addFooter, which appends adapter items.
 */
package com.evtetec.datg.android.disneynow.more

import android.graphics.Typeface
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.evtetec.datg.android.disney.extensions.getApplicationComponent
import com.evtetec.datg.android.disney.more.MorePageActivity
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.common.di.DisneyApplicationComponent
import com.evtetec.dtci.adnroid.dnow.core.extensions.attachToolbar
import com.evtetec.dtci.adnroid.dnow.core.extensions.configureActivity
import com.evtetec.dtci.adnroid.dnow.core.extensions.onCollapsedChanged
import com.evtetec.dtci.adnroid.dnow.core.extensions.setTint
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import javax.inject.Inject

class MobileMorePageActivity : MorePageActivity(), MobileMorePage.View {

    private val toolbarRes = R.id.settingsToolbar

    /**
     * This is lateinit, so reading it before inject() has run throws. setupToolbar and
     * setUpAdapter both depend on injection happening first.
     */
    @Inject
    lateinit var mobilePresenter: MobileMorePage.Presenter

    private var toolbar: Toolbar? = null
    private fun setupToolbar() {
        toolbar = findViewById(toolbarRes)

        toolbar?.let { toolbar ->
            attachToolbar(this, toolbar, findViewById<FloatingActionButton>(R.id.btnBack))
        }

        // The back button is looked up again here and tinted blue, even when no toolbar was found.
        findViewById<FloatingActionButton>(R.id.btnBack)?.let { button ->
            button.setTint(ContextCompat.getColor(this, R.color.colorButtonBlue))
        }

        // A layout title wins. With no layout, or a null title, the presenter supplies the
        // settings header from messages.
        val title = layout?.title ?: mobilePresenter.getPageHeader()

        // The title is uppercased in the default locale.
        toolbar?.title = title.toUpperCase()

        val collapsingToolbarLayout = findViewById(R.id.settingsCollapsingLayout) as CollapsingToolbarLayout

        // The relayout is posted, so it runs on the UI thread after this setup returns rather than
        // inside it.
        collapsingToolbarLayout.post {
            findViewById<CollapsingToolbarLayout>(R.id.settingsCollapsingLayout)
                .requestLayout()
        }

        collapsingToolbarLayout.setCollapsedTitleTypeface(Typeface.createFromAsset(assets,
            getString(R.string.typeface_bold)))
        collapsingToolbarLayout.setExpandedTitleTypeface(Typeface.createFromAsset(assets,
            getString(R.string.typeface_bold)))

        val appBarLayout = findViewById<AppBarLayout>(R.id.settingsAppBarLayout)
        // A collapsed bar gives the toolbar solid rewardsToolbarBlue, and an expanded one makes it
        // transparent again. If no toolbar was found, this does nothing.
        appBarLayout.onCollapsedChanged { collapsed ->
            toolbar?.let {
                if (collapsed) {
                    it.setBackgroundColor(ContextCompat.getColor(applicationContext, R.color.rewardsToolbarBlue))
                } else {
                    it.setBackgroundColor(ContextCompat.getColor(applicationContext, android.R.color.transparent))
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        configureActivity()
        setupToolbar()
    }

    /**
     * The home (up) item acts as back and is consumed. Every other item goes to the base handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    }

    /**
     * Injection runs with or without a layout; the presenters take a null layout, and the toolbar
     * then shows the presenter's settings header.
     */
    override fun inject() {
        (getApplicationComponent() as DisneyApplicationComponent)
            .plus(MorePageModule(this, layout))
            .inject(this)
    }

    override fun setUpAdapter() {
        super.setUpAdapter()
        // The footer is appended after whatever the base setup added.
        mobilePresenter.addFooter()
    }

    override fun addFooter(footer: List<Any>?) {
        // A null footer adds nothing. Items that the factory maps to null are skipped, and the
        // rest keep their order.
        footer?.let {
            for (item in footer) {
                factory.createAdapterItem(item)?.let { adapter.addItem(it) }
            }
        }
    }
}
