/*
 * Supplies a Permissions.Presenter to the Dagger graph by calling CategoryListModule's
 * providePermissionsPresenter with a Context and a UserConfigRepository. get() resolves both
 * providers on each call and forwards them through the static helper, which throws a
 * NullPointerException if the module returns null. The adapter item factory also takes a
 * Permissions.Presenter, which is one way this binding reaches the list items.
 */
package com.evtetec.datg.android.disneynow.categorylist;

import android.content.Context;

import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository;
import com.evtetec.datg.android.starlord.permissions.Permissions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CategoryListModule_ProvidePermissionsPresenterFactory implements Factory<Permissions.Presenter> {
    private final CategoryListModule module;

    private final Provider<Context> contextProvider;

    private final Provider<UserConfigRepository> userConfigRepositoryProvider;

    public CategoryListModule_ProvidePermissionsPresenterFactory(CategoryListModule module, Provider<Context> contextProvider, Provider<UserConfigRepository> userConfigRepositoryProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.userConfigRepositoryProvider = userConfigRepositoryProvider;
    }

    /**
     * Holds no result between calls, so sharing depends on the scoping of the providers and the
     * module.
     */
    @Override
    public Permissions.Presenter get() {
        return providePermissionsPresenter(module, contextProvider.get(), userConfigRepositoryProvider.get());
    }

    public static CategoryListModule_ProvidePermissionsPresenterFactory create(CategoryListModule module, Provider<Context> contextProvider, Provider<UserConfigRepository> userConfigRepositoryProvider) {
        return new CategoryListModule_ProvidePermissionsPresenterFactory(module, contextProvider, userConfigRepositoryProvider);
    }

    /**
     * Direct entry for callers holding the dependencies; a null from the module is rejected here.
     */
    public static Permissions.Presenter providePermissionsPresenter(CategoryListModule instance, Context context, UserConfigRepository userConfigRepository) {
        return Preconditions.checkNotNull(instance.providePermissionsPresenter(context, userConfigRepository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
