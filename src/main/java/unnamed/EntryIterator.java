/*
 * An iterator over map entries whose next() returns whatever the inherited a() yields, bound to
 * the given entry set.
 */
package unnamed;

import java.util.Map;

 class EntryIterator extends iC.c
{
    EntryIterator(iC.a entrySet){
		entrySet.this$0.super();
		owner = entrySet;
	}

    @Override
    public Map.Entry next()
    {
        return a();
    }
    final iC.a owner;
}
