/*
 * Groups two contracts: Manager returns specific message strings, and Repository saves a whole
 * JSON object of messages, returns it, and looks up single entries by key.
 */
package com.evtetec.datg.android.starlord.common.messages;

import org.json.JSONObject;

public interface Messages {

    interface Manager {
        String getOutOfUSLocationMessage();
        String getUnsupportedLocationMessage();
        String getAreYouStillWatchingHeader();
        String getAreYouStillWatchingPositiveButton();
        String getAreYouStillWatchingNegativeButton();
    }

    interface Repository {

        void saveMessages(JSONObject jsonObject);
        JSONObject getMessages();
        String getMessage(String key);
    }
}
