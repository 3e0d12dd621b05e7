/*
 * Launches Blue under Robolectric and checks what its startup and its system UI listener do. The
 * first test checks that creating the activity hands it to the helper singletons, sets the
 * low-profile flag and reports the files directory to the game. The second clears the flag and
 * checks when it comes back and how many Timer threads that takes.
 */
package com.garlatec.bluegamestick;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.garlatec.VuGamePadHelper;
import com.garlatec.VuHttpHelper;
import com.garlatec.VuSysHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import standin.Engine;

@RunWith(RobolectricTestRunner.class)
public class BlueTest
{
  @Test
  public void launchHandsTheActivityToTheHelpersAndTheGame()
  {
    ActivityController<Blue> controller = Robolectric.buildActivity(Blue.class).setup();
    Blue blue = controller.get();

    for (Object helper : new Object[] { VuSysHelper.getInstance(), VuGamePadHelper.getInstance(), VuHttpHelper.getInstance() })
      assertSame(blue, ReflectionHelpers.getField(helper, "m_Activity"));
    assertEquals(View.SYSTEM_UI_FLAG_LOW_PROFILE, blue.getWindow().getDecorView().getSystemUiVisibility());
    assertTrue(Engine.calls.contains("setInternalDataPath " + blue.getFilesDir().getAbsolutePath()));
    assertEquals("Blue", blue.getString(R.string.app_name));

    // Running the rest of the lifecycle checks that pause, stop and destroy complete without an
    // exception.
    controller.pause().stop().destroy();
  }

  @Test
  public void lowProfileComesBackThreeSecondsAfterTheSystemBarsShow() throws InterruptedException
  {
    View decorView = Robolectric.buildActivity(Blue.class).setup().get().getWindow().getDecorView();
    decorView.setSystemUiVisibility(0);
    decorView.dispatchSystemUiVisibilityChanged(0);
    long timers = timerThreads();
    // A second change must not add a Timer thread: the count may stay the same or fall, but not
    // rise.
    decorView.dispatchSystemUiVisibilityChanged(0);
    assertTrue("each change starts another Timer thread", timerThreads() <= timers);

    Thread.sleep(500);
    shadowOf(getMainLooper()).idle();
    // After 0.5 s the flag is still clear; after about 3.5 s in all it is back.
    assertEquals(0, decorView.getSystemUiVisibility());

    Thread.sleep(3000);
    shadowOf(getMainLooper()).idle();
    assertEquals(View.SYSTEM_UI_FLAG_LOW_PROFILE, decorView.getSystemUiVisibility());
  }

  private static long timerThreads()
  {
    // java.util.Timer names its threads "Timer-" plus a number, so this counts the live timers.
    return Thread.getAllStackTraces().keySet().stream().filter(p_Thread -> p_Thread.getName().startsWith("Timer-")).count();
  }
}
