package app.storage;

import android.graphics.drawable.Drawable;

import app.ui.controls.ResourceStreams;

import java.io.InputStream;

public class DrawableLoader
{
	/**
	 * Returns null when ResourceStreams gives no stream; otherwise the result of decoding the
	 * stream, which is then closed.
	 */
	public static Drawable loadDrawable(String strFileFullPath)
	{
		InputStream streamIn = ResourceStreams.openStream(strFileFullPath, 2);
		if (streamIn == null)
			return null;
		Drawable drawable = Drawable.createFromStream(streamIn, "");
		try
		{
			streamIn.close();
		} catch (Exception e)
		{
		}
		return drawable;
	}
}
