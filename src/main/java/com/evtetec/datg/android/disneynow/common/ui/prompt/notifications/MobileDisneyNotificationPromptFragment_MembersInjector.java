/*
 * Sets the notification prompt fragment's presenter field: injectMembers takes one presenter from
 * the held provider per injection and passes it to the static setter.
 */
package com.evtetec.datg.android.disneynow.common.ui.prompt.notifications;

import com.evtetec.datg.android.starlord.common.ui.prompt.StarlordPrompt;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Named;
import javax.inject.Provider;

public final class MobileDisneyNotificationPromptFragment_MembersInjector implements
    MembersInjector<MobileDisneyNotificationPromptFragment> {
    private final Provider<StarlordPrompt.Presenter> presenterProvider;

    public MobileDisneyNotificationPromptFragment_MembersInjector(
        Provider<StarlordPrompt.Presenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<MobileDisneyNotificationPromptFragment> create(
        Provider<StarlordPrompt.Presenter> presenterProvider) {
        return new MobileDisneyNotificationPromptFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(MobileDisneyNotificationPromptFragment instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    @Named("DisneyNotificationPromptPresenter")
    @InjectedFieldSignature(
        "com.evtetec.datg.android.disneynow.common.ui.prompt.notifications.MobileDisneyNotificationPromptFragment.presenter")
    public static void injectPresenter(MobileDisneyNotificationPromptFragment instance,
        StarlordPrompt.Presenter presenter) {
        // Direct assignment, so the fragment's presenter field must not be private.
        instance.presenter = presenter;
    }
}
