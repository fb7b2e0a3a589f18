/*
 * Defines the "are you still watching" prompt contract. View.show takes a timeout Completable and
 * returns a Maybe of the chosen Action. ViewDelegate receives the timeout, negative and positive
 * outcomes. ViewProvider supplies resource ids for the layout, the title and the two buttons.
 */
package com.evtetec.datg.android.starlord.common.ui.player

import androidx.fragment.app.FragmentManager
import com.evtetec.datg.nebula.pluto.model.VideoTile
import io.reactivex.Completable
import io.reactivex.Maybe

interface AreYouStillWatching {
    enum class Action { POSITIVE, NEGATIVE }

    interface View {
        fun show(fragmentManager: FragmentManager, timeout: Completable): Maybe<Action>
    }

    interface ViewDelegate {
        fun handleAreYouStillWatchingTimeout()
        fun handleAreYouStillWatchingNegative()
        /**
         * videoTile defaults to null, so a delegate can be told of a positive answer without a
         * tile.
         */
        fun handleAreYouStillWatchingPositive(videoTile: VideoTile? = null)
    }

    interface ViewProvider {
        val layoutRes: Int
        val titleViewRes: Int
        val positiveButtonRes: Int
        val negativeButtonRes: Int
    }
}
