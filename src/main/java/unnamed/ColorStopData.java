/*
 * Read-only holder of colors, a count, an index and a title; getColors hands back the stored array
 * itself, not a copy.
 */
package unnamed;

public class ColorStopData {
    private int[] colors;
    private int count;
    private int index;
    private String title;

    public int[] getColors() {
        return this.colors;
    }

    public int getCount() {
        return this.count;
    }

    public String getTitle() {
        return this.title;
    }

    public int getIndex() {
        return this.index;
    }
}
