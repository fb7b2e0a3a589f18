/*
 * Gives the cast framework its expanded-controller fragments, one for VOD and one for live. Each
 * is created once per chooser and the same instance is returned on every access. The default
 * orientation is applied when the activity is created.
 */
package com.evtetec.datg.android.disneynow.cast

import android.app.Activity

import com.evtetec.datg.android.disneynow.cast.vod.DisneyControllerVodFragment
import com.evtetec.datg.android.disneynow.common.extension.setDefaultOrientation
import com.evtetec.datg.android.starlord.chromecast.Cast

class ExpandedFragmentChooser : Cast.ExpandedFragmentChooser {

    private val vodFragmentInstance = DisneyControllerVodFragment()
    private val liveFragmentInstance = DisneyControllerLiveFragment()

    override fun performOnActivityCreate(activity: Activity) {
        if (activity != null) {
            activity.setDefaultOrientation()
        }
    }

    override val vodFragment: DisneyControllerVodFragment get() {
        return vodFragmentInstance
    }

    override val liveFragment: DisneyControllerLiveFragment get() {
        return liveFragmentInstance
    }
}
