/*
 * Records "one_id" account-flow analytics through eight methods that take no state from
 * construction. Seven of them build properties from buildLinkName with fixed "oneid …" text and
 * call track with a fixed code and no specifier. partialProfileUpdatePageView instead uses
 * buildPageName and tracks as STATE. Every method takes layout as non-null and defaults
 * videoNetwork from getVideoNetwork().
 */
package com.evtetec.datg.groot.omniture

import com.evtetec.datg.groot.EventProperties

/**
 * No constructor parameters and no defaults assigned, unlike the MVPD and My List events.
 */
class OmnitureOneIdEvent : OmnitureLogEvent("one_id", OmnitureEvent.Specifier.ACTION) {
	fun loginConfirmation(
			layout: OmnitureLayout,
			module: OmnitureModule?,
			videoNetwork: String = getVideoNetwork()
	) {
		EventProperties().apply {
			putAll(buildLinkName("oneid login confirmation", videoNetwork, null, layout, module))
		}.also {
			// The code numbers do not follow method order: confirmation is "f_oneid08" while
			// loginSuccess is "f_oneid02".
			track(it, "f_oneid08")
		}
	}

	fun loginSuccess(
			layout: OmnitureLayout,
			module: OmnitureModule?,
			videoNetwork: String = getVideoNetwork()
	) {
		EventProperties().apply {
			putAll(buildLinkName("oneid login success", videoNetwork, null, layout, module))
		}.also {
			track(it, "f_oneid02")
		}
	}

	fun partialProfileUpdatePageView(
			layout: OmnitureLayout,
			module: OmnitureModule?,
			videoNetwork: String = getVideoNetwork()
	) {
		EventProperties().apply {
			// This is the only page-view event in this class. The null third argument matches the
			// page-name builds in the MVPD events.
			putAll(buildPageName(videoNetwork, null, layout, module))
		}.also {
			// STATE is passed explicitly here, while the other seven rely on track's default.
			track(it, "f_oneid03", OmnitureEvent.Specifier.STATE)
		}
	}

	fun profileUpdate(
			layout: OmnitureLayout,
			module: OmnitureModule?,
			videoNetwork: String = getVideoNetwork()
	) {
		EventProperties().apply {
			putAll(buildLinkName("oneid profile update", videoNetwork, null, layout, module))
		}.also {
			track(it, "f_oneid04")
		}
	}

	fun registrationInitiation(
			layout: OmnitureLayout,
			module: OmnitureModule?,
			videoNetwork: String = getVideoNetwork()
	) {
		EventProperties().apply {
			putAll(buildLinkName("oneid registration initiation", videoNetwork, null, layout, module))
		}.also {
			// Registration initiation uses "f_oneid07", whereas sign-in initiation below uses
			// "f_oneid06".
			track(it, "f_oneid07")
		}
	}

	fun registrationSuccess(
			layout: OmnitureLayout,
			module: OmnitureModule?,
			videoNetwork: String = getVideoNetwork()
	) {
		EventProperties().apply {
			putAll(buildLinkName("oneid registration success", videoNetwork, null, layout, module))
		}.also {
			track(it, "f_oneid01")
		}
	}

	fun signInInitiation(
			layout: OmnitureLayout,
			module: OmnitureModule?,
			videoNetwork: String = getVideoNetwork()
	) {
		EventProperties().apply {
			putAll(buildLinkName("oneid sign in initiation", videoNetwork, null, layout, module))
		}.also {
			track(it, "f_oneid06")
		}
	}

	fun signOut(
			layout: OmnitureLayout,
			module: OmnitureModule?,
			videoNetwork: String = getVideoNetwork()
	) {
		EventProperties().apply {
			putAll(buildLinkName("oneid sign out", videoNetwork, null, layout, module))
		}.also {
			// The sign-out code "f_oneid05" follows profileUpdate's "f_oneid04" in numbering.
			track(it, "f_oneid05")
		}
	}
}
