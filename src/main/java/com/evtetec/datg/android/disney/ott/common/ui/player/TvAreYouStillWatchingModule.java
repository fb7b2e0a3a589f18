/*
 * Dagger module with one fragment-scoped binding: each scope gets a new
 * TvAreYouStillWatchingViewProvider as its AreYouStillWatching.ViewProvider.
 */
package com.evtetec.datg.android.disney.ott.common.ui.player;

import com.evtetec.datg.android.starlord.common.di.FragmentScope;
import com.evtetec.datg.android.starlord.common.ui.player.AreYouStillWatching;

import dagger.Module;
import dagger.Provides;

@Module
public final class TvAreYouStillWatchingModule {
    @Provides
    @FragmentScope
    public final AreYouStillWatching.ViewProvider provideAreYouStillWatchingViewProvider() {
        return new TvAreYouStillWatchingViewProvider();
    }
}
