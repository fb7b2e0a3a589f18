/*
 * Dagger factory for the module's view-provider binding. get() passes the stored module to the
 * static provide method, which calls the module and rejects a null result, so a caller gets either
 * a non-null ViewProvider or an exception; create only wraps a module instance.
 */
package com.evtetec.datg.android.disney.ott.common.ui.player;

import com.evtetec.datg.android.starlord.common.ui.player.AreYouStillWatching;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TvAreYouStillWatchingModule_ProvideAreYouStillWatchingViewProviderFactory implements Factory<AreYouStillWatching.ViewProvider> {
    private final TvAreYouStillWatchingModule module;

    public TvAreYouStillWatchingModule_ProvideAreYouStillWatchingViewProviderFactory(TvAreYouStillWatchingModule tvAreYouStillWatchingModule) {
        this.module = tvAreYouStillWatchingModule;
    }

    @Override
    public AreYouStillWatching.ViewProvider get() {
        return provideAreYouStillWatchingViewProvider(this.module);
    }

    public static TvAreYouStillWatchingModule_ProvideAreYouStillWatchingViewProviderFactory create(TvAreYouStillWatchingModule tvAreYouStillWatchingModule) {
        return new TvAreYouStillWatchingModule_ProvideAreYouStillWatchingViewProviderFactory(tvAreYouStillWatchingModule);
    }

    public static AreYouStillWatching.ViewProvider provideAreYouStillWatchingViewProvider(TvAreYouStillWatchingModule tvAreYouStillWatchingModule) {
        AreYouStillWatching.ViewProvider provideAreYouStillWatchingViewProvider = tvAreYouStillWatchingModule.provideAreYouStillWatchingViewProvider();
        // The @Provides method is not marked @Nullable, so a null from the module throws a
        // NullPointerException carrying this message instead of being returned.
        Preconditions.checkNotNull(provideAreYouStillWatchingViewProvider, "Cannot return null from a non-@Nullable @Provides method");
        return provideAreYouStillWatchingViewProvider;
    }
}
