/*
 * Holds the MIME type string for Android package archive files.
 */
package hsh.Java.collect;

public class MimeTypes
{
	public static final String APK_MIME_TYPE = "application/vnd.android.package-archive";
}
