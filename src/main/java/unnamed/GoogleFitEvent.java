package unnamed;

/**
 * Holds one int status in a public, mutable field.
 */
public class GoogleFitEvent {
    public int status;

    public GoogleFitEvent(int status) {
        this.status = status;
    }
}
