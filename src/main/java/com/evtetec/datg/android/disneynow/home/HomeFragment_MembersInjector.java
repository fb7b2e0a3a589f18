/*
 * Fills four fields of a HomeFragment from providers given to the constructor or to create(): the
 * home presenter, an adapter item factory, a permissions presenter and a geo-status repository.
 * Each injectMembers() call asks every provider once and writes the results straight into the
 * fragment, so those fields cannot be private. No provider is asked at construction time.
 */
package com.evtetec.datg.android.disneynow.home;

import com.evtetec.datg.android.starlord.common.adapter.AdapterItem;
import com.evtetec.datg.android.starlord.common.repository.GeoStatusRepository;
import com.evtetec.datg.android.starlord.permissions.Permissions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {

    /**
     * Each provider field matches one fragment field of the same name stem. Adding an injected
     * field means adding a provider here, a constructor and create() parameter, and an assignment
     * in injectMembers().
     */
    private final Provider<Home.Presenter> presenterProvider;
    private final Provider<AdapterItem.Factory> factoryProvider;
    private final Provider<Permissions.Presenter> permissionsPresenterProvider;
    private final Provider<GeoStatusRepository> geoStatusRepositoryProvider;

    /**
     * The four providers must arrive in this order, which create() repeats. When assertions are
     * enabled, a null one is rejected here.
     */
    public HomeFragment_MembersInjector(Provider<Home.Presenter> presenterProvider, Provider<AdapterItem.Factory> factoryProvider, Provider<Permissions.Presenter> permissionsPresenterProvider, Provider<GeoStatusRepository> geoStatusRepositoryProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert factoryProvider != null;
        this.factoryProvider = factoryProvider;
        assert permissionsPresenterProvider != null;
        this.permissionsPresenterProvider = permissionsPresenterProvider;
        assert geoStatusRepositoryProvider != null;
        this.geoStatusRepositoryProvider = geoStatusRepositoryProvider;
    }

    public static MembersInjector<HomeFragment> create(Provider<Home.Presenter> presenterProvider, Provider<AdapterItem.Factory> factoryProvider, Provider<Permissions.Presenter> permissionsPresenterProvider, Provider<GeoStatusRepository> geoStatusRepositoryProvider) {
        return new HomeFragment_MembersInjector(presenterProvider, factoryProvider, permissionsPresenterProvider, geoStatusRepositoryProvider);
    }

    @Override
    public void injectMembers(HomeFragment instance) {
        // Rejecting a null fragment first means no provider is called when there is nothing to
        // assign the results to.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fields are set one at a time in this order. If a provider throws, the fields already set
        // keep their new values and the later ones keep whatever they held before.
        instance.presenter = presenterProvider.get();
        instance.factory = factoryProvider.get();
        instance.permissionsPresenter = permissionsPresenterProvider.get();
        instance.geoStatusRepository = geoStatusRepositoryProvider.get();
    }
}
