/*
 * Numbers the binding variables. convertBrIdToString in DataBinderMapperImpl maps each id back to
 * its name, so viewModel and viewmodel stay distinct ids.
 */
package com.valvobex.wallpaper;

/**
 * Ids of the data-binding variables, in the data-binding compiler's order (alphabetical, 0 = all).
 * The Impl classes compare against these numbers as literals.
 */
public class BR {
  public static final int _all = 0;

  public static final int item = 1;

  public static final int task = 2;

  public static final int viewModel = 3;

  public static final int viewmodel = 4;

  public static final int wallpaper = 5;
}
