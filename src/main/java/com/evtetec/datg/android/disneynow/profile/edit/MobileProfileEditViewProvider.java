/*
 * Holds the Android resource ids the profile edit screen uses: its layout plus ids for the
 * background, progress background, collapsing toolbar, avatar, username and birthdate text,
 * content and coordinator parent views, and error title and message. The constructor fills the
 * final fields once and the getters return them as stored.
 */
package com.evtetec.datg.android.disneynow.profile.edit;

import com.evtetec.datg.android.disney.profile.edit.ProfileEdit;
import com.evtetec.datg.android.disneynow.R;

public final class MobileProfileEditViewProvider implements ProfileEdit.ViewProvider {

    private int headerTextRes;
    private final int layoutRes;

    private final int backgroundRes;
    private final int progressBackgroundRes;
    private final int toolbarLayoutRes;
    private final int avatarImageRes;
    private final int usernameTextRes;
    private final int contentViewRes;
    private final int parentViewRes;
    private final int birthdateTextRes;
    private final int errorMessageRes;
    private final int errorTitleRes;
    /**
     * No arguments are taken, so every instance returns the same ids.
     */
    public MobileProfileEditViewProvider() {
        layoutRes = R.layout.activity_profile_edit;
        backgroundRes = R.id.profileEditBackground;
        // The progress background id is the only one read from the watchdc package's R class; the
        // rest resolve against this app's R.
        progressBackgroundRes = com.evtetec.datg.videoplatforms.android.watchdc.R.id.pageProgressBackground;
        toolbarLayoutRes = R.id.profileEditCollapsingToolbarBarLayout;
        avatarImageRes = R.id.profileEditAvatarImageView;
        usernameTextRes = R.id.profileEditUsernameTextView;
        contentViewRes = R.id.profileEditContentView;
        // The parent view is the coordinator layout, tracked by its own id apart from the content
        // view id set just above.
        parentViewRes = R.id.profileEditCoordinatorLayout;
        birthdateTextRes = R.id.profileEditBirthdateTextView;
        // The error message and the error title are two separate view ids, each returned by its
        // own getter.
        errorMessageRes = R.id.profileEditErrorMessage;
        errorTitleRes = R.id.profileEditErrorTitle;
    }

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
        return toolbarLayoutRes;
    }

    @Override
    public int getUsernameTextRes() {
        return usernameTextRes;
    }
}
