/*
 * Restores low-profile system UI on the activity's root view. UiVisibilityTask posts it to the UI
 * thread, and it reaches the activity through the task's listener.
 */
package com.garlatec.bluegamestick;

import android.view.View;

final class SystemUiHideRunnable implements Runnable {

	final UiVisibilityTask task;

	SystemUiHideRunnable(UiVisibilityTask p_Task)
	{
		task = p_Task;
	}

	@Override
	public final void run() {
		// Restore the low profile system UI
		View decorView = task.listener.blue.findViewById(android.R.id.content).getRootView();
		decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
	}

}
