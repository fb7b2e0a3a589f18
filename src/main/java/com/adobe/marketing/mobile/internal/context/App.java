package com.adobe.marketing.mobile.internal.context;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

/** Singleton holder for the application and activity context providers. */
public class App {

	public interface AppContextProvider {
		Context getAppContext();

		Activity getCurrentActivity();
	}

	private static App INSTANCE = new App();
	private AppContextProvider appContextProvider;

	/**
	 * Returns null until initializeApp has been given a non-null provider.
	 */
	public Context getAppContext() {
		return appContextProvider == null ? null : appContextProvider.getAppContext();
	}

	public Activity getCurrentActivity() {
		return appContextProvider == null ? null : appContextProvider.getCurrentActivity();
	}

	/**
	 * Falls back to ORIENTATION_UNDEFINED when there is no provider or no current activity, so
	 * callers never see a null dereference here.
	 */
	public int getCurrentOrientation() {
		final AppContextProvider provider = appContextProvider;
		final Activity activity = provider == null ? null : provider.getCurrentActivity();
		return activity != null
			? activity.getResources().getConfiguration().orientation
			: Configuration.ORIENTATION_UNDEFINED;
	}

	private App() {}

	public static App getInstance() {
		return INSTANCE;
	}

	/**
	 * Initializes the AppContextProvider used to determine
	 * an Application or Activity context.
	 * @param appContextProvider {@link AppContextProvider} with access to available context methods
	 */
	public void initializeApp(AppContextProvider appContextProvider) {
		// Replaces any earlier provider; passing null makes the getters above return null again.
		this.appContextProvider = appContextProvider;
	}
}
