package hsh.Java.collect;

public class DoubleCompare
{
	public static boolean isZero(double dValue)
	{
		// Anything within ±1e-7 inclusive counts as zero; NaN also passes.
		boolean dGreater = (dValue > 0.0000001);
		boolean dExceeds = (dValue < -0.0000001);
		return (!dGreater && !dExceeds);
	}

	public static boolean isEqual(double dValue1, double dValue2)
	{
		double dValue = dValue1 - dValue2;
		return isZero(dValue);
	}
}
