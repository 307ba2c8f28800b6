/*
 * Advances a database cursor by one row and returns whether that move succeeded, as a boxed
 * Boolean.
 */
package unnamed;

import android.database.Cursor;

final class CursorMoveNextFunction implements EventStore.Function {

    /**
     * One shared instance is enough because the function keeps no state.
     */
    private static final CursorMoveNextFunction INSTANCE = new CursorMoveNextFunction();

    private CursorMoveNextFunction() {}

    public static EventStore.Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object cursor) {
        return ((Cursor) cursor).moveToNext();
    }
}
