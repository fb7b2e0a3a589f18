// Stand-in for the Adobe Pass AccessEnabler SDK (not served by any registry): which metadata the app asks for.
package com.adobe.adobepass.accessenabler.models;

import com.adobe.adobepass.accessenabler.utils.SerializableNameValuePair;

import java.util.ArrayList;
import java.util.List;

public class MetadataKey {
    private final int key;
    private final List<SerializableNameValuePair> arguments = new ArrayList<>();

    public MetadataKey(int key) {
        this.key = key;
    }

    public int getKey() {
        return key;
    }

    public void addArgument(SerializableNameValuePair argument) {
        arguments.add(argument);
    }

    public void addArgument(android.util.Pair<String, String> argument) {
        arguments.add(new SerializableNameValuePair(argument.first, argument.second));
    }

    public String getArgumentsAsString() {
        StringBuilder text = new StringBuilder();
        for (SerializableNameValuePair argument : arguments) {
            if (text.length() > 0) text.append('&');
            text.append(argument.getName()).append('=').append(argument.getValue());
        }
        return text.toString();
    }
}
