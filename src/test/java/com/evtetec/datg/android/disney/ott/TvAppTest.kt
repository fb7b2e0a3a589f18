/*
 * Boots the TV application under Robolectric as a television and exercises it end to end. It
 * covers the dependency graph and the splash screen's injection, the inflation of each listed TV
 * layout against the view ids its code looks up, and startup flows through splash, profile
 * creation, home, the profile picker, the startup error and the update prompt. Flow tests start a
 * BackendServer on its default port when they need one and drive screens through TvScreens:
 * starting from the splash, following the activity a screen started, and reading dialogs, list
 * items and texts. stop() closes the screens and any server after each test.
 */
package com.evtetec.datg.android.disney.ott

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import backend.BackendServer
import com.evtetec.datg.android.disney.ott.common.di.DisneyApplicationComponent
import com.evtetec.datg.android.disney.ott.main.TvDisneyMainActivity
import com.evtetec.datg.android.disney.ott.profile.creation.start.TvProfileCreationStartActivity
import com.evtetec.datg.android.disney.ott.profile.picker.TvProfilePickerActivity
import com.evtetec.datg.android.disney.ott.startup.TvSplashScreenActivity
import com.evtetec.datg.android.disney.ott.startup.update.TvUpdateActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The TV app as its launcher starts it: DisneyOttApplication as a television, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DisneyOttApplication::class, qualifiers = "television")
class TvAppTest {
    /**
     * Null until a test calls startServer(). Tests that run without a server leave it null, and
     * stop() then skips it.
     */
    private var server: BackendServer? = null

    @After
    fun stop() {
        // Screens are closed first, then the server, if one was started.
        TvScreens.closeAll()
        server?.stop()
    }

    /**
     * Uses BackendServer.DEFAULT_PORT, unlike the presenter tests' port 0, and records the server
     * so stop() can stop it.
     */
    private fun startServer() = BackendServer.start(BackendServer.DEFAULT_PORT).also { server = it }

    @Test
    fun theApplicationGraphBuildsAndInjectsTheSplashScreen() {
        // The cast holds because @Config names DisneyOttApplication as the application class.
        val application = RuntimeEnvironment.getApplication() as DisneyOttApplication
        // The component is created explicitly before applicationComponent is checked.
        application.createApplicationComponent()
        assertTrue(application.applicationComponent is DisneyApplicationComponent)

        // Only create() is run, so the two fields checked below have to be injected by the end of
        // onCreate.
        val splash = Robolectric.buildActivity(TvSplashScreenActivity::class.java).create().get()

        assertNotNull(splash.newRelicConfigurationFactory)
        assertNotNull(splash.presenter)
    }

    @Test
    fun eachTvLayoutInflatesWithTheViewsItsCodeLooksUp() {
        val context = RuntimeEnvironment.getApplication()
        // Layouts are inflated with a fully set-up activity's context, not with the application.
        val inflater = LayoutInflater.from(Robolectric.buildActivity(Activity::class.java).setup().get())
        // Collects every missing layout/id pair, so one failure lists them all instead of stopping
        // at the first.
        val missing = mutableListOf<String>()
        for ((layout, ids) in LAYOUTS) {
            // getIdentifier returns 0 for an unknown name. A misspelled layout name therefore
            // makes inflate throw rather than show up in missing.
            val layoutId = context.resources.getIdentifier(layout, "layout", context.packageName)
            // attached to a parent, as the code does with its <merge> layouts (the custom views' own)
            val view = inflater.inflate(layoutId, FrameLayout(context), true)
            // Each id name is resolved the same way, and every id the inflated tree lacks is
            // recorded as layout/id.
            ids.filter { view.findViewById<android.view.View>(context.resources.getIdentifier(it, "id", context.packageName)) == null }
                .forEach { missing += "$layout/$it" }
        }
        // Comparing against an empty list puts every missing pair into the failure message.
        assertEquals(emptyList<String>(), missing)
    }

    @Test
    fun aFreshBackendLeadsToProfileCreationAndAProfileThenToHome() {
        // A freshly started server, so no profile exists yet.
        val backend = startServer()

        // With no profile on the server, the splash ends on the profile creation start screen.
        val creation = TvScreens.startFromSplash()
        assertTrue(creation is TvProfileCreationStartActivity)

        // "Later": the app creates a default profile (anonymously bound at startup) and goes home
        creation.findViewById<View>(R.id.profileCreationStartLaterButton).performClick()
        // follow returns the activity that creation started, and that has to be home.
        assertTrue(TvScreens.follow(creation) is TvDisneyMainActivity)
        // The request log must show a POST to /profiles/ plus one more path segment: the default
        // profile that Later created.
        assertTrue(backend.requests().any { it.matches(Regex("POST /profiles/[^/]+")) })

        // A second start from the splash now goes straight to home.
        assertTrue(TvScreens.startFromSplash() is TvDisneyMainActivity)
    }

    @Test
    fun theProfilePickerListsThisDevicesProfilesByNameNotAnotherDevices() {
        val backend = startServer()
        val creation = TvScreens.startFromSplash()
        creation.findViewById<View>(R.id.profileCreationStartLaterButton).performClick()
        // Repeats the first flow, so the account has a profile made by this app and the app has
        // reached home.
        TvScreens.follow(creation)
        // The account's second profile, made on another device; then the app starts again. The picker
        // lists the profiles saved on this device (ProfileRoomRepository.filterWithLocalProfiles).
        val account = backend.requests().first { it.matches(Regex("POST /profiles/[^/?]+")) }.substringAfterLast('/')
        (java.net.URL("${backend.baseUrl()}/profiles/$account").openConnection() as java.net.HttpURLConnection).run {
            requestMethod = "POST"
            doOutput = true
            setRequestProperty("Content-Type", "application/json")
            outputStream.use { it.write("""{"username":"Maya"}""".toByteArray()) }
            // Reading responseCode sends the request. A 200 means the server accepted the profile.
            assertEquals(200, responseCode)
        }
        // The app starts again from the splash and lands on home.
        val home = TvScreens.startFromSplash()

        // Tapping the navigation bar's profile image opens the picker, which follow then returns.
        home.findViewById<View>(R.id.navigationBarProfileImageView).performClick()
        val picker = TvScreens.follow(home)

        assertTrue(picker is TvProfilePickerActivity)
        val names = TvScreens.listItems(picker)
        // The names list is the failure message. Maya must be absent, and at least one non-blank
        // name must be present, so an empty picker fails too.
        assertTrue("$names", !names.contains("Maya") && names.any { it.isNotBlank() })
    }

    @Test
    fun aConfigRequestThatFailsShowsTheStartupErrorOnTheSplash() {
        // No server is started in this test, so the splash's config request gets no answer.
        val screen = TvScreens.startFromSplash()

        // The app stays on the splash instead of moving on.
        assertTrue(screen is TvSplashScreenActivity)
        // dialog() can return null, so it is checked before its window is read. The dialog has to
        // show some text.
        val dialog = TvScreens.dialog()
        assertNotNull(dialog)
        assertTrue(TvScreens.texts(dialog!!.window!!.decorView).isNotEmpty())
    }

    @Test
    fun aConfigThatRequiresANewerVersionShowsTheUpdatePrompt() {
        // The server reports both app versions as 99.0, so the config calls for an update.
        startServer().setAppVersions("99.0", "99.0")

        val screen = TvScreens.startFromSplash()

        // The splash leads to the update screen rather than to profile creation or home.
        assertTrue(screen is TvUpdateActivity)
        // The update screen must show text, not merely be the current activity.
        assertTrue(TvScreens.texts(screen.window.decorView).isNotEmpty())
    }

    /**
     * An empty id list, as for hero_carousel_overlay and item_search_game_card, checks only that
     * the layout inflates. A name missing from resources makes the inflation test throw rather
     * than record a missing pair.
     */
    companion object {
        /** TV layouts and the ids their code looks up (synthetic imports and R.id lookups of the ott classes). */
        private val LAYOUTS = mapOf(
            "activity_avatar_picker" to listOf("avatarPickerBackground", "avatarPickerContentView", "avatarPickerErrorTextView", "pageProgressBackground"),
            "activity_birthdate_entry" to listOf("birthdateEntryFooter", "birthdateEntryConfirmButton", "birthdateEntryLabel", "birthdateEntrySkipButton", "birthdateEntrySubtitle", "birthdateEntryTitle", "datePicker", "pageProgressLoadingView"),
            "activity_birthdate_success" to listOf("birthdateSuccessBackground", "birthdateSuccessBirthdate", "birthdateSuccessHeader", "birthdateSuccessSubtitle"),
            "activity_birthdate_surprise" to listOf("birthdateSurpriseBackground", "birthdateSurpriseCloseButton", "birthdateSurpriseMessage", "birthdateSurpriseVideo"),
            "activity_favorite_picker" to listOf("favoriteContentView", "favoriteCounterTextView", "favoriteDoneButton", "favoritePickerBackground", "favoritePickerErrorHeaderTextView", "favoritePickerErrorMessageTextView", "pageProgressBackground"),
            "activity_group_picker" to listOf("groupPickerBackground", "groupPickerContentView", "groupPickerHeader", "groupPickerMessage", "pageProgressBackground"),
            "activity_information" to listOf("informationContainer"),
            "activity_legal_information" to listOf("legalInformationContainer"),
            "activity_license_plate" to listOf("errorTextView", "helpButton", "licensePlateBackground", "licensePlateWebsite", "refreshCodeButton", "registrationCodeRecyclerView"),
            "activity_main" to listOf("mainContent", "mainErrorHeader", "mainErrorMessage", "mainRefreshProgressLoadingOverlay", "mainRefreshProgressLoadingView", "miniControllerContainer", "navigationBar", "navigationBarMVPDLogoImageView"),
            "activity_mvpd_provider" to listOf("providerAutoSignIn"),
            "activity_profile_creation_finish" to listOf("pageProgressBackground", "pageProgressLoadingView", "profileCreationFinishAvatarImageView", "profileCreationFinishMessageTextView"),
            "activity_profile_creation_start" to listOf("pageProgressBackground", "pageProgressLoadingView", "profileCreationStartBackgroundImageView", "profileCreationStartHeaderTextView", "profileCreationStartLaterButton", "profileCreationStartLogoImageView", "profileCreationStartMessageTextView", "profileCreationStartNextButton"),
            "activity_profile_edit" to listOf("pageProgressBackground", "profileEditAvatarImageView", "profileEditBackground", "profileEditBirthdateTextView", "profileEditConstraintLayout", "profileEditContentView", "profileEditErrorMessage", "profileEditErrorTitle", "profileEditHeaderTextView", "profileEditUsernameTextView"),
            "activity_profile_picker" to listOf("pageProgressBackground", "profilePickerContentView", "profilePickerErrorMessageTextView", "profilePickerHeaderTextView", "profilePickerPickerBackground"),
            "activity_profile_username" to listOf("profileUsernameValidateInputView", "rootProfileUsernameActivity"),
            "activity_provider_selection" to listOf("moreProvidersButton", "progressLoadingView", "providerList", "providerSelectionFooter", "providerSelectionHeader", "providerSelectionRefreshProgressLoadingView", "providerSelectionTextView"),
            "activity_show_detail" to listOf("appBarLayout", "appBarTitle", "collapsingLayout", "coordinatorLayout", "showDetailsContentView", "showDetailsHeroView", "showProgressContainer", "tabLayout", "toolbar"),
            "activity_show_details" to listOf("appBarLayout", "appBarTitle", "collapsingLayout", "coordinatorLayout", "showProgressContainer", "tabLayout", "toolbar"),
            "activity_update" to listOf("updateButton", "updateHeader", "updateLaterButton", "updateMessage"),
            "content_show_details" to listOf("modulesViewPager"),
            "dialog_are_you_still_watching" to listOf("areYouStillWatchingNegativeButton", "areYouStillWatchingPositiveButton", "areYouStillWatchingTitle"),
            "end_card_tile_video_playlist" to listOf("autoPlayCountdownTime", "cardProgressContainer", "cardProgressLoadingView", "description", "mainText", "title", "videoCard", "videoThumbnail"),
            "fragment_all_shows_tiles" to listOf("errorTextView", "messageTextView", "pageProgressLoadingView", "showTilesRecyclerView"),
            "fragment_category_list" to listOf("categoryListBackground", "categoryListErrorTextView", "categoryListLogo", "categoryListProgress", "categoryListRecyclerView", "categoryListTilesContainer"),
            "fragment_home" to listOf("homeProgressLoadingView", "homeRecyclerView"),
            "fragment_information" to listOf("informationBackground", "informationFooter", "informationHeader", "informationList", "informationMessage"),
            "fragment_legal_information" to listOf("legalInformationBackground", "legalInformationError", "legalInformationHeader", "legalInformationText"),
            "fragment_search" to listOf("progressLoadingView", "searchBackground", "searchDownLayout", "searchGradientImageView", "searchPrompt", "searchResultList", "searchView", "speechView"),
            "hero_carousel_overlay" to listOf(),
            "hero_carousel_page" to listOf("carouselOverlayCtaButton", "carouselOverlaySubtitleTextView", "carouselOverlayTitleTextView", "carouselPageGradient", "carouselPageImageView"),
            "hero_home" to listOf("homeHeroCarousel", "homeHeroProgress"),
            "hero_show_details" to listOf("heroImageView", "showDetailsBackgroundImageView", "showProgressLoadingView", "heroFallbackTextView", "heroSponsoredImageView", "heroSponsoredTextView", "showDetailsFavoriteButtonContainer", "showDetailsFavoriteButtonImageView", "showDetailsFavoriteButtonLottieView", "showDetailsFavoriteButtonTextView"),
            "item_about_item_with_image" to listOf("itemTitleCardImageView", "itemTitleCardTextView"),
            "item_add_favorite_card" to listOf("allpageCardView", "allpageFallbackTextView", "allpageImageView", "cardProgressContainer", "cardProgressLoadingView"),
            "item_authenticated_card" to listOf("authenticatedCard", "authenticatedCardMVPDLogoImageView", "authenticatedCardMVPDTextView"),
            "item_avatar_title_card" to listOf("itemTitleCardTextView"),
            "item_brand_card" to listOf("brandImageView", "brandTitleTextView"),
            "item_category_title" to listOf("itemTitleCardTextView"),
            "item_clear_menu_item" to listOf("clearItemContainer", "clearMenuItemTextView"),
            "item_collection_card" to listOf("allpageCardView", "allpageFallbackTextView", "allpageImageView", "cardProgressContainer", "cardProgressLoadingView"),
            "item_delete_disabled" to listOf("itemTitleCardTextView"),
            "item_delete_enabled" to listOf("itemTitleCardTextView"),
            "item_edit_profile_navigation" to listOf("itemTitleCardTextView"),
            "item_favorite_card" to listOf("allpageCardView", "allpageFallbackTextView", "allpageImageView", "cardProgressContainer", "cardProgressLoadingView"),
            "item_favorite_pick_card" to listOf("allpageFallbackTextView", "allpageImageView", "favoritePickerBorderView", "favoritePickerCardView", "favoritePickerHeartIcon"),
            "item_game_card" to listOf("allpageCardView", "allpageFallbackTextView", "allpageImageView", "cardProgressContainer", "cardProgressLoadingView"),
            "item_group_selector" to listOf("groupSelectionClickView", "groupSelectionContentView", "groupSelectionTypeTextView"),
            "item_information" to listOf("itemTitleCardTextView"),
            "item_live_video_card" to listOf("allpageCardView", "allpageFallbackTextView", "allpageImageView", "cardProgressContainer", "cardProgressLoadingView", "liveTileGatedImageView", "liveTilePlayImageView"),
            "item_on_now_shows_card" to listOf("cardProgressContainer", "cardProgressLoadingView", "onNowItemCardView", "onNowItemFallbackTextView", "onNowItemImageView", "onNowTileGatedImageView", "onNowTilePlayImageView"),
            "item_registration_code" to listOf("cardViewTextView"),
            "item_search_collection_card" to listOf("allpageCardView", "allpageFallbackTextView", "allpageImageView", "cardProgressContainer", "cardProgressLoadingView", "searchContainer", "searchNameTextView"),
            "item_search_game_card" to listOf(),
            "item_search_poster_card" to listOf("allpageCardView", "allpageFallbackTextView", "allpageImageView", "cardProgressContainer", "cardProgressLoadingView", "searchContainer", "searchNameTextView"),
            "item_settings_disabled" to listOf("itemTitleCardTextView"),
            "item_settings_page" to listOf("itemTitleCardTextView"),
            "item_show_card" to listOf("allpageCardView", "allpageFallbackTextView", "allpageImageView", "cardProgressContainer", "cardProgressLoadingView"),
            "item_sign_in_card" to listOf("signInCard", "signInCardSignInButton"),
            "item_sound_settings" to listOf("itemTitleCardTextView", "soundStatusTextView"),
            "item_sponsorship_all_shows" to listOf("filterImageView", "messageTextView", "sponsorImageView", "sponsoredByText"),
            "item_title_card" to listOf("itemTitleCardTextView"),
            "item_user_profile" to listOf("avatarImageView", "userProfileContainer", "userProfileDefaultContainer", "userProfileEditView", "userProfileNameTextView"),
            "item_video_card" to listOf("cardProgressContainer", "cardProgressLoadingView", "videoCard", "videoCardGatedImageView", "videoCardLineOneTextView", "videoCardLineThreeTextView", "videoCardLineTwoTextView", "videoCardNewImageView", "videoCardPlayImageView", "videoCardThumbnail", "videoProgress", "videoTileOverlay"),
            "view_avatar_focus" to listOf("avatarFocusViewBottomLine", "avatarFocusViewTopLine", "avatarImageView", "backgroundRays", "stars"),
            "view_validate_input_ott" to listOf("validateInputEditTextView")
        )
    }
}
