/*
 * Reports whether the device has a usable network and of what kind, and passes connection-type
 * changes to listeners kept in Global.contentItems. addConnectionListener and
 * removeConnectionListener maintain that list. broadcastConnectionType queries the current type
 * and hands it to each listener in list order.
 */
package com.android.disney.managers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.disney.Global;
import com.android.disney.listeners.ConnectionListener;

public final class NetworkManager {

    public enum ConnectionType {
        NOT_CONNECTED,
        WIFI,
        MOBILE
    }

    /**
     * Check the network connection
     * @param context
     * @return True if connection is available
     */
    public static boolean isNetworkAvailable(Context context) {
        // A null context gives false without querying the system service.
        boolean isConnected = false;

        if (context != null) {
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            
            // Needs an active network that reports both available and connected; with no active
            // network the result stays false.
            isConnected = (activeNetworkInfo != null && activeNetworkInfo.isAvailable() && activeNetworkInfo.isConnected());
        }

        return isConnected;
    }

    public static void broadcastConnectionType(Context context) {
        // With no registered listeners, the system is not queried at all.
        if (Global.contentItems.size() != 0) {
            notifyListeners(getConnectionType(context));
        }
    }

    /**
     * Unlike isNetworkAvailable, this requires a non-null context. Connected network types other
     * than mobile and Wi-Fi, such as Ethernet, still map to NOT_CONNECTED.
     */
    public static ConnectionType getConnectionType(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
        ConnectionType connectionType = ConnectionType.NOT_CONNECTED;

        if (netInfo != null && netInfo.isAvailable() && netInfo.isConnected()) {
            switch (netInfo.getType()) {
                case ConnectivityManager.TYPE_MOBILE:
                    connectionType = ConnectionType.MOBILE;
                break;
                case ConnectivityManager.TYPE_WIFI:
                    connectionType = ConnectionType.WIFI;
                break;
                default:
                    connectionType = ConnectionType.NOT_CONNECTED;
            }
        }

        return connectionType;
    }

    private static void notifyListeners(NetworkManager.ConnectionType connectionType) {
        for (int i = 0; i < Global.contentItems.size(); i++) {
            Global.contentItems.get(i).onConnectionTypeChanged(connectionType);
        }
    }

    public static void addConnectionListener(ConnectionListener listener) {
        Global.contentItems.add(listener);
    }

    public static void removeConnectionListener(ConnectionListener listener) {
        Global.contentItems.remove(listener);
    }
}
