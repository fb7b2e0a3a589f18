/*
 * Rating systems whose toString gives the lowercase string, such as "mpaa", not the constant name.
 */
package com.evtetec.datg.novacorps.auth;

public enum RatingScheme {

  VCHIP("v-chip"),
  MPAA("mpaa");

  private final String value;

  RatingScheme(String value) {
    this.value = value;
  }

  @Override
  public String toString() {
    return value;
  }
}
