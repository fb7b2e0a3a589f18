/*
 * Adapter over the Cast RemoteMediaClient.Listener that gives each of its six callbacks an empty
 * default body, so an implementer overrides only the updates it handles.
 */
package com.evtetec.datg.novacorps.player.chromecast;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

public interface SimpleRemoteMediaClientListener extends
                                                                 RemoteMediaClient.Listener {

  @Override
  default void onAdBreakStatusUpdated() {}

  @Override
  default void onMetadataUpdated() {}

  @Override
  default void onPreloadStatusUpdated() {}

  @Override
  default void onQueueStatusUpdated() {}

  @Override
  default void onSendingRemoteMediaRequest() {}

  @Override
  default void onStatusUpdated() {}

  /**
   * Static no-op twins of the default methods that take the listener as an explicit argument;
   * calling one does nothing and never reaches a listener's overrides.
   */
  public static final class DefaultImpls {

    public static void onAdBreakStatusUpdated(SimpleRemoteMediaClientListener listener) {
    }

    public static void onMetadataUpdated(SimpleRemoteMediaClientListener listener) {
    }

    public static void onPreloadStatusUpdated(SimpleRemoteMediaClientListener listener) {
    }

    public static void onQueueStatusUpdated(SimpleRemoteMediaClientListener listener) {
    }

    public static void onSendingRemoteMediaRequest(SimpleRemoteMediaClientListener listener) {
    }

    public static void onStatusUpdated(SimpleRemoteMediaClientListener listener) {
    }
  }
}
