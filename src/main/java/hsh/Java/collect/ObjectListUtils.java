/*
 * Inserts, removes or range-removes elements of an Object list by position, each method catching
 * any exception and reporting it as false rather than throwing.
 */
package hsh.Java.collect;

import java.util.List;

public final class ObjectListUtils
{
    public static boolean addElementAt(List<Object> array, int i, Object elem)
    {
        boolean result;

        result = true;

        // A negative index is treated as a request to append at the end instead of an error.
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
                array.add(i, elem);
            }
            catch (Exception e)
            {
                result = false;
            }
        }

        return result;
    }

    public static boolean removeAt(List<Object> array, int i)
    {
        boolean result;

        result = false;

        try
        {
            // With an int argument Java picks List.remove(int), so this removes by position, not
            // by value.
            array.remove(i);
            result = true;
        }
        catch (Exception e)
        {
        }

        return result;        
    }

    public static boolean removeRange(List<Object> array, int i, int n)
    {
        int j;
        boolean result;

        // j is the exclusive end: i=2, n=3 clears indices 2, 3 and 4; n=0 clears nothing and still
        // returns true.
        j = i + n;
        result = false;

        try
        {
            // Clearing the subList view removes the elements from the backing list; a negative n
            // or j past size() makes subList throw, giving false.
            array.subList(i, j).clear();
            result = true;
        }
        catch (Exception e)
        {
        }

        return result;
    }
    
}
