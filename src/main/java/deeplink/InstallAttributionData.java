/*
 * Holds one immutable install attribution record of app id, URL and install time, and converts it
 * to and from JSON. fromJson reads the same three keys that toJson writes, so a record survives a
 * round trip. Keys missing from the JSON fall back to the getters' defaults of empty strings and
 * zero.
 */
package deeplink;

import androidx.annotation.NonNull;

import org.jetbrains.annotations.Contract;

import app.json.JsonObject;
import app.json.JsonObjectImpl;

public final class InstallAttributionData implements InstallAttribution
{
	@NonNull
	private final String appId;

	@NonNull
	private final String url;

	private final long installTime;

	/**
	 * No-argument constructor that fills every field with its empty default; nothing in this class
	 * calls it.
	 */
	private InstallAttributionData()
	{
		appId = "";
		url = "";
		installTime = 0;
	}

	@Contract("_ -> new")
	@NonNull
	public static InstallAttribution fromJson(@NonNull JsonObject data)
	{
		@NonNull String appId = data.getString("install_app_id", "");
		@NonNull String url = data.getString("install_url", "");
		long installTime = data.getLong("install_time", 0);

		return new InstallAttributionData(appId, url, installTime);
	}

	@NonNull
	@Override
	public JsonObject toJson()
	{
		@NonNull JsonObject payload = JsonObjectImpl.create();
		payload.setString("install_app_id", appId);
		payload.setString("install_url", url);
		payload.setLong("install_time", installTime);
		return payload;
	}

	private InstallAttributionData(@NonNull String appId, @NonNull String url, long installTime)
	{
		this.appId = appId;
		this.url = url;
		this.installTime = installTime;
	}

	/**
	 * Builds a record from values already in hand, as the instant app path in ProcessDeeplinkJob
	 * does.
	 */
	@NonNull
	public static InstallAttribution create(@NonNull String appId, @NonNull String url, long installTime)
	{
		return new InstallAttributionData(appId, url, installTime);
	}
}
