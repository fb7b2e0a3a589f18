/*
 * Binds the "add your favorites" tile into a FavoriteViewHolder. The card takes its colour from
 * AddFavoriteData, and a tap plays a sound and opens the favourite picker. Before navigating, the
 * page exit and the click are tracked. Then the code subscribes to goToFavoritePicker for the
 * current profile in edit mode, with the work done on subscribeOn and results delivered on
 * observeOn. These schedulers default to the io scheduler and the Android main thread, and other
 * ones can be passed in through the constructor. Success is ignored; errors are logged and
 * broadcast through the presenter's publishManager.
 */
package com.evtetec.datg.android.disneynow.common.adapter.item

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import android.util.Log
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.common.adapter.AddFavoriteData
import com.evtetec.datg.android.disneynow.common.adapter.viewholder.FavoriteViewHolder
import com.evtetec.datg.android.disneynow.common.presenter.Linking
import com.evtetec.datg.android.disney.profile.ProfileFlowType
import com.evtetec.datg.android.disneynow.sound.AudioEngine
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem
import com.evtetec.datg.android.starlord.profile.Profile
import rx.Scheduler
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class FavoriteAdapterItem(override val layoutResource: Int,
                          private val data: AddFavoriteData,
                          private val profileManager: Profile.Manager,
                          private val presenter: Linking.Presenter,
                          private val subscribeOn: Scheduler = Schedulers.io(),
                          private val observeOn: Scheduler = AndroidSchedulers.mainThread()) : AdapterItem {

    companion object {
        private const val TAG = "FavoriteAdapterItem"
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder) {
        if (viewHolder is FavoriteViewHolder) {
            // The cast throws ClassCastException if the holder's cardView is not actually a
            // CardView.
            setupView(viewHolder.cardView as CardView)
        } else {
            throw IllegalArgumentException("ViewHolder type must be FavoriteViewHolder")
        }
    }

    private fun setupView(view: CardView) {
        view.setCardBackgroundColor(data.themeColor)
        view.setOnClickListener {
            // When AudioEngine.instance is null the sound is skipped, but navigation still goes
            // ahead.
            AudioEngine.instance?.play(R.string.sound_favorite)
            navigateToFavoritePicker()
        }
    }

    private fun navigateToFavoritePicker() {
        // The exit is tracked before the click, and both are tracked before navigation is
        // subscribed.
        presenter.onTrackPageExit()
        presenter.trackClick("add your favorites tile")
        // Each tap calls goToFavoritePicker and subscribes again, so repeated taps start separate
        // navigations.
        presenter.goToFavoritePicker(profileManager.currentProfile, ProfileFlowType.EDIT)
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe({
                    // Do nothing
                }, {
                    // This runs on observeOn, so by default the error is logged and broadcast on
                    // the main thread.
                    Log.e(TAG, "Error navigating to favorite picker", it)
                    presenter.publishManager.broadcastError(it)
                })
    }
}
