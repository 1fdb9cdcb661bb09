/*
 * Static helpers that pass anti-aliasing and colour on to a given Paint.
 */
package app.ui.controls;

import android.graphics.Paint;

public class PaintUtils {
	public static void setAntiAlias(Paint paint,boolean antiAlias){
		paint.setAntiAlias(antiAlias);
	}
	public static void setColor(Paint paint,int color){
		paint.setColor(color);
	}
}
