/*
 * Singleton that lets native code show a toast or a fatal error dialog. Both are posted to the UI
 * thread through the activity, so initialize must be called first.
 */
package com.garlatec;

import android.app.Activity;

public class VuSysHelper
{
  private static VuSysHelper m_Instance = new VuSysHelper();

  /**
   * Package-private so the runnables can reach the activity.
   */
  Activity m_Activity = null;

  public static VuSysHelper getInstance()
  {
    return m_Instance;
  }

  public void initialize(Activity p_Activity)
  {
    m_Activity = p_Activity;
  }

  public void showToast(String p_Message)
  {
    m_Activity.runOnUiThread(new ToastRunnable(this, p_Message));
  }

  public void handleError(String p_Message)
  {
    m_Activity.runOnUiThread(new ErrorDialogRunnable(this, p_Message));
  }
}
