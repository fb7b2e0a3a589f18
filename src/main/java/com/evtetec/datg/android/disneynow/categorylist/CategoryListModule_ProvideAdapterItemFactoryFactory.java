/*
 * Supplies an AdapterItem.Factory to the Dagger graph by calling CategoryListModule's
 * provideAdapterItemFactory. The constructor only stores the module and eight providers, and
 * nothing is resolved until get() runs. get() then pulls one value from each provider and passes
 * them, with the module, to the static helper. That helper is the single place the module is
 * called, and it turns a null result into a NullPointerException with a fixed message. create()
 * wraps the constructor so callers can build the factory without naming it.
 */
package com.evtetec.datg.android.disneynow.categorylist;

import android.content.Context;

import com.evtetec.datg.android.disney.categorylist.CategoryList;
import com.evtetec.datg.android.disneynow.game.prompt.GamePrompt;
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem;
import com.evtetec.datg.android.starlord.common.content.Content;
import com.evtetec.datg.android.starlord.common.repository.GeoStatusRepository;
import com.evtetec.datg.android.starlord.permissions.Permissions;
import com.evtetec.datg.android.starlord.profile.Profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CategoryListModule_ProvideAdapterItemFactoryFactory implements Factory<AdapterItem.Factory> {
    /**
     * The same module instance is used by every get() call, so any state the module holds is
     * shared across all factories built from it.
     */
    private final CategoryListModule module;

    private final Provider<Context> contextProvider;

    private final Provider<CategoryList.Presenter> presenterProvider;

    private final Provider<GeoStatusRepository> geoStatusRepositoryProvider;

    private final Provider<Content.Manager> contentManagerProvider;

    private final Provider<Profile.Manager> profileManagerProvider;

    private final Provider<Permissions.Presenter> permissionsPresenterProvider;

    private final Provider<GamePrompt.Presenter> gamePromptPresenterProvider;

    /**
     * Passed unchanged as the appBuildNumber argument; the graph that builds this factory decides
     * which String is bound.
     */
    private final Provider<String> appBuildNumberProvider;

    public CategoryListModule_ProvideAdapterItemFactoryFactory(CategoryListModule module, Provider<Context> contextProvider, Provider<CategoryList.Presenter> presenterProvider, Provider<GeoStatusRepository> geoStatusRepositoryProvider, Provider<Content.Manager> contentManagerProvider, Provider<Profile.Manager> profileManagerProvider, Provider<Permissions.Presenter> permissionsPresenterProvider, Provider<GamePrompt.Presenter> gamePromptPresenterProvider, Provider<String> appBuildNumberProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.presenterProvider = presenterProvider;
        this.geoStatusRepositoryProvider = geoStatusRepositoryProvider;
        this.contentManagerProvider = contentManagerProvider;
        this.profileManagerProvider = profileManagerProvider;
        this.permissionsPresenterProvider = permissionsPresenterProvider;
        this.gamePromptPresenterProvider = gamePromptPresenterProvider;
        this.appBuildNumberProvider = appBuildNumberProvider;
    }

    /**
     * Each call resolves every provider again and keeps nothing, so whether the dependencies are
     * shared or fresh depends on how those providers are scoped. Java evaluates the arguments left
     * to right, so the context is resolved first and the build number last.
     */
    @Override
    public AdapterItem.Factory get() {
        return provideAdapterItemFactory(module, contextProvider.get(), presenterProvider.get(), geoStatusRepositoryProvider.get(), contentManagerProvider.get(), profileManagerProvider.get(), permissionsPresenterProvider.get(), gamePromptPresenterProvider.get(), appBuildNumberProvider.get());
    }

    public static CategoryListModule_ProvideAdapterItemFactoryFactory create(CategoryListModule module, Provider<Context> contextProvider, Provider<CategoryList.Presenter> presenterProvider, Provider<GeoStatusRepository> geoStatusRepositoryProvider, Provider<Content.Manager> contentManagerProvider, Provider<Profile.Manager> profileManagerProvider, Provider<Permissions.Presenter> permissionsPresenterProvider, Provider<GamePrompt.Presenter> gamePromptPresenterProvider, Provider<String> appBuildNumberProvider) {
        return new CategoryListModule_ProvideAdapterItemFactoryFactory(module, contextProvider, presenterProvider, geoStatusRepositoryProvider, contentManagerProvider, profileManagerProvider, permissionsPresenterProvider, gamePromptPresenterProvider, appBuildNumberProvider);
    }

    /**
     * Lets code that already holds the dependencies call the module without Providers. A null
     * return fails here, at provision time, rather than later where the factory is used.
     */
    public static AdapterItem.Factory provideAdapterItemFactory(CategoryListModule instance, Context context, CategoryList.Presenter presenter, GeoStatusRepository geoStatusRepository, Content.Manager contentManager, Profile.Manager profileManager, Permissions.Presenter permissionsPresenter, GamePrompt.Presenter gamePromptPresenter, String appBuildNumber) {
        return Preconditions.checkNotNull(instance.provideAdapterItemFactory(context, presenter, geoStatusRepository, contentManager, profileManager, permissionsPresenter, gamePromptPresenter, appBuildNumber), "Cannot return null from a non-@Nullable @Provides method");
    }
}
