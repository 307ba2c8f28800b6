/*
 * Maps each Implementation.Kind ordinal to a switch case number, 1 for JAVA and 2 for NATIVE; any
 * other ordinal stays 0, and a missing constant is skipped.
 */
package unnamed;

 class JavaNativeSwitchMap {
    static final int[] $SwitchMap$unnamed$Implementation$Kind = new int[Implementation.Kind.values().length];

    static {
        try {
            $SwitchMap$unnamed$Implementation$Kind[Implementation.Kind.JAVA.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$Implementation$Kind[Implementation.Kind.NATIVE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
