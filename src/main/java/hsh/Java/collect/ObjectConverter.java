/*
 * Converts boxed values to int or to String, returning defaults instead of throwing: unsupported
 * types and null give 0 or an empty string.
 */
package hsh.Java.collect;

public class ObjectConverter {
	public static int toInt(Object objValue) {
		if (objValue instanceof Integer)
			return ((Integer) objValue).intValue();
		if (objValue instanceof Character)
			return (Character) objValue;
		if (objValue instanceof Byte)
			return (Byte) objValue;
		if (objValue instanceof Short)
			return (Short) objValue;
		// Long, Float and Double narrow by Java's rules: a long keeps its low 32 bits, and a
		// double of 3.9 becomes 3.
		if (objValue instanceof Long)
			return ((Long) objValue).intValue();
		if (objValue instanceof Float)
			return ((Float) objValue).intValue();
		if (objValue instanceof Double)
			return ((Double) objValue).intValue();
		return 0;
	}

	public static String toStr(Object objValue) {
		if (objValue instanceof String)
			return ((String) objValue);
		return "";
	}

}
