/*
 * Declares an empty Dagger module, so it adds no bindings to the subcomponent.
 */
package com.evtetec.datg.android.disney.common.dialog;

import dagger.Module;

@Module
public final class CoachMarkModule {
}
