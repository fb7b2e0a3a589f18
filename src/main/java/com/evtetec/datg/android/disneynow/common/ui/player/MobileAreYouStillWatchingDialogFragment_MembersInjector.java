/*
 * Fills the still-watching dialog fragment's view provider field: injectMembers pulls one value
 * from the held provider and hands it to the static setter, which callers can also use directly.
 */
package com.evtetec.datg.android.disneynow.common.ui.player;

import com.evtetec.datg.android.starlord.common.ui.player.AreYouStillWatching;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class MobileAreYouStillWatchingDialogFragment_MembersInjector
        implements MembersInjector<MobileAreYouStillWatchingDialogFragment> {
    private final Provider<AreYouStillWatching.ViewProvider> viewProvider;

    public MobileAreYouStillWatchingDialogFragment_MembersInjector(
            Provider<AreYouStillWatching.ViewProvider> viewProvider) {
        this.viewProvider = viewProvider;
    }

    public static MembersInjector<MobileAreYouStillWatchingDialogFragment> create(
            Provider<AreYouStillWatching.ViewProvider> viewProvider) {
        return new MobileAreYouStillWatchingDialogFragment_MembersInjector(
                viewProvider);
    }

    @Override
    public void injectMembers(MobileAreYouStillWatchingDialogFragment instance) {
        // Calls get() once per injection, so whether fragments share an instance depends on the
        // provider passed to the constructor.
        injectViewProvider(instance, viewProvider.get());
    }

    @InjectedFieldSignature(
        "com.evtetec.datg.android.disneynow.common.ui.player.MobileAreYouStillWatchingDialogFragment.viewProvider")
    public static void injectViewProvider(
            MobileAreYouStillWatchingDialogFragment instance, AreYouStillWatching.ViewProvider viewProvider) {
        // Writes the field directly, so the fragment's viewProvider must stay visible to this
        // package and not be private.
        instance.viewProvider = viewProvider;
    }
}
