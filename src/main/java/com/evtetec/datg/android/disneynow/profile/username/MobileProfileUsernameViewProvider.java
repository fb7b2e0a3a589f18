/*
 * Supplies a fixed set of Android resource ids to the username screen through the
 * Username.ViewProvider interface: four view ids and two color ids. The constructor captures every
 * id once into final fields, and each getter returns its field unchanged, so the values never
 * differ between calls or between instances.
 */
package com.evtetec.datg.android.disneynow.profile.username;

import com.evtetec.datg.android.disney.profile.username.Username;
import com.evtetec.datg.android.disneynow.R;

public final class MobileProfileUsernameViewProvider implements Username.ViewProvider {

    private final int profileUsernameConfirmButtonRes;
    private final int pageProgressBackgroundRes;
    private final int profileUsernameBackgroundRes;
    private final int profileUsernameAvatarImageRes;
    private final int profileUsernameSelectorTextColorRes;
    private final int profileUsernameButtonDisableTextColorRes;

    public MobileProfileUsernameViewProvider() {
        profileUsernameConfirmButtonRes = R.id.profileUsernameConfirmButton;
        // This view id comes from a different package's R class than the other ids, so it resolves
        // against that package's resources rather than this one's.
        pageProgressBackgroundRes = com.evtetec.datg.videoplatforms.android.watchdc.R.id.pageProgressBackground;
        profileUsernameBackgroundRes = R.id.profileUsernameBackground;
        profileUsernameAvatarImageRes = R.id.profileUsernameAvatarImageView;
        // The last two fields hold color resource ids, not view ids, so callers must resolve them
        // as colors rather than look them up as views.
        profileUsernameSelectorTextColorRes = R.color.colorPrimary;
        profileUsernameButtonDisableTextColorRes = R.color.profile_username_button_disabled_text_color;
    }

    @Override
    public int getProfileUsernameConfirmButtonRes() {
        return profileUsernameConfirmButtonRes;
    }

    @Override
    public int getPageProgressBackgroundRes() {
        return pageProgressBackgroundRes;
    }

    @Override
    public int getProfileUsernameBackgroundRes() {
        return profileUsernameBackgroundRes;
    }

    @Override
    public int getProfileUsernameAvatarImageRes() {
        return profileUsernameAvatarImageRes;
    }

    @Override
    public int getProfileUsernameSelectorTextColorRes() {
        return profileUsernameSelectorTextColorRes;
    }

    @Override
    public int getProfileUsernameButtonDisableTextColorRes() {
        return profileUsernameButtonDisableTextColorRes;
    }

}
