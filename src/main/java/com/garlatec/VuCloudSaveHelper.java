/*
 * Singleton for cloud saves. Initialize and save take no action, and a load answers at once by
 * passing an empty byte array to native code.
 */
package com.garlatec;

import android.app.Activity;

public class VuCloudSaveHelper
{
  private static VuCloudSaveHelper m_Instance = new VuCloudSaveHelper();

  public static VuCloudSaveHelper getInstance()
  {
    return m_Instance;
  }

  public native static void onLoadResult(byte[] p_Data);

  public void initialize(Activity p_Activity)
  {
  }

  public void startCloudSave(byte[] p_Data)
  {
    // Not implemented...
  }

  public void startCloudLoad()
  {
    // The result is delivered on the calling thread before this method returns.
    onLoadResult(new byte[0]);
  }
}
