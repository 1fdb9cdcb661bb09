/*
 * Returns the varargs element at an index, or null for a null array or an index outside 0 to
 * length minus one.
 */
package hsh.Java.collect;

public class ArrayChooser {

    @SafeVarargs
    public static <T> T choose(int intIndex, T... arg) {
        if (arg == null)
            return null;
        if (intIndex<0 || intIndex>=arg.length)
            return null;
        return arg[intIndex];
    }
}
