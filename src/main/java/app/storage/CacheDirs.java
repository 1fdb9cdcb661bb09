/*
 * Builds directory path strings for the app's internal or external cache and for the external
 * storage root, each ending in a slash. Also offers checks for whether a path exists and a way to
 * create a directory.
 */
package app.storage;

import android.os.Environment;

import hsh.Java.collect.StringUtils;
import app.ui.controls.UiThreadHelper;

import java.io.File;

public class CacheDirs
{
	/**
	 * When Android returns no cache directory, a path is assembled from the package name instead,
	 * under /data/data or under the external storage root's Android/data folder.
	 */
	public static String getCacheDirPath(boolean boolPreferInternal)
	{
		if (boolPreferInternal)
		{
			File cacheDir = UiThreadHelper.getContext().getCacheDir();
			if (cacheDir == null)
				return "/data/data/" + UiThreadHelper.sGetApp().getPackageName() + "/cache/";
			return (cacheDir.getPath() + "/");
		}
		File externalCacheDir = UiThreadHelper.getContext().getExternalCacheDir();
		if (externalCacheDir == null)
			return getExternalStorageRoot() + "Android/data/" + UiThreadHelper.sGetApp().getPackageName() + "/cache/";
		return externalCacheDir.getPath() + "/";
	}

	public static String getSdcardRoot()
	{
		return "/sdcard/";
	}

	public static String getExternalStorageRoot()
	{
		File pathRoot = Environment.getExternalStorageDirectory();
		if (pathRoot == null)
			return "/sdcard/";
		return (pathRoot.getPath() + "/");
	}

	public static boolean fileExists(String strFileFullPath)
	{
		File fileInfo = new File(strFileFullPath);
		return fileInfo.exists();
	}

	/**
	 * Returns false for a null or empty path, and true if something already exists at the path,
	 * even a file. Otherwise it returns whether mkdirs created the directories.
	 */
	public static boolean ensureDir(String strDirFullPath)
	{
		if (StringUtils.isEmptyString(strDirFullPath))
			return false;
		File fileInfo = new File(strDirFullPath);
		if (fileInfo.exists())
			return true;
		return fileInfo.mkdirs();
	}
}
