/*
 * A view that keeps a host activity and takes a user-group theme.
 */
package com.evtetec.datg.android.disney.common.ui;

import androidx.fragment.app.FragmentActivity;

import com.evtetec.datg.nebula.profile.model.User;

public interface ThemedView {

    void setThemedActivity(FragmentActivity activity);

    FragmentActivity getThemedActivity();

    void setTheme(User.Group theme);
}
