/*
 * Adds varargs elements to any collection and clears Object collections, turning failed or refused
 * adds into false and ignoring exceptions from clear.
 */
package hsh.Java.collect;

import java.util.Collection;

public final class ObjectCollectionUtils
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
        }
        catch (Exception e)
        {
            // Covers exceptions from add, including one thrown by iterating a null varargs array.
            result = false;
        }

        return result;
    }

    public static void clearCollection(Collection<Object> coll)
    {
        try
        {
            // A collection that throws on clear is left as it was and the caller is not told.
            coll.clear();
        }
        catch (Exception e)
        {
        }
    }
    
}
