/*
 * Fills the four injected fields of TvCategoryListFragment: the adapter item factory, the
 * presenter, the message manager and the authentication manager. injectMembers resolves each
 * provider in turn and hands the value to a static setter that assigns the field directly. Because
 * other classes assign them, those fields cannot be private. No null checks are made here, so
 * whatever a provider returns is stored as it is.
 */
package com.evtetec.datg.android.disney.ott.allshows;

import com.evtetec.datg.android.disney.ott.messages.TvDisneyMessages;
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem;
import com.evtetec.datg.milano.auth.client.core.ClientAuthentication;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class TvCategoryListFragment_MembersInjector implements MembersInjector<TvCategoryListFragment> {
  private final Provider<AdapterItem.Factory> factoryProvider;

  private final Provider<TvCategoryList.Presenter> presenterProvider;

  private final Provider<TvDisneyMessages.Manager> messageManagerProvider;

  private final Provider<ClientAuthentication.Manager> authManagerProvider;

  public TvCategoryListFragment_MembersInjector(Provider<AdapterItem.Factory> factoryProvider,
      Provider<TvCategoryList.Presenter> presenterProvider,
      Provider<TvDisneyMessages.Manager> messageManagerProvider,
      Provider<ClientAuthentication.Manager> authManagerProvider) {
    this.factoryProvider = factoryProvider;
    this.presenterProvider = presenterProvider;
    this.messageManagerProvider = messageManagerProvider;
    this.authManagerProvider = authManagerProvider;
  }

  @Override
  public void injectMembers(TvCategoryListFragment instance) {
    // The adapter factory is resolved first, and its binding takes a presenter of its own. The
    // presenter injected on the next line is the same object only if the presenter binding is
    // scoped.
    injectFactory(instance, factoryProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectMessageManager(instance, messageManagerProvider.get());
    injectAuthManager(instance, authManagerProvider.get());
  }

  public static MembersInjector<TvCategoryListFragment> create(
      Provider<AdapterItem.Factory> factoryProvider,
      Provider<TvCategoryList.Presenter> presenterProvider,
      Provider<TvDisneyMessages.Manager> messageManagerProvider,
      Provider<ClientAuthentication.Manager> authManagerProvider) {
    return new TvCategoryListFragment_MembersInjector(factoryProvider, presenterProvider, messageManagerProvider, authManagerProvider);
  }

  /**
   * The annotation records the fully qualified field that this setter writes. The setter assigns
   * that field directly, with no check and no copy.
   */
  @InjectedFieldSignature("com.evtetec.datg.android.disney.ott.allshows.TvCategoryListFragment.authManager")
  public static void injectAuthManager(TvCategoryListFragment instance,
      ClientAuthentication.Manager authManager) {
    instance.authManager = authManager;
  }

  @InjectedFieldSignature("com.evtetec.datg.android.disney.ott.allshows.TvCategoryListFragment.factory")
  public static void injectFactory(TvCategoryListFragment instance, AdapterItem.Factory factory) {
    instance.factory = factory;
  }

  @InjectedFieldSignature("com.evtetec.datg.android.disney.ott.allshows.TvCategoryListFragment.messageManager")
  public static void injectMessageManager(TvCategoryListFragment instance,
      TvDisneyMessages.Manager messageManager) {
    instance.messageManager = messageManager;
  }

  @InjectedFieldSignature("com.evtetec.datg.android.disney.ott.allshows.TvCategoryListFragment.presenter")
  public static void injectPresenter(TvCategoryListFragment instance,
      TvCategoryList.Presenter presenter) {
    instance.presenter = presenter;
  }
}
