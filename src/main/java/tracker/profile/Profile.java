/*
 * Declares the tracker profile: six persistent queues (events, sessions, clicks, tokens, identity
 * links, updates) and the state stores, each accessor able to throw ProfileLoadException. In
 * ProfileImpl every accessor first calls awaitLoad(5000), then returns the object built in onLoad.
 */
package tracker.profile;

import androidx.annotation.NonNull;

import com.kochava.core.profile.internal.ProfileLoadException;

import profile.Storable;
import queue.PersistentQueue;

/**
 * API essentials for Profile feature.
 */
public interface Profile
		extends Storable {
	@NonNull
	PersistentQueue getEventsQueue()
			throws ProfileLoadException;

	@NonNull
	SessionState getSessionState()
			throws ProfileLoadException;

	@NonNull
	PersistentQueue getSessionQueue()
			throws ProfileLoadException;

	@NonNull
	PersistentQueue getClicksQueue()
			throws ProfileLoadException;

	@NonNull
	PersistentQueue getTokenQueue()
			throws ProfileLoadException;

	@NonNull
	TimingState getTimingState()
			throws ProfileLoadException;

	@NonNull
	ProfileIdentifiers getIdentifiers()
			throws ProfileLoadException;

	/**
	 * Returns the InitState store, which ProfileImpl builds with the start time passed to create.
	 */
	@NonNull
	InitState init()
			throws ProfileLoadException;

	@NonNull
	DeviceState getDeviceState()
			throws ProfileLoadException;

	@NonNull
	PersistentQueue getIdentityLinkQueue()
			throws ProfileLoadException;

	@NonNull
	PersistentQueue getUpdatesQueue()
			throws ProfileLoadException;

	@NonNull
	ProfileConfig getProfileConfig()
			throws ProfileLoadException;
}
