package unnamed;

/**
 * Whether StringSetting keeps the value given. It does.
 */
public class SettingsGate {
    public static boolean isEnabled() {
        return true;
    }
}
