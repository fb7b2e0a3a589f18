/*
 * Fills the viewModelFactory field of an EmojiDetailDialogFragment. injectMembers takes a value
 * from the held provider and hands it to the static injectViewModelFactory, which makes a plain
 * field assignment. That assignment compiles only while the field is not private, and this class
 * sits in the fragment's package so package-private access also works.
 */
package com.evtetec.datg.android.disneynow.profile.rewards.emojidetail.ui;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class EmojiDetailDialogFragment_MembersInjector implements MembersInjector<EmojiDetailDialogFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public EmojiDetailDialogFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<EmojiDetailDialogFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new EmojiDetailDialogFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(EmojiDetailDialogFragment instance) {
    // The fragment must be injected through this method before it reads viewModelFactory, or it
    // sees whatever value the field held before.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * The annotation records the fully qualified name of the field this method assigns.
   */
  @InjectedFieldSignature("com.evtetec.datg.android.disneynow.profile.rewards.emojidetail.ui.EmojiDetailDialogFragment.viewModelFactory")
  public static void injectViewModelFactory(EmojiDetailDialogFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
