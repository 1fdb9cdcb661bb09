/*
 * Closes an output stream and swallows any exception the close throws.
 */
package hsh.Java.collect;

import java.io.OutputStream;

public class StreamUtils
{

	public static void closeQuietly(OutputStream os)
	{
		try
		{
			os.close();
		} catch (Exception e) // NOSONAR
		{
			// 安静地关掉
		}
	}
}
