/*
 * Registers UnityUpdateVersionViewModel in a Dagger map of ViewModel bindings keyed by its class,
 * so the view model can be looked up in that map by its class.
 */
package com.evtetec.datg.android.disneynow.game.prompt;

import androidx.lifecycle.ViewModel;

import com.evtetec.datg.android.disneynow.game.prompt.update.UnityUpdateVersionViewModel;

import dagger.Binds;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module
public abstract class GamePromptViewModelModule {

    @Binds
    @IntoMap
    @ClassKey(UnityUpdateVersionViewModel.class)
    public abstract ViewModel bindUnityUpdateVersionViewModel(UnityUpdateVersionViewModel unityUpdateVersionViewModel);


}
