package unnamed;

/**
 * One run of a 30-day plan day: when it ended, how long it took, which plan, level and day, and how
 * far into the day's actions the user got.
 */
public class DayProgress {
    private long date;
    private long endTime;
    private long totalTime;
    private int planIndex;
    private int levelIndex;
    private int dayIndex;
    private int progress;
    private int exerciseCount;

    public DayProgress(long date, long endTime, long totalTime, int planIndex, int levelIndex, int dayIndex,
            int progress, int exerciseCount) {
        this.date = date;
        this.endTime = endTime;
        this.totalTime = totalTime;
        this.planIndex = planIndex;
        this.levelIndex = levelIndex;
        this.dayIndex = dayIndex;
        this.progress = progress;
        this.exerciseCount = exerciseCount;
    }

    public long getDate() {
        return date;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getTotalTime() {
        return totalTime;
    }

    public int getPlanIndex() {
        return planIndex;
    }

    public int getLevelIndex() {
        return levelIndex;
    }

    public int getDayIndex() {
        return dayIndex;
    }

    public int getProgress() {
        return progress;
    }

    public int getExerciseCount() {
        return exerciseCount;
    }
}
