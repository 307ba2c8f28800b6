package unnamed;

/**
 * Gives the key that crash reports are encrypted with for the report server. Reports go nowhere
 * outside in this build, so no key is held and buildKey gives none; CrashReporter then builds no
 * report.
 */
public class KeyProvider {
    public String buildKey(String account) {
        return null;
    }
}
