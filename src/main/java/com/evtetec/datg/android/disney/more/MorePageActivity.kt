package com.evtetec.datg.android.disney.more

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.evtetec.datg.android.disney.extensions.backgroundImage
import com.evtetec.datg.android.disney.extensions.showNoInternetConnectionErrorMessage
import com.evtetec.datg.android.disney.main.DisneyMainActivity
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem
import com.evtetec.datg.android.starlord.common.adapter.ItemAdapter
import com.evtetec.datg.android.starlord.common.ui.CommonBaseActivity
import com.evtetec.datg.groot.Oops
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.Theme
import com.evtetec.datg.nebula.profile.model.User
import com.evtetec.dtci.adnroid.dnow.core.extensions.shown
import javax.inject.Inject

/**
 * Activity
 *  - base for the More page; subclasses perform dependency injection in [inject]
 */
abstract class MorePageActivity : CommonBaseActivity(), MorePage.View {

    /**
     * ARG_LAYOUT is used both as the intent extra key and as the key inside the nested bundle, so
     * onCreate must unwrap twice with the same key.
     */
    companion object {
        private const val ARG_LAYOUT = "com.evtetec.datg.android.disneynow.more.layout"

        fun <T> newIntent(
                context: Context,
                layout: Layout?,
                morePageActivityClass: Class<T>
        ): Intent {
            val bundle = Bundle()
            bundle.putParcelable(
                    ARG_LAYOUT,
                    layout
            )
            // putExtra returns the same Intent, so the built intent is returned with the layout
            // bundle attached.
            return Intent(context, morePageActivityClass).let {
                it.putExtra(ARG_LAYOUT, bundle)
            }
        }
    }

    @Inject
    lateinit var factory: AdapterItem.Factory

    @Inject
    lateinit var presenter: MorePage.Presenter

    @Inject
    lateinit var viewProvider: MorePage.ViewProvider

    lateinit var adapter: ItemAdapter

    lateinit var errorTextView: TextView

    lateinit var moreList: RecyclerView

    lateinit var progressLoadingView: LottieAnimationView

    lateinit var morePageBackground: ImageView


    var layout: Layout? = null

    private fun initializeViewProvider() {
        viewProvider.run {
            this@MorePageActivity.run {
                moreList = findViewById(moreListRes)
                progressLoadingView = findViewById(progressLoadingViewRes)
                errorTextView = findViewById(errorTextViewRes)
                morePageBackground = findViewById(morePageBackgroundRes)
            }
        }
    }

    abstract fun inject()

    override fun addSettings(listItem: List<Any>?) {
        // A null list adds nothing; settings the factory cannot map to an item are skipped.
        listItem?.let {
            for (setting in it) {
                val item = factory.createAdapterItem(setting)
                item?.apply {
                    adapter.addItem(this)
                }
            }
        }
    }

    override fun hideProgressIndicator() {
        progressLoadingView.cancelAnimation()
        progressLoadingView.shown = false
        // Resetting progress to zero makes the next playAnimation start from the beginning.
        progressLoadingView.progress = 0f
        moreList.shown = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null layout is accepted: a missing extra or missing parcelable leaves layout null
        // rather than failing.
        layout = intent.getBundleExtra(ARG_LAYOUT)?.getParcelable(ARG_LAYOUT)
        // Injection must run before setContentView and setUpAdapter, since both read the injected
        // viewProvider, factory and presenter.
        inject()
        setContentView(viewProvider.layoutMorePageRes)
        // Views must be bound before setUpAdapter, which assigns the adapter to moreList.
        initializeViewProvider()
        setUpAdapter()
    }

    override fun onDestroy() {
        // The presenter is torn down before the activity's own destroy runs.
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
        moreList.shown = true
    }

    override fun setAppTheme(profile: User.Group) {
        (this as? DisneyMainActivity)?.setAppThemeWithProfile(profile)
    }

    override fun setBackground(theme: Theme?) {
        // A null theme or missing background image falls back to the blue background via
        // placeholder and error.
        Glide.with(this)
                .load(theme?.backgroundImage?.assetUrl)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .placeholder(R.drawable.blue_disney_background)
                .error(R.drawable.blue_disney_background)
                .into(morePageBackground)
    }

    override fun showGenericErrorDialog() {
        // Uses the default implementation from MorePage.View rather than the base activity's.
        super<MorePage.View>.showGenericErrorDialog()
    }

    protected open fun setUpAdapter() {
        // The adapter is created before presenter.addSettings because the view's addSettings
        // writes into it; reversing them would touch an uninitialized lateinit.
        adapter = ItemAdapter(
                viewHolderFactory = factory.viewHolderFactory
        )
        presenter.addSettings()
        val layoutManager = LinearLayoutManager(this)
        moreList.adapter = adapter
        moreList.layoutManager = layoutManager

    }

    override fun showErrorMessage(message: String) {
        errorTextView.text = message
        errorTextView.shown = true
    }

    override fun showNoInternetConnectionError() {
        showNoInternetConnectionErrorMessage()
    }

    override fun showOopsErrorDialog(oops: Oops) {
        super<MorePage.View>.showOopsErrorDialog(oops)
    }

    override fun showProgressIndicator() {
        moreList.shown = false
        progressLoadingView.shown = true
        progressLoadingView.playAnimation()
    }
}
