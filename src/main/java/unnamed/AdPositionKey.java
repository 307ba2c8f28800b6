package unnamed;

/**
 * The config key of an ad position, such as AD_BANNER.
 */
public class AdPositionKey extends StringHolder {
    public AdPositionKey(String value) {
        super(value);
    }
}
