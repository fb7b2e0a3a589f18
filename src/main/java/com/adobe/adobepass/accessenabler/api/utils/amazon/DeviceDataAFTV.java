/*
 * Requests the device id from the companion app and caches it in static state. getDeviceID stores
 * the callback, sends request 15 and immediately returns the id cached from an earlier reply, or
 * null before the first one. The fresh id arrives later through the handler, which caches it and
 * passes it to the most recently stored callback.
 */
package com.adobe.adobepass.accessenabler.api.utils.amazon;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;

public class DeviceDataAFTV {

    private static DeviceDataAFTV instance;

    private static Messenger messenger;
    private static DeviceDataCallback callback;

    private static String deviceId;

    private static CompanionAppCommunicator link;

    private DeviceDataAFTV() {
        super();

        link = CompanionAppCommunicator.getInstance();
    }

    public static synchronized DeviceDataAFTV getInstance() {
        if (instance == null) {
            instance = new DeviceDataAFTV();
        }
        return instance;
    }

    public String getDeviceID(DeviceDataCallback cb) {
        callback = cb;
        link.sendMessage(15, new Bundle(), messenger);
        return deviceId;
    }

    public abstract static class DeviceDataCallback {
        public abstract void updateDeviceID(String deviceId) ;
    }

    private static class DeviceDataMsgHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {

            Bundle bundle = msg.getData();

            switch (msg.what) {
                case 15:
                    deviceId = bundle.getString("result");
                    callback.updateDeviceID(deviceId);
                    break;
                case 1:
                    break;

                default:
                    super.handleMessage(msg);
            }
        }
    }

    static {
        // The no-argument Handler binds to the looper of the thread that loads this class, so that
        // thread must have a Looper.
        DeviceDataMsgHandler hnd = new DeviceDataMsgHandler();
        messenger = new Messenger(hnd);
    }

}
