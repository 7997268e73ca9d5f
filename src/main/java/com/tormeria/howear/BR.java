/*
 * Holds fixed integer ids 0 to 4, one per bindable property name.
 */
package com.tormeria.howear;

public class BR {
  public static final int _all = 0;

  public static final int onClickListener = 1;

  public static final int strings = 2;

  public static final int title = 3;

  public static final int user = 4;
}
