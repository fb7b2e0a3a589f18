/*
 * Fills both presenter fields of a DisneyHelpFragment: one typed by the shared Help contract and
 * one by the DisneyHelp contract. Both providers are fixed at construction and queried once per
 * injectMembers call, in the order of the assignments.
 */
package com.evtetec.datg.android.disneynow.more.help;

import com.evtetec.datg.android.starlord.help.Help;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DisneyHelpFragment_MembersInjector implements MembersInjector<DisneyHelpFragment> {
  private final Provider<Help.Presenter> presenterProvider;

  private final Provider<DisneyHelp.Presenter> disneyPresenterProvider;

  /**
   * The asserts run only when Java assertions are enabled. Otherwise a null provider is stored and
   * first fails inside injectMembers.
   */
  public DisneyHelpFragment_MembersInjector(Provider<Help.Presenter> presenterProvider, Provider<DisneyHelp.Presenter> disneyPresenterProvider) {  
      assert presenterProvider != null;
      this.presenterProvider = presenterProvider;
      assert disneyPresenterProvider != null;
      this.disneyPresenterProvider = disneyPresenterProvider;
  }

  public static MembersInjector<DisneyHelpFragment> create(Provider<Help.Presenter> presenterProvider, Provider<DisneyHelp.Presenter> disneyPresenterProvider) {  
      return new DisneyHelpFragment_MembersInjector(presenterProvider, disneyPresenterProvider);
  }

  @Override
  public void injectMembers(DisneyHelpFragment instance) {  
  if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // If the first provider throws, disneyPresenter is never assigned and keeps its previous
    // value.
    instance.presenter = presenterProvider.get();
    instance.disneyPresenter = disneyPresenterProvider.get();
  }
}
