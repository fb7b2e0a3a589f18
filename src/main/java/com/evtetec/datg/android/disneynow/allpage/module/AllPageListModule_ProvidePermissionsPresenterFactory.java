/*
 * Supplies the Permissions.Presenter for a tab's component. Each get call resolves the context and
 * user-config repository and passes them with the module to the module's
 * providePermissionsPresenter. It fails with a NullPointerException if the module returns null.
 */
package com.evtetec.datg.android.disneynow.allpage.module;

import android.content.Context;
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository;
import com.evtetec.datg.android.starlord.permissions.Permissions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AllPageListModule_ProvidePermissionsPresenterFactory implements Factory<Permissions.Presenter> {
  private final AllPageListModule module;

  private final Provider<Context> contextProvider;

  private final Provider<UserConfigRepository> userConfigRepositoryProvider;

  /**
   * Only stores the module and providers; nothing is resolved until get.
   */
  public AllPageListModule_ProvidePermissionsPresenterFactory(AllPageListModule module, Provider<Context> contextProvider, Provider<UserConfigRepository> userConfigRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.userConfigRepositoryProvider = userConfigRepositoryProvider;
  }

  @Override
  public Permissions.Presenter get() {
    return providePermissionsPresenter(module, contextProvider.get(), userConfigRepositoryProvider.get());
  }

  public static AllPageListModule_ProvidePermissionsPresenterFactory create(AllPageListModule module, Provider<Context> contextProvider, Provider<UserConfigRepository> userConfigRepositoryProvider) {
    return new AllPageListModule_ProvidePermissionsPresenterFactory(module, contextProvider, userConfigRepositoryProvider);
  }

  /**
   * Static, so the component can call it directly with already-resolved values.
   */
  public static Permissions.Presenter providePermissionsPresenter(AllPageListModule instance, Context context, UserConfigRepository userConfigRepository) {
    return Preconditions.checkNotNull(instance.providePermissionsPresenter(context, userConfigRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
