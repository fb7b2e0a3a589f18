/*
 * Injects the presenter field of a GameHtml5PlayerFragment from a provider. injectMembers fetches
 * one presenter per call, while injectPresenter does the plain field assignment for callers that
 * already hold a presenter.
 */
package com.evtetec.datg.android.disneynow.game;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class GameHtml5PlayerFragment_MembersInjector implements MembersInjector<GameHtml5PlayerFragment> {
  private final Provider<GameHtml5Player.Presenter> presenterProvider;

  public GameHtml5PlayerFragment_MembersInjector(
      Provider<GameHtml5Player.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(GameHtml5PlayerFragment instance) {
    // Whether repeated injections get the same presenter depends on how the provider is scoped. A
    // second call overwrites the field.
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<GameHtml5PlayerFragment> create(
      Provider<GameHtml5Player.Presenter> presenterProvider) {
    return new GameHtml5PlayerFragment_MembersInjector(presenterProvider);
  }

  @InjectedFieldSignature("com.evtetec.datg.android.disneynow.game.GameHtml5PlayerFragment.presenter")
  public static void injectPresenter(GameHtml5PlayerFragment instance,
      GameHtml5Player.Presenter presenter) {
    instance.presenter = presenter;
  }
}
