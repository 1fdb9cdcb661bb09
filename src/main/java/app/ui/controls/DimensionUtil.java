package app.ui.controls;

import android.graphics.drawable.Drawable;

/**
 * Unit conversion and resource look-ups through the application's resources.
 */
public class DimensionUtil {
	public static double dpToPx(double dp){
		return dp*UiThreadHelper.getResources().getDisplayMetrics().density;
	}
	public static double spToPx(double sp){
		return sp*UiThreadHelper.getResources().getDisplayMetrics().scaledDensity;
	}
	/**
	 * A resource id of 0 gives null.
	 */
	public static Drawable getDrawable(int resId){
		if(resId==0) return null;
		return UiThreadHelper.getContext().getDrawable(resId);
	}
	public static String getString(int resId,String defaultValue){
		if(resId==0) return defaultValue;
		return UiThreadHelper.getResources().getString(resId);
	}
}
