/*
 * Declares one callback that receives a nullable install attribution string, a long time value and
 * the listener to deliver to.
 */
package deeplink;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import deeplinkapi.DeeplinkListener;

public interface InstallAttributionSink
{
	void deliver(@Nullable String installAttribution, long validDeliveryTimeUtil,
				 @NonNull DeeplinkListener listener);
}
