/*
 * Declares an activity-scoped subcomponent, configured by RewardsDailySurpriseModule, that fills
 * the injectable fields of the RewardsDailySurpriseActivity passed to inject.
 */
package com.evtetec.datg.android.disneynow.profile.rewards.dailysurprise;

import com.evtetec.datg.android.disney.profile.rewards.dailysurprise.RewardsDailySurpriseActivity;
import com.evtetec.datg.android.starlord.common.di.ActivityScope;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent(modules = { RewardsDailySurpriseModule.class })
public interface RewardsDailySurpriseComponent {

    void inject(RewardsDailySurpriseActivity activity);

}
