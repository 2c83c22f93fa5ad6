package com.melrilor.bluetooth.anmoqi;

import android.os.AsyncTask;

final class SlideAnimationTask extends AsyncTask<Integer, Integer, Object>
{
	private SlidingLayout layout;

	SlideAnimationTask(SlidingLayout layout)
	{
		this.layout = layout;
	}

	protected final Object doInBackground(Integer... increment)
	{
		int currentMargin = layout.layoutParams.leftMargin;
		while (true)
		{
			currentMargin = currentMargin + increment[0];
			if (currentMargin <= layout.getMaxMargin())
			{
				if (currentMargin >= layout.minLeftMargin)
				{
					publishProgress(currentMargin);
					layout.pause(20);
				}
				else
				{
					currentMargin = layout.minLeftMargin;
					break;
				}
			}
			else
			{
				currentMargin = layout.getMaxMargin();
				break;
			}
		}
		if (increment[0] > 0)
		{
			layout.opened = true;
		}
		else
		{
			layout.opened = false;
		}
		return currentMargin;
	}

	protected final void onPostExecute(Object result)
	{
		layout.layoutParams.leftMargin = ((Integer) result).intValue();
		layout.contentView.setLayoutParams(layout.layoutParams);
	}

	protected final void onProgressUpdate(Integer... margin)
	{
		layout.layoutParams.leftMargin = ((Integer) margin[0]).intValue();
		layout.contentView.setLayoutParams(layout.layoutParams);
	}
}
