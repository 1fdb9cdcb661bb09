/*
 * Sets a Drawable's bounds on the UI thread, posting the call when made from another thread; any
 * exception is caught and ignored.
 */
package app.ui.controls;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class DrawableUtil {

	public static void setBounds(
			final Drawable drawable, 
			final Rect     bounds) 
	{
		if (UiThreadHelper.sIsUiThread()) {
			try { drawable.setBounds(bounds); } catch (Exception e) {}
		}
		else {
			UiThreadHelper.sRunOnUiThread( new Runnable() {
				public void run() {
					try { drawable.setBounds(bounds); } catch (Exception e) {}
				}
			});
		}
	}
}
