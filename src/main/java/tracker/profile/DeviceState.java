/*
 * Declares the device-level state kept in the profile: install and creation times, consent, queue
 * state, attribution settings, linkage, sandbox and opt-out flags, filters and the sender.
 * ProfileImpl backs it with a store over the shared profile preferences.
 */
package tracker.profile;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.json.JsonObject;
import app.network.ApiResponse;
import queue.QueueState;
import deeplink.InstallAttribution;
import linkage.Linkage;
import consent.Consent;
import sender.Sender;

/**
 * Represents local storage for Device State.
 */
public interface DeviceState
		extends ProfileBase {

	long getInstallTime();

	/**
	 * Declared non-null, so callers need no null check here, unlike getFilter and getSender.
	 */
	@NonNull
	Consent getConsent();

	@NonNull
	QueueState getQueueState();

	void setQueueState( QueueState queueState );

	void setSettings( InstallAttribution settings );

	void setSessionDuration( JsonObject duration );

	void setInstallTime( long installTime );

	JsonObject getCreatedAt();

	boolean isSandbox();

	void setLinkage( Linkage linkage );

	boolean isOptedOut();

	JsonObject getLastSeen();

	void setFilter( ApiResponse filter );

	/**
	 * Takes a plain millisecond value, while setLastSeen and getLastSeen use a JSON object.
	 */
	void setLastSeenMillis( long lastSeenMillis );

	boolean isPrivate();

	void setCreatedAt( JsonObject createdAt );

	boolean isFirstRun();

	void setSandbox( boolean sandBox );

	void setLastSeen( JsonObject lastSeen );

	Linkage getLinkage();

	void setConsent( @NonNull Consent consent );

	@Nullable
	ApiResponse getFilter();

	/**
	 * Accepts null, matching the nullable getSender.
	 */
	void setSender( @Nullable Sender sender );

	void setFirstRun( boolean firstRun );

	@Nullable
	Sender getSender();

	@NonNull
	InstallAttribution getSettings();

	long getTimeoutMillis();

	@NonNull
	JsonObject getLastUpdate();
}
