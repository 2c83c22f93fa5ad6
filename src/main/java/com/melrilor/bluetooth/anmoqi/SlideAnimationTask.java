/*
 * Animates the sliding menu. Each loop step adds a fixed increment to menuParams.leftMargin on a
 * background thread and publishes it to the UI thread every 20 ms, until the margin leaves
 * closedMargin..0. The task then sets isOpen from the increment's sign and applies the final
 * margin, clamped to that range.
 */
package com.melrilor.bluetooth.anmoqi;

import android.os.AsyncTask;
import android.os.SystemClock;

final class SlideAnimationTask extends AsyncTask<Integer, Integer, Object>
{
	private SlidingLayout layout;

	SlideAnimationTask(SlidingLayout layout)
	{
		this.layout = layout;
	}

	protected final Object doInBackground(Integer... increment)
	{
		int currentMargin = layout.menuParams.leftMargin;
		while (true)
		{
			currentMargin = currentMargin + increment[0];
			// For example, with closedMargin -300 and increment 50 starting at -300, the steps
			// -250 through 0 are published; the next value, 50, is above 0 and clamps to 0.
			if (currentMargin <= 0)
			{
				if (currentMargin >= layout.closedMargin)
				{
					publishProgress(currentMargin);
					SystemClock.sleep(20);
				}
				else
				{
					currentMargin = layout.closedMargin;
					break;
				}
			}
			else
			{
				currentMargin = 0;
				break;
			}
		}
		// The sign of the increment alone decides isOpen, whatever margin the loop started from.
		if (increment[0] > 0)
		{
			layout.isOpen = true;
		}
		else
		{
			layout.isOpen = false;
		}
		return currentMargin;
	}

	protected final void onPostExecute(Object result)
	{
		layout.menuParams.leftMargin = (Integer) result;
		layout.menuView.setLayoutParams(layout.menuParams);
	}

	protected final void onProgressUpdate(Integer... margin)
	{
		layout.menuParams.leftMargin = margin[0];
		layout.menuView.setLayoutParams(layout.menuParams);
	}
}
