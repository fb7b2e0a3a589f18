/*
 * TV version of the profile picker presenter. It sorts each page of profiles by username, records
 * where the current profile falls in the tile list, and decides when the picker must reload. It
 * takes a snapshot of the current profile at construction. refreshProfiles compares that snapshot
 * with the manager's current profile and with a flag set when the edit screen opens. Selecting the
 * snapshot profile closes the picker instead of switching profiles.
 */
package com.evtetec.datg.android.disney.ott.profile.picker

import android.content.Context

import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disney.live.LiveChannelManager
import com.evtetec.datg.android.disney.messages.DisneyMessages
import com.evtetec.datg.android.disney.profile.picker.ProfilePicker
import com.evtetec.datg.android.disney.profile.picker.ProfilePickerPresenter
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.extensions.isNotNullOrEmpty
import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.android.starlord.profile.resiliency.ProfileResiliency
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.module.UserProfile

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class TvProfilePickerPresenter(
    view: ProfilePicker.View,
    layout: Layout?,
    private val profileManager: Profile.Manager,
    profileResiliencyManager: ProfileResiliency.Manager,
    messagesManager: DisneyMessages.Manager,
    context: Context,
    navigator: Disney.Navigator,
    contentManager: Content.Manager,
    analyticsTracker: AnalyticsTracker,
    publishManager: Publish.Manager,
    liveChannelManager: LiveChannelManager,
    subscribeOn: Scheduler = Schedulers.io(),
    observeOn: Scheduler = AndroidSchedulers.mainThread()
) : ProfilePickerPresenter(view, layout, profileManager, profileResiliencyManager, messagesManager, context, navigator, contentManager, analyticsTracker, publishManager, liveChannelManager, subscribeOn, observeOn) {

    /**
     * Absolute tile index of the current profile, read by the activity's onStart scroll.
     */
    private var currentProfilePosition = 0
    private var currentProfile: UserProfile? = null
    /**
     * Set by goToProfileEdit and cleared by the next refreshProfiles call that reloads.
     */
    private var forceRefresh = false

    init {
        currentProfile = profileManager.currentProfile
    }

    override fun addProfiles(items: List<UserProfile>?) {
        // Sorting ignores case, and profiles with a null username come first. A null list stays
        // null because let is used without a safe call.
        items?.sortedBy { it.username?.toLowerCase() }.let {
            when {
                // A null or empty page calls loadAddProfile instead of adding tiles.
                !it.isNotNullOrEmpty() -> loadAddProfile()
                else -> {
                    // currentPos counts the tiles added by earlier pages. For example, with 5
                    // tiles already shown and the current profile third in this page, pageStart is
                    // 5 and the position becomes 7.
                    val pageStart = currentPos
                    currentPos += (it?.size ?: 0)
                    if (it != null) {
                        it.indexOfFirst {
                            it.profileId == profileManager.currentProfile.profileId
                        }.let {
                            // Keeps the earlier position when the current profile is not in this page,
                            // and falls back to 0 when it is not in the first page.
                            if (it >= 0) currentProfilePosition = pageStart + it
                            else if (pageStart == 0) currentProfilePosition = 0
                        }
                    }
                    // The cast only widens the sorted list to the element type the view accepts.
                    view.addTiles(it as List<Any>)
                }
            }
        }
    }

    override fun goToProfileEdit(): Observable<Any> {
        trackClick("edit profile")
        forceRefresh = true
        return super.goToProfileEdit()
    }

    /**
     * The base class result takes priority. Otherwise the view reloads after a visit to the edit
     * screen or when the current profile differs from the snapshot, and the snapshot is then
     * updated.
     */
    override fun refreshProfiles(): Boolean {
        return when {
            super.refreshProfiles() -> true
            forceRefresh || currentProfile != profileManager.currentProfile -> {
                forceRefresh = false
                currentProfile = profileManager.currentProfile
                view.refreshProfiles()
                true
            }
            else -> false
        }
    }

    override fun selectProfile(profile: UserProfile) {
        when (profile) {
            // The branch matches by equality with the snapshot, not with the manager's live
            // current profile.
            currentProfile -> {
                // Tracks the profile id, or a fixed label when the id is null.
                trackClick(profile.profileId ?: "profile selected")
                view.close()
            }
            else -> super.selectProfile(profile)
        }
    }

    override fun getCurrentProfilePosition() = currentProfilePosition

}
