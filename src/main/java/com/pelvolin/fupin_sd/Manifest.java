/*
 * Holds the full name string of the app's JPush message permission as a constant.
 */
package com.pelvolin.fupin_sd;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.pelvolin.fupin_sd.permission.JPUSH_MESSAGE";
  }
}
