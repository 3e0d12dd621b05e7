/*
 * Stand-in for the native game engine, which is not in this repo: Robolectric shadows that take the
 * native calls the Java side makes, print one line for each and keep it in calls. It also stands in
 * for NativeActivity's loading of the game library.
 */
package standin;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.NativeActivity;
import android.os.Bundle;

import com.garlatec.VuCloudSaveHelper;
import com.garlatec.VuHttpHelper;
import com.garlatec.VuOnlineHelper;
import com.garlatec.bluegamestick.Blue;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Engine
{
  /** The native calls so far, one line each, as printed. */
  public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

  static void call(String p_Line)
  {
    System.out.println("game: " + p_Line);
    calls.add(p_Line);
  }

  /**
   * Idles the main looper until request p_RequestId has ended, for at most 20 s; returns its last
   * callback (onSuccess or onFailure), or null.
   */
  public static String awaitRequest(int p_RequestId) throws InterruptedException
  {
    for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(10))
    {
      shadowOf(getMainLooper()).idle();
      for (String line : calls.toArray(new String[0]))
      {
        if (line.equals("onSuccess " + p_RequestId) || line.equals("onFailure " + p_RequestId))
          return line;
      }
    }
    return null;
  }

  /** The game library is not loaded: onCreate goes straight to Activity's. */
  @Implements(NativeActivity.class)
  public static class ShadowNativeActivity extends ShadowActivity
  {
    @Implementation
    protected void onCreate(Bundle p_SavedInstanceState)
    {
      // Real NativeActivity.onCreate also takes over the window's surface and input queue and
      // loads the native code; this skips all of that and runs Activity.onCreate directly, past
      // any shadow.
      reflector(ActivityReflector.class, realActivity).onCreate(p_SavedInstanceState);
    }
  }

  @ForType(Activity.class)
  interface ActivityReflector
  {
    @Direct
    void onCreate(Bundle p_SavedInstanceState);
  }

  @Implements(Blue.class)
  public static class ShadowBlue extends ShadowNativeActivity
  {
    @Implementation
    protected static void setInternalDataPath(String p_Path)
    {
      call("setInternalDataPath " + p_Path);
    }
  }

  @Implements(VuHttpHelper.class)
  public static class ShadowVuHttpHelper
  {
    @Implementation
    protected static void onDataReceived(int p_RequestId, byte[] p_Data, int p_DataLen)
    {
      call("onDataReceived " + p_RequestId + " " + p_DataLen + " "
          + new String(p_Data, 0, p_DataLen, StandardCharsets.UTF_8));
    }

    @Implementation
    protected static void onSuccess(int p_RequestId)
    {
      call("onSuccess " + p_RequestId);
    }

    @Implementation
    protected static void onFailure(int p_RequestId)
    {
      call("onFailure " + p_RequestId);
    }
  }

  @Implements(VuOnlineHelper.class)
  public static class ShadowVuOnlineHelper
  {
    @Implementation
    protected static void onUnlockAchievementResult(String p_Id, boolean p_NewlyUnlocked)
    {
      call("onUnlockAchievementResult " + p_Id + " " + p_NewlyUnlocked);
    }

    @Implementation
    protected static void onRefreshAchievementsDone()
    {
      call("onRefreshAchievementsDone");
    }

    @Implementation
    protected static void onGetScoresFailure()
    {
      call("onGetScoresFailure");
    }
  }

  @Implements(VuCloudSaveHelper.class)
  public static class ShadowVuCloudSaveHelper
  {
    @Implementation
    protected static void onLoadResult(byte[] p_Data)
    {
      call("onLoadResult " + p_Data.length + " " + new String(p_Data, StandardCharsets.UTF_8));
    }
  }
}
