package com.evtetec.datg.android.starlord.database.profile;

import rx.ReactiveResult;

import java.util.List;

/**
 * Storage contract for profile rows; reads come back as reactive results, writes run
 * synchronously.
 */
public interface ProfileDao {

    long insert(Profile profile);

    void update(Profile profile);

    ReactiveResult<List<Profile>> getProfiles();

    ReactiveResult<Profile> getProfileById(String profileId);

    void deleteProfile(String profileId);
}
