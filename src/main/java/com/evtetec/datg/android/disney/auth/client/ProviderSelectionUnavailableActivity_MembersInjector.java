/*
 * Sets an activity's messageManager field from a Provider held since construction. Each
 * injectMembers call takes exactly one value from get() and assigns it through the static setter,
 * which also works alone with a value already at hand.
 */
package com.evtetec.datg.android.disney.auth.client;

import com.evtetec.datg.android.disney.messages.DisneyMessages;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class ProviderSelectionUnavailableActivity_MembersInjector
    implements MembersInjector<ProviderSelectionUnavailableActivity> {
  private final Provider<DisneyMessages.Manager> messageManagerProvider;

  public ProviderSelectionUnavailableActivity_MembersInjector(
      Provider<DisneyMessages.Manager> messageManagerProvider) {
    this.messageManagerProvider = messageManagerProvider;
  }

  public static MembersInjector<ProviderSelectionUnavailableActivity> create(
      Provider<DisneyMessages.Manager> messageManagerProvider) {
    return new ProviderSelectionUnavailableActivity_MembersInjector(messageManagerProvider);
  }

  @Override
  public void injectMembers(ProviderSelectionUnavailableActivity instance) {
    injectMessageManager(instance, messageManagerProvider.get());
  }

  @InjectedFieldSignature("com.evtetec.datg.android.disney.auth.client.ProviderSelectionUnavailableActivity.messageManager")
  public static void injectMessageManager(ProviderSelectionUnavailableActivity instance,
      DisneyMessages.Manager messageManager) {
    // This write needs the field to be visible from this package, so it cannot be private; a null
    // instance throws NullPointerException.
    instance.messageManager = messageManager;
  }
}
