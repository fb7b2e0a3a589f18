/*
 * Supplies the base ShowDetails.Presenter by handing the TV show-details presenter to the module,
 * which returns it as the base type. Each call runs get, then the provider, then the static
 * helper, then the module method, then the null check. Its only input comes from the TV presenter
 * provider, which is asked once per get.
 */
package com.evtetec.datg.android.disney.ott.show;

import com.evtetec.datg.android.starlord.show.ShowDetails;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneyShowDetailsModule_ProvideShowDetailsPresenterFactory implements Factory<ShowDetails.Presenter> {
    private final DisneyShowDetailsModule module;
    private final Provider<TvDisneyShowDetails.Presenter> disneyShowDetailsPresenterProvider;

    public DisneyShowDetailsModule_ProvideShowDetailsPresenterFactory(
            DisneyShowDetailsModule module,
            Provider<TvDisneyShowDetails.Presenter> disneyShowDetailsPresenterProvider) {
        this.module = module;
        this.disneyShowDetailsPresenterProvider = disneyShowDetailsPresenterProvider;
    }

    @Override
    public ShowDetails.Presenter get() {
        // The TV presenter provider is resolved here on every call, and its result goes straight
        // to the module.
        ShowDetails.Presenter provided = provideShowDetailsPresenter(module, disneyShowDetailsPresenterProvider.get());
        return provided;
    }

    public static DisneyShowDetailsModule_ProvideShowDetailsPresenterFactory create(DisneyShowDetailsModule module, Provider<TvDisneyShowDetails.Presenter> disneyShowDetailsPresenterProvider) {
        return new DisneyShowDetailsModule_ProvideShowDetailsPresenterFactory(module, disneyShowDetailsPresenterProvider);
    }

    public static ShowDetails.Presenter provideShowDetailsPresenter(DisneyShowDetailsModule instance, TvDisneyShowDetails.Presenter disneyShowPresenter) {
        // The module's result is checked so that a null base presenter fails here with
        // NullPointerException rather than later in the activity.
        return Preconditions.checkNotNull(instance.provideShowDetailsPresenter(disneyShowPresenter),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
