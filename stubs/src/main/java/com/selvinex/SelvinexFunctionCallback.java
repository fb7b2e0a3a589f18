// Stand-in for the Cocoon engine's extension API (not served by any registry): receives the result
// of a script function that an extension invoked.
package com.selvinex;

public interface SelvinexFunctionCallback {
    void callback(Object result);
}
