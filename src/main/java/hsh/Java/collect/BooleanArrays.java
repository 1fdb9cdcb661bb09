/*
 * Appends a value by copying the array into a new one that is one longer. A null array yields a
 * one-element array.
 */
package hsh.Java.collect;

public class BooleanArrays
{

	//region Boolean数组操作

	public static boolean[] appendBoolean(boolean[] booleanArray, boolean newItem)
	{
		boolean[] newArray = null;
		if (null == booleanArray)
			newArray = new boolean[] { newItem };
		else
		{
			int intCurrentCount = booleanArray.length;
			newArray = new boolean[intCurrentCount + 1];
			System.arraycopy(booleanArray, 0, newArray, 0, intCurrentCount);
			newArray[intCurrentCount] = newItem;
		}
		return newArray;
	}
	//endregion
}
