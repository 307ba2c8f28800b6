/*
 * Fetches weekly workouts on a background thread, then posts an LWHistoryLoadTask carrying them to
 * the activity's UI thread.
 */
package com.dralavia.abdominalexercise;

import java.util.List;

import unnamed.WorkoutDao;

class WorkoutHistoryLoader implements Runnable
{
	final LWHistoryActivity activity;

	WorkoutHistoryLoader(LWHistoryActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		List weeks = WorkoutDao.getWeeklyWorkouts(activity);

		activity.runOnUiThread(new LWHistoryLoadTask(this, weeks));

	}
}
