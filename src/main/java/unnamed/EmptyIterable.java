/*
 * Iterable whose iterator is always the shared EmptyIterators.Holder.INSTANCE.
 */
package unnamed;

import java.util.Iterator;

final class EmptyIterable implements Iterable<Object> {
  @Override
  public Iterator<Object> iterator() {
      return EmptyIterators.Holder.INSTANCE;
  }
}
