package unnamed;

/**
 * The value StringSetting stores when its gate is off: none.
 */
public class DefaultSettings {
    public static String getDefaultValue() {
        return "";
    }
}
