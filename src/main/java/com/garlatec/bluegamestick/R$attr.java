package com.garlatec.bluegamestick;

/**
 * Generated resource class that holds no attribute ids.
 */
public final class R$attr {
}
