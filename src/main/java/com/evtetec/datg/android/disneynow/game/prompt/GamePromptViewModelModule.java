package com.evtetec.datg.android.disneynow.game.prompt;

import com.evtetec.datg.android.disneynow.game.prompt.update.UnityUpdateVersionViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;

/**
 * Adds ViewModels to a map multibinding that a ViewModel factory can look them up in.
 */
@dagger.Module
public abstract class GamePromptViewModelModule {

    @Binds
    @IntoMap
    public abstract UnityUpdateVersionViewModel bindUnityUpdateVersionViewModel(UnityUpdateVersionViewModel unityUpdateVersionViewModel);


}
