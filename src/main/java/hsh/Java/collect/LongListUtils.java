/*
 * Inserts a Long into a list at a given index, or appends it when the index is negative, returning
 * false instead of throwing.
 */
package hsh.Java.collect;

import java.util.List;

public final class LongListUtils
{
    public static boolean addLongAt(List<Long> array, int i, Long elem)
    {
        boolean result;

        result = true;

        if (i < 0)
        {
            try
            {
                array.add(elem);
            }
            catch (Exception e)
            {
                result = false;
            }
        }
        else
        {
            try
            {
                // Index equal to size() appends; an index beyond size() makes add throw
                // IndexOutOfBoundsException, so for example size()+1 yields false.
                array.add(i, elem);
            }
            catch (Exception e)
            {
                result = false;
            }
        }

        return result;
    }

}
