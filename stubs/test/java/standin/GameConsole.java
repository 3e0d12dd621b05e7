/*
 * Stand-in for the native game's calls into the helpers: starts Blue under Robolectric, then reads
 * commands from standard input, one a line, and makes the call the game would make (see README).
 */
package standin;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.hardware.input.InputManager;
import android.view.View;

import com.garlatec.VuCloudSaveHelper;
import com.garlatec.VuGamePadHelper;
import com.garlatec.VuHttpHelper;
import com.garlatec.VuOnlineHelper;
import com.garlatec.VuSysHelper;
import com.garlatec.bluegamestick.Blue;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.InputDeviceBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowInputManager;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Runs as a JUnit test through main, which exits with 0 only when the run succeeds. The test
 * builds and sets up one Blue activity and then handles each line of standard input until it ends,
 * passing the words after the command to the matching helper call. Headers gathered by header
 * commands persist and go with every later http request, and request ids count up from 1. Any
 * IllegalArgumentException, including a NumberFormatException from a bad id or type, prints the
 * usage line and reading continues. At end of input the activity is paused, stopped and destroyed.
 */
@RunWith(RobolectricTestRunner.class)
public class GameConsole
{
  static final String USAGE = "commands: toast TEXT | error TEXT | ok | header KEY VALUE | http URL [BODY]"
      + " | plug ID | unplug ID | pad ID | unlock ID | refresh | scores BOARD TYPE | cloudsave TEXT | cloudload | systemui";

  public static void main(String[] p_Args)
  {
    Result result = new JUnitCore().run(GameConsole.class);
    result.getFailures().forEach(p_Failure -> System.out.println(p_Failure.getTrace()));
    // The system UI listener's Timer thread would keep the process alive.
    System.exit(result.wasSuccessful() ? 0 : 1);
  }

  /** Splits p_Text into p_Count words, the last taking the rest. */
  static String[] words(String p_Text, int p_Count)
  {
    String[] words = p_Text.split(" ", p_Count);
    if (words.length < p_Count || words[0].isEmpty())
      throw new IllegalArgumentException();
    return words;
  }

  /** A gamepad id, in decimal or 0x hex. */
  static int id(String p_Text)
  {
    return Integer.decode(words(p_Text, 1)[0]);
  }

  @Test
  public void run() throws Exception
  {
    ActivityController<Blue> controller = Robolectric.buildActivity(Blue.class).setup();
    Blue blue = controller.get();
    ShadowInputManager inputManager = shadowOf(blue.getSystemService(InputManager.class));
    Map<String, String> headers = new LinkedHashMap<>();
    int requestId = 0;

    BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
    for (String line; (line = in.readLine()) != null; )
    {
      String command = line.split(" ", 2)[0];
      String rest = line.substring(command.length()).trim();
      try
      {
        switch (command)
        {
          case "toast":
            VuSysHelper.getInstance().showToast(rest);
            shadowOf(getMainLooper()).idle();
            System.out.println("screen: toast \"" + ShadowToast.getTextOfLatestToast() + "\"");
            break;
          case "error":
            VuSysHelper.getInstance().handleError(rest);
            shadowOf(getMainLooper()).idle();
            AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
            System.out.println("screen: dialog \"" + shadowOf(shown).getMessage() + "\" ["
                + shown.getButton(AlertDialog.BUTTON_POSITIVE).getText() + "]");
            break;
          case "ok":
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            if (dialog == null || !dialog.isShowing())
            {
              System.out.println("screen: no dialog");
              break;
            }
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(getMainLooper()).idle();
            System.out.println("screen: activity " + (blue.isFinishing() ? "finishing" : "running"));
            break;
          case "header":
            String[] header = words(rest, 2);
            headers.put(header[0], header[1]);
            break;
          case "http":
            String[] request = rest.split(" ", 2);
            VuHttpHelper http = VuHttpHelper.getInstance();
            HttpURLConnection connection = http.openConnection(words(request[0], 1)[0]);
            if (connection == null)
            {
              System.out.println("http: no connection (malformed URL)");
              break;
            }
            for (Map.Entry<String, String> entry : headers.entrySet())
              http.setRequestProperty(connection, entry.getKey(), entry.getValue());
            http.setTimeoutMS(connection, 5000);
            byte[] body = request.length > 1 ? request[1].getBytes(StandardCharsets.UTF_8) : new byte[0];
            http.sendRequest(connection, body, ++requestId);
            if (Engine.awaitRequest(requestId) == null)
              System.out.println("http: no answer for request " + requestId);
            break;
          case "plug":
            inputManager.addInputDevice(InputDeviceBuilder.newBuilder().setId(id(rest)).build());
            break;
          case "unplug":
            inputManager.removeInputDevice(id(rest));
            break;
          case "pad":
            System.out.println("pad " + rest + " connected: "
                + VuGamePadHelper.getInstance().isDeviceConnected(id(rest)));
            break;
          case "unlock":
            VuOnlineHelper.getInstance().unlockAchievement(words(rest, 1)[0]);
            break;
          case "refresh":
            VuOnlineHelper.getInstance().refreshAchievements();
            break;
          case "scores":
            String[] scores = words(rest, 2);
            VuOnlineHelper.getInstance().getScores(scores[0], Integer.decode(scores[1]));
            break;
          case "cloudsave":
            VuCloudSaveHelper.getInstance().startCloudSave(rest.getBytes(StandardCharsets.UTF_8));
            break;
          case "cloudload":
            VuCloudSaveHelper.getInstance().startCloudLoad();
            break;
          case "systemui":
            View decorView = blue.getWindow().getDecorView();
            decorView.setSystemUiVisibility(0);
            decorView.dispatchSystemUiVisibilityChanged(0);
            System.out.println("screen: system ui flags " + decorView.getSystemUiVisibility());
            Thread.sleep(3500);
            shadowOf(getMainLooper()).idle();
            System.out.println("screen: system ui flags " + decorView.getSystemUiVisibility() + " after 3.5 s");
            break;
          default:
            throw new IllegalArgumentException();
        }
      }
      catch (IllegalArgumentException e)
      {
        System.out.println(USAGE);
      }
    }
    controller.pause().stop().destroy();
  }
}
