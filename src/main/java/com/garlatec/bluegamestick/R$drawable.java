package com.garlatec.bluegamestick;

public final class R$drawable {
  /**
   * Generated id for the icon drawable. It must match the packaged resources.
   */
  public static final int icon = 0x7f020000;
}
