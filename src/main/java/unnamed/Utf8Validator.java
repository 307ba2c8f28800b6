package unnamed;

/**
 * Utility class that validates UTF-8 encoded slices of byte arrays.
 */
final class Utf8Validator {
  /**
   * Chosen once at class load. The unsafe reader is used only when both unsafe array access and
   * unsafe byte-buffer access are reported available.
   */
  private static final Utf8Processor processor =
      UnsafeUtf8Processor.isAvailable() ? new UnsafeUtf8Processor() : new SafeUtf8Processor();

  /**
   * Returns {@code true} if the given byte array slice is a valid UTF-8 encoding.
   *
   * @param bytes the input buffer
   * @param index the offset in {@code bytes} at which the slice begins
   * @param limit the offset in {@code bytes} at which the slice ends (exclusive)
   */
  public static boolean isValidUtf8(byte[] bytes, int index, int limit) {
    // Starts from state 0 and accepts only a result of 0. A slice that ends inside a character is
    // therefore reported invalid.
    return processor.isValid(bytes, index, limit);
  }

  /**
   * Checks an incomplete character at the end of a slice. The lead byte is at
   * {@code bytes[index - 1]} and {@code limit - index} (0 to 2) continuation bytes follow it.
   *
   * @param bytes the input buffer
   * @param index the offset in {@code bytes} just after the lead byte
   * @param limit the offset in {@code bytes} at which the slice ends (exclusive)
   * @return -1 if the bytes are already invalid, otherwise the bytes packed into a partial state
   * @throws AssertionError if {@code limit - index > 2}
   */
  private static int validatePartialTail(byte[] bytes, int index, int limit) {
    // The lead byte sits one position before index, so callers must already have stepped past it.
    final byte byte1 = bytes[index - 1];
    switch (limit - index) {
      case 0:
        return leadByteStatus(byte1);
      case 1:
        return twoByteStatus(byte1, bytes[index]);
      case 2:
        return threeByteStatus(byte1, bytes[index], bytes[index + 1]);
      default:
        throw new AssertionError();
    }
  }

  private static int leadByteStatus(int byte1) {
    // Lead bytes above 0xF4 never start a valid character.
    return byte1 > -12 ? -1 : byte1;
  }

  /**
   * XOR makes the sign-extended high bits cancel out. For 0xF0 0x90 the state is 0x00006FF0:
   * ~(state >> 8) recovers 0x90, and state >> 16 is 0, which marks the third byte as unread.
   */
  private static int twoByteStatus(int byte1, int byte2) {
    // Packs the bytes into a state, or returns -1 if one of them is invalid.
    return byte1 > -12 || byte2 > -65 ? -1 : byte1 ^ (byte2 << 8);
  }

  private static int threeByteStatus(int byte1, int byte2, int byte3) {
    // Packs the bytes into a state, or returns -1 if one of them is invalid.
    return byte1 > -12 || byte2 > -65 || byte3 > -65 ? -1 : byte1 ^ (byte2 << 8) ^ (byte3 << 16);
  }

  /** Base class for low-level UTF-8 processing using chunks of a {@code byte[]}. */
  abstract static class Utf8Processor {
    /** Performs validation on the given chunk of the array. */
    final boolean isValid(byte[] bytes, int index, int limit) {
      // A nonzero result is either -1 or an unfinished character, and both count as invalid here.
      return processBytes(0, bytes, index, limit) == 0;
    }

    /**
     * Returns 0 if the chunk is complete and valid, -1 if it is invalid, or a partial state which
     * can be passed to the next call.
     */
    abstract int processBytes(int state, byte[] bytes, int index, int limit);
  }

  /**
   * Processor that reads the array through unsafe memory access.
   */
  static final class UnsafeUtf8Processor extends Utf8Processor {
    static boolean isAvailable() {
      return UnsafeMemory.hasUnsafeArrayOperations() && UnsafeMemory.hasUnsafeByteBufferOperations();
    }

    @Override
    int processBytes(int state, byte[] bytes, int index, int limit) {
      {
        // Negative if any of index, limit or the space after limit is negative.
        int offsetInclusive = index | limit | (bytes.length - limit);
        // All reads below go through UnsafeMemory at computed offsets, so this one check has to
        // cover the whole index-to-limit range.
        if (offsetInclusive < 0) {
          throw new ArrayIndexOutOfBoundsException(
              String.format("Array length=%d, index=%d, limit=%d", bytes.length, index, limit));
        }
      }

      // 取得索引真正指向的内存位置
      long offset = UnsafeMemory.arrayBaseOffset() + (long) index;

      // offset最大到limit
      final long offsetLimit = UnsafeMemory.arrayBaseOffset() + (long) limit;

      if (state != 0) {
        // No new bytes, so the state stays the same.
        if (offset >= offsetLimit) {
          return state;
        }

        // The low byte of any partial state is always the lead byte.
        byte byte1 = (byte) state;

        // -32 in binary is 1110 0000
        if (byte1 < -32) {

          // two byte
          if (byte1 < (byte) 0xC2) {

            // 0xC0 and 0xC1 would be overlong, encoding values that fit in one byte. A lead byte
            // saved at the end of a slice gets this range check only here.
            return -1;
          }
          if (UnsafeMemory.getByte(bytes, offset++) > -65) {

            return -1;
          }
        }

        // three byte
        // -16 in binary is 1111 0000
        else if (byte1 < -16) {

          // The second byte is stored inverted, so 0 means it has not been read yet.
          byte byte2 = (byte) ~(state >> 8);

          // 0 can never be a continuation byte, so it works as an unambiguous "not read" marker.
          if (byte2 == 0) {
            byte2 = UnsafeMemory.getByte(bytes, offset++);
            // If that byte ended the slice, the lead byte and second byte are packed back into a
            // state for the next call.
            if (offset >= offsetLimit) {
              return Utf8Validator.twoByteStatus(byte1, byte2);
            }
          }

          // Rejects non-continuation bytes, overlong encodings and surrogates.
          if (byte2 > -65
              || (byte1 == (byte) 0xE0 && byte2 < (byte) 0xA0)
              || (byte1 == (byte) 0xED && byte2 >= (byte) 0xA0)) {
            return -1;
          }

          if (UnsafeMemory.getByte(bytes, offset++) > -65) {
            return -1;
          }
        }
        // four byte
        else {
          byte byte2 = (byte) ~(state >> 8);
          byte byte3 = 0;
          if (byte2 == 0) {
            byte2 = UnsafeMemory.getByte(bytes, offset++);
            if (offset >= offsetLimit) {
              return Utf8Validator.twoByteStatus(byte1, byte2);
            }
          }
          else {
            // The third byte is stored as is. A two-byte state yields 0 here, which again means
            // not read.
            byte3 = (byte) (state >> 16);
          }
          if (byte3 == 0) {
            byte3 = UnsafeMemory.getByte(bytes, offset++);
            if (offset >= offsetLimit) {
              return Utf8Validator.threeByteStatus(byte1, byte2, byte3);
            }
          }
          // Rejects 0xF0 followed by a byte below 0x90, 0xF4 followed by a byte above 0x8F, and
          // lead bytes above 0xF4. For 0xF4 0x90: (0x40000000 + 0) >> 30 is 1.
          if (byte2 > -65
              || (((byte1 << 28) + (byte2 + 112)) >> 30) != 0
              || byte3 > -65) {
            return -1;
          }

          if (UnsafeMemory.getByte(bytes, offset++) > -65) {
            return -1;
          }
        }
      }

      // The pending character is finished, so the rest is checked from the advanced offset. The
      // difference fits an int because it is at most limit - index.
      return validateTail(bytes, offset, (int) (offsetLimit - offset));
    }

    /**
     * Validates {@code remaining} bytes starting at {@code offset}, skipping ascii bytes quickly.
     */
    private static int validateTail(byte[] bytes, long offset, int remaining) {
      // The skipped prefix holds only bytes below 0x80, so it needs no further checks.
      int numToCheck = countAsciiPrefix(bytes, offset, remaining);
      remaining -= numToCheck;
      offset += numToCheck;

      while (true) {
        byte byte1 = 0;
        while (remaining > 0 && (byte1 = UnsafeMemory.getByte(bytes, offset++)) >= 0) {
          remaining--;
        }
        // The scan above decrements only for ascii bytes. Reaching 0 means the slice ended with no
        // pending lead byte.
        if (remaining == 0) {
          return 0;
        }
        remaining--;

        // Covers 0x80 to 0xDF. Stray continuation bytes 0x80 to 0xBF fail the 0xC2 check below.
        if (byte1 < -32) {
          // two byte or overlong
          if (remaining == 0) {
            // A lone lead byte becomes the state, and its range check waits for the next call.
            return byte1;
          }
          remaining--;
          if (byte1 < (byte) 0xC2 || UnsafeMemory.getByte(bytes, offset++) > -65) {
            return -1;
          }
          continue;
        }

        if (byte1 < -16) {
          // three byte or overlong
          if (remaining < 2) {
            // Fewer than two bytes follow. The remainder is packed or rejected without reading
            // past the slice.
            return validateShortTail(bytes, byte1, offset, remaining);
          }
          remaining -= 2;

          byte byte2 = UnsafeMemory.getByte(bytes, offset++);
          if (byte2 > -65
              || (byte1 == (byte) 0xE0 && byte2 < (byte) 0xA0)
              // Check for surrogates (U+D800 to U+DFFF), which are invalid, and not representable
              // in UTF-8
              || (byte1 == (byte) 0xED && byte2 >= (byte) 0xA0)) {
            return -1;
          }
          if (UnsafeMemory.getByte(bytes, offset++) > -65) {
            return -1;
          }
          continue;
        }

        // four byte
        if (remaining < 3) {
          return validateShortTail(bytes, byte1, offset, remaining);
        }
        remaining -= 3;

        byte byte2 = UnsafeMemory.getByte(bytes, offset++);
        if (byte2 > -65
            || (((byte1 << 28) + (byte2 + 112)) >> 30) != 0
            || UnsafeMemory.getByte(bytes, offset++) > -65
            || UnsafeMemory.getByte(bytes, offset++) > -65) {
          return -1;
        }
      }
    }

    /**
     * Validates {@code remaining} number of bytes on a slow path.
     */
    private static int validateShortTail(byte[] bytes, int byte1, long offset, int remaining) {
      // Callers pass only 0, 1 or 2 here.
      switch (remaining) {
        case 0:
          return Utf8Validator.leadByteStatus(byte1);
        case 1:
          return twoByteStatus(byte1, UnsafeMemory.getByte(bytes, offset));
        case 2:
          return Utf8Validator.threeByteStatus(
              byte1, UnsafeMemory.getByte(bytes, offset), UnsafeMemory.getByte(bytes, offset + 1));
        default:
          throw new AssertionError();
      }
    }

    /** Returns the number of leading ascii bytes that were skipped, 0 for slices under 16 bytes. */
    private static int countAsciiPrefix(byte[] bytes, long offset, int length) {
      // Slices under 16 bytes are left entirely to the byte-by-byte loop in validateTail.
      if (length < 16) {
        return 0;
      }

      // Checks single bytes until the offset is 8-byte aligned.
      int unaligned = (int) offset & 0x7;

      for (int j = unaligned; j > 0; j--) {
        if (UnsafeMemory.getByte(bytes, offset++) < 0) {
          // Counts only the ascii bytes before the first byte with its high bit set.
          return unaligned - j;
        }
      }

      int remaining = length - unaligned;
      // Then checks eight bytes at a time for any byte with its high bit set.
      for (; remaining >= 8 && (UnsafeMemory.getLong(bytes, offset) & 0x8080808080808080L) == 0; remaining -=
          8, offset += 8) {}

      // Stops at the first eight-byte word that holds a non-ascii byte, leaving that whole word
      // for the caller to rescan.
      return length - remaining;
    }
  }

  /**
   * Processor optimized for (assumed) less capable platforms.
   */
  static final class SafeUtf8Processor extends Utf8Processor {
    @Override
    int processBytes(int state, byte[] bytes, int index, int limit) {
      if (state != 0) {
        // No new bytes, so the state stays the same.
        if (index >= limit) {
          return state;
        }

        byte byte1 = (byte) state;

        // two byte, 1110 000
        if (byte1 < -32) {

          // overlong
          if (byte1 < -62) {

            // -62 is 0xC2, so 0xC0 and 0xC1 are rejected as overlong.
            return -1;
          }

          if (bytes[index++] > -65) {

            return -1;
          }
        }
        // three byte, 1111 0000
        else if (byte1 < -16) {

          // The second byte is stored inverted, so 0 means it has not been read yet.
          byte byte2 = (byte) ~(state >> 8);

          if (byte2 == 0) {
            byte2 = bytes[index++];
            if (index >= limit) {

              return Utf8Validator.twoByteStatus(byte1, byte2);
            }
          }

          if (byte2 > -65
              // overlong
              || (byte1 == (byte) 0xE0 && byte2 < (byte) 0xA0)
              // surrogate
              || (byte1 == (byte) 0xED && byte2 >= (byte) 0xA0)) {

            return -1;
          }

          if (bytes[index++] > -65) {

            return -1;
          }
        } else {
          int byte2 = (byte) ~(state >> 8);
          int byte3 = 0;
          if (byte2 == 0) {
            byte2 = bytes[index++];
            if (index >= limit) {

              return Utf8Validator.twoByteStatus(byte1, byte2);
            }
          } else {
            byte3 = (byte) (state >> 16);
          }

          if (byte3 == 0) {
            byte3 = bytes[index++];
            if (index >= limit) {

              return Utf8Validator.threeByteStatus(byte1, byte2, byte3);
            }
          }

          if (byte2 > -65
              // overlong or above U+10FFFF
              || (((byte1 << 28) + (byte2 + 112)) >> 30) != 0
              || byte3 > -65) {

            return -1;
          }

          if (bytes[index++] > -65) {

            return -1;
          }
        }
      }

      // Despite its name, this also validates everything after the ascii prefix and returns 0, -1
      // or a partial state.
      return countAsciiPrefix(bytes, index, limit);
    }

    /** Validates bytes in {@code bytes} from {@code index} up to {@code limit}. */
    private static int validateTail(byte[] bytes, int index, int limit) {
      while (index < limit) {
        int byte1 = bytes[index++];
        if (byte1 < 0) {
          if (byte1 < -32) {
            // two byte
            if (index >= limit) {
              // A two-byte lead as the last byte becomes the state. Its overlong check happens on
              // the next call.
              return byte1;
            }
            if (byte1 < -62 || bytes[index++] > -65) {
              return -1;
            }
          } else if (byte1 < -16) {
            // three byte
            if (index >= limit - 1) {
              // At most one byte follows the lead byte. validatePartialTail reads the lead byte at
              // index - 1.
              return Utf8Validator.validatePartialTail(bytes, index, limit);
            }
            int byte2 = bytes[index++];
            if (byte2 > -65
                || (byte1 == (byte) 0xE0 && byte2 < (byte) 0xA0)
                || (byte1 == (byte) 0xED && byte2 >= (byte) 0xA0)
                || bytes[index++] > -65) {
              return -1;
            }
          } else {
            // four byte
            if (index >= limit - 2) {
              // At most two bytes follow the lead byte, which is too few for a complete four-byte
              // character.
              return Utf8Validator.validatePartialTail(bytes, index, limit);
            }
            int byte2 = bytes[index++];
            if (byte2 > -65
                || (((byte1 << 28) + (byte2 + 112)) >> 30) != 0
                || bytes[index++] > -65
                || bytes[index++] > -65) {
              return -1;
            }
          }
        }
      }
      return 0;
    }

    /** Skips leading ascii bytes, then validates the rest. */
    private static int countAsciiPrefix(final byte[] bytes, int index, int limit) {
      while (index < limit && bytes[index] >= 0) {

        index++;
      }

      // A remainder that is all ascii is complete, so the result is 0.
      return index >= limit ? 0 : validateTail(bytes, index, limit);
    }
  }
}
