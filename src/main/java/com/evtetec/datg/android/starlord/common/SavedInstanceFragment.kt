/*
 * Keeps one Bundle in a retained, UI-less fragment found by tag, so state pushed before a
 * configuration change can be popped once afterward.
 */
package com.evtetec.datg.android.starlord.common

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Retained fragment that holds a saved-instance [Bundle] across configuration changes.
 *
 */
@Instrumented
class SavedInstanceFragment : Fragment() {

    private var bundle: Bundle? = null

    init {
        retainInstance = true
    }

    /**
     * Returns the stored bundle and clears it, so a second call returns null until the next push.
     */
    fun popBundle(): Bundle? {
        val bundle = bundle
        this.bundle = null
        return bundle
    }

    fun pushBundle(instanceState: Bundle) {
        bundle = instanceState
    }

    companion object {

        private val TAG = "SavedInstanceFragment"

        @JvmStatic
        fun getInstance(fragmentManager: FragmentManager): SavedInstanceFragment {
            // Looks up by tag first so repeated calls reuse one fragment; commitAllowingStateLoss
            // lets the add go ahead even after state was saved.
            var fragment = fragmentManager.findFragmentByTag(SavedInstanceFragment.TAG) as? SavedInstanceFragment

            if (fragment == null) {
                fragment = SavedInstanceFragment()

                fragmentManager.beginTransaction()
                        .add(fragment, SavedInstanceFragment.TAG)
                        .commitAllowingStateLoss()
            }

            return fragment
        }
    }
}
