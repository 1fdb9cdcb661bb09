/*
 * Adds varargs elements to any collection and clears Long collections, reporting add failures as
 * false while swallowing any exception from clear.
 */
package hsh.Java.collect;

import java.util.Collection;

public final class LongCollectionUtils
{
    //===========================================
    // Collection Utilities
    //===========================================            
    public static <T> Boolean AddCollectionElements(Collection<T> list, T... elements)
    {
        Boolean result;

        result = true;

        try
        {
            for (T e : elements)
                if (!list.add(e))
                    return false;
            
            return result;
        }
        catch (Exception e)
        {
        }

        // Reached only when an add throws; a refused add has already returned false.
        return false;
    }

    public static void clearCollection(Collection<Long> coll)
    {
        try
        {
            // If clear throws, as an unmodifiable collection does, the collection stays unchanged
            // and the caller gets no signal.
            coll.clear();
        }
        catch (Exception e)
        {
        }
    }
    
}
