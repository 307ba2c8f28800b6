/*
 * Sizes the task fragment's cover image to the largest 1.41-to-1 box that fits above the footer,
 * then starts the frame animation for the given workout and task inside it. It reads measured view
 * sizes, which are zero until layout has run, so it only gives useful values once the views have
 * been measured.
 */
package com.dralavia.abdominalexercise.frag;

import android.view.ViewGroup;

import com.dralavia.abdominalexercise.model.ActionFrames;
import com.dralavia.abdominalexercise.utils.ActionFramesLoader;
import com.dralavia.abdominalexercise.utils.ActionPlayer;

class ActionResizeRunnable implements Runnable {
    final ExerciseTaskFragment fragment;
    final int workoutId;
    final int taskIndex;

    ActionResizeRunnable(ExerciseTaskFragment fragment, int workoutId, int taskIndex) {
        this.fragment = fragment;
        this.workoutId = workoutId;
        this.taskIndex = taskIndex;
    }

    @Override
    public void run() {
        int parentWidth = fragment.contentLayout3.getWidth();
        int parentHeight = fragment.contentLayout3.getHeight();
        int footerHeight = fragment.bottmLayout.getHeight();

        // Example: a 1000x800 parent with a 100 px footer leaves 700; 1000 / 1.41 gives 709, which
        // is taller than 700, so the height is kept at 700 and the width becomes 700 * 1.41 = 987.
        int availableHeight = parentHeight - footerHeight;
        int widthByRatio = (int) (parentWidth / 1.41f);

        int coverHeight;
        int coverWidth;
        if (widthByRatio > availableHeight) {
            coverWidth = (int) (availableHeight * 1.41f);
            coverHeight = availableHeight;
        } else {
            coverHeight = widthByRatio;
            coverWidth = parentWidth;
        }

        ViewGroup.LayoutParams params = fragment.coverImage.getLayoutParams();
        params.height = coverHeight;
        params.width = coverWidth;
        fragment.coverImage.setLayoutParams(params);

        // An OutOfMemoryError while loading frames is printed and swallowed, leaving the image
        // resized but without a new player; audioController then keeps whatever it held before.
        try {
            ActionFrames frames = ActionFramesLoader.loadActionFrames(fragment.activity, workoutId, taskIndex);
            // The player gets the final width and height from the params, so frames are drawn at
            // the cover's new size; start() is followed by setPaused(false) so it runs.
            fragment.audioController = new ActionPlayer(fragment.activity, fragment.coverImage, frames, params.width, params.height, "task");
            fragment.audioController.start();
            fragment.audioController.setPaused(false);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }
}
