/*
 * Adds varargs elements to a collection in order, returning false as soon as one add is refused or
 * any add throws.
 */
package hsh.Java.collect;

import java.util.Collection;

public final class CollectionAddUtilsAlt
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
            // A refusal returns false at once, leaving earlier elements added; a thrown exception
            // lands in the catch and also yields false.
            for (T e : elements)
                if (!list.add(e))
                    return false;
        }
        catch (Exception e)
        {
            result = false;
        }

        return result;
    }
    
}
