package com.evtetec.datg.android.disney.extensions;

import com.evtetec.datg.android.starlord.profile.UserProfileList;
import com.evtetec.dtci.adnroid.dnow.core.extensions.CollectionExtensions;

import java.util.Collection;

public final class UserProfileListKt {

    /**
     * True for a null list, a null profile collection or an empty one, so callers need no separate
     * null check.
     */
    public static final boolean isNullOrEmpty(UserProfileList receiver) {
        if (receiver == null) return true;
        Collection<?> profiles = receiver.getProfiles();
        return profiles == null ? true : profiles.isEmpty();
    }

    /**
     * A null receiver gives false; otherwise the profile collection is passed to the shared
     * non-empty check.
     */
    public static final boolean isNotNullOrEmpty(UserProfileList receiver) {
        return receiver == null ? false : CollectionExtensions.isNotEmpty(receiver.getProfiles());
    }
}
