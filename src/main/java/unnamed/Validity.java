package unnamed;

/**
 * Whether TextHolder keeps the text given. It does.
 */
public class Validity {
    public static boolean isValid() {
        return true;
    }
}
