/*
 * Holds one constant whose prefix string is DCOM; getPrefix and toString both return that string.
 */
package com.evtetec.datg.android.disney.utils;

public enum ShowPrefix {
  DCOM("DCOM");

  private final String prefix;

  ShowPrefix(String prefix) {
    this.prefix = prefix;
  }

  public final String getPrefix() {
    return prefix;
  }

  @Override
  public String toString() {
    return prefix;
  }
}
