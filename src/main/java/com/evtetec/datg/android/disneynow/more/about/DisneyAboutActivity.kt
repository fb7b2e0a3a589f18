/*
 * Shows the about screen, built from a Layout passed in the intent. It gets its presenter and row
 * factory from a Dagger subcomponent and fills a RecyclerView with menu rows. It also wires two
 * hyperlink texts whose clicks go to the presenter. The steps in onCreate must run in order. The
 * layout is read before injection because the module takes it. Injection comes before any use of
 * the lateinit factory and presenter. The adapter is created before the presenter is asked for
 * items, because those items come back through addAboutItems.
 */
package com.evtetec.datg.android.disneynow.more.about

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import androidx.recyclerview.widget.LinearLayoutManager
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.common.di.DisneyApplicationComponent
import com.evtetec.datg.android.disneynow.common.extension.setAppTheme
import com.evtetec.datg.android.disneynow.common.extension.setDefaultOrientation
import com.evtetec.datg.android.disneynow.common.extension.showGenericErrorMessage
import com.evtetec.datg.android.disneynow.common.extension.showNoInternetConnectionErrorMessage
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem
import com.evtetec.datg.android.starlord.common.adapter.ItemAdapter
import com.evtetec.datg.android.starlord.common.extensions.getApplicationComponent
import com.evtetec.datg.android.starlord.common.extensions.getColorCompat
import com.evtetec.datg.android.starlord.common.extensions.setUpSupportActionBar
import com.evtetec.datg.android.starlord.common.extensions.formatHyperLink
import com.evtetec.datg.android.starlord.common.ui.BaseActivity
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.MenuItem
import com.evtetec.datg.nebula.profile.model.User
import kotlinx.android.synthetic.main.activity_about.*
import javax.inject.Inject

class DisneyAboutActivity : BaseActivity(), DisneyAbout.View {

    /**
     * Lazy resource reads run on first use, so they need a ready Activity and are not touched
     * before onCreate.
     */
    private val detailsVersion: String? by lazy { resources.getString(R.string.disney_about_details_version)}
    private val detailsInteractive: String? by lazy { resources.getString(R.string.disney_about_details_interactive)}
    private val aboutVisit by lazy { resources.getString(R.string.disney_about_visit)}
    private val customerSupport by lazy { resources.getString(R.string.disney_about_customer_support)}
    private val disneyURL: String? by lazy { resources.getString(R.string.disney_url)}
    private val helpURL: String? by lazy { resources.getString(R.string.disney_help_url)}
    private val hyperlinkColor: Int by lazy { getColorCompat(R.color.about_hyperlink_color) }

    companion object {
        private const val DISNEY_TITLE = "Disney"
        private const val DISNEY_HELP_TITLE = "Disney Help"
        private const val EXTRA_ARG_LAYOUT = "com.evtetec.datg.android.disneynow.more.about.layout"
        private const val TAG = "DisneyAboutActivity"

        /**
         * The layout may be null and is read back with getParcelableExtra in onCreate, so both
         * sides must use the same extra key.
         */
        fun newIntent(context: Context, layout: Layout?): Intent {
            val intent = Intent(context, DisneyAboutActivity::class.java)
            intent.putExtra(EXTRA_ARG_LAYOUT, layout)
            return intent
        }
    }

    @Inject
    lateinit var factory: AdapterItem.Factory

    @Inject
    lateinit var presenter: DisneyAbout.Presenter

    /**
     * Stays null until setUpAdapter runs; until then the safe call in addAboutItems silently drops
     * items.
     */
    var adapter: ItemAdapter? = null
    var layout: Layout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDefaultOrientation()
        // Must come before inject(), because DisneyAboutModule is built with this value.
        layout = intent.getParcelableExtra(EXTRA_ARG_LAYOUT)
        setContentView(R.layout.activity_about)
        inject()
        setUpAdapter()
        setupUI()
    }

    /**
     * Exit tracking runs before super so the presenter sees the screen while it is still alive.
     */
    override fun onDestroy() {
        presenter.handleTrackPageExit()
        super.onDestroy()
    }

    /**
     * The presenter is told first; super then finishes the Activity.
     */
    override fun onBackPressed() {
        presenter.handleBackClick()
        super.onBackPressed()
    }

    /**
     * A null list adds nothing, and any MenuItem the factory turns into null is skipped, so the
     * row count can be lower than the list size.
     */
    override fun addAboutItems(aboutItems: List<MenuItem>?) {
        aboutItems?.forEach {
            val item = factory.createAdapterItem(it)
            if (item != null) {
                adapter?.addItem(item)
            }
        }
    }

    /**
     * Toolbar up is routed through onBackPressed so the presenter's back handling runs for it too;
     * the result still comes from super.
     */
    override fun onOptionsItemSelected(item: android.view.MenuItem?): Boolean {
        when (item?.itemId) {
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun setUserAppTheme(userProfile: User.Group) {
        setAppTheme(userProfile)
    }

    /**
     * DATA keeps the fetched source data on disk, so a later load of the same URL can decode from
     * cache instead of downloading again.
     */
    override fun setBackground(assetURL: String?) {
        Glide
                .with(this)
                .load(assetURL)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(aboutBackground)
    }

    override fun showNoInternetConnectionError() {
        showNoInternetConnectionErrorMessage()
    }

    override fun showGenericErrorDialog() {
        showGenericErrorMessage()
    }

    /**
     * For example, a version label "Version" and versionName "1.2" give "Version 1.2" on the first
     * line and the interactive text on the second.
     */
    override fun setUpVersionText(versionName: String) {
        var versionTextBlock: String? = ("$detailsVersion $versionName")
        versionTextBlock += "\n" + detailsInteractive
        disneyAboutAppDetails.text = versionTextBlock
    }

    /**
     * plus() builds a subcomponent whose module holds this Activity as the view, together with the
     * layout read earlier.
     */
    private fun inject() {
        (getApplicationComponent() as DisneyApplicationComponent)
                .plus(DisneyAboutModule(this, layout))
                .inject(this)
    }

    private fun setupUI() {
        setUpSupportActionBar(disneyAboutToolbar)
        addCastMenu()
        setUpVisitText()
        setUpCustomerSupportText()
    }

    /**
     * The adapter is filled through the presenter's callback first and attached to the list
     * afterwards.
     */
    private fun setUpAdapter() {
        adapter = ItemAdapter(viewHolderFactory = factory.getViewHolderFactory())
        presenter.addAboutItems()
        val linearLayoutManager = LinearLayoutManager(this)
        disneyAboutList.adapter = adapter
        disneyAboutList.layoutManager = linearLayoutManager
    }

    private fun setUpVisitText() {
        // A null URL becomes an empty link target. The text is set as SPANNABLE so the link span
        // and colour stay on it.
        disneyAboutVisit.setText(SpannableString(aboutVisit).formatHyperLink(disneyURL.orEmpty(), hyperlinkColor), TextView.BufferType.SPANNABLE)
        disneyAboutVisit.isClickable = true
        val url = "http://$disneyURL"
        disneyAboutVisit.setOnClickListener { presenter.navigateToLinkWithURL(url, DISNEY_TITLE)}
    }

    private fun setUpCustomerSupportText() {
        disneyAboutCustomerSupport.setText(SpannableString(customerSupport).formatHyperLink(helpURL.orEmpty(), hyperlinkColor), TextView.BufferType.SPANNABLE)
        disneyAboutCustomerSupport.isClickable = true
        val url = "http://$helpURL"
        disneyAboutCustomerSupport.setOnClickListener { presenter.navigateToLinkWithURL(url, DISNEY_HELP_TITLE) }
    }
}
