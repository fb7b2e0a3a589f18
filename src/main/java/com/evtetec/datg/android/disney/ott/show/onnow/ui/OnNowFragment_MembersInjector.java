/*
 * Injects a ViewModelProvider.Factory into an OnNowFragment: injectMembers takes a value from the
 * stored provider and passes it to the static injectViewModelFactory, which writes the fragment's
 * viewModelFactory field directly.
 */
package com.evtetec.datg.android.disney.ott.show.onnow.ui;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class OnNowFragment_MembersInjector implements MembersInjector<OnNowFragment> {
	private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

	public OnNowFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {this.viewModelFactoryProvider = viewModelFactoryProvider;}

	public static MembersInjector<OnNowFragment> create(
			Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
		return new OnNowFragment_MembersInjector(viewModelFactoryProvider);
	}

	@Override
	public void injectMembers(final OnNowFragment instance) {
		// The provider is asked for a factory each time a fragment instance is injected.
		injectViewModelFactory(instance, viewModelFactoryProvider.get());
	}

	@InjectedFieldSignature("com.evtetec.datg.android.disney.ott.show.onnow.ui" +
			".OnNowFragment.viewModelFactory")
	public static void injectViewModelFactory(OnNowFragment instance,
			ViewModelProvider.Factory viewModelFactory) {
		// Assigning the field directly requires viewModelFactory to be visible from this package;
		// the @InjectedFieldSignature annotation records which field this method writes.
		instance.viewModelFactory = viewModelFactory;
	}
}
