/*
 * Dagger injector that fills the dialog fragment's viewProvider field. It keeps a Provider for the
 * view provider and, on each injectMembers call, takes one instance with get() and hands it to the
 * static injectViewProvider, which writes the field directly. create is the usual way to build
 * one, and the static method also lets other code set the field without an injector instance.
 */
package com.evtetec.datg.android.disney.ott.common.ui.player;

import com.evtetec.datg.android.starlord.common.ui.player.AreYouStillWatching;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class TvAreYouStillWatchingDialogFragment_MembersInjector implements MembersInjector<TvAreYouStillWatchingDialogFragment> {
    private final Provider<AreYouStillWatching.ViewProvider> viewProvider;

    public TvAreYouStillWatchingDialogFragment_MembersInjector(Provider<AreYouStillWatching.ViewProvider> provider) {
        this.viewProvider = provider;
    }

    @Override
    public void injectMembers(TvAreYouStillWatchingDialogFragment tvAreYouStillWatchingDialogFragment) {
        injectViewProvider(tvAreYouStillWatchingDialogFragment, this.viewProvider.get());
    }

    public static MembersInjector<TvAreYouStillWatchingDialogFragment> create(Provider<AreYouStillWatching.ViewProvider> provider) {
        return new TvAreYouStillWatchingDialogFragment_MembersInjector(provider);
    }

    @InjectedFieldSignature("com.evtetec.datg.android.disney.ott.common.ui.player.TvAreYouStillWatchingDialogFragment.viewProvider")
    public static void injectViewProvider(TvAreYouStillWatchingDialogFragment tvAreYouStillWatchingDialogFragment, AreYouStillWatching.ViewProvider viewProvider) {
        // A direct field write, so the fragment's field must be visible from this package.
        tvAreYouStillWatchingDialogFragment.viewProvider = viewProvider;
    }
}
