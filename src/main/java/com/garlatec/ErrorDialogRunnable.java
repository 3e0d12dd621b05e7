/*
 * Shows a dialog with the given message when run on the UI thread. Back cannot dismiss it, and its
 * one button closes the activity through FinishActivityListener.
 */
package com.garlatec;

import android.app.AlertDialog;

final class ErrorDialogRunnable implements Runnable {

	final VuSysHelper helper;
	final String message;

	ErrorDialogRunnable(VuSysHelper p_Helper, String p_Message) {
		helper = p_Helper;
		message = p_Message;
	}

	@Override
	public final void run() {
		new AlertDialog.Builder(helper.m_Activity)
				.setMessage(message)
				.setPositiveButton("Ok", new FinishActivityListener(this))
				.setCancelable(false)
				.show();
	}
}
