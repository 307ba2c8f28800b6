/*
 * The string is stored only if SettingsGate.isEnabled() is true at the moment it is set, including
 * in the constructor; otherwise the DefaultSettings value is stored instead. Writing the public
 * field directly skips this check.
 */
package unnamed;

public class StringSetting {
    public String value;

    public StringSetting(String value) {
        this.setValue(value);
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        if (SettingsGate.isEnabled()) {
            this.value = value;
        } else {
            this.value = DefaultSettings.getDefaultValue();
        }
    }
}
