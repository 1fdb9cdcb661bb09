/*
 * Returns a copy of a string array with a range removed, or the same array when the count is zero
 * or below.
 */
package hsh.Java.collect;

public class StringArrays
{

	//region String数组操作

	public static String[] removeRange(String[] strArray, int intStartIndex, int intRemoveCount)
	{
		String[] newArray = strArray;
		if (intRemoveCount > 0)
		{
			int intCurrentCount = newArray.length;
			// Example: length 5, start 1 and count 2 copy element 0 and then elements 3 and 4,
			// giving a length of 3.
			newArray = new String[intCurrentCount - intRemoveCount];
			System.arraycopy(strArray, 0, newArray, 0, intStartIndex);
			System.arraycopy(strArray, intStartIndex + intRemoveCount, newArray, intStartIndex, intCurrentCount
					- intStartIndex - intRemoveCount);
		}

		return newArray;
	}
	//endregion
}
