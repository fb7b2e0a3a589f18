/*
 * Sends user-interaction analytics events through the inherited track call, each under a fixed
 * type code, with the base event set up as "user_interaction" and the ACTION specifier. Click
 * methods go through trackCtaClick, which builds properties from buildLinkName, and view methods
 * go through trackViewDisplayed, which builds them from buildPageName. animationView and
 * dictationInput build their own link-name properties. Each call fills a new EventProperties and
 * hands it to track at once, so no property state carries from one call to the next. The
 * videoNetwork default calls getVideoNetwork() again on each call that omits it.
 */
package com.evtetec.datg.groot.omniture

import com.evtetec.datg.groot.EventProperties

class OmnitureUserInteractionEvent :
    OmnitureLogEvent("user_interaction", OmnitureEvent.Specifier.ACTION) {

    /**
     * Builds one click event: the CTA text goes in as cta_text and is also the link argument for
     * buildLinkName, whose result is merged in before eventName is passed to track as the type.
     * Layout and module may be null, which the notification toggles rely on.
     */
    private fun trackCtaClick(
        ctaText: String,
        layout: OmnitureLayout? = null,
        module: OmnitureModule? = null,
        videoNetwork: String = getVideoNetwork(),
        eventName: String,
        misc: String? = null
    ) {
        // Inside apply, this is the new properties object, so track gets the same instance that
        // the put calls just filled.
        EventProperties().apply {
            put("cta_text", ctaText)
            // A null misc adds no misc key at all, so callers that pass nothing send no misc
            // entry.
            misc?.let { put("misc", it) }
            putAll(
                buildLinkName(
                    link = ctaText,
                    videoNetwork = videoNetwork,
                    layout = layout,
                    module = module
                )
            )
            track(properties = this, type = eventName)
        }
    }

    /**
     * Builds one view event with no cta_text entry; the value callers pass as videoNetwork arrives
     * here as pageName and goes on to buildPageName as videoNetworkBase.
     */
    private fun trackViewDisplayed(
        layout: OmnitureLayout?,
        module: OmnitureModule?,
        pageName: String = getVideoNetwork(),
        eventName: String,
        misc: String? = null
    ) {
        EventProperties().apply {
            misc?.let { put("misc", it) }
            putAll(
                buildPageName(
                    videoNetworkBase = pageName,
                    layout = layout,
                    module = module
                )
            )
            track(properties = this, type = eventName)
        }
    }

    /**
     * Sends type f_ui01 with the fixed link text "animation view" in place of a CTA label. It does
     * not use either helper.
     */
    fun animationView(
        misc: String? = null,
        layout: OmnitureLayout,
        module: OmnitureModule?,
        videoNetwork: String = getVideoNetwork()
    ) {
        EventProperties().apply {
            // Unlike the helpers, this puts misc even when it is null, so the key is always
            // written.
            put("misc", misc)
            putAll(
                buildLinkName(
                    link = "animation view",
                    videoNetwork = videoNetwork,
                    layout = layout,
                    module = module
                )
            )
            track(properties = this, type = "f_ui01")
        }
    }

    /**
     * The dictated input becomes the link value in buildLinkName, and type f_input01 goes out with
     * no cta_text or misc entries.
     */
    fun dictationInput(
        input: String,
        layout: OmnitureLayout,
        module: OmnitureModule?,
        videoNetwork: String = getVideoNetwork()
    ) {
        EventProperties().apply {
            putAll(
                buildLinkName(
                    link = input,
                    videoNetwork = videoNetwork,
                    layout = layout,
                    module = module
                )
            )
            track(properties = this, type = "f_input01")
        }
    }

    fun birthdateConfirmationModalView(
        layout: OmnitureLayout,
        module: OmnitureModule?,
        videoNetwork: String = getVideoNetwork()
    ) {
        // videoNetwork is passed by position into the helper's pageName slot, which every view
        // method below also does.
        trackViewDisplayed(layout, module, videoNetwork, "f_ui24")
    }

    fun birthdateEditClick(
        ctaText: String,
        layout: OmnitureLayout,
        module: OmnitureModule?,
        videoNetwork: String = getVideoNetwork()
    ) {
        trackCtaClick(ctaText, layout, module, videoNetwork, "f_ui09")
    }

    fun birthdateEditSuccessView(
        layout: OmnitureLayout,
        module: OmnitureModule?,
        videoNetwork: String = getVideoNetwork()
    ) {
        trackViewDisplayed(layout, module, videoNetwork, "f_ui10")
    }

    fun birthdateEditView(
        layout: OmnitureLayout,
        module: OmnitureModule?,
        videoNetwork: String = getVideoNetwork()
    ) {
        trackViewDisplayed(layout, module, videoNetwork, "f_ui11")
    }

    fun birthdatePromptView(
        layout: OmnitureLayout,
        module: OmnitureModule?,
        videoNetwork: String = getVideoNetwork()
    ) {
        trackViewDisplayed(layout, module, videoNetwork, "f_ui07")
    }

    fun birthdateSuccessView(
        layout: OmnitureLayout,
        module: OmnitureModule?,
        videoNetwork: String = getVideoNetwork()
    ) {
        trackViewDisplayed(layout, module, videoNetwork, "f_ui08")
    }

    fun notificationsToggledOff(
        ctaText: String,
        module: OmnitureModule,
        videoNetwork: String = getVideoNetwork()
    ) {
        // Notification toggles have no layout, so null goes to buildLinkName; the module is
        // required and non-null here, and on and off differ only by type code, f_ui06 against
        // f_ui05.
        trackCtaClick(ctaText, null, module, videoNetwork, "f_ui06")
    }

    fun notificationsToggledOn(
        ctaText: String,
        module: OmnitureModule,
        videoNetwork: String = getVideoNetwork()
    ) {
        trackCtaClick(ctaText, null, module, videoNetwork, "f_ui05")
    }

    fun rewardsBannerDismissClick(
        ctaText: String,
        layout: OmnitureLayout,
        module: OmnitureModule?,
        videoNetwork: String = getVideoNetwork()
    ) {
        trackCtaClick(ctaText, layout, module, videoNetwork, "f_ui21")
    }

    fun rewardsBannerGamesView(
        layout: OmnitureLayout,
        module: OmnitureModule?,
        videoNetwork: String = getVideoNetwork()
    ) {
        trackViewDisplayed(layout, module, videoNetwork, "fui_23")
    }

    fun rewardsBannerHomepageView(
        layout: OmnitureLayout,
        module: OmnitureModule?,
        videoNetwork: String = getVideoNetwork()
    ) {
        trackViewDisplayed(layout, module, videoNetwork, "f_ui22")
    }

    fun rewardsCompleteDailyBonusClaimClick(
        ctaText: String,
        layout: OmnitureLayout,
        module: OmnitureModule?,
        videoNetwork: String = getVideoNetwork()
    ) {
        // The daily-bonus click methods share the same argument flow and differ only in type code:
        // f_ui15 here, f_ui16 for check-tomorrow and f_ui14 for ready-to-claim.
        trackCtaClick(ctaText, layout, module, videoNetwork, "f_ui15")
    }

    fun rewardsDailyBonusCheckTomorrowClick(
        ctaText: String,
        layout: OmnitureLayout,
        module: OmnitureModule?,
        videoNetwork: String = getVideoNetwork()
    ) {
        trackCtaClick(ctaText, layout, module, videoNetwork, "f_ui16")
    }

    fun rewardsDailyBonusClaimClickableView(
        layout: OmnitureLayout,
        module: OmnitureModule?,
        videoNetwork: String = getVideoNetwork()
    ) {
        // Clickable and not-clickable daily-bonus views share layout and module handling, so
        // f_ui17 and f_ui18 are what tell them apart.
        trackViewDisplayed(layout, module, videoNetwork, "f_ui17")
    }

    fun rewardsDailyBonusClaimNotClickableView(
        layout: OmnitureLayout,
        module: OmnitureModule?,
        videoNetwork: String = getVideoNetwork()
    ) {
        trackViewDisplayed(layout, module, videoNetwork, "f_ui18")
    }

    fun rewardsDailyBonusReadyToClaimClick(
        ctaText: String,
        layout: OmnitureLayout,
        module: OmnitureModule?,
        videoNetwork: String = getVideoNetwork()
    ) {
        trackCtaClick(ctaText, layout, module, videoNetwork, "f_ui14")
    }

    fun rewardsProfileDailyBonusCheckTomorrowView(
        layout: OmnitureLayout,
        module: OmnitureModule?,
        videoNetwork: String = getVideoNetwork()
    ) {
        trackViewDisplayed(layout, module, videoNetwork, "f_ui20")
    }

    fun rewardsProfileDailyBonusReadyToClaimView(
        layout: OmnitureLayout,
        module: OmnitureModule?,
        videoNetwork: String = getVideoNetwork()
    ) {
        trackViewDisplayed(layout, module, videoNetwork, "f_ui19")
    }

    fun rewardsPromptDisplayed(
        layout: OmnitureLayout,
        module: OmnitureModule?,
        videoNetwork: String = getVideoNetwork()
    ) {
        trackViewDisplayed(layout, module, videoNetwork, "f_ui13")
    }

    fun simpleClick(
        misc: String,
        ctaText: String,
        layout: OmnitureLayout,
        module: OmnitureModule?,
        videoNetwork: String = getVideoNetwork()
    ) {
        // This is the only public click method that forwards misc, and because misc is non-null
        // here, the event always carries a misc entry.
        trackCtaClick(ctaText, layout, module, videoNetwork, "f_ui29", misc)
    }

    fun simplePageView(
        misc: String,
        layout: OmnitureLayout,
        module: OmnitureModule?,
        videoNetwork: String = getVideoNetwork()
    ) {
        // This is the view counterpart of simpleClick: a non-null misc is always added next to the
        // page-name properties under type f_ui30.
        trackViewDisplayed(layout, module, videoNetwork, "f_ui30", misc)
    }
}
