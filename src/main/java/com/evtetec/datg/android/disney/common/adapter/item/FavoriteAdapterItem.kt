/*
 * Binds the "add your favorites" tile. The card is painted with the theme color held in data, and
 * a tap starts the favorite picker in edit mode for the current profile. The picker request is
 * subscribed on subscribeOn and observed on observeOn, which default to the io and main-thread
 * schedulers and can be passed in by the caller. Errors go to the presenter's publishManager. The
 * subscription is added to presenter.disposables, so its lifetime follows that container.
 * updateThemeColor only writes into data, and the new color reaches the card on the next bind.
 */
package com.evtetec.datg.android.disney.common.adapter.item

import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.evtetec.datg.android.disney.common.AddFavoriteData
import com.evtetec.datg.android.disney.common.adapter.viewholder.FavoriteViewHolder
import com.evtetec.datg.android.disney.common.canPerformClick
import com.evtetec.datg.android.disney.common.presenters.Linking
import com.evtetec.datg.android.disney.common.setToggleFocusStates
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.disney.profile.ProfileFlowType
import com.evtetec.datg.android.disney.sound.AudioEngine
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem
import com.evtetec.datg.android.starlord.common.extensions.disposeWith
import com.evtetec.datg.android.starlord.common.ui.AspectRatioCardLayout
import com.evtetec.datg.android.starlord.profile.Profile
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

private const val TAG = "FavoriteAdapterItem"

class FavoriteAdapterItem(@LayoutRes override val layoutResource: Int,
                          private val data: AddFavoriteData,
                          private val profileManager: Profile.Manager,
                          private val presenter: Linking.Presenter,
                          private val subscribeOn: Scheduler = Schedulers.io(),
                          private val observeOn: Scheduler = AndroidSchedulers.mainThread()) : AdapterItem {

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder) {
        if (viewHolder is FavoriteViewHolder) {
            // The holder's cardView is cast to CardView. A layout whose card is a different view
            // type fails here with a ClassCastException.
            setupView(viewHolder.cardView as CardView)
        } else {
            throw IllegalArgumentException("ViewHolder type must be FavoriteViewHolder")
        }
    }

    private fun setupView(view: CardView) {
        view.apply {
            val cardLayout = findViewById<AspectRatioCardLayout>(R.id.allpageCardView)
            cardLayout.setToggleFocusStates()

            setCardBackgroundColor(data.themeColor)
            setOnClickListener {
                // The sound plays on every tap, before canPerformClick decides whether navigation
                // happens. If AudioEngine.instance is null, no sound plays and the click still
                // proceeds.
                AudioEngine.instance?.play(R.string.sound_favorite)
                it.canPerformClick {
                    navigateToFavoritePicker()
                }
            }
        }
    }

    private fun navigateToFavoritePicker() {
        // Page exit is tracked before the click is tracked and before the picker request is made,
        // so tracking happens even if the picker call later fails.
        presenter.onTrackPageExit()
        presenter.trackClick("add your favorites tile")
        presenter.goToFavoritePicker(profileManager.currentProfile, ProfileFlowType.EDIT)
            .subscribeOn(subscribeOn)
            .observeOn(observeOn)
            .subscribe({
                // nothing to do on success
            }, {
                // Failures are only broadcast, and the tile stays as it is. A successful
                // completion needs no handling here.
                presenter.publishManager.broadcastError(it)
            })
            .disposeWith(presenter.disposables)
    }

    /**
     * Stores the color for setupView to read. Nothing on screen changes until the item is bound
     * again.
     */
    override fun updateThemeColor(@ColorInt themeColor: Int) {
        data.themeColor = themeColor
    }
}
