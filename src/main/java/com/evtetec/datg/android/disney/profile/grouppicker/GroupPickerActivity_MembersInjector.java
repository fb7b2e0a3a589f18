/*
 * Injects a GroupPickerActivity's presenter, view provider and adapter item factory using Dagger's
 * MembersInjector contract. Each injectMembers call takes one value from each stored provider and
 * assigns it through a static setter. The order is presenter, view provider, factory, which is
 * also the parameter order of the constructor and create.
 */
package com.evtetec.datg.android.disney.profile.grouppicker;

import com.evtetec.datg.android.starlord.common.adapter.AdapterItem;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class GroupPickerActivity_MembersInjector implements MembersInjector<GroupPickerActivity> {
  private final Provider<GroupPicker.Presenter> presenterProvider;

  private final Provider<GroupPicker.ViewProvider> viewProvider;

  private final Provider<AdapterItem.Factory> factoryProvider;

  public GroupPickerActivity_MembersInjector(Provider<GroupPicker.Presenter> presenterProvider,
      Provider<GroupPicker.ViewProvider> viewProvider,
      Provider<AdapterItem.Factory> factoryProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
    this.factoryProvider = factoryProvider;
  }

  /**
   * Gives the same result as the constructor; each argument goes to the field of the matching
   * type.
   */
  public static MembersInjector<GroupPickerActivity> create(
      Provider<GroupPicker.Presenter> presenterProvider,
      Provider<GroupPicker.ViewProvider> viewProvider,
      Provider<AdapterItem.Factory> factoryProvider) {
    return new GroupPickerActivity_MembersInjector(presenterProvider, viewProvider, factoryProvider);
  }

  @Override
  public void injectMembers(GroupPickerActivity instance) {
    // The instance is not null-checked, so a null instance fails with NullPointerException on the
    // first field write.
    injectPresenter(instance, presenterProvider.get());
    injectViewProvider(instance, viewProvider.get());
    injectFactory(instance, factoryProvider.get());
  }

  @InjectedFieldSignature("com.evtetec.datg.android.disney.profile.grouppicker.GroupPickerActivity.presenter")
  public static void injectPresenter(GroupPickerActivity instance, GroupPicker.Presenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Writes the field named in the annotation directly, so that field must not be private; there is
   * no value check, so a null argument is stored as is.
   */
  @InjectedFieldSignature("com.evtetec.datg.android.disney.profile.grouppicker.GroupPickerActivity.viewProvider")
  public static void injectViewProvider(GroupPickerActivity instance, GroupPicker.ViewProvider viewProvider) {
    instance.viewProvider = viewProvider;
  }

  @InjectedFieldSignature("com.evtetec.datg.android.disney.profile.grouppicker.GroupPickerActivity.factory")
  public static void injectFactory(GroupPickerActivity instance, AdapterItem.Factory factory) {
    instance.factory = factory;
  }
}
