/*
 * Serializable wrapper around a list of ActionFrame objects, with indexed access and a check for
 * whether it holds more than one frame.
 */
package com.dralavia.abdominalexercise.model;

import java.io.Serializable;
import java.util.List;

public class ActionFrames implements Serializable {

    public final List<ActionFrame> mActionFrames;

    public ActionFrames(final List<ActionFrame> frames) {
        mActionFrames = frames;
    }

    /**
     * Returns null when the list is null or empty. Otherwise List.get is called directly, so an
     * index outside 0 to size()-1 throws IndexOutOfBoundsException.
     */
    public ActionFrame getFrame(int frameInx) {
        ActionFrame actionFrame = null;
        if (mActionFrames != null && mActionFrames.size() > 0) {
            actionFrame = mActionFrames.get(frameInx);
        }
        return actionFrame;
    }

    /**
     * True only for two or more frames; a single frame gives false.
     */
    public boolean isAnimation() {
        return size() > 1;
    }

    /**
     * Reads the list directly, so a null list throws here, while getFrame returns null for it.
     */
    public int size() {
        return mActionFrames.size();
    }
}
