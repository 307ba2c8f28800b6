package unnamed;

/**
 * Holds one int value in a public, mutable field.
 */
public class GoogleFitEvent {
    public int value;

    public GoogleFitEvent(int value) {
        this.value = value;
    }
}
