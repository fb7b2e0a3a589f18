/*
 * Assigns a ProfileResiliency.Manager-free pair of dependencies, a GroupPicker.Presenter and an
 * AdapterItem.Factory, into the presenter and factory fields of a GroupPickerActivity. Both
 * Providers are fixed at construction or through create, and each injectMembers call asks each
 * Provider for a value with get.
 */
package com.evtetec.datg.android.disneynow.profile.grouppicker;

import com.evtetec.datg.android.starlord.common.adapter.AdapterItem;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupPickerActivity_MembersInjector
    implements MembersInjector<GroupPickerActivity> {
  private final Provider<GroupPicker.Presenter> presenterProvider;

  private final Provider<AdapterItem.Factory> factoryProvider;

  public GroupPickerActivity_MembersInjector(
      Provider<GroupPicker.Presenter> presenterProvider,
      Provider<AdapterItem.Factory> factoryProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null Provider is
    // stored silently and only fails with a NullPointerException at injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert factoryProvider != null;
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<GroupPickerActivity> create(
      Provider<GroupPicker.Presenter> presenterProvider,
      Provider<AdapterItem.Factory> factoryProvider) {
    return new GroupPickerActivity_MembersInjector(presenterProvider, factoryProvider);
  }

  @Override
  public void injectMembers(GroupPickerActivity instance) {
    // A null activity is rejected before either Provider is touched, so no dependency is resolved
    // for nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter is set before the factory, so if the presenter Provider throws, the factory
    // field is left unassigned.
    instance.presenter = presenterProvider.get();
    instance.factory = factoryProvider.get();
  }
}
