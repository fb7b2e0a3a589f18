/*
 * Always throws IncompatibleClassChangeError, so its declared return value is never produced.
 */
package com.evtetec.datg.novacorps.auth;

public final class IncompatibleChangeThrower {
  public static IncompatibleClassChangeError throwIncompatibleChange() {
    throw new IncompatibleClassChangeError();
  }
}
