/*
 * Copies, reads and writes whole files with java.io streams and NIO channels, and reports failure
 * by returning false or null rather than throwing. Each method checks its preconditions first,
 * catches any exception, and closes whatever stream or channel it opened in a finally block,
 * ignoring errors from close. writeText encodes the string and hands the bytes to writeBytes, so
 * both share one overwrite rule: an existing destination is kept unless boolForce is true.
 */
package hsh.Java.collect;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;

public class FileIo
{
	@SuppressWarnings("resource")
	public static boolean copyFile(String strSrcPathName, String strDestPathName, boolean boolForce)
	{
		FileChannel channelSrc = null;
		FileChannel channelDest = null;
		try
		{
			File pathSrc = new File(strSrcPathName);
			// Rejects a source that is missing or is a directory.
			if (!pathSrc.isFile() || !pathSrc.exists())
				return false;
			File pathDest = new File(strDestPathName);
			// With boolForce false, an existing destination is left untouched and the copy reports
			// false.
			if (!boolForce && pathDest.exists())
				return false;
			channelSrc = new FileInputStream(pathSrc).getChannel();
			channelDest = new FileOutputStream(pathDest).getChannel();
			// A single transferFrom call moves the source's size in bytes, starting at position 0
			// of the destination.
			channelDest.transferFrom(channelSrc, 0, channelSrc.size());
			return true;
		} catch (Exception ex)
		{
			return false;
		} finally
		{
			if (null != channelSrc)
			{
				try
				{
					channelSrc.close();
				} catch (Exception dummy)
				{
				}
			}
			if (null != channelDest)
			{
				try
				{
					channelDest.close();
				} catch (Exception dummy)
				{
				}
			}
		}
	}

	@SuppressWarnings("resource")
	public static byte[] readBytes(String strPathName)
	{
		FileInputStream streamSrc = null;
		byte[] bytesRead = null;
		try
		{
			// The do/while(false) block lets each failed check break out to the single return,
			// with bytesRead still null.
			do
			{
				File pathSrc = new File(strPathName);
				if (!pathSrc.isFile() || !pathSrc.exists())
					break;
				long longLen = pathSrc.length();
				// A file longer than Integer.MAX_VALUE bytes cannot fit in one array, so it yields
				// null.
				if (longLen > Integer.MAX_VALUE)
					break;
				int intLen = (int) longLen;
				streamSrc = new FileInputStream(pathSrc);
				byte[] bytesBuffer = new byte[intLen];
				int intOffset = 0;
				// read may return fewer bytes than asked for, so the loop keeps filling the
				// remaining space until the buffer is full or the stream ends.
				for (;;)
				{
					if (intOffset >= intLen)
						break;
					int intCount = streamSrc.read(bytesBuffer, intOffset, intLen - intOffset);
					if (intCount < 0)
						break;
					intOffset += intCount;
				}

				// If the stream ends early, for example after 10 of 100 bytes, null is returned
				// rather than a partial array.
				if (intOffset == intLen)
					bytesRead = bytesBuffer;
			} while (false);
		} catch (Exception ex)
		{

		} finally
		{
			if (null != streamSrc)
			{
				try
				{
					streamSrc.close();
				} catch (Exception dummy)
				{
				}
			}
		}

		return bytesRead;
	}

	@SuppressWarnings("resource")
	public static String readText(String strPathName, String strCharsetName)
	{
		InputStreamReader readerSrc = null;
		String strRead = null;
		try
		{
			do
			{
				File pathSrc = new File(strPathName);
				if (!pathSrc.isFile() || !pathSrc.exists())
					break;
				StringBuilder bfRead = new StringBuilder();
				// The charset is looked up before the file is opened, so an unknown one leaves no
				// stream open.
				Charset charsetSrc = Charset.forName(strCharsetName);
				// Closing this reader in the finally block also closes the FileInputStream it
				// wraps.
				readerSrc = new InputStreamReader(new FileInputStream(pathSrc), charsetSrc);
				// Text is read in chunks of 4096 chars and appended until read returns -1.
				char[] arrBackBuffer = new char[4 * 1024];
				for (;;)
				{
					int intRead = readerSrc.read(arrBackBuffer);
					if (intRead < 0)
						break;
					bfRead.append(arrBackBuffer, 0, intRead);
				}

				strRead = bfRead.toString();
			} while (false);
		} catch (Exception ex)
		{

		} finally
		{
			if (null != readerSrc)
			{
				try
				{
					readerSrc.close();
				} catch (Exception dummy)
				{
				}
			}
		}

		return strRead;
	}

	@SuppressWarnings("resource")
	public static boolean writeBytes(String strPathName, byte[] bytesWrite, boolean boolForce)
	{
		FileOutputStream streamDest = null;
		boolean boolResult = false;
		try
		{
			File pathDest = new File(strPathName);
			do
			{
				// With boolForce true, FileOutputStream truncates and rewrites an existing file.
				if (!boolForce && pathDest.exists())
					break;
				streamDest = new FileOutputStream(pathDest);
				streamDest.write(bytesWrite);
				boolResult = true;
			} while (false);
		} catch (Exception ex)
		{

		} finally
		{
			if (null != streamDest)
			{
				try
				{
					streamDest.close();
				} catch (Exception dummy)
				{
				}
			}
		}

		return boolResult;
	}

	public static boolean writeText(String strPathName, String strWrite, boolean boolForce, String strCharsetName)
	{
		boolean boolResult = false;
		try
		{
			// An unknown charset name throws here, so the method returns false before any file is
			// touched.
			byte[] bytesWrite = strWrite.getBytes(strCharsetName);
			boolResult = writeBytes(strPathName, bytesWrite, boolForce);
		} catch (Exception ex)
		{

		}

		return boolResult;
	}
}
