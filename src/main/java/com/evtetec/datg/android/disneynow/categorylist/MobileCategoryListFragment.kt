/*
 * Adapts the shared category list fragment for mobile by choosing the grid column count, wiring
 * dependencies through CategoryListModule, showing a sponsorship ad banner and running the runtime
 * permission flow. The span count is read from integer resources in onCreate, and inject builds
 * the module graph only when a menu item is present. In the permission flow,
 * showPermissionRationale opens a dialog that re-requests with code 1001.
 * onRequestPermissionsResult then forwards each answer to permissionsPresenter and signals
 * completion.
 */
package com.evtetec.datg.android.disneynow.categorylist

import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import com.evtetec.datg.android.disney.categorylist.CategoryListFragment
import com.evtetec.datg.android.disney.common.GoogleAdUtil
import com.evtetec.datg.android.disney.extensions.applicationComponent
import com.evtetec.datg.android.disney.extensions.rewardsToggleIsOn
import com.evtetec.datg.android.disney.extensions.showMessageDialog
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.common.di.DisneyApplicationComponent
import com.evtetec.datg.android.disneynow.game.prompt.GamePrompt
import com.evtetec.datg.android.disneynow.game.prompt.update.UnityUpdateVersionDialog
import com.evtetec.datg.android.starlord.permissions.Permissions
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.pluto.model.module.AdMarker
import com.evtetec.dtci.adnroid.dnow.core.extensions.shown
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class MobileCategoryListFragment : CategoryListFragment(), GamePrompt.View {

    private fun calculateSpanCount() {
        // The "games" type is checked first, so a games page gets the game column count even when
        // its menu link is "on_now". Other pages with an "on_now" link get their own count, and
        // every remaining page gets the poster count.
        val spanCount = if (type == "games") {resources.getInteger(R.integer.allpage_module_game_column_count)} else {
            if (menuItem?.link?.type == "on_now") {
                resources.getInteger(R.integer.on_now_module_column_count)
            } else {
                resources.getInteger(R.integer.allpage_module_poster_column_count)
            }
        }
        this.spanCount = spanCount
    }

    override fun inject() {
        // When menuItem is null, no module is built and nothing is injected. This fragment is
        // passed as the module's view and so also serves as its GamePrompt.View.
        menuItem?.let { menuItem ->
            (applicationComponent as DisneyApplicationComponent).plus(CategoryListModule(requireContext(), this, menuItem, parentLayoutTitle, parentLayoutType, Guardians.rewardsToggleIsOn)).run {
                inject(this@MobileCategoryListFragment)
            }
        }
    }

    override fun loadGoogleSponsorshipLogo(adMarker: AdMarker) {
        // Before the ad loads, the static sponsor image and the "sponsored by" text are hidden and
        // both containers are shown. The listener then hides both containers on failure, or
        // reveals the text on success.
        sponsorImageView?.shown = false
        view!!.findViewById<TextView>(R.id.sponsoredByText)?.shown = false
        view!!.findViewById<FrameLayout>(R.id.sponsorship_container)?.shown = true
        view!!.findViewById<ConstraintLayout>(R.id.sponsorshipLayout)?.shown = true

        GoogleAdUtil.createAndLoadAdView(view!!.findViewById(R.id.sponsorship_container), adMarker)?.apply {
            // No listener is attached when createAndLoadAdView returns null. Inside the callbacks,
            // view is read with safe calls because the fragment may have no view by the time the
            // ad responds.
            adListener = object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    super.onAdFailedToLoad(error)
                    view?.findViewById<FrameLayout>(R.id.sponsorship_container)?.shown = false
                    view?.findViewById<ConstraintLayout>(R.id.sponsorshipLayout)?.shown = false
                }
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    view?.findViewById<FrameLayout>(R.id.sponsorship_container)?.shown = true
                    view?.findViewById<TextView>(R.id.sponsoredByText)?.shown = true
                }
            }
        }
    }

    override fun loadCategoryLogo(logo: String?) {
        super.loadCategoryLogo(logo)
        // A null logo leaves filterImageView's visibility unchanged rather than hiding it.
        logo?.let {
            view?.findViewById<ImageView>(R.id.filterImageView)?.shown = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        calculateSpanCount()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only code 1001, the code used by showPermissionRationale, is handled. For example,
        // permissions [camera, mic] with results [granted, denied] yield (camera, true, flag)
        // followed by (mic, false, flag).
        if (requestCode == 1001 &&
            permissions.isNotEmpty() &&
            grantResults.isNotEmpty()) {
            for ((index, permission) in permissions.withIndex()) {
                val granted = grantResults[index] == PackageManager.PERMISSION_GRANTED
                activity?.let {
                    // Android returns false here when the user has blocked further prompts, and
                    // the presenter receives this as keepRequestingPermission. With no activity,
                    // each per-permission report is skipped, but completion is still broadcast.
                    val keepRequestingPermission = ActivityCompat.shouldShowRequestPermissionRationale(
                        it,
                        permission
                    )
                    Groot.debug("MobileCategoryListFragment", "permission $permission granted: $granted. should show rationale: $keepRequestingPermission")
                    permissionsPresenter.handlePermissionChange(
                        permission,
                        granted,
                        keepRequestingPermission
                    )
                }
            }
            // Broadcast to front-end the permissions request is completed
            permissionsPresenter.broadcastPermissionRequestCompletion()

        }
    }

    override fun showPermissionRationale(permissionsType: Permissions.PermissionsType, permissionsArray: Array<String>) {
        // Only CAMERA_AND_MIC shows a dialog; any other type is ignored and triggers no request.
        when (permissionsType) {
            Permissions.PermissionsType.CAMERA_AND_MIC -> {
                val title = getString(R.string.games_permission_rationale_title)
                val message = getString(R.string.games_permission_rationale_text)
                val button = getString(R.string.games_permission_rationale_button)
                showMessageDialog(title, message, button, null, {
                    requestPermission(permissionsArray, 1001)
                })
            }
            else -> {}
        }
    }

    override fun callUpdateDialog() {
        // Does nothing when the fragment has no activity; TAG names the dialog in the fragment
        // manager.
        activity?.apply {
            UnityUpdateVersionDialog.newInstance().show(supportFragmentManager, TAG)
        }
    }
}

private const val TAG = "MobileCategoryListFragment"
