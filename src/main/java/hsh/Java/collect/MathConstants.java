/*
 * Holds pi as a double, rounded to double precision by Java.
 */
package hsh.Java.collect;

public class MathConstants
{
	public static final double PI_VALUE = 3.1415926535897932384626433832795029;
}
