/*
 * Adds a group-based theme setter to the shared provider-selection view contract.
 */
package com.evtetec.datg.android.disneynow.signin;

import com.evtetec.datg.android.starlord.signin.ProviderSelection;
import com.evtetec.datg.nebula.profile.model.User;

public interface DisneyProviderSelection extends ProviderSelection {
	interface View extends ProviderSelection.View {
		void setTheme(User.Group group);

		/**
		 * Each helper forwards to ProviderSelection.View.DefaultImpls with the same view, keeping
		 * the generic and no-connection error handling shared.
		 */
		final class DefaultImpls {
			public static void showGenericErrorDialog(DisneyProviderSelection.View view) {
				ProviderSelection.View.DefaultImpls.showGenericErrorDialog(view);
			}

			public static void showNoInternetConnectionError(DisneyProviderSelection.View view) {
				ProviderSelection.View.DefaultImpls.showNoInternetConnectionError(view);
			}
		}
	}
}
