/*
 * Adapts the shared avatar picker presenter to TV by choosing which image list supplies the
 * avatars. Every constructor argument is passed straight to AvatarPickerPresenter. The last three
 * default to a non-guest profile, the io scheduler for work and the Android main thread for
 * results.
 */
package com.evtetec.datg.android.disney.ott.profile.avatarpicker

import android.content.Context
import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disney.messages.DisneyMessages
import com.evtetec.datg.android.disney.profile.ProfileFlowType
import com.evtetec.datg.android.disney.profile.avatarpicker.AvatarPicker
import com.evtetec.datg.android.disney.profile.avatarpicker.AvatarPickerPresenter
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.android.starlord.profile.resiliency.ProfileResiliency
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.module.ImageList
import com.evtetec.datg.nebula.pluto.model.module.UserProfile
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class TvAvatarPickerPresenter(
    avatarLayout: Layout,
    userProfile: UserProfile,
    profileFlowType: ProfileFlowType,
    view: AvatarPicker.View,
    profileManager: Profile.Manager,
    profileResiliencyManager: ProfileResiliency.Manager,
    messageManager: DisneyMessages.Manager,
    context: Context,
    navigator: Disney.Navigator,
    contentManager: Content.Manager,
    publishManager: Publish.Manager,
    analyticsTracker: AnalyticsTracker,
    isDefaultGuest: Boolean = false,
    subscribeOn: Scheduler = Schedulers.io(),
    observeOn: Scheduler = AndroidSchedulers.mainThread()
) : AvatarPickerPresenter(
    avatarLayout,
    userProfile,
    profileFlowType,
    view,
    profileManager,
    profileResiliencyManager,
    messageManager,
    context,
    navigator,
    contentManager,
    publishManager,
    analyticsTracker,
    isDefaultGuest,
    subscribeOn,
    observeOn
) {

    companion object {
        /**
         * Module name that selects the avatar image list among the layout's modules.
         */
        private const val AVATAR_LIST = "avatar_image_list"
    }

    /**
     * Computed once when the presenter is built. It is the first ImageList among the layout's
     * modules whose name equals AVATAR_LIST, or null when modules is null or no ImageList matches.
     * As a subclass property initializer, it is assigned only after the AvatarPickerPresenter
     * constructor has finished.
     */
    override val avatarImageList: ImageList? =
        avatarLayout.modules?.filterIsInstance(ImageList::class.java)
            ?.firstOrNull {
                it.name == AVATAR_LIST // Used to determine which list of avatars to use
            }

}
