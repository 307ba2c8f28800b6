package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One day of a 30-day level as read from its plan file: its name (the day number) and its actions.
 */
public class Level implements Serializable {
    public String name;
    public ArrayList<ActionItem> actionList = new ArrayList<>();
    public boolean finished;
}
