package com.evtetec.datg.android.disneynow.profile.rewards.introflow

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject

/**
 * The tokens intro flow screen: its component injects the view-model factory, and its view model
 * tracks which button was pressed. No screen opens it yet.
 */
class ProfileTokensIntroFlowFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    companion object {
        enum class ButtonType {
            SKIP, GOT_IT
        }
    }
}
