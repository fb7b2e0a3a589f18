/*
 * Activity-scoped Dagger subcomponent that injects a ProfileMyRewardsActivity using
 * ProfileMyRewardsModule, its only listed module.
 */
package com.evtetec.datg.android.disneynow.profile.rewards.myrewards;

import com.evtetec.datg.android.disney.profile.rewards.myrewards.ProfileMyRewardsActivity;
import com.evtetec.datg.android.starlord.common.di.ActivityScope;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent(
        modules = {
                ProfileMyRewardsModule.class
        }
)
public interface ProfileMyRewardsComponent {
    void inject(ProfileMyRewardsActivity profileMyRewardsActivity);
}
