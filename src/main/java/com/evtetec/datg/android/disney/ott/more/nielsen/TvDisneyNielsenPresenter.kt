/*
 * Replaces the generic legal information load with a Nielsen one. The layout is fetched from
 * contentManager on subscribeOn and handled on observeOn. On success the header comes from
 * messagesManager and the body from the first FreeText module. On failure the page error is
 * tracked and the error state shown.
 */
package com.evtetec.datg.android.disney.ott.more.nielsen

import com.evtetec.datg.android.disney.messages.DisneyMessages
import com.evtetec.datg.android.disney.ott.more.legalinformation.LegalInformation
import com.evtetec.datg.android.disney.ott.more.legalinformation.LegalInformationPresenter
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.module.FreeText
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * The {@link Presenter} for the Nielsen legal information page.
 */
class TvDisneyNielsenPresenter(private val layout: Layout?,
                               private val messagesManager: DisneyMessages.Manager,
                               private val profileManager: Profile.Manager,
                               private val contentManager: Content.Manager,
                               view: LegalInformation.View,
                               analyticsTracker: AnalyticsTracker,
                               private val subscribeOn: Scheduler = Schedulers.io(),
                               private val observeOn: Scheduler = AndroidSchedulers.mainThread()) :
        LegalInformationPresenter(layout, profileManager, view, analyticsTracker) {

    /**
     * Holds the current load; a new load disposes the previous one before replacing it, and
     * onDestroy disposes it with the page.
     */
    private var nielsenDisposable: Disposable? = null

    override fun loadLegalInformation() {
        loadNielsenInformation()
    }

    override fun onDestroy() {
        // Disposed before the parent's teardown so a late result never reaches the view.
        nielsenDisposable?.dispose()
        super.onDestroy()
    }

    //region Network Calls
    private fun loadNielsenInformation() {
        // Ending the previous load first keeps an older result from arriving after a newer one and
        // overwriting it.
        nielsenDisposable?.dispose()
        nielsenDisposable = contentManager.loadNielsenInformation()
            .subscribeOn(subscribeOn)
            .observeOn(observeOn)
            .subscribe({ layout ->
                view.toggleError(false)
                view.setHeader(messagesManager.getNielsenLegalInformationHeader())

                // Here layout is the loaded result, not the constructor property. Only the first
                // FreeText counts: with modules [header, FreeText without content, FreeText with
                // content], the first FreeText is picked and its content is null, so the message
                // text is shown; null modules also lead to the message text.
                val freeText = layout.modules?.firstOrNull { it is FreeText } as? FreeText
                if (freeText != null && freeText.content != null) {
                    view.setLegalInformation(freeText.content!!)
                } else {
                    // Fall back to the message text when the layout has no free text content.
                    view.setLegalInformation(messagesManager.getNielsenLegalInformationText())
                }
            }, { error ->
                trackPageError(error.message ?: "")
                // Shown after the error is tracked; trackPageError gets an empty string when the
                // error has no message.
                view.toggleError(true)
            })
    }
}
