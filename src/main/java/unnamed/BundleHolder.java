/*
 * Pairs a name with its own Bundle, created empty in the constructor and returned by reference for
 * callers to fill.
 */
package unnamed;

import android.os.Bundle;

public class BundleHolder {
    private String name = "";
    private Bundle extras = null;

    public BundleHolder(String name) {
        this.name = name;
        extras = new Bundle();
    }

    public String getName() {
        return name;
    }

    public Bundle getExtras() {
        return extras;
    }

}
