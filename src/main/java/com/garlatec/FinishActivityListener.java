/*
 * Handles the click on the error dialog's button by finishing the activity that the dialog's
 * helper holds.
 */
package com.garlatec;

import android.content.DialogInterface;

final class FinishActivityListener implements DialogInterface.OnClickListener {

	final ErrorDialogRunnable dialogRunnable;

	FinishActivityListener(ErrorDialogRunnable p_DialogRunnable)
	{
		dialogRunnable = p_DialogRunnable;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialogRunnable.helper.m_Activity.finish();
	}
}
