/*
 * Sets the presenter field of a TabCategoryPageFragment: injectMembers asks the presenter provider
 * once per call and writes the result through the static injectPresenter helper.
 */
package com.evtetec.datg.android.disneynow.tabcategory;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class TabCategoryPageFragment_MembersInjector implements MembersInjector<TabCategoryPageFragment> {
  private final Provider<TabCategoryPage.Presenter> presenterProvider;

  public TabCategoryPageFragment_MembersInjector(
      Provider<TabCategoryPage.Presenter> presenterProvider) {  
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(TabCategoryPageFragment instance) {  
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<TabCategoryPageFragment> create(
      Provider<TabCategoryPage.Presenter> presenterProvider) {  
    return new TabCategoryPageFragment_MembersInjector(presenterProvider);
  }

  /**
   * Assigns the field directly, so TabCategoryPageFragment.presenter must be visible from this
   * package; the annotation names that field, and any value already there is overwritten.
   */
  @InjectedFieldSignature("com.evtetec.datg.android.disneynow.tabcategory.TabCategoryPageFragment.presenter")
  public static void injectPresenter(TabCategoryPageFragment instance, TabCategoryPage.Presenter presenter) {
    instance.presenter = presenter;
  }

}
