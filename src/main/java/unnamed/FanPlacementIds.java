package unnamed;

/**
 * The FAN placement id of a native banner source.
 */
public class FanPlacementIds extends StringHolder {
    public FanPlacementIds(String value) {
        super(value);
    }
}
