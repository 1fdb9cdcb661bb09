/*
 * Holds the string names of three character sets, for use as encoding names.
 */
package hsh.Java.collect;

public class Charsets
{
	public static final String UTF_8 = "UTF-8";
	public static final String US_ASCII = "US-ASCII";
	public static final String GBK = "GBK";
}
