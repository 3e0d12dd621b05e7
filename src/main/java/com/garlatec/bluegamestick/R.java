package com.garlatec.bluegamestick;

public final class R {
  /**
   * Generated resource class that holds no attribute ids.
   */
  public static final class attr {
  }

  public static final class drawable {
    /**
     * Generated id for the icon drawable. It must match the packaged resources.
     */
    public static final int icon = 0x7f020000;
  }

  public static final class layout {
    /**
     * Generated id for the main layout. It must match the packaged resources.
     */
    public static final int main = 0x7f030000;
  }

  public static final class string {
    /**
     * Generated string ids. They must match the packaged resources.
     */
    public static final int app_name = 0x7f040000;
    public static final int real_pkg_name = 0x7f040001;
  }
}
