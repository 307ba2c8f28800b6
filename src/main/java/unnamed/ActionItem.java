package unnamed;

import java.io.Serializable;

/**
 * One action of a workout day: which exercise and how many (reps, or seconds for timed ones).
 */
public class ActionItem implements Serializable {
    public int actionId;
    public int count;

    public int getActionId() {
        return actionId;
    }
}
