/*
 * Fragment-scoped subcomponent using the prompt module; its one inject method fills the
 * notification prompt fragment's fields from that module's bindings.
 */
package com.evtetec.datg.android.disneynow.common.ui.prompt;

import com.evtetec.datg.android.disneynow.common.ui.prompt.notifications.MobileDisneyNotificationPromptFragment;
import com.evtetec.datg.android.starlord.common.di.FragmentScope;

import dagger.Subcomponent;

@FragmentScope
@Subcomponent(modules = { DisneyPromptModule.class })
public interface DisneyPromptComponent {
    void inject(MobileDisneyNotificationPromptFragment disneyNotificationPromptFragment);
}
