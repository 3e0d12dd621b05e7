/*
 * Game activity that loads the native libraries when the class initializes. In onCreate it hands
 * itself to each helper singleton and passes its files directory to native code. It forwards
 * lifecycle events to the gamepad and online helpers, starts and stops FMOD audio and Flurry
 * sessions with onStart and onStop, and keeps the system UI in low profile on API 11 and up.
 */
package com.garlatec.bluegamestick;

import android.app.NativeActivity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.flurry.android.FlurryAgent;
import com.garlatec.VuCloudSaveHelper;
import com.garlatec.VuCommunityHelper;
import com.garlatec.VuGamePadHelper;
import com.garlatec.VuHttpHelper;
import com.garlatec.VuOnlineHelper;
import com.garlatec.VuSysHelper;

import org.fmod.FMODAudioDevice;

public class Blue extends NativeActivity
{
  /**
   * Runs once when the class is first used, so the libraries are loaded before any native method
   * such as setInternalDataPath is called.
   */
  static
  {
    // Load FMOD DSO's
    System.loadLibrary("fmodex");
    System.loadLibrary("fmodevent");

    // Load game DSO
    System.loadLibrary("Blue");
  }

  private FMODAudioDevice audioDevice = new FMODAudioDevice();

  /**
   * Also used as the log tag by UiVisibilityListener.
   */
  static String tag = "Blue";

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);

    // Forwarded after the base call so the online helper sees every result.
    VuOnlineHelper.getInstance().onActivityResult(requestCode, resultCode, data);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    // Initialize helpers
    VuSysHelper.getInstance().initialize(this);
    VuGamePadHelper.getInstance().initialize(this);
    VuCommunityHelper.getInstance().initialize(this);
    VuHttpHelper.getInstance().initialize(this);
    VuOnlineHelper.getInstance().initialize(this);
    VuCloudSaveHelper.getInstance().initialize(this);

    // Set internal data path
    setInternalDataPath(this.getFilesDir().getAbsolutePath());

    // Low profile system UI for 3.x+
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
    {
      View decorView = findViewById(android.R.id.content).getRootView();
      decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
      // The listener waits 3000 ms after each visibility change and then reapplies low profile.
      decorView.setOnSystemUiVisibilityChangeListener(new UiVisibilityListener(this));
    }
  }

  @Override
  protected void onDestroy()
  {
    // Clean up moga
    VuGamePadHelper.getInstance().onDestroy();
    super.onDestroy();
  }

  @Override
  protected void onPause()
  {
    super.onPause();
    VuGamePadHelper.getInstance().onPause();
  }

  @Override
  protected void onResume()
  {
    super.onResume();
    VuGamePadHelper.getInstance().onResume();
  }

  @Override
  protected void onStart()
  {
    super.onStart();

    // Start FMOD
    audioDevice.start();

    // Start flurry
    FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");

    // Let online helper know
    VuOnlineHelper.getInstance().onStart();
  }

  @Override
  protected void onStop()
  {
    // Stop FMOD
    audioDevice.stop();

    // Stop flurry
    FlurryAgent.onEndSession(this);

    // Let base stop
    super.onStop();

    // Let online helper know
    VuOnlineHelper.getInstance().onStop();
  }

  public static native void setInternalDataPath(String p_Path);
}
