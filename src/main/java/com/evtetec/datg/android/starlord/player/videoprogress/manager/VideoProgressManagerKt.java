package com.evtetec.datg.android.starlord.player.videoprogress.manager;

import com.evtetec.datg.nebula.profile.model.UserProfileElement;

public final class VideoProgressManagerKt {
    /**
     * Profile element type used when none is given.
     */
    static final UserProfileElement.Type DEFAULT_TYPE = UserProfileElement.Type.VIDEO;
}
