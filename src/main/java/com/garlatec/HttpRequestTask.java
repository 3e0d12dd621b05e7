/*
 * Runs one HTTP exchange in the background. It sends a POST or a GET, passes the response to
 * native code in chunks, then reports success or failure for the same requestId on the UI thread.
 */
package com.garlatec;

import android.os.AsyncTask;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

final class HttpRequestTask extends AsyncTask {

	final VuHttpHelper helper;

	private HttpURLConnection connection = null;
	private byte[] body = null;

	private int requestId;

	public HttpRequestTask(VuHttpHelper p_Helper, HttpURLConnection p_Connection, byte[] p_Body, int p_RequestId)
	{
		helper = p_Helper;
		connection = p_Connection;
		body = p_Body;
		requestId = p_RequestId;
	}

	@Override
	protected final Object doInBackground(Object[] args) {
		Boolean result = false;
		InputStream inputStream = null;

		// A null connection or body, including a null returned by openConnection, throws here and
		// is caught, so the request ends as a failure.
		try {
			// Do POST by writing output if length > 0
			if (body.length > 0)
			{
				connection.setRequestMethod("POST");
				connection.setDoOutput(true);

				// Write POST content
				OutputStream os = connection.getOutputStream();

				os.write(body, 0, body.length);
				os.flush();
				os.close();
			}
			else
			{
				connection.setRequestMethod("GET");
			}

			inputStream = connection.getInputStream();

			// Read data until we have a full buffer or no more data
			final int bufferSize = 4096;
			byte[] buffer = new byte[bufferSize];
			int dataLength = 0;

			for (;;)
			{
				// Each read fills only the free tail of the reused buffer, so every chunk sent is
				// 4096 bytes except the last. For example, reads of 3000 then 1096 fill it and
				// trigger one call.
				int read = inputStream.read(buffer, dataLength, bufferSize - dataLength);
				if (read == -1)
					break;

				dataLength += read;

				if (dataLength == bufferSize)
				{
					// Flush throughout if we have enough data to fill a buffer
					VuHttpHelper.onDataReceived(requestId, buffer, dataLength);
					dataLength = 0;
				}
			}

			if (dataLength > 0)
			{
				// Final flush
				VuHttpHelper.onDataReceived(requestId, buffer, dataLength);
			}

			// Any 2xx code counts as success: 204/100 is 2, while 404/100 is 4.
			result = connection.getResponseCode() / 100 == 2;
		}
		catch (Exception possibleSslException)
		{
			// Failed
		}
		finally
		{
			if (connection != null)
				connection.disconnect();
		}

		return result;
	}

	@Override
	protected final void onPostExecute(Object result) {
		if ((Boolean)result)
			VuHttpHelper.onSuccess(requestId);
		else
			VuHttpHelper.onFailure(requestId);
	}

}
