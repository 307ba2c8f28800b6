package unnamed;

/**
 * The FAN placement id of a native cover source.
 */
public class FanCoverIds extends StringHolder {
    public FanCoverIds(String value) {
        super(value);
    }
}
