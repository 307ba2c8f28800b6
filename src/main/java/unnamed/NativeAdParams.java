package unnamed;

/**
 * One ad source of an AdList: the adapter class that loads it, its price level ("h", "m", "r", or
 * "n" for any) and the holder with its placement id and extras.
 */
public class NativeAdParams {
    private final String className;
    private final String level;
    private final BundleHolder bundleHolder;

    public NativeAdParams(String className, String level, BundleHolder bundleHolder) {
        this.className = className;
        this.level = level;
        this.bundleHolder = bundleHolder;
    }

    public String getClassName() {
        return className;
    }

    public String getLevel() {
        return level;
    }

    public BundleHolder getBundleHolder() {
        return bundleHolder;
    }
}
