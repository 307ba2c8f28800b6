/*
 * Serializable set of setting fields; a new instance is disabled, has timeout 1000 and state 0,
 * and its strings are null.
 */
package unnamed;

import java.io.Serializable;

public class SettingsData
        implements Serializable {
    public SettingsData() {
    }

    public boolean enabled = false;
    public String key;
    public String name;
    public int state;
    public int timeout = 1000;
    public String value;
}
