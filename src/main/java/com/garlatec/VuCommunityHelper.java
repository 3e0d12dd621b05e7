/*
 * Gives one eagerly created shared instance whose initialize accepts an Activity and sets nothing
 * up.
 */
package com.garlatec;

import android.app.Activity;

/**
 * Placeholder community service: nothing is set up.
 */
public class VuCommunityHelper
{
  private static VuCommunityHelper m_Instance = new VuCommunityHelper();

  public static VuCommunityHelper getInstance()
  {
    return m_Instance;
  }

  public void initialize(Activity p_Activity)
  {
  }
}
