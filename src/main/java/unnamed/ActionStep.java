package unnamed;

import java.io.Serializable;

/**
 * One level of a 30-day category: its name, short and plan names, icon, and the progress that the
 * level list reads back from preferences.
 */
public class ActionStep implements Serializable {
    public String name;
    public String shortName;
    public String planName;
    /**
     * Index of the last finished day, -1 when none.
     */
    public int lastDay = -1;
    public boolean completed;
    public int iconRes;

    public ActionStep(String name, boolean completed) {
        this.name = name;
        this.completed = completed;
    }
}
