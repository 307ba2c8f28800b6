/*
 * Merges Kotlin's KCallable and Function interfaces under one result type R.
 */
package unnamed;

import kotlin.Function;
import kotlin.reflect.KCallable;

public interface ResultSource<R> extends KCallable<R>, Function<R> {
}
