/*
 * Copies a String list into a new array in list order.
 */
package app.util;

import java.util.ArrayList;

public class ListUtils {
    public static String[] toStringArray(ArrayList<String> list) {
        return list.toArray(new String[0]);
    }
}
