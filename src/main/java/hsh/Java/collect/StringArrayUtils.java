package hsh.Java.collect;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class StringArrayUtils
{
  /**
   * Returns a new reversed array and leaves the input untouched; null input throws.
   */
  public static String[] reverseArray(String[] array)
  {
    String[] reversedArray;
    List<String> list;

    list = new ArrayList<String>();

    for (String item : array)
    {
        list.add(item);
    }

    Collections.reverse(list);
    reversedArray = list.toArray(new String[list.size()]);

    return reversedArray;
  }

  /**
   * Returns a new array sorted in natural (char code) order and leaves the input untouched.
   */
  public static String[] sortArray(String[] array)
  {
    String[] sortedArray = array.clone();
    Arrays.sort(sortedArray);
    return sortedArray;
  }
}
