package com.garlatec.bluegamestick;

public final class R {
}
