/*
 * Declares the initialization state held in the profile: init, retry and start times, attempt and
 * retry counts, and enabled, ready and initialized flags.
 */
package tracker.profile;

import androidx.annotation.NonNull;

import sdk.config.Attributes;

/**
 * Represents local storage for Init State.
 */
public interface InitState
		extends ProfileBase {

	void setInitTime( long initTime );

	boolean isInitialized();

	boolean isRetryPending();

	int getRetryCount();

	int getAttempts();

	void setRetryTime( long retryTime );

	void setAttempts( int attempts );

	boolean isReady();

	/**
	 * Non-null in both directions, since setAttributes is also marked NonNull.
	 */
	@NonNull
	Attributes getAttributes();

	void setAttributes( @NonNull Attributes attributes );

	long getStartTime();

	void setRetryCount( int retryCount );

	void setEnabled( boolean enabled );

	void setInitialized( boolean initialized );

}
