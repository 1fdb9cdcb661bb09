/*
 * Static helpers that add varargs elements, clear an Integer collection or remove one Integer from
 * it, turning every caught Exception into a false result or a silent no-op.
 */
package hsh.Java.collect;

import java.util.Collection;

public final class CollectionUtils
{
    //===========================================
    // Collection Utilities
    //===========================================            
    public static <T> Boolean AddCollectionElements(Collection<T> list, T... elements)
    {
        Boolean result = true;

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

        // Reached only when an add throws, since a refused add returns false earlier and full
        // success returns from inside the try.
        return false;
    }

    public static void clearCollection(Collection<Integer> coll)
    {
        try
        {
            coll.clear();
        }
        catch (Exception e)
        {
        }
    }

    public static boolean removeElement(Collection<Integer> coll, Integer i)
    {
        boolean result;

        result = false;
        
        try
        {
            // Collection only offers remove(Object), so the Integer is removed by value even when
            // the collection is a List.
            result = coll.remove(i);
        }
        catch (Exception e)
        {
        }

        return result;
    }
    
}
