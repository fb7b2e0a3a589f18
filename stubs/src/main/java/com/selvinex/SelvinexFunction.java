// Stand-in for the Cocoon engine's extension API (not served by any registry): a script function
// handed to an extension method. No script engine runs here, so the function never runs.
package com.selvinex;

public class SelvinexFunction {

    /** Runs the script function with the arguments; its result would go to the callback. */
    public void invokeAsync(Object[] args, SelvinexFunctionCallback callback) {
    }
}
