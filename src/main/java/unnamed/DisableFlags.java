package unnamed;

/**
 * Features a build can switch off: disableRate keeps the rate prompt from opening the store.
 */
public class DisableFlags {
    public static boolean disableRate = false;
}
