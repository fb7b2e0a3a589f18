/*
 * Activity-scoped Dagger subcomponent that installs AvatarPickerModule and injects its bindings
 * into an AvatarPickerActivity via inject.
 */
package com.evtetec.datg.android.disney.ott.profile.avatarpicker;

import com.evtetec.datg.android.disney.profile.avatarpicker.AvatarPickerActivity;
import com.evtetec.datg.android.starlord.common.di.ActivityScope;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent(
  modules = {
    AvatarPickerModule.class
  }
)
public interface AvatarPickerComponent {
  void inject(AvatarPickerActivity activity);
}
