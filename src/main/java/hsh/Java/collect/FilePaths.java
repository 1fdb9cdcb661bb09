/*
 * Returns a File's parent path, turning a null parent into an empty string.
 */
package hsh.Java.collect;

import java.io.File;

public class FilePaths
{
	/**
	 * 取父目录
	 */
	public static String getParentPath(File fileTarget)
	{
		String strParent = fileTarget.getParent();
		if (null == strParent)
			return "";
		return strParent;
	}
}
