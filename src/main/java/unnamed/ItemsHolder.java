/*
 * Serializable titled list of ActionStep items, with version and position fields.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

public class ItemsHolder implements Serializable {
	public int version;
	public String title;
	public ArrayList<ActionStep> items;
	public int position;
}
