/*
 * Integer identifiers for data-binding properties: _all is zero and vm is one.
 */
package de.pelraro.android.mailapp;

public class BR {
  public static final int _all = 0;

  public static final int vm = 1;
}
