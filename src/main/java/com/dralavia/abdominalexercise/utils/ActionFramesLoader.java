/*
 * Fetches the frames for one action and frame duration from ActionFrameRepository, swallowing any
 * exception so callers get null on failure.
 */
package com.dralavia.abdominalexercise.utils;

import android.content.Context;

import com.dralavia.abdominalexercise.model.ActionFrames;

public class ActionFramesLoader {

	public static ActionFrames loadActionFrames(Context context, int actionId, int frameMs) {

		ActionFrames frames = null;

		try {

            frames = ActionFrameRepository.getActionFrames(context, actionId, frameMs);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return frames;
	}
}
