/*
 * Builds a ViewModelProvider.Factory by resolving eight dependencies from their providers and
 * handing them to OnNowShowsModule.provideViewModelFactory. One of them is the Integer produced by
 * the default-color binding, which is unboxed to an int on the way in. The constructor only stores
 * providers, get resolves every one of them on each call, and the static helper rejects a null
 * result with Dagger's Preconditions before returning it.
 */
package com.evtetec.datg.android.disney.ott.show.onnow.di;

import androidx.lifecycle.ViewModelProvider;

import com.evtetec.datg.android.disney.common.Disney;
import com.evtetec.datg.android.disney.live.LiveChannelManager;
import com.evtetec.datg.android.disney.ott.messages.TvDisneyMessages;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.common.content.Content;
import com.evtetec.datg.android.starlord.common.publish.Publish;
import com.evtetec.datg.milano.auth.Authentication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OnNowShowsModule_ProvideViewModelFactoryFactory implements Factory<ViewModelProvider.Factory> {
	private final OnNowShowsModule module;

	/**
	 * Its boxed Integer becomes the int defaultColorByUserProfile argument of the static helper
	 * when get passes it along.
	 */
	private final Provider<Integer> defaultColorByUserProfileProvider;

	private final Provider<Content.Manager> contentManagerProvider;

	private final Provider<AnalyticsTracker> analyticsTrackerProvider;

	private final Provider<Publish.Manager> publishManagerProvider;

	private final Provider<Authentication.Manager> authManagerProvider;

	private final Provider<TvDisneyMessages.Manager> messagesManagerProvider;

	private final Provider<Disney.Navigator> navigatorProvider;
	private final Provider<LiveChannelManager> liveChannelManagerProvider;

	/**
	 * Parameter order must stay aligned with create and the static helper; the parameter named
	 * provideManagerProvider is the one stored in publishManagerProvider.
	 */
	public OnNowShowsModule_ProvideViewModelFactoryFactory(OnNowShowsModule module,
			Provider<Integer> defaultColorByUserProfileProvider,
			Provider<Content.Manager> contentManagerProvider,
			Provider<AnalyticsTracker> analyticsTrackerProvider,
			Provider<Publish.Manager> provideManagerProvider,
			Provider<Authentication.Manager> authManagerProvider,
			Provider<TvDisneyMessages.Manager> messagesManagerProvider,
			Provider<Disney.Navigator> navigatorProvider,
			Provider<LiveChannelManager> liveChannelManagerProvider) {
		this.module = module;
		this.defaultColorByUserProfileProvider = defaultColorByUserProfileProvider;
		this.contentManagerProvider = contentManagerProvider;
		this.analyticsTrackerProvider = analyticsTrackerProvider;
		this.publishManagerProvider = provideManagerProvider;
		this.authManagerProvider = authManagerProvider;
		this.messagesManagerProvider = messagesManagerProvider;
		this.navigatorProvider = navigatorProvider;
		this.liveChannelManagerProvider = liveChannelManagerProvider;
	}

	@Override
	public ViewModelProvider.Factory get() {
		// Java evaluates these arguments left to right, so providers are called in the order the
		// module method expects them, and they are called anew on each get rather than cached by
		// this factory.
		return provideViewModelFactory(module, defaultColorByUserProfileProvider.get(),
				contentManagerProvider.get(), analyticsTrackerProvider.get(),
				publishManagerProvider.get(), authManagerProvider.get(), messagesManagerProvider.get(),
				navigatorProvider.get(), liveChannelManagerProvider.get());
	}

	public static OnNowShowsModule_ProvideViewModelFactoryFactory create(OnNowShowsModule module,
			Provider<Integer> defaultColorByUserProfileProvider,
			Provider<Content.Manager> contentManagerProvider,
			Provider<AnalyticsTracker> analyticsTrackerProvider,
			Provider<Publish.Manager> provideManagerProvider,
			Provider<Authentication.Manager> authManagerProvider,
			Provider<TvDisneyMessages.Manager> messagesManagerProvider,
			Provider<Disney.Navigator> navigatorProvider,
			Provider<LiveChannelManager> liveChannelManagerProvider) {
		return new OnNowShowsModule_ProvideViewModelFactoryFactory(module, defaultColorByUserProfileProvider, contentManagerProvider, analyticsTrackerProvider, provideManagerProvider, authManagerProvider, messagesManagerProvider, navigatorProvider, liveChannelManagerProvider);
	}

	/**
	 * Static entry point that accepts already-resolved values, so code holding concrete instances
	 * gets the same module call and null check as get without wrapping anything in a Provider.
	 */
	public static ViewModelProvider.Factory provideViewModelFactory(OnNowShowsModule instance,
			int defaultColorByUserProfile, Content.Manager contentManager,
			AnalyticsTracker analyticsTracker, Publish.Manager publishManager,
			Authentication.Manager authManager, TvDisneyMessages.Manager messagesManager,
			Disney.Navigator navigator, LiveChannelManager liveChannelManager) {
		// Preconditions.checkNotNull throws a NullPointerException carrying this message when the
		// module method returns null, so get never hands a null factory to the fragment.
		return Preconditions.checkNotNull(instance.provideViewModelFactory(defaultColorByUserProfile, contentManager, analyticsTracker, publishManager, authManager, messagesManager, navigator, liveChannelManager), "Cannot return null from a non-@Nullable @Provides method");
	}
}
