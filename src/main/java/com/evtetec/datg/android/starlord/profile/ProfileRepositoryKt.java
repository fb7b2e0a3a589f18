package com.evtetec.datg.android.starlord.profile;

public final class ProfileRepositoryKt {
    /**
     * Storage keys for profile data, shared with ProfileRoomRepositoryKt.
     */
    private static final String CURRENT_PROFILE = "currentProfile";
    private static final String LIST_OF_PROFILES = "listOfProfiles";
    private static final String CURRENT_PROFILE_DATA = "currentProfileData";
}
