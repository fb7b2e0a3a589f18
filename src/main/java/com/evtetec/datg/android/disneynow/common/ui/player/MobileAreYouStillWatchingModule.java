/*
 * Supplies the view provider for the still-watching dialog; with @FragmentScope the component
 * keeps one instance per scope instead of creating one per request.
 */
package com.evtetec.datg.android.disneynow.common.ui.player;

import com.evtetec.datg.android.starlord.common.di.FragmentScope;
import com.evtetec.datg.android.starlord.common.ui.player.AreYouStillWatching;

import dagger.Module;
import dagger.Provides;

@Module
public final class MobileAreYouStillWatchingModule {
    @FragmentScope @Provides
    public final AreYouStillWatching.ViewProvider provideAreYouStillWatchingViewProvider() {
        return new MobileAreYouStillWatchingViewProvider();
    }
}
