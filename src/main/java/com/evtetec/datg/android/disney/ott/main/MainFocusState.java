/*
 * The two places focus can sit on the main screen: navigation or content.
 */
package com.evtetec.datg.android.disney.ott.main;

enum MainFocusState {
    NAVIGATION,
    CONTENT
}
