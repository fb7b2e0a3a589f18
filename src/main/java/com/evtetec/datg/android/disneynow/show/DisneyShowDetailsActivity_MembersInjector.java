/*
 * Injects two presenter fields into a DisneyShowDetailsActivity, one typed as the shared
 * ShowDetails.Presenter and one as DisneyShowDetails.Presenter. Each comes from its own Provider
 * captured at construction, and each injection asks both providers again.
 */
package com.evtetec.datg.android.disneynow.show;

import com.evtetec.datg.android.starlord.show.ShowDetails;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DisneyShowDetailsActivity_MembersInjector implements MembersInjector<DisneyShowDetailsActivity> {
  private final Provider<ShowDetails.Presenter> presenterProvider;
  private final Provider<DisneyShowDetails.Presenter> disneyPresenterProvider;

  public DisneyShowDetailsActivity_MembersInjector(Provider<ShowDetails.Presenter> presenterProvider, Provider<DisneyShowDetails.Presenter> disneyPresenterProvider) {
    // The asserts are checked only with assertions enabled; a null provider otherwise gets through
    // and fails during injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert disneyPresenterProvider != null;
    this.disneyPresenterProvider = disneyPresenterProvider;
  }

  public static MembersInjector<DisneyShowDetailsActivity> create(Provider<ShowDetails.Presenter> presenterProvider, Provider<DisneyShowDetails.Presenter> disneyPresenterProvider) {
      return new DisneyShowDetailsActivity_MembersInjector(presenterProvider, disneyPresenterProvider);
  }

  @Override
  public void injectMembers(DisneyShowDetailsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter field is set before disneyPresenter, so if the second provider throws, the
    // activity is left with only the first field filled.
    instance.presenter = presenterProvider.get();
    instance.disneyPresenter = disneyPresenterProvider.get();
  }
}
