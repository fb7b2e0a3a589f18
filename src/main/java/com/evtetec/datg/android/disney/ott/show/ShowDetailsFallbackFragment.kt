package com.evtetec.datg.android.disney.ott.show

import androidx.fragment.app.Fragment

/**
 * The page of a show module that has no page of its own (and of a show without modules): an empty
 * page under the show's tabs.
 */
class ShowDetailsFallbackFragment : Fragment() {
    companion object {
        fun newInstance() = ShowDetailsFallbackFragment()
    }
}
