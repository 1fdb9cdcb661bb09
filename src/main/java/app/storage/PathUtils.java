/*
 * Checks for and creates the parent directory of a path, and makes sure it exists before handing
 * file copies to FileIo.
 */
package app.storage;

import hsh.Java.collect.FileIo;

import java.io.File;

public class PathUtils
{
	public static boolean ensureParentDir(String strPathName)
	{
		if (parentDirExists(strPathName))
			return true;
		return (new File(strPathName).getParentFile().mkdirs());
	}

	public static boolean parentDirExists(String strPathName)
	{
		return new File(strPathName).getParentFile().exists();
	}

	public static boolean copyFile(String strSrcPathName, String strDestPathName, boolean boolForce)
	{
		// The result of ensureParentDir is ignored. If the directory could not be made, the copy
		// itself fails and copyFile returns false.
		ensureParentDir(strDestPathName);
		return FileIo.copyFile(strSrcPathName, strDestPathName, boolForce);
	}
}
