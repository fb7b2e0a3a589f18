/*
 * Fragment-scoped subcomponent using the still-watching module; inject fills the dialog fragment's
 * fields, such as the module's view provider.
 */
package com.evtetec.datg.android.disneynow.common.ui.player;

import com.evtetec.datg.android.starlord.common.di.FragmentScope;

import dagger.Subcomponent;

@FragmentScope
@Subcomponent(modules = {MobileAreYouStillWatchingModule.class})
public interface MobileAreYouStillWatchingComponent {
    void inject(MobileAreYouStillWatchingDialogFragment mobileAreYouStillWatchingDialogFragment);
}
