/*
 * Wraps the still-watching module as a Factory: get delegates to the static helper, which calls
 * the module's provide method and rejects a null result.
 */
package com.evtetec.datg.android.disneynow.common.ui.player;

import com.evtetec.datg.android.starlord.common.ui.player.AreYouStillWatching;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MobileAreYouStillWatchingModule_ProvideAreYouStillWatchingViewProviderFactory
        implements Factory<AreYouStillWatching.ViewProvider> {
    private final MobileAreYouStillWatchingModule module;

    public MobileAreYouStillWatchingModule_ProvideAreYouStillWatchingViewProviderFactory(
            MobileAreYouStillWatchingModule module) {
        this.module = module;
    }

    @Override
    public AreYouStillWatching.ViewProvider get() {
        // No caching here; each get() asks the module again, and the module returns a new view
        // provider each time.
        return provideAreYouStillWatchingViewProvider(module);
    }

    public static MobileAreYouStillWatchingModule_ProvideAreYouStillWatchingViewProviderFactory
            create(MobileAreYouStillWatchingModule module) {
        return new MobileAreYouStillWatchingModule_ProvideAreYouStillWatchingViewProviderFactory(
                module);
    }

    public static AreYouStillWatching.ViewProvider provideAreYouStillWatchingViewProvider(
            MobileAreYouStillWatchingModule instance) {
        // Throws NullPointerException with the message below if the module returns null, since the
        // provide method is not marked @Nullable.
        return Preconditions.checkNotNull(
                instance.provideAreYouStillWatchingViewProvider(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
