/*
 * Fills a GamePlayerActivity's presenter field from one Provider. The constructor or create()
 * stores the provider, and each injectMembers() call asks it for a presenter and assigns it to the
 * field directly, so that field must stay non-private and visible in this package.
 */
package com.evtetec.datg.android.disneynow.game;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GamePlayerActivity_MembersInjector implements MembersInjector<GamePlayerActivity> {

    private final Provider<GamePlayer.Presenter> presenterProvider;

    public GamePlayerActivity_MembersInjector(Provider<GamePlayer.Presenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<GamePlayerActivity> create(Provider<GamePlayer.Presenter> presenterProvider) {
        return new GamePlayerActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(GamePlayerActivity instance) {
        // A null activity fails fast with a NullPointerException before the provider is asked for
        // anything.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }
}
