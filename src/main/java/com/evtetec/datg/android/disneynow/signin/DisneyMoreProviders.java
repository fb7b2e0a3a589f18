/*
 * Extends the shared provider-list contract with a view that can be themed by user group.
 */
package com.evtetec.datg.android.disneynow.signin;

import com.evtetec.datg.android.starlord.signin.MoreProviders;
import com.evtetec.datg.nebula.profile.model.User;

public interface DisneyMoreProviders extends MoreProviders {
	interface View extends MoreProviders.View {
		void setTheme(User.Group group);

		/**
		 * Static helpers that forward to MoreProviders.View's versions, so Disney views reuse the
		 * same error dialogs.
		 */
		final class DefaultImpls {
			public static void showGenericErrorDialog(DisneyMoreProviders.View view) {
				MoreProviders.View.DefaultImpls.showGenericErrorDialog(view);
			}

			public static void showNoInternetConnectionError(DisneyMoreProviders.View view) {
				MoreProviders.View.DefaultImpls.showNoInternetConnectionError(view);
			}
		}
	}
}
