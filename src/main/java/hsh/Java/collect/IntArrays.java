/*
 * Converts between int[] and Integer[] element by element, keeping the length and the order of the
 * elements.
 */
package hsh.Java.collect;

public class IntArrays
{
	public static Integer[] toIntegerArray(int[] intArray)
	{
		// A null array throws a NullPointerException when its length is read.
		Integer[] result = new Integer[intArray.length];
		for (int i = 0; i < intArray.length; i++)
			result[i] = intArray[i];
		return result;
	}

	/**
	 * A null element throws.
	 */
	public static int[] toIntArray(Integer[] integerArray)
	{
		int[] result = new int[integerArray.length];
		for (int i = 0; i < integerArray.length; i++)
			result[i] = integerArray[i];
		return result;
	}
}
