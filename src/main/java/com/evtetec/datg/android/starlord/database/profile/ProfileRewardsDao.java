/*
 * Declares inserting a rewards row and reading one back as a Single by id.
 */
package com.evtetec.datg.android.starlord.database.profile;

import io.reactivex.Single;

public interface ProfileRewardsDao {

    long insert(ProfileRewards profileRewards);

    Single<ProfileRewards> getProfileRewardsDataById(long id);
}
