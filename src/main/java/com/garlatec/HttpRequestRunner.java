/*
 * Starts an HttpRequestTask when it runs. VuHttpHelper posts it to the UI thread because
 * AsyncTask.execute must be called from the main thread.
 */
package com.garlatec;

import java.net.HttpURLConnection;

final class HttpRequestRunner implements Runnable {

	final VuHttpHelper helper;
	final HttpURLConnection connection;
	final byte[] body;
	final int requestId;

	HttpRequestRunner(VuHttpHelper p_Helper, HttpURLConnection p_Connection, byte[] p_Body, int p_RequestId)
	{
		helper = p_Helper;
		connection = p_Connection;
		body = p_Body;
		requestId = p_RequestId;
	}

	@Override
	public final void run() {
		new HttpRequestTask(helper, connection, body, requestId).execute();
	}

}
