package unnamed;

/**
 * The text TextHolder stores when its text is not valid: none.
 */
public class Defaults {
    public static String defaultText() {
        return "";
    }
}
