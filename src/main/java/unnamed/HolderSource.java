/*
 * Exposes a protobuf MessageLite holder and whether it is initialized.
 */
package unnamed;

import com.google.protobuf.MessageLite;

public interface HolderSource {
   MessageLite getHolder();

   boolean isInitialized();
}
