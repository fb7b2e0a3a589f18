/*
 * Supplies the DisneyProviderSuccess view contract with the distributor logo view id, fixed at
 * construction to R.id.distributorLogo and never changed.
 */
package com.evtetec.datg.android.disney.ott.signin;

import com.evtetec.datg.android.disney.auth.client.DisneyProviderSuccess;
import com.evtetec.datg.videoplatforms.android.watchdc.R;

public final class TvDisneyProviderSuccessViewProvider implements DisneyProviderSuccess.ViewProvider {
  private final int distributorLogoRes;

  public TvDisneyProviderSuccessViewProvider() {
    distributorLogoRes = R.id.distributorLogo;
  }

  @Override
  public int getDistributorLogoRes() {
    return distributorLogoRes;
  }
}
