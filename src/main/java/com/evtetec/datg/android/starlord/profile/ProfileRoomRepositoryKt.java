package com.evtetec.datg.android.starlord.profile;

public final class ProfileRoomRepositoryKt {
    private static final String TAG = "ProfileRoomRepository";
    private static final String CURRENT_PROFILE_DATA = "currentProfileData";
    /**
     * Flags kept next to the profile data: whether the birthdate prompt should reset and whether
     * profiles were already imported.
     */
    private static final String KYLN_PROFILES_BIRTHDATE_PROMPT_FLAG = "shouldResetBirthdatePromptData";
    private static final String KYLN_PROFILES_IMPORTED_FLAG = "hasBeenImported";
    private static final String LIST_OF_PROFILES = "listOfProfiles";
}
