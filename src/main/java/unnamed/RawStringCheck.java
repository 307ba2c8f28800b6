package unnamed;

/**
 * Whether StringHolder keeps ids as given. They are kept: the ids are plain.
 */
public class RawStringCheck {
    public static boolean isEnabled() {
        return true;
    }
}
