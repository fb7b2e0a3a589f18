/*
 * Runs a TV sign-in screen that shows a registration code as a horizontal list of items, along
 * with a background image and a website message, and closes itself when the view model reports
 * success. onCreate reads the intent extras and builds a Dagger module from them for injection. It
 * then gets the view model from the injected factory, subscribes to its background, message and
 * success streams, wires the buttons, and builds the adapter, which requests the first code.
 * Pressing refresh rebuilds the adapter and requests a new code. Subscriptions that last the whole
 * screen go into a CompositeDisposable, while the code and error subscriptions sit in their own
 * fields so they can be replaced.
 */
package com.evtetec.datg.android.disney.ott.signin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.disney.ott.common.di.DisneyApplicationComponent
import com.evtetec.datg.android.disney.ott.signin.androidtv.TvLicensePlate
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem
import com.evtetec.datg.android.starlord.common.adapter.ItemAdapter
import com.evtetec.datg.android.starlord.common.extensions.getApplicationComponent
import com.evtetec.datg.android.starlord.common.extensions.getColorCompat
import com.evtetec.datg.android.starlord.common.extensions.setVisible
import com.evtetec.datg.android.starlord.common.ui.CommonBaseActivity
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.pluto.model.Layout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class TvLicensePlateActivity : CommonBaseActivity(), TvLicensePlate.View {

    companion object {
        private const val TAG = "TvLicensePlaveActivity"
        private const val EXTRA_PLAYER_DATA = "com.evtetec.datg.android.disneyott.signin.androidtv.ExtraPlayerData"
        private const val EXTRA_LIVE = "com.evtetec.datg.android.disneyott.signin.androidtv.ExtraLive"
        private const val EXTRA_LAYOUT = "com.evtetec.datg.android.disneyott.signin.androidtv.ExtraLayout"
        private const val EXTRA_RESOURCE = "com.evtetec.datg.android.disneyott.signin.androidtv.ExtraResource"

        /**
         * The live flag is always written, but the other extras are written only when non-null, so
         * onCreate falls back to null or false for any that are absent. layout has no default, so
         * every caller must pass it, even as null.
         */
        fun newIntent(context: Context, playerData: PlayerData? = null, live: Boolean = false, layout: Layout?, resource: String? = null): Intent {
            val intent = Intent(context, TvLicensePlateActivity::class.java)
            intent.putExtra(EXTRA_LIVE, live)
            playerData?.let { intent.putExtra(EXTRA_PLAYER_DATA, it) }
            layout?.let { intent.putExtra(EXTRA_LAYOUT, it) }
            resource?.let { intent.putExtra(EXTRA_RESOURCE, it) }
            return intent
        }
    }

    lateinit var viewModel: TvLicensePlateViewModel

    lateinit var adapter: ItemAdapter

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject lateinit var factory: AdapterItem.Factory

    private var isLive: Boolean = false
    private var layout: Layout? = null
    private var playerData: PlayerData? = null
    private var resource: String? = null
    /**
     * Every stream is observed on the main thread because each handler touches views.
     */
    private val observeOn = AndroidSchedulers.mainThread()
    /**
     * Holds the subscriptions that last for the activity's lifetime; clear() disposes them and
     * leaves the container reusable.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Replaced on each setUpAdapter call and disposed first, so an earlier code stream cannot keep
     * adding items after the adapter is swapped.
     */
    private var registrationCodeDisposable: Disposable? = null
    private var registrationErrorDisposable: Disposable? = null

    /**
     * Each emitted list is turned into adapter items through the factory, and elements for which
     * the factory returns null are skipped. Items are appended to the current adapter, so a fresh
     * adapter from setUpAdapter is what clears old code items.
     */
    private fun displayRegCode() {
        findViewById<RecyclerView>(R.id.registrationCodeRecyclerView).setVisible(true)
        findViewById<TextView>(R.id.errorTextView).setVisible(false)
        registrationCodeDisposable = viewModel.getRegistrationCode().observeOn(observeOn).subscribe(
                { list ->
                    list.forEach {
                        factory.createAdapterItem(it)?.let { item -> adapter.addItem(item) }
                    }
                },
                {
                    // On a failed code stream this subscribes to the error stream again, replacing
                    // the subscription made just below.
                    getErrorMessage()
                }
        )
        // The error subscription is kept in one field and disposed before it is replaced, so
        // only one observer of the registration error stream is active at a time.
        getErrorMessage()
    }

    /**
     * Each error string swaps the view state: the code list is hidden and the message is shown in
     * its place.
     */
    private fun getErrorMessage() {
        registrationErrorDisposable?.dispose()
        registrationErrorDisposable = viewModel.getRegistrationError().observeOn(observeOn).subscribe {
            findViewById<RecyclerView>(R.id.registrationCodeRecyclerView).setVisible(false)
            findViewById<TextView>(R.id.errorTextView).setVisible(true)
            findViewById<TextView>(R.id.errorTextView).text = it
        }
    }

    /**
     * Rebuilds the adapter, which also requests a new code, and then records the refresh as a
     * tracked click.
     */
    private fun handleRefreshClick() {
        setUpAdapter()
        viewModel.handleTrackClick(TvLicensePlateViewModel.PAGE_REFRESH_LINK_NAME)
    }

    /**
     * Must run after the extras are read, because the module is built from them, and before
     * viewModelFactory is used.
     */
    private fun inject() {
        (getApplicationComponent() as DisneyApplicationComponent).plus(TvLicensePlateModule(playerData, isLive, layout, getColorCompat(R.color.about_hyperlink_color), resource)).inject(this)
    }

    /**
     * Asks the view model for a code, then subscribes to the code and error streams through
     * displayRegCode.
     */
    private fun requestRegistrationCode() {
        viewModel.requestRegCode()
        displayRegCode()
    }

    private fun setBackground(uri: String) {
        Glide.with(this).load(uri).into(findViewById<ImageView>(R.id.licensePlateBackground))
    }

    /**
     * Disposes the previous code subscription and installs a fresh horizontal adapter before
     * requesting, so items from an earlier code are not mixed into the new one.
     */
    private fun setUpAdapter() {
        registrationCodeDisposable?.dispose()
        adapter = ItemAdapter(viewHolderFactory = factory.getViewHolderFactory())
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.registrationCodeRecyclerView).adapter = adapter
        findViewById<RecyclerView>(R.id.registrationCodeRecyclerView).layoutManager = layoutManager
        requestRegistrationCode()
    }

    private fun setUpListeners() {
        findViewById<Button>(R.id.helpButton).setOnClickListener {
            viewModel.goToHelp()
        }
        findViewById<Button>(R.id.refreshCodeButton).setOnClickListener {
            handleRefreshClick()
        }
    }

    /**
     * The subscriptions are made before requestWebsiteMessage and loadBackground trigger their
     * loads, so the handlers are already listening when the results arrive.
     */
    private fun subscribeToViewModel() {
        compositeDisposable.add(viewModel.getBackgroundLink().observeOn(observeOn).subscribe({
            setBackground(it)
        }, {
            Groot.error("Error on License Plate", it)
        }))

        compositeDisposable.add(viewModel.getMessage().observeOn(observeOn).subscribe {
            findViewById<TextView>(R.id.licensePlateWebsite).text = it
        })

        // Any emission on the success stream ends the screen.
        compositeDisposable.add(viewModel.getSuccessSubject().observeOn(observeOn).subscribe(
            {
                close()
            },
            {
                Groot.error(TAG, "Error on success", it)
        }))

        viewModel.requestWebsiteMessage()
        viewModel.loadBackground()
    }

    /**
     * The error subscription is not disposed here; onDestroy disposes it.
     */
    override fun close() {
        finish()
        compositeDisposable.clear()
        registrationCodeDisposable?.dispose()
    }

    /**
     * The order matters: extras are read, then the layout is set, then injection runs, then the
     * view model is created, then subscriptions and listeners are attached. The adapter is built,
     * and the first code requested, only after the view model exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        playerData = intent.getParcelableExtra(EXTRA_PLAYER_DATA)
        isLive = intent.getBooleanExtra(EXTRA_LIVE, false)
        layout = intent.getParcelableExtra(EXTRA_LAYOUT)
        resource = intent.getStringExtra(EXTRA_RESOURCE)
        setContentView(R.layout.activity_license_plate)

        inject()
        // The view model is created by calling the factory directly rather than through a
        // ViewModelProvider, so no ViewModelStore holds it.
        viewModel = viewModelFactory.create(TvLicensePlateViewModel::class.java)

        subscribeToViewModel()

        setUpListeners()

        setUpAdapter()

        viewModel.handlePageTracking()
    }

    /**
     * Disposes all three subscription holders before the activity is torn down.
     */
    override fun onDestroy() {
        compositeDisposable.clear()
        registrationCodeDisposable?.dispose()
        registrationErrorDisposable?.dispose()
        super.onDestroy()
    }

    /**
     * Pause and resume are forwarded to the view model.
     */
    override fun onPause() {
        viewModel.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

}
