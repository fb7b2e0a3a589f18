/*
 * Fills a GameCocoonPlayerFragment's presenter field from one Provider. The constructor or
 * create() stores the provider, and each injectMembers() call asks it for a presenter and assigns
 * it to the field directly, so that field must stay non-private and visible in this package.
 */
package com.evtetec.datg.android.disneynow.game;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GameCocoonPlayerFragment_MembersInjector implements MembersInjector<GameCocoonPlayerFragment> {

    private final Provider<GameCocoonPlayer.Presenter> presenterProvider;

    public GameCocoonPlayerFragment_MembersInjector(Provider<GameCocoonPlayer.Presenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<GameCocoonPlayerFragment> create(Provider<GameCocoonPlayer.Presenter> presenterProvider) {
        return new GameCocoonPlayerFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(GameCocoonPlayerFragment instance) {
        // A null fragment fails fast with a NullPointerException before the provider is asked for
        // anything.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }
}
