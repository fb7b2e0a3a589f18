/*
 * Groups the Android TV license-plate view contract, which adds nothing to SignInFlow.View.
 */
package com.evtetec.datg.android.disney.ott.signin.androidtv;

import com.evtetec.datg.android.starlord.signin.SignInFlow;

public interface TvLicensePlate {
  interface View extends SignInFlow.View {
  }
}
