/*
 * Compares doubles with a fixed tolerance of 1e-7 instead of exact equality; for example, 0.1 +
 * 0.2 counts as equal to 0.3.
 */
package hsh.Java.collect;

public class DoubleCompare
{
	public static boolean isZero(double dValue)
	{
		boolean boolAbove = (dValue > 0.0000001);
		boolean boolBelow = (dValue < -0.0000001);
		return (!boolAbove && !boolBelow);
	}

	public static boolean isEqual(double dFirst, double dSecond)
	{
		return isZero(dFirst - dSecond);
	}
}
