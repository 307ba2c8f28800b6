package unnamed;

/**
 * The HMS ad id of a banner source.
 */
public class ExtraIdHolder extends StringHolder {
    public ExtraIdHolder(String value) {
        super(value);
    }
}
