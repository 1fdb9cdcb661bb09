package hsh.anzh.db;

import hsh.Java.collect.BooleanArrays;

import java.util.Arrays;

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
        // A null array comes back as null. end is exclusive: {"a","b","c"} from 1 to 3 gives {"b","c"}.
        if (array != null) {
            array = Arrays.copyOfRange(array, start, end);
        }
        return array;
    }

    public static String[] copyOf(String[] source) {
        return source.clone();
    }
}
