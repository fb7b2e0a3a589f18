/*
 * Subclass of CastExpandedControllerActivity that adds no members of its own.
 */
package com.evtetec.datg.android.starlord.chromecast.controller;

public final class CastExpandedControllerLandscapeActivity extends CastExpandedControllerActivity {
}
