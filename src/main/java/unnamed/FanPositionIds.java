package unnamed;

/**
 * The FAN placement id of an interstitial position.
 */
public class FanPositionIds extends StringHolder {
    public FanPositionIds(String value) {
        super(value);
    }
}
