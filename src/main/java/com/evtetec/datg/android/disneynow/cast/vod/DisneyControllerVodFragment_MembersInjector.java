/*
 * Sets the presenter field of a DisneyControllerVodFragment from a provider given at construction,
 * and create only wraps that constructor. injectMembers throws NullPointerException for a null
 * fragment. Otherwise it asks the provider for a presenter on every call, so sharing depends on
 * the binding's scope.
 */
package com.evtetec.datg.android.disneynow.cast.vod;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DisneyControllerVodFragment_MembersInjector implements MembersInjector<DisneyControllerVodFragment> {
    private final Provider<DisneyCastVod.Presenter> presenterProvider;

    public DisneyControllerVodFragment_MembersInjector(Provider<DisneyCastVod.Presenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<DisneyControllerVodFragment> create(Provider<DisneyCastVod.Presenter> presenterProvider) {
        return new DisneyControllerVodFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(DisneyControllerVodFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.presenter = presenterProvider.get();
        }
    }
}
