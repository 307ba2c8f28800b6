package unnamed;

/**
 * Provides an ObjectHolder and reports whether initialization has completed.
 */
public interface HolderSource {
   ObjectHolder getHolder();

   boolean isInitialized();
}
