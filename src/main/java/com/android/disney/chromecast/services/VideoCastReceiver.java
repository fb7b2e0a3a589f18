/*
 * Handles cast notification and media-button broadcasts for toggling playback, stopping and
 * dismissing. Each action is sent to the ChromeCastManager obtained for Global.activity. When that
 * call throws, or for toggle when there is no manager, the same action string is started as a
 * service inside this app. Actions that match none of these branches are ignored.
 */
package com.android.disney.chromecast.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;

import com.android.disney.Global;
import com.android.disney.chromecast.ChromeCastManager;

public class VideoCastReceiver extends BroadcastReceiver {

  private final String logTag = "[VIDEOCASTRECEIVER]"; 
    
  @Override
  public void onReceive(Context context, Intent intent) {

		Log.e(logTag, "notification RECEIVED INTENT");
		
		ChromeCastManager chromeCastMgr = null;
		
		// The manager is requested with Global.activity, not the receiver's context. An exception
		// leaves chromeCastMgr null, and the branches below check for that.
		try {
			chromeCastMgr = ChromeCastManager.getInstance(Global.activity);
		}
		catch (Exception ex) {
			Log.e(logTag, "notification onReceive(): No CastManager instance exists");
		}
		
		String action = intent.getAction();
		if (action == null) {
	        Log.e(logTag, "notification Action is null");
		}
		else {
			
			Log.e(logTag, "notification action : "+action);
			
			if (action.equals("com.android.disney.chromecast.services.action.toggleplayback") || action.equals(Intent.ACTION_MEDIA_BUTTON)) {
				if (action.equals(Intent.ACTION_MEDIA_BUTTON)) {
					KeyEvent keyEvent = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
					// A media-button intent without a key event still toggles. Only actions other
					// than key-down, such as key-up, are dropped, so one press toggles once.
					if (keyEvent != null && keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
						return;
					}
				}
		
				try {
					
			        if (chromeCastMgr != null) {
			            Log.d(logTag, "notification Toggling playback via CastManager");
			            chromeCastMgr.togglePlayPause();
			        } 
			        else {
			            Log.d(logTag, "Toggling playback via NotificationService");
			            // ChromeCastManager not available, fall back to basic startService() method
			            sendServiceAction(context, "com.android.disney.chromecast.services.action.toggleplayback");
			        }
					
				} catch (Exception ex) {
					Log.e(logTag, "onReceive(): Failed to toggle playback", ex);
					sendServiceAction(context, "com.android.disney.chromecast.services.action.toggleplayback");
				}	
			} 
		
		else if (action.equals("com.android.disney.chromecast.services.action.stop")) {
		
				Log.d(logTag, "onReceive(): got stop notification");
				// Unlike toggle, stop and dismiss do nothing when the manager is null. Their
				// service fallback runs only if a call throws.
				if (chromeCastMgr != null) {
					try {
						chromeCastMgr.stopPlayback();
						// After stopping, system dialogs such as the notification shade are
						// closed. The activity's session is then restored and its local playback
						// paused.
						context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
						
						Global.activity.restoreSession();
						Global.activity.pausePlayback();
						
					} catch (Exception ex) {
						Log.e(logTag, "onReceive(): Failed to stop application",
								ex);
						sendServiceAction(context, "com.android.disney.chromecast.services.action.stop");
					}
				}
			} else if (action.equals("com.android.disney.chromecast.services.action.dismiss")) {
			
				Log.d(logTag, "onReceive(): got dismiss notification");
				if (chromeCastMgr != null) {
					try {
						chromeCastMgr.removeNotification();
						chromeCastMgr.connectToDevice(null, false, true);
					}
					catch (Exception e) {
						Log.e(logTag, "onReceive(): Failed to dismiss application", e);
						sendServiceAction(context, "com.android.disney.chromecast.services.action.dismiss");
					}
				}	
			}
	    }

  }

  /**
   * Setting the package limits resolution to a service in this app. startService then delivers the
   * action string to it.
   */
  private void sendServiceAction(Context context, String action) {
    Intent serviceIntent = new Intent(action);
    serviceIntent.setPackage(context.getPackageName());
    context.startService(serviceIntent);
  }
}
