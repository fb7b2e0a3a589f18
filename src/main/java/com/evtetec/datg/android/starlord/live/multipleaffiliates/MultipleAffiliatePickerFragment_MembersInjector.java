/*
 * Fills the presenter and navigator fields of a MultipleAffiliatePickerFragment from two Dagger
 * providers. Either the constructor or create builds the injector, and injectMembers does the
 * filling.
 */
package com.evtetec.datg.android.starlord.live.multipleaffiliates;

import com.evtetec.datg.android.starlord.common.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MultipleAffiliatePickerFragment_MembersInjector implements MembersInjector<MultipleAffiliatePickerFragment> {
  private final Provider<MultipleAffiliates.Presenter> presenterProvider;

  private final Provider<Navigator> navigatorProvider;

  public MultipleAffiliatePickerFragment_MembersInjector(Provider<MultipleAffiliates.Presenter> presenterProvider, Provider<Navigator> navigatorProvider) {
    // These asserts run only when the JVM enables assertions; otherwise a null provider shows up
    // later as a NullPointerException at get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<MultipleAffiliatePickerFragment> create(Provider<MultipleAffiliates.Presenter> presenterProvider, Provider<Navigator> navigatorProvider) {
    return new MultipleAffiliatePickerFragment_MembersInjector(presenterProvider, navigatorProvider);
  }

  @Override
  public void injectMembers(MultipleAffiliatePickerFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the providers anew, so whether fragments share a presenter depends on
    // the provider's scope.
    instance.presenter = presenterProvider.get();
    instance.navigator = navigatorProvider.get();
  }
}
