/*
 * Gives the TV profile-edit screen its layout and view ids through ProfileEdit.ViewProvider. These
 * cover the background, progress background, header, avatar, username, content and parent views,
 * birthdate, and the error title and message. Eleven getters return final fields. The toolbar
 * layout getter instead uses the interface's default behavior.
 */
package com.evtetec.datg.android.disney.ott.profile.edit;

import com.evtetec.datg.android.disney.ott.R;
import com.evtetec.datg.android.disney.profile.edit.ProfileEdit;

public final class TvProfileEditViewProvider implements ProfileEdit.ViewProvider {

    private final int layoutRes = R.layout.activity_profile_edit;
    private final int backgroundRes = R.id.profileEditBackground;
    /**
     * This id comes from the watchdc package's R class, not this app's R. The rest of the ids and
     * the layout are this app's own resources.
     */
    private final int progressBackgroundRes = com.evtetec.datg.videoplatforms.android.watchdc.R.id.pageProgressBackground;
    private final int headerTextRes = R.id.profileEditHeaderTextView;
    private final int avatarImageRes = R.id.profileEditAvatarImageView;
    private final int usernameTextRes = R.id.profileEditUsernameTextView;
    private final int contentViewRes = R.id.profileEditContentView;
    private final int parentViewRes = R.id.profileEditConstraintLayout;
    private final int birthdateTextRes = R.id.profileEditBirthdateTextView;
    private final int errorMessageRes = R.id.profileEditErrorMessage;
    private final int errorTitleRes = R.id.profileEditErrorTitle;

    @Override
    public int getAvatarImageRes() {
        return avatarImageRes;
    }

    @Override
    public int getBackgroundRes() {
        return backgroundRes;
    }

    @Override
    public int getBirthdateTextRes() {
        return birthdateTextRes;
    }

    @Override
    public int getContentViewRes() {
        return contentViewRes;
    }

    @Override
    public int getErrorMessageRes() {
        return errorMessageRes;
    }

    @Override
    public int getErrorTitleRes() {
        return errorTitleRes;
    }

    @Override
    public int getHeaderTextRes() {
        return headerTextRes;
    }

    @Override
    public int getLayoutRes() {
        return layoutRes;
    }

    @Override
    public int getParentViewRes() {
        return parentViewRes;
    }

    @Override
    public int getProgressBackgroundRes() {
        return progressBackgroundRes;
    }

    @Override
    public int getToolbarLayoutRes() {
        // Unlike every other getter, this one has no field behind it. It forwards to the
        // interface's DefaultImpls helper, so the toolbar layout is whatever that default returns.
        // Changing it here means replacing this call with a fixed resource.
        return ProfileEdit.ViewProvider.DefaultImpls.getToolbarLayoutRes(this);
    }

    @Override
    public int getUsernameTextRes() {
        return usernameTextRes;
    }
}
