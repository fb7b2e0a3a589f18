/*
 * Sets the presenter field of a DisneyControllerLiveFragment from a provider given at
 * construction, and create only wraps that constructor. injectMembers throws NullPointerException
 * for a null fragment. Otherwise it asks the provider for a presenter on every call, so sharing
 * depends on the binding's scope.
 */
package com.evtetec.datg.android.disneynow.cast;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DisneyControllerLiveFragment_MembersInjector implements MembersInjector<DisneyControllerLiveFragment> {
    private final Provider<DisneyCastLive.Presenter> presenterProvider;

    public DisneyControllerLiveFragment_MembersInjector(Provider<DisneyCastLive.Presenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<DisneyControllerLiveFragment> create(Provider<DisneyCastLive.Presenter> presenterProvider) {
        return new DisneyControllerLiveFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(DisneyControllerLiveFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.presenter = presenterProvider.get();
        }
    }
}
