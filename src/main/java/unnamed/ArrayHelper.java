/*
 * Linear search over object arrays: a null element matches by reference, and any other element is
 * matched through Intrinsics.areEqual; contains is just indexOf >= 0.
 */
package unnamed;

class ArrayHelper extends ArraysBase {
    public static final <T> boolean contains(T[] $receiver, T element) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        return indexOf($receiver, element) >= 0;
    }

    /**
     * Returns the first matching index or -1; an empty array skips both loops and falls through to
     * -1. Example: searching ["a", null, "b"] for null stops at index 1.
     */
    public static final <T> int indexOf(T[] $receiver, T element) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        int index = 0;
        int lastIndex;
        if (element == null) {
            lastIndex = $receiver.length - 1;
            if (lastIndex >= 0) {
                // Stops at the first null; if lastIndex is reached without finding one, the result
                // is -1.
                while($receiver[index] != null) {
                    if (index == lastIndex) {
                        return -1;
                    }
                    ++index;
                }
                return index;
            }
        } else {
            lastIndex = $receiver.length - 1;
            if (lastIndex >= 0) {
                while(!Intrinsics.areEqual(element, $receiver[index])) {
                    if (index == lastIndex) {
                        return -1;
                    }
                    ++index;
                }
                return index;
            }
        }
        return -1;
    }
}
