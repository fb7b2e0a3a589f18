/*
 * Groups cast image-type keys and timing constants with two contracts: picking the expanded
 * controller fragment for a live or VOD session, and supplying the metadata, receiver extras and
 * layout for a live cast. DefaultExpandedChooser is the plain implementation of the fragment
 * choice.
 */
package com.evtetec.datg.android.starlord.chromecast

import android.app.Activity

import com.evtetec.datg.android.starlord.chromecast.controller.CastControllerFragment
import com.evtetec.datg.android.starlord.chromecast.controller.CastControllerLiveFragment
import com.evtetec.datg.android.starlord.chromecast.controller.CastControllerVodFragment
import com.evtetec.datg.nebula.pluto.model.Layout
import com.google.android.gms.cast.framework.CastContext

import io.reactivex.Single

import org.json.JSONObject

class Cast {
    companion object {
        const val IMAGE_TYPE_CHROMECAST = "chromecast"
        const val IMAGE_TYPE_CHROMECAST_MINI = "minicontroller-icon"
        const val REWIND_INTERVAL_IN_MILLIS = 10000
        const val PROGRESS_CHECK_IN_MILLIS = 100L
    }

    interface ExpandedFragmentChooser {
        val vodFragment: CastControllerFragment
        val liveFragment: CastControllerFragment

        fun performOnActivityCreate(activity: Activity)

        /**
         * The default body picks liveFragment when the CastContext extension isLiveStream() is
         * true and vodFragment otherwise, so implementers only supply the two fragments and the
         * activity hook.
         */
        fun getExpandedFragment(castContext: CastContext): CastControllerFragment {
            return if (castContext.isLiveStream())
                liveFragment
            else
                vodFragment
        }
    }

    interface LiveLoader {
        val ratioImage: String
        val squareImage: String
        val metadataTitle: String
        val metadataSubtitle: String
        val receiverMetadataExtras: JSONObject
        val liveLayoutSingle: Single<Layout>

        fun isSameStream(otherExtras: JSONObject): Boolean
    }

    class DefaultExpandedChooser : ExpandedFragmentChooser {
        /**
         * Each DefaultExpandedChooser instance creates its own pair of fragments eagerly, at
         * construction.
         */
        override val vodFragment: CastControllerVodFragment = CastControllerVodFragment()
        override val liveFragment: CastControllerLiveFragment = CastControllerLiveFragment()
        override fun performOnActivityCreate(activity: Activity) {
            //no-op
        }
    }
}
