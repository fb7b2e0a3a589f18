/*
 * Reports R.id.distributorLogo as the distributor logo resource; the value is fixed in the
 * constructor, so every instance and every call return the same id.
 */
package com.evtetec.datg.android.disneynow.signin;

import com.evtetec.datg.android.disney.client.DisneyProviderSuccess;
import com.evtetec.datg.videoplatforms.android.watchdc.R;

public final class MobileDisneyProviderSuccessViewProvider implements DisneyProviderSuccess.ViewProvider {

    private final int distributorLogoRes;

    public MobileDisneyProviderSuccessViewProvider() {
        distributorLogoRes = R.id.distributorLogo;
    }

    @Override
    public int getDistributorLogoRes() {
        return distributorLogoRes;
    }
}
