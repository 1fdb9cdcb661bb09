package hsh.anzh.db;

import hsh.Java.collect.BooleanArrays;
import hsh.Java.collect.StringArrays;
import hsh.Java.collect.StringArrayUtils;

public class ArrayUtils {
    /**
     * A null array is replaced by an empty one before appending.
     */
    public static boolean[] appendBoolean(boolean[] array, boolean value) {
        if (array == null)
            array = new boolean[0];

        return BooleanArrays.appendBoolean(array, value);
    }

    public static int sizeOf(String[] array) {
        // A null array counts as zero elements.
        return (array == null) ? 0 : array.length;
    }

    public static String[] subArray(String[] array, int start, int end) {
        // A null array comes back as null without calling removeRange.
        if (array != null) {
            array = StringArrays.removeRange(array, start, end);
        }
        return array;
    }

    public static String[] copyOf(String[] source) {
        return StringArrayUtils.reverseArray(source);
    }
}
