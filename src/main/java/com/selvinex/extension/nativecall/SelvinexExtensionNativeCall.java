/*
 * Connects JavaScript in the web view to native Android receivers. On initialize, it injects a
 * script that defines Cocoon.NativeCall with nativeCall and exceptionCall, and makes
 * CocoonJS.NativeCall point to the same object. The script also installs a window.onerror handler
 * that forwards uncaught errors as exceptionCall. Each JS call reaches the matching annotated
 * method here. That method wraps the data map in an Intent and sends it through
 * LocalBroadcastManager, so receivers registered with the same local manager get the map under the
 * extra key data.
 */
package com.selvinex.extension.nativecall;

import android.content.Intent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.util.Log;

import com.selvinex.SelvinexExtension;
import com.selvinex.SelvinexExtensionMethod;

import java.util.HashMap;

public class SelvinexExtensionNativeCall extends SelvinexExtension {

    public static final String VERSION = "1.0.0";

    /**
     * The || guards keep any Cocoon.NativeCall object that already exists. Because onerror returns
     * false, the error is still reported in the usual way after it has been forwarded.
     */
    private static String SELVINEX_EXTENSION_JS_CODE = "" +
    	"/*This code will end up being injected directly by the native extensions." +
    	"There are some basic rules to follow:" +
    	"1.- Do not use line comments as the code will end up in a single line." +
    	"2.- Do not use double quotes but instead use single quotes.*/" +
    	"" +
    	"(function() {" +
    	"    /** @namespace Cocoon.NativeCall */" +
    	"    window.Cocoon = window.Cocoon || {};" +
    	"    window.CocoonJS = window.CocoonJS || {};" +
    	"    window.Cocoon.NativeCall = window.Cocoon.NativeCall || {" +
    	"        /**" +
        "         * @typedef ExceptionData" +
        "         * @memberof Cocoon.NativeCall" +
        "         * @property {object} errorMsg - The error message" +
        "         * @property {object} url - The url that generated this error" +
        "         * @property {object} lineNumber - The line number where the error happened" +
        "         */" +
    	"        /**" +
    	"         * Send an object data to native" +
    	"         * @memberof Cocoon.NativeCall" +
    	"         * @param {Object} data - Object data to be sent to native." +
    	"         */" +
    	"        nativeCall: function(data) {" +
    	"            window.ext.SelvinexExtensionNativeCall.makeCallAsync('nativeCall', data);" +
    	"        }," +
    	"        /**" +
    	"         * Sends exception data to native." +
    	"         * <br>" +
    	"         * <br>" +
    	"         * This is handled automatically by the extension whenever an uncought error happens." +
    	"         * This method can also be used to send an error to native in case you are handling " +
    	"         * the exception in Javascript but also want to handle it in Native." +
    	"         * @memberof Cocoon.NativeCall" +
    	"         * @param {Cocoon.nativeCall.ExceptionData} data - Object data to be sent to native." +
    	"         */" +
    	"        exceptionCall: function(data) {" +
    	"            window.ext.SelvinexExtensionNativeCall.makeCallAsync('exceptionCall', data);" +
    	"        }" +
    	"    };" +
    	"    window.onerror = function(errorMsg, url, lineNumber) {" +
        "        window.ext.SelvinexExtensionNativeCall.makeCallAsync('exceptionCall', {" +
        "            errorMsg: '' + errorMsg," +
        "            url: url," +
        "            lineNumber: lineNumber" +
        "        });" +
    	"        return false;" +
    	"    };" +
    	"    window.CocoonJS.NativeCall = window.Cocoon.NativeCall;" +
    	"})();";

    @Override
    public void initialize() {
        Log.i(getExtensionName(), getExtensionName() + " Version: " + VERSION);
        // Cocoon.NativeCall and the onerror hook exist in the page only after this eval, so
        // nothing is forwarded from JS before initialize runs.
        this.eval(SELVINEX_EXTENSION_JS_CODE);
    }

    @Override
    public String getExtensionName() {
        // The injected script reaches this extension as window.ext.SelvinexExtensionNativeCall, so
        // this name and the script must change together.
        return "SelvinexExtensionNativeCall";
    }

    @SelvinexExtensionMethod
    public void nativeCall() {
        // Overload for a JS call that carries no data; receivers get a null data extra.
        this.nativeCall(null);
    }

    @SelvinexExtensionMethod
    public void exceptionCall() {
        // Same as the no-data nativeCall: the exception broadcast goes out with a null data extra.
        this.exceptionCall(null);
    }

    @SelvinexExtensionMethod
    public void nativeCall(HashMap<?, ?> data) {
        // HashMap is Serializable, so putExtra stores the map, which may be null, and receivers
        // read it back under the key data.
        Intent intent = new Intent("CocoonJSCallFromJS");
        intent.putExtra("data", data);
        LocalBroadcastManager.getInstance(this.getActivity()).sendBroadcast(intent);
    }

    @SelvinexExtensionMethod
    public void exceptionCall(HashMap<?, ?> data) {
        // Delivery matches nativeCall but uses its own action, so receivers can tell errors from
        // onerror or exceptionCall apart from ordinary calls.
        Intent intent = new Intent("CocoonJSException");
        intent.putExtra("data", data);
        LocalBroadcastManager.getInstance(this.getActivity()).sendBroadcast(intent);
    }
}
