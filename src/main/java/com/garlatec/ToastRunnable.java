/*
 * Shows a long toast with the message through the helper's activity, and is meant to run on the UI
 * thread.
 */
package com.garlatec;

import android.widget.Toast;

final class ToastRunnable implements Runnable {

	final VuSysHelper helper;
	final String message;

	ToastRunnable(VuSysHelper p_Helper, String p_Message)
	{
		helper = p_Helper;
		message = p_Message;
	}

	@Override
	public final void run() {
		Toast.makeText(helper.m_Activity, message, Toast.LENGTH_LONG).show();
	}

}
