/*
 * Fragment-scoped Dagger subcomponent that injects a UnityUpdateVersionDialog with bindings from
 * GamePromptModule. Scoped instances live as long as this component does.
 */
package com.evtetec.datg.android.disneynow.game.prompt;

import com.evtetec.datg.android.disneynow.game.prompt.update.UnityUpdateVersionDialog;
import com.evtetec.datg.android.starlord.common.di.FragmentScope;

import dagger.Subcomponent;

@FragmentScope
@Subcomponent(modules = GamePromptModule.class)
public interface GamePromptComponent {

    void inject(UnityUpdateVersionDialog updateVersionDialogFragment);
}
