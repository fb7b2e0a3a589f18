/*
 * Declares the profile table operations: synchronous insert, update and delete by profile id, plus
 * Single-based reads.
 */
package com.evtetec.datg.android.starlord.database.profile;

import io.reactivex.Single;

import java.util.List;

public interface ProfileDao {

    long insert(Profile profile);

    void update(Profile profile);

    Single<List<Profile>> getProfiles();

    Single<Profile> getProfileById(String profileId);

    void deleteProfile(String profileId);
}
