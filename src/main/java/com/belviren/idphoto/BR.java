/*
 * Binding variable ids; _all, 0, stands for every variable at once.
 */
package com.belviren.idphoto;

public class BR {
  public static final int _all = 0;

  public static final int feedViewModel = 1;

  public static final int viewModel = 2;
}
