/*
 * String helpers that mostly swallow errors. The parse methods return 0 on bad input, newString
 * returns an empty string and getBytes returns null when the encoding fails, and the other methods
 * call String methods directly.
 */
package hsh.Java.collect;

public final class StringUtils
{

	/**
	 * 自动转换字符串到整数
	 */
	public static int parseInt(String strNumber)
	{
		int intResult = 0;
		try
		{
			// Any failure, including null or "12.5", leaves the result at 0.
			intResult = Integer.parseInt(strNumber);
		} catch (Exception ex)
		{

		}

		return intResult;
	}

	/**
	 * 自动转换字符串到双精度数
	 */
	public static double parseDouble(String strNumber)
	{
		double dblResult = 0;
		try
		{
			dblResult = Double.parseDouble(strNumber);
		} catch (Exception ex)
		{

		}

		return dblResult;
	}

	//region String基础操作

	/**
	 * 判断字符串是否为空
	 */
	public static boolean isEmptyString(String strInput)
	{
		// Only null and zero-length strings count as empty; a string of spaces does not.
		if (strInput == null || strInput.isEmpty())
		{
			return true;
		}

		return false;
	}

	public static String newString(byte[] bytesInput, String strEncoding)
	{
		String strResult = "";
		try
		{
			strResult = new String(bytesInput, strEncoding);
		} catch (Exception dummy)
		{
		}

		return strResult;
	}

	public static int compareString(String strFirst, String strSecond, boolean boolIgnoreCase)
	{
		if (boolIgnoreCase)
			return strFirst.compareToIgnoreCase(strSecond);
		else
			return strFirst.compareTo(strSecond);
	}

	public static boolean equalsString(String strFirst, String strSecond, boolean boolIgnoreCase)
	{
		if (boolIgnoreCase)
			return strFirst.equalsIgnoreCase(strSecond);
		else
			return strFirst.equals(strSecond);
	}

	public static byte[] getBytes(String strChars, String strEncoding)
	{
		byte[] bytesResult = null;
		try
		{
			bytesResult = strChars.getBytes(strEncoding);
		} catch (Exception dummy)
		{
		}
		return bytesResult;
	}

	public static String substring(String strChars, int intStartIndex, int intCount)
	{
		// A negative count takes everything from the start index; for example, ("abcdef", 2, -1)
		// gives "cdef".
		if (intCount < 0)
			return strChars.substring(intStartIndex);
		else
			return strChars.substring(intStartIndex, intStartIndex + intCount);
	}
	//endregion

	public static String right(String strChars, int intCount)
	{
		int intAllCount = strChars.length();
		// Takes the last intCount characters; for example, ("hello", 3) gives "llo".
		return strChars.substring(intAllCount - intCount, intAllCount);
	}
}
