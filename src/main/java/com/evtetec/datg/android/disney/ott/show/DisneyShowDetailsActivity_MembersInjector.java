/*
 * Fills the two presenter fields of a show-details activity when member injection is requested.
 * The injector holds one provider per field. injectMembers pulls a value from each provider and
 * writes it. The inherited presenter field is set through the base activity's injector, and the TV
 * presenter field through this class's own static helper.
 */
package com.evtetec.datg.android.disney.ott.show;

import com.evtetec.datg.android.starlord.show.ShowDetails;
import com.evtetec.datg.android.starlord.show.ShowDetailsActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class DisneyShowDetailsActivity_MembersInjector implements MembersInjector<DisneyShowDetailsActivity> {
    private final Provider<ShowDetails.Presenter> presenterProvider;
    private final Provider<TvDisneyShowDetails.Presenter> disneyPresenterProvider;

    public DisneyShowDetailsActivity_MembersInjector(
            Provider<ShowDetails.Presenter> presenterProvider,
            Provider<TvDisneyShowDetails.Presenter> disneyPresenterProvider) {
        this.presenterProvider = presenterProvider;
        this.disneyPresenterProvider = disneyPresenterProvider;
    }

    @Override
    public void injectMembers(DisneyShowDetailsActivity instance) {
        // The inherited presenter is written first and the TV presenter second. Each provider is
        // asked for its value only at this point, once per injectMembers call, not when the
        // injector is constructed.
        ShowDetailsActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
        injectDisneyPresenter(instance, disneyPresenterProvider.get());
    }

    public static MembersInjector<DisneyShowDetailsActivity> create(
            Provider<ShowDetails.Presenter> presenterProvider,
            Provider<TvDisneyShowDetails.Presenter> disneyPresenterProvider) {
        return new DisneyShowDetailsActivity_MembersInjector(
                presenterProvider, disneyPresenterProvider);
    }

    /**
     * A plain field write, public and static so that a value can be set on an existing activity
     * without building an injector. The annotation records the target field.
     */
    @InjectedFieldSignature("com.evtetec.datg.android.disney.ott.show.DisneyShowDetailsActivity.disneyPresenter")
    public static void injectDisneyPresenter(
            DisneyShowDetailsActivity instance, TvDisneyShowDetails.Presenter disneyPresenter) {
        instance.disneyPresenter = disneyPresenter;
    }
}
