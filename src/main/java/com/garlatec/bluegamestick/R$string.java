package com.garlatec.bluegamestick;

public final class R$string {
  /**
   * Generated string ids. They must match the packaged resources.
   */
  public static final int app_name = 0x7f040000;
  public static final int real_pkg_name = 0x7f040001;
}
