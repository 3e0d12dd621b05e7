/*
 * Runs the helper singletons inside a Robolectric-built Blue activity and checks what they show on
 * screen and which native callbacks they make, as recorded in Engine.calls. setUp launches a fresh
 * Blue before each test, which is what hands the helpers their activity, and clears the call list
 * so each test sees only its own callbacks. The HTTP tests start a local HttpServer through serve
 * and drive VuHttpHelper through send in the order the game uses: open, header, timeout, send.
 * They then block in Engine.awaitRequest until onSuccess or onFailure arrives, and tearDown stops
 * any server a test started.
 */
package com.garlatec;

import static android.os.Looper.getMainLooper;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.hardware.input.InputManager;
import android.widget.Toast;

import com.garlatec.bluegamestick.Blue;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.InputDeviceBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowInputManager;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.Arrays;

import standin.Engine;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest
{
  private Blue m_Blue;
  private HttpServer m_Server;
  private String m_Received;

  @Before
  public void setUp()
  {
    m_Blue = Robolectric.buildActivity(Blue.class).setup().get();
    // Engine.calls is static and outlives each test, so without this the exact list comparisons in
    // the HTTP and placeholder tests would also see earlier tests' lines.
    Engine.calls.clear();
  }

  @After
  public void tearDown()
  {
    // m_Server stays null in tests that never call serve; a delay of 0 makes stop close at once
    // without waiting for open exchanges.
    if (m_Server != null)
      m_Server.stop(0);
  }

  @Test
  public void toastShowsTheTextLong()
  {
    VuSysHelper.getInstance().showToast("Saved");

    assertEquals("Saved", ShadowToast.getTextOfLatestToast());
    assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
  }

  @Test
  public void errorDialogCannotBeCancelledAndOkFinishesTheActivity()
  {
    VuSysHelper.getInstance().handleError("Disk full");
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();

    assertEquals("Disk full", shadowOf(dialog).getMessage());
    assertFalse(shadowOf(dialog).isCancelable());
    assertFalse(m_Blue.isFinishing());
    // AlertDialog's button click reaches its listener through a message on the main looper, so the
    // looper must be idled before isFinishing can turn true.
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    shadowOf(getMainLooper()).idle();
    assertTrue(m_Blue.isFinishing());
  }

  /** Serves p_Body at /data and keeps what each request sent in m_Received. */
  private String serve(String p_Body) throws Exception
  {
    // Port 0 lets the system pick a free port, which is read back from getAddress when the URL is
    // built; backlog 0 takes the system default.
    m_Server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    m_Server.createContext("/data", p_Exchange -> {
      // A GET has an empty body, so the text ends in a trailing space, as in the expected "GET
      // Blue "; a missing X-Game header would show as null.
      m_Received = p_Exchange.getRequestMethod() + " " + p_Exchange.getRequestHeaders().getFirst("X-Game") + " "
          + new String(p_Exchange.getRequestBody().readAllBytes(), UTF_8);
      // The char count equals the byte count only for ASCII bodies like the ones used here; a
      // length of 0, as for serve(""), makes HttpServer use chunked encoding, which then ends with
      // no data.
      p_Exchange.sendResponseHeaders(200, p_Body.length());
      // In pieces, so that the client's reads come short of a full buffer.
      for (int start = 0; start < p_Body.length(); start += 1000)
      {
        // A 10,000-char body goes out as ten 1000-char writes, each flushed so it reaches the
        // client on its own.
        p_Exchange.getResponseBody().write(p_Body.substring(start, Math.min(start + 1000, p_Body.length())).getBytes(UTF_8));
        p_Exchange.getResponseBody().flush();
        try
        {
          // The short pause lets the client read what has arrived before the next piece, so its
          // reads return partial data.
          Thread.sleep(2);
        }
        catch (InterruptedException e)
        {
          return;
        }
      }
      // Closing the exchange ends the response, so the client sees the end of the body.
      p_Exchange.close();
    });
    m_Server.start();
    // Gives only the base URL; callers append /data, or /missing to reach a path with no context.
    return "http://127.0.0.1:" + m_Server.getAddress().getPort();
  }

  /** Sends a request through the helper as the game does; returns how it ended. */
  private String send(String p_Url, String p_Body, int p_RequestId) throws InterruptedException
  {
    VuHttpHelper http = VuHttpHelper.getInstance();
    HttpURLConnection connection = http.openConnection(p_Url);
    http.setRequestProperty(connection, "X-Game", "Blue");
    http.setTimeoutMS(connection, 5000);
    // sendRequest reports back only through the native callbacks that Engine records, so the
    // outcome is awaited there and not returned.
    http.sendRequest(connection, p_Body.getBytes(UTF_8), p_RequestId);
    // Gives "onSuccess N" or "onFailure N", or null if neither arrives within Engine's 20 s limit.
    return Engine.awaitRequest(p_RequestId);
  }

  @Test
  public void httpGetReachesTheGameInFullBuffersThenSucceeds() throws Exception
  {
    String body = "0123456789".repeat(1000);

    assertEquals("onSuccess 1", send(serve(body) + "/data", "", 1));
    // The data reaches the game in 4096-byte reads: 10,000 = 4096 + 4096 + 1808, so the 1000-byte
    // pieces are gathered into full buffers before each onDataReceived, and onSuccess comes last.
    assertEquals(Arrays.asList("onDataReceived 1 4096 " + body.substring(0, 4096),
        "onDataReceived 1 4096 " + body.substring(4096, 8192), "onDataReceived 1 1808 " + body.substring(8192),
        "onSuccess 1"), Engine.calls);
    assertEquals("GET Blue ", m_Received);
  }

  @Test
  public void httpPostSendsTheBodyAndHeaders() throws Exception
  {
    // A non-empty body makes the request a POST, and the server sees both the header and the body.
    assertEquals("onSuccess 2", send(serve("") + "/data", "score=42", 2));
    assertEquals("POST Blue score=42", m_Received);
  }

  @Test
  public void httpErrorsEndInFailure() throws Exception
  {
    int closedPort;
    // Binding port 0 and closing the socket when the try block ends leaves a port with nothing
    // listening, so the later connection is refused.
    try (ServerSocket socket = new ServerSocket(0))
    {
      closedPort = socket.getLocalPort();
    }

    // No context matches /missing, so HttpServer answers 404, and the helper reports that as
    // onFailure.
    assertEquals("onFailure 3", send(serve("") + "/missing", "", 3));
    assertEquals("onFailure 4", send("http://127.0.0.1:" + closedPort + "/data", "", 4));
    // A string with no scheme makes openConnection return null rather than throw.
    assertNull(VuHttpHelper.getInstance().openConnection("no url"));
  }

  @Test
  public void gamePadIsConnectedWhileInTheInputDevices()
  {
    VuGamePadHelper pads = VuGamePadHelper.getInstance();
    ShadowInputManager inputManager = shadowOf(m_Blue.getSystemService(InputManager.class));

    // 0x12345678 reports connected with no device added, while id 7 follows the InputManager's
    // device list as devices are added and removed.
    assertTrue(pads.isDeviceConnected(0x12345678));
    assertFalse(pads.isDeviceConnected(7));
    inputManager.addInputDevice(InputDeviceBuilder.newBuilder().setId(7).build());
    assertTrue(pads.isDeviceConnected(7));
    inputManager.removeInputDevice(7);
    assertFalse(pads.isDeviceConnected(7));
  }

  @Test
  public void onlineAndCloudPlaceholdersAnswerAtOnce()
  {
    VuOnlineHelper.getInstance().unlockAchievement("first_win");
    VuOnlineHelper.getInstance().refreshAchievements();
    VuOnlineHelper.getInstance().getScores("best", 0);
    VuCloudSaveHelper.getInstance().startCloudLoad();

    // Each call answers at once with a fixed result: unlock reports false and load gives an empty
    // array, printed as length 0 and empty text.
    assertEquals(Arrays.asList("onUnlockAchievementResult first_win false", "onRefreshAchievementsDone",
        "onGetScoresFailure", "onLoadResult 0 "), Engine.calls);
  }
}
