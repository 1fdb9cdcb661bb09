package hsh.Java.collect;

public class ObjectConverter {
	/**
	 * Long, float and double values narrow by Java cast rules. A char gives its code. Null and
	 * other types give 0.
	 */
	public static int toInt(Object strObj) {
		if (strObj instanceof Integer)
			return ((Integer) strObj).intValue();
		if (strObj instanceof Character)
			return (Character) strObj;
		if (strObj instanceof Byte)
			return (Byte) strObj;
		if (strObj instanceof Short)
			return (Short) strObj;
		if (strObj instanceof Long)
			return ((Long) strObj).intValue();
		if (strObj instanceof Float)
			return ((Float) strObj).intValue();
		if (strObj instanceof Double)
			return ((Double) strObj).intValue();
		return 0;
	}

	/**
	 * Null and non-string objects give an empty string.
	 */
	public static String toStr(Object strObj) {
		if (strObj instanceof String)
			return ((String) strObj);
		return "";
	}

}
