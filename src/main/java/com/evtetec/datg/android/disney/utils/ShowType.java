package com.evtetec.datg.android.disney.utils;

/**
 * toString returns the show type as the content service sends it, so it compares with a show's type.
 */
public enum ShowType {
  MOVIE("movie"),
  SPECIAL("special");

  private final String type;

  ShowType(String type) {
    this.type = type;
  }

  @Override
  public String toString() {
    return type;
  }
}
