/*
 * Copies a list of Integers into a primitive int array sorted ascending; an empty list gives a new
 * empty array.
 */
package app.util2;

import hsh.Java.collect.IntArrays;

import java.util.ArrayList;
import java.util.Arrays;

public class IntListUtils {

    public static int[] toSortedIntArray(ArrayList<Integer> items){
        int[] result;
        if(items.size()>0){
            result = IntArrays.toIntArray(items.toArray(new Integer[0]));
            Arrays.sort(result);
        }else result=new int[0];
        return result;
    }
}
