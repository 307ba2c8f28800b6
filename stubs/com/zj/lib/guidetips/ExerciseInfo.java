// Stand-in for the maker's guide-tips library (com.zj.lib.guidetips): one exercise as the tips file describes it.
package com.zj.lib.guidetips;

public class ExerciseInfo {
    public int id;
    public String name;
    /** "s" for an exercise held for seconds; empty for one done a number of times. */
    public String key;
    /** Done once for each side. */
    public boolean enabled;
    /** Milliseconds each frame of its animation shows; 0 when the file gives none. */
    public int time;
    public String introduce;
    public String video;
}
