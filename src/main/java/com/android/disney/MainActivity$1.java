/*
 * Runnable that loads the session token through ConfigLoader into Global.sessionToken.
 */
package com.android.disney;

import com.android.disney.controller.ConfigLoader;

class MainActivity$1
    implements Runnable {

  MainActivity$1(MainActivity mainactivity) {
    super();
  }

  public void run() {
    Global.sessionToken = ConfigLoader.loadSessionToken();
  }
}
