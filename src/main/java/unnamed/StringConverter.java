package unnamed;

/**
 * Converts a held id when it is not kept raw. Nothing is decoded: the value is handed back as
 * given.
 */
public class StringConverter {
    public static String convert(String value) {
        return value;
    }
}
