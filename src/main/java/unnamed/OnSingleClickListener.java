package unnamed;

/**
 * The same click listener as SingleClickListener under the name some callers use.
 */
public abstract class OnSingleClickListener extends SingleClickListener {
}
