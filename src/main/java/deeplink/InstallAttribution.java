/*
 * Defines the contract for an install attribution record that can serialize itself to JSON.
 */
package deeplink;

import androidx.annotation.NonNull;

import app.json.JsonObject;

public interface InstallAttribution
{
	@NonNull
	JsonObject toJson();
}
