// Stand-in for the maker's guide-tips library (com.zj.lib.guidetips): an exercise's introduction and video link.
package com.zj.lib.guidetips;

public class ExerciseTipInfo {
    public String introduction;
    public String videoUrl;
}
