package hsh.Java.collect;

public final class StringBuilders
{

	/**
	 * 截取字符串
	 * @param bderChars			字符数组
	 * @param intStartIndex		开始字符索引
	 */
	public static String substring(StringBuilder bderChars, int intStartIndex, int intCount)
	{
		// Takes a count, not an end index: "abcdef" with 1 and 3 gives "bcd".
		return bderChars.substring(intStartIndex, intStartIndex + intCount);
	}
}
