/*
 * Fires on the listener's Timer thread and posts SystemUiHideRunnable to the UI thread, because
 * views can only change there.
 */
package com.garlatec.bluegamestick;

import java.util.TimerTask;

final class UiVisibilityTask extends TimerTask {

	final UiVisibilityListener listener;

	UiVisibilityTask(UiVisibilityListener p_Listener)
	{
		listener = p_Listener;
	}

	@Override
	public final void run() {
		listener.blue.runOnUiThread(new SystemUiHideRunnable(this));
	}
}
