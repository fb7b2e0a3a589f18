/*
 * Declares session tracking state in the profile: the session ID, duration, last event time, and
 * active, started, paused and complete flags.
 */
package tracker.profile;

import androidx.annotation.NonNull;

import app.json.JsonObject;

/**
 * Represents local storage for SessionState.
 */
public interface SessionState
		extends ProfileBase {

	/**
	 * Non-null, as is getId.
	 */
	@NonNull
	JsonObject getDuration();

	void setActive( boolean active );

	@NonNull
	String getId();

	boolean isStarted();

	void setDuration( JsonObject duration );

	void setLastEventTime( long lastEventTime );

	void setId( String id );

	boolean isPaused();

	void setPaused( boolean paused );

	// Is the session complete.
	boolean isComplete();
}
