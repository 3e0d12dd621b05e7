/*
 * Singleton that native code drives for HTTP. It opens a connection, optionally sets headers and a
 * timeout, then calls sendRequest, and the requestId links the later native callbacks to that
 * call.
 */
package com.garlatec;

import android.app.Activity;

import java.net.HttpURLConnection;
import java.net.URL;

public class VuHttpHelper
{
  private static VuHttpHelper m_Instance = new VuHttpHelper();

  private Activity m_Activity = null;

  public static VuHttpHelper getInstance()
  {
    return m_Instance;
  }

  public native static void onDataReceived(int requestId, byte[] pvData, int dataLen);
  public native static void onSuccess(int requestId);
  public native static void onFailure(int requestId);

  public void initialize(Activity p_Activity)
  {
    // Must run before sendRequest, which posts through this activity.
    m_Activity = p_Activity;
  }

  public HttpURLConnection openConnection(String url)
  {
    HttpURLConnection connection = null;

    try
    {
      // A malformed URL or I/O error makes this return null. The setters below need a non-null
      // connection.
      connection = (HttpURLConnection)new URL(url).openConnection();
      connection.setUseCaches(false);
      connection.setDoInput(true); // Always doing input
    }
    catch (Exception e)
    {
      connection = null;
    }

    return connection;
  }

  public void setRequestProperty(HttpURLConnection connection, String key, String value)
  {
    connection.setRequestProperty(key, value);
  }

  public void setTimeoutMS(HttpURLConnection connection, int timeoutMS)
  {
    connection.setConnectTimeout(timeoutMS);
    // The same value bounds connecting and each read separately, so 5000 allows up to 5000 ms for
    // each.
    connection.setReadTimeout(timeoutMS);
  }

  public void sendRequest(HttpURLConnection connection, byte[] body, int requestId)
  {
    // Headers and timeouts must be set before this call, since the task connects when it sends the
    // request.
    m_Activity.runOnUiThread(new HttpRequestRunner(this, connection, body, requestId));
  }
}
