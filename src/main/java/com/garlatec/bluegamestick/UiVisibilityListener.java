package com.garlatec.bluegamestick;

import android.util.Log;
import android.view.View;

import java.util.Timer;

/**
 * After each system UI change, the listener's one Timer waits 3000 ms and then puts low profile back.
 */
final class UiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {

	final Blue blue;
	final Timer timer = new Timer();

	UiVisibilityListener(Blue p_Blue)
	{
		blue = p_Blue;
	}

	@Override
	public final void onSystemUiVisibilityChange(int visibility) {
		Log.i(Blue.tag, "onSystemUiVisibilityChange()");

		// Restore the low profile system UI after a delay
		timer.schedule(new UiVisibilityTask(this), 3000);
	}
}
