/*
 * Holds a string that setValue, which the constructor also calls, stores raw when RawStringCheck
 * is enabled and otherwise as the output of StringConverter.convert.
 */
package unnamed;

public class StringHolder {
    private String value;

    public StringHolder(String value) {
        setValue(value);
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        if (RawStringCheck.isEnabled()) {
            this.value = value;
        } else {
            this.value = StringConverter.convert(value);
        }
    }

}
