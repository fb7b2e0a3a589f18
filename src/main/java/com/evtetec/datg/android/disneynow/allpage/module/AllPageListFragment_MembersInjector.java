/*
 * Fills three fields of an AllPageListFragment from Dagger providers stored at construction: its
 * presenter, its adapter item factory and its permissions presenter. The static create method only
 * wraps the constructor. injectMembers must run on a non-null fragment before the fragment reads
 * any of those fields.
 */
package com.evtetec.datg.android.disneynow.allpage.module;

import com.evtetec.datg.android.starlord.common.adapter.AdapterItem;
import com.evtetec.datg.android.starlord.permissions.Permissions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AllPageListFragment_MembersInjector implements MembersInjector<AllPageListFragment> {
    private final Provider<AllPageList.Presenter> presenterProvider;
    private final Provider<AdapterItem.Factory> factoryProvider;
    private final Provider<Permissions.Presenter> permissionsPresenterProvider;

    public AllPageListFragment_MembersInjector(Provider<AllPageList.Presenter> presenterProvider, Provider<AdapterItem.Factory> factoryProvider, Provider<Permissions.Presenter> permissionsPresenterProvider) {
        // These assert checks run only when the JVM has assertions enabled. With assertions off, a
        // null provider is stored here and first fails when injectMembers calls get on it.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert factoryProvider != null;
        this.factoryProvider = factoryProvider;
        assert permissionsPresenterProvider != null;
        this.permissionsPresenterProvider = permissionsPresenterProvider;
    }

    public static MembersInjector<AllPageListFragment> create(Provider<AllPageList.Presenter> presenterProvider, Provider<AdapterItem.Factory> factoryProvider, Provider<Permissions.Presenter> permissionsPresenterProvider) {
        return new AllPageListFragment_MembersInjector(presenterProvider, factoryProvider, permissionsPresenterProvider);
    }

    @Override
    public void injectMembers(AllPageListFragment instance) {
        // A null fragment is refused with NullPointerException before any provider is asked for a
        // value, so no field is half-filled.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Each provider is asked again on every call. Whether two fragments share one
            // presenter therefore depends on the binding's scope, not on this class.
            instance.presenter = presenterProvider.get();
            instance.factory = factoryProvider.get();
            instance.permissionsPresenter = permissionsPresenterProvider.get();
        }
    }
}
