/*
 * Integer property ids for binding code; ActivityAboutBindingImpl compares change ids against
 * _all.
 */
package com.hrm.yyzj;

public class BR {
  public static final int _all = 0;

  public static final int fyw = 1;
}
