package com.garlatec.bluegamestick;

public final class R$layout {
  /**
   * Generated id for the main layout. It must match the packaged resources.
   */
  public static final int main = 0x7f030000;
}
