/*
 * Shows a daily surprise screen: it loads the rewards profile and the surprise data in the
 * background and redeems the surprise when the primary button is tapped. Results arrive on the
 * main thread. The surprise data inflates the layout and creates the helper, so the helper and the
 * animation view stay null until that data arrives. After a redemption succeeds or fails, the next
 * primary tap saves the profile and closes the screen. Lifecycle callbacks go to the helper and
 * send events through the delegate's subject, and onDestroy disposes all tracked subscriptions.
 */
package com.evtetec.dtci.android.dnow.rewards.dailysurprise

import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.databinding.DataBindingUtil
import com.airbnb.lottie.LottieAnimationView
import com.evtetec.dtci.adnroid.dnow.core.extensions.addTo
import com.evtetec.dtci.android.dnow.rewards.di.InjectableRewardsActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import com.evtetec.dtci.android.dnow.rewards.databinding.ActivityDailySurpriseBinding
import rewardscore.R
import rewardscore.RewardsDelegate
import pin.PinRepository as RewardsDataProvider
import rewardsmodel.BackPressedEvent
import rewardsmodel.CtaRedeemedEvent
import rewardsmodel.PausedEvent
import rewardsmodel.ProfileNavigationEvent
import rewardsmodel.ProfileViewedEvent
import rewardsmodel.PrimaryCtaEvent
import rewardsmodel.RedeemFailedEvent
import rewardsmodel.RedeemResult
import rewardsmodel.RedeemSuccessEvent
import rewardsmodel.RedeemedEvent
import rewardsmodel.ResumedEvent
import rewardsmodel.RewardsData
import rewardsmodel.RewardsProfile

open class DailySurpriseActivity : InjectableRewardsActivity(), DailySurpriseViewModel.DailySurpriseListener {

    @Inject lateinit var rewardsDataProvider: RewardsDataProvider

    @Inject lateinit var delegate: RewardsDelegate

    private val disposables = CompositeDisposable()
    private lateinit var viewModel: DailySurpriseViewModel
    /**
     * Null until bindLayout runs, so every call through it is skipped before the surprise data has
     * loaded.
     */
    private var helper: DailySurpriseHelper? = null
    private var lottieAnimationView: LottieAnimationView? = null
    /**
     * Set only by onProfileLoaded; reading it before that load completes throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var rewardsProfile: RewardsProfile
    /**
     * Together with redeemFailed, decides whether the primary tap starts a redemption or exits; it
     * becomes true only when the delayed reveal runs.
     */
    private var ctaTapped = false
    private var redeemFailed = false

    /**
     * Both loads start at once with no ordering between them, and an error from either one
     * finishes the activity.
     */
    private fun subscribeToRewards() {
        rewardsDataProvider.getCurrentProfile()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ profile -> onProfileLoaded(profile) },
                { throwable -> onProfileLoadError(throwable) })
            .addTo(disposables)
        rewardsDataProvider.getDailySurprise()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ rewardsData -> onRewardsDataLoaded(rewardsData) },
                { throwable -> onRewardsDataError(throwable) })
            .addTo(disposables)
    }

    /**
     * The view model receives its data before bindLayout attaches it to the new binding, so the
     * first binding sees the loaded values.
     */
    private fun onRewardsDataLoaded(rewardsData: RewardsData) {
        viewModel.setRewardsData(rewardsData)
        bindLayout()
        helper?.bind(viewModel)
        delegate.rewardsEventSubject?.onNext(RedeemSuccessEvent)
    }

    private fun onRedeemSuccess(redeemResult: RedeemResult) {
        helper?.unbind(viewModel)
        // Once the helper's animation is done, reveal the reward after a short delay.
        helper?.afterAnimation {
            // The reveal waits 1200 ms after the helper's animation callback fires.
            Handler().postDelayed({
                viewModel.setLoading(true)
                viewModel.setRedeemResult(redeemResult)
                helper?.playAnimation()
                ctaTapped = true
            }, 1200L)
        }
        delegate.rewardsEventSubject?.onNext(RedeemedEvent)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onRedeemError(throwable: Throwable) {
        viewModel.markFailed()
        redeemFailed = true
        rewardsProfile.setSeenAt(System.currentTimeMillis())
        delegate.rewardsEventSubject?.onNext(RedeemFailedEvent)
        // A repeat count of 0 stops the animation from looping after its current play.
        lottieAnimationView?.repeatCount = 0
    }

    private fun bindLayout() {
        val binding = DataBindingUtil.setContentView(this, R.layout.activity_daily_surprise) as ActivityDailySurpriseBinding
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        lottieAnimationView = binding.lottieAnimationView
        helper = DailySurpriseHelper(this, binding)
    }

    /**
     * The saved timestamp depends on the outcome: a failed redemption sets seenAt and any other
     * exit sets exitedAt.
     */
    private fun persistRewardsProfile() {
        val now = System.currentTimeMillis()
        // A failed redemption is recorded as seen, otherwise as exited.
        if (redeemFailed) {
            rewardsProfile.setSeenAt(now)
        } else {
            rewardsProfile.setExitedAt(now)
        }
        // This save is not added to disposables, so onDestroy does not cancel it.
        rewardsDataProvider.saveProfile(rewardsProfile)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe()
    }

    override fun onBackPressed() {
        delegate.rewardsEventSubject?.onNext(BackPressedEvent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before subscribeToRewards, which reads the injected provider.
        rewardsComponent.inject(this)
        viewModel = DailySurpriseViewModel(this)
        subscribeToRewards()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing cancels any pending profile load, surprise load or redemption, so their
        // callbacks no longer reach this activity.
        disposables.dispose()
        helper?.release()
    }

    override fun onPause() {
        super.onPause()
        helper?.pause()
        delegate.rewardsEventSubject?.onNext(PausedEvent)
    }

    override fun onPrimaryCta(view: View) {
        // Example: the first tap takes the else branch and redeems. If that redemption fails,
        // redeemFailed is true, so the next tap sends CtaRedeemedEvent, saves the profile and
        // finishes.
        if (ctaTapped || redeemFailed) {
            if (redeemFailed) {
                delegate.rewardsEventSubject?.onNext(CtaRedeemedEvent)
            } else {
                delegate.rewardsEventSubject?.onNext(ProfileViewedEvent)
            }
            persistRewardsProfile()
            finish()
        } else {
            delegate.rewardsEventSubject?.onNext(PrimaryCtaEvent)
            // The button is disabled while the redemption request is in flight.
            viewModel.setCtaEnabled(false)
            viewModel.setLoading(false)
            rewardsDataProvider.redeemDailySurprise()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { redeemResult -> onRedeemSuccess(redeemResult) },
                    { throwable -> onRedeemError(throwable) })
                .addTo(disposables)
        }
    }

    override fun onResume() {
        super.onResume()
        helper?.resume()
        delegate.rewardsEventSubject?.onNext(ResumedEvent)
    }

    override fun onSecondaryCta(view: View) {
        delegate.rewardsEventSubject?.onNext(ProfileNavigationEvent)
        // The profile is saved before navigating to the profile screen and finishing.
        persistRewardsProfile()
        delegate.navigateToProfile()
        finish()
    }

    private fun onProfileLoaded(profile: RewardsProfile) {
        rewardsProfile = profile
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onProfileLoadError(throwable: Throwable) {
        finish()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onRewardsDataError(throwable: Throwable) {
        finish()
    }
}
