package unnamed;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

import java.util.List;

/**
 * Thrown when a protocol message is missing required fields.
 */
public class UninitializedMessageException extends RuntimeException {

  private final List<String> missingFields = null;

  /**
   * The message argument is not read, so the text is always this fixed string.
   */
  public UninitializedMessageException(MessageLite message) {
    super(
        "Message was missing required fields.  (Lite runtime could not determine which fields were "
            + "missing).");
  }

  /** Converts this exception to a ParseException */
  public InvalidProtocolBufferException toInvalidProtocolBufferException() {
    // The converted exception carries only this exception's message.
    return new InvalidProtocolBufferException(getMessage());
  }
}
