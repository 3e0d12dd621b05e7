/*
 * Singleton that native code asks whether a gamepad device id is present. The activity's lifecycle
 * calls it on pause, resume and destroy, and those methods do nothing here.
 */
package com.garlatec;

import android.app.Activity;
import android.view.InputDevice;

public class VuGamePadHelper
{
  private static VuGamePadHelper m_Instance = new VuGamePadHelper();

  private Activity m_Activity = null;

  public static VuGamePadHelper getInstance()
  {
    return m_Instance;
  }

  public native static void onMogaConnected();
  public native static void onMogaButtonEvent(int p_DeviceId, int p_ButtonCode, boolean p_Pressed);
  public native static void onMogaAxisEvent(int p_DeviceId, float p_LeftX, float p_LeftY, float p_RightX, float p_RightY, float p_LeftTrigger, float p_RightTrigger);

  public void initialize(Activity p_Activity)
  {
    m_Activity = p_Activity;
  }

  public boolean isDeviceConnected(int p_DeviceId)
  {
    // Debug Pad
    if (p_DeviceId == 0x12345678)
    {
      return true;
    }

    // Input Device
    int[] deviceIds = InputDevice.getDeviceIds();
    // A linear scan of the ids the system reports. For example, 5 against [3, 5] matches the
    // second entry, and an empty list gives false.
    for (int i = 0; i < deviceIds.length; i++)
    {
      if (deviceIds[i] == p_DeviceId)
      {
        return true;
      }
    }
    return false;
  }

  public void playMogaEffect(int p_EffectTimeMS)
  {
  }

  public void onPause()
  {
  }

  public void onResume()
  {
  }

  public void onDestroy()
  {
  }
}
