/*
 * Stand-in for the Flurry analytics agent: it sends nothing and prints one line for each call.
 */
package com.flurry.android;

import android.content.Context;

public final class FlurryAgent
{
  public static void onStartSession(Context p_Context, String p_ApiKey)
  {
    System.out.println("flurry: session started with key " + p_ApiKey);
  }

  public static void onEndSession(Context p_Context)
  {
    System.out.println("flurry: session ended");
  }
}
