package unnamed;

/**
 * Combines ResultCallable and ResultFunction and declares no members of its own.
 */
public interface ResultSource<R> extends ResultCallable<R>, ResultFunction<R> {
}
