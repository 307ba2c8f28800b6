/*
 * Holds the integer resource ID for the app_name string.
 */
package com.obrobex.ad.base;

public final class R$string {
  public static final int app_name = 2131820601;
  
  private R$string() {}
}
