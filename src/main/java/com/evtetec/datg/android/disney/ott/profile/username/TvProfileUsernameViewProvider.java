/*
 * Returns fixed Android resource identifiers for the TV profile-username screen through the
 * Username.ViewProvider interface. Each getter returns a final field set from an R constant, so
 * the values never change for a given instance. Most values are view IDs. Two are color resources,
 * which callers must resolve as colors rather than look up as views.
 */
package com.evtetec.datg.android.disney.ott.profile.username;

import com.evtetec.datg.android.disney.ott.R;
import com.evtetec.datg.android.disney.profile.username.Username;

public final class TvProfileUsernameViewProvider implements Username.ViewProvider {
    private final int profileUsernameConfirmButtonRes = R.id.profileUsernameConfirmButton;
    /**
     * This view ID comes from a different package's R class than the others, so that resource
     * lives outside this package's own resources.
     */
    private final int pageProgressBackgroundRes = com.evtetec.datg.videoplatforms.android.watchdc.R.id.pageProgressBackground;
    private final int profileUsernameBackgroundRes = R.id.profileUsernameBackground;
    private final int profileUsernameAvatarImageRes = R.id.profileUsernameAvatarImageView;
    /**
     * The selector text color and the disabled-button text color below are R.color resources, not
     * R.id view IDs, despite sharing the Res naming.
     */
    private final int profileUsernameSelectorTextColorRes = R.color.colorPrimary;
    private final int profileUsernameButtonDisableTextColorRes = R.color.profile_username_button_disabled_text_color;

    @Override
    public int getPageProgressBackgroundRes() {
        return pageProgressBackgroundRes;
    }

    @Override
    public int getProfileUsernameAvatarImageRes() {
        return profileUsernameAvatarImageRes;
    }

    @Override
    public int getProfileUsernameBackgroundRes() {
        return profileUsernameBackgroundRes;
    }

    @Override
    public int getProfileUsernameButtonDisableTextColorRes() {
        return profileUsernameButtonDisableTextColorRes;
    }

    @Override
    public int getProfileUsernameConfirmButtonRes() {
        return profileUsernameConfirmButtonRes;
    }

    @Override
    public int getProfileUsernameSelectorTextColorRes() {
        return profileUsernameSelectorTextColorRes;
    }
}
