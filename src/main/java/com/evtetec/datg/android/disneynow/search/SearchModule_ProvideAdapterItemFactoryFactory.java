/*
 * Dagger factory that builds the search screen's adapter item factory from five inputs: a context,
 * the search presenter, the permissions presenter, the game prompt presenter and the app build
 * number string. get() reads each provider once, in constructor order, and passes the values to
 * the static provideAdapterItemFactory, which delegates to SearchModule. Nothing is kept between
 * calls, so each get() yields whatever the module returns for fresh provider reads.
 */
package com.evtetec.datg.android.disneynow.search;

import android.content.Context;

import com.evtetec.datg.android.disneynow.game.prompt.GamePrompt;
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem;
import com.evtetec.datg.android.starlord.permissions.Permissions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchModule_ProvideAdapterItemFactoryFactory implements Factory<AdapterItem.Factory> {
  private final SearchModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Search.Presenter> presenterProvider;

  private final Provider<Permissions.Presenter> permissionsPresenterProvider;

  private final Provider<GamePrompt.Presenter> gamePromptPresenterProvider;

  /**
   * The build number arrives as a String provider and is passed through untouched to the module.
   */
  private final Provider<String> appBuildNumberProvider;

  public SearchModule_ProvideAdapterItemFactoryFactory(SearchModule module,
      Provider<Context> contextProvider, Provider<Search.Presenter> presenterProvider,
      Provider<Permissions.Presenter> permissionsPresenterProvider,
      Provider<GamePrompt.Presenter> gamePromptPresenterProvider,
      Provider<String> appBuildNumberProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.presenterProvider = presenterProvider;
    this.permissionsPresenterProvider = permissionsPresenterProvider;
    this.gamePromptPresenterProvider = gamePromptPresenterProvider;
    this.appBuildNumberProvider = appBuildNumberProvider;
  }

  @Override
  public AdapterItem.Factory get() {
    // Provider reads happen left to right, so the context is resolved before the presenters;
    // whether the presenters match those injected into SearchActivity depends on their providers'
    // scope.
    return provideAdapterItemFactory(module, contextProvider.get(), presenterProvider.get(), permissionsPresenterProvider.get(), gamePromptPresenterProvider.get(), appBuildNumberProvider.get());
  }

  public static SearchModule_ProvideAdapterItemFactoryFactory create(SearchModule module,
      Provider<Context> contextProvider, Provider<Search.Presenter> presenterProvider,
      Provider<Permissions.Presenter> permissionsPresenterProvider,
      Provider<GamePrompt.Presenter> gamePromptPresenterProvider,
      Provider<String> appBuildNumberProvider) {
    return new SearchModule_ProvideAdapterItemFactoryFactory(module, contextProvider, presenterProvider, permissionsPresenterProvider, gamePromptPresenterProvider, appBuildNumberProvider);
  }

  public static AdapterItem.Factory provideAdapterItemFactory(SearchModule module, Context context,
      Search.Presenter presenter, Permissions.Presenter permissionsPresenter,
      GamePrompt.Presenter gamePromptPresenter, String appBuildNumber) {
    // A null result from the module is rejected here with a NullPointerException carrying this
    // message rather than handed to callers.
    return Preconditions.checkNotNull(module.provideAdapterItemFactory(context, presenter, permissionsPresenter, gamePromptPresenter, appBuildNumber), "Cannot return null from a non-@Nullable @Provides method");
  }
}
