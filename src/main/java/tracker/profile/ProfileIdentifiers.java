/*
 * Declares the stored identifiers: advertising, device, SDK and app IDs, link and token times, and
 * linked and tracked flags.
 */
package tracker.profile;

/**
 * Represents local storage for Identifiers.
 */
public interface ProfileIdentifiers
		extends ProfileBase {

	String getAdvertisingId();

	void setAdvertisingId( String advertisingId );

	/**
	 * ProfileImpl runs the profile upgrade only when this returns false after loading.
	 */
	boolean isLinked();

	void setLinkTime( long linkTime );

	void setDeviceId( String deviceId );

	void setSdkId( String sdkId );

	void setAppId( String appId );

	String getDeviceId();

	String getAppId();

	void setTokenTime( long tokenTime );

	long getTokenTime();

	long getLinkTime();

	boolean isTracked();

	void setTracked( boolean isTracked );
}
