/*
 * Stores a map entry, returning the key's previous value or null.
 */
package hsh.Java.collect;

import java.util.HashMap;

public class MapUtils
{
    public static Object putEntry(HashMap<String,Object> m, String k, Object v)
    {
        return m.put(k,v);
    }
}
