/*
 * Static helpers for Android activities: they start activities, set titles, window backgrounds,
 * status bar color and results, finish activities, show alert dialogs, pick transition animations
 * and open files through a view Intent. Most helpers that touch the UI check
 * UiThreadHelper.sIsUiThread. On the UI thread they run at once; on any other thread they post the
 * same work with sRunOnUiThread and return before it runs. They swallow every exception. Objects
 * for a new activity travel through a process-wide ParamCache, and only the int key from Push is
 * put in the Intent.
 */
package app.ui.controls;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.view.Window;

import java.io.File;

import app.attendance.R;

public class AndComActivity {
	/**
	 * Extra name that carries the ParamCache key; the started activity has to look up the same
	 * name.
	 */
	private static final String cs_strActivityLoadParams="@activity_params";

	/**
	 * Its listener is null, so the button closes the dialog without any other action.
	 */
	private static final int POSITIVE_BUTTON_TEXT=R.string.rg_n5163;
	private static final int INFO_ICON=R.drawable.info_icon;
	/**
	 * Icon and title resources are paired per level and used by showInfo, showError and
	 * showWarning.
	 */
	private static final int INFO_TITLE=R.string.rg_n5168;
	private static final int ERROR_ICON=R.drawable.error_icon;
	private static final int ERROR_TITLE=R.string.rg_n5173;
	private static final int WARN_ICON=R.drawable.warn_icon;
	private static final int WARN_TITLE=R.string.rg_n5178;
	/**
	 * These animation resources are chosen by overrideTransition from its nType code.
	 */
	private static final int ALPHA_IN=R.anim.alpha_in;
	private static final int ALPHA_OUT=R.anim.alpha_out;
	private static final int SLIDE_IN_BOTTOM=R.anim.slide_in_bottom;
	private static final int SLIDE_IN_LEFT=R.anim.slide_in_left;
	private static final int SLIDE_IN_RIGHT=R.anim.slide_in_right;
	private static final int SLIDE_IN_TOP=R.anim.slide_in_top;
	private static final int SLIDE_OUT_BOTTOM=R.anim.slide_out_bottom;
	private static final int SLIDE_OUT_LEFT=R.anim.slide_out_left;
	private static final int SLIDE_OUT_RIGHT=R.anim.slide_out_right;
	private static final int SLIDE_OUT_TOP=R.anim.slide_out_top;
	private static final int ZOOM_IN=R.anim.zoom_in;
	private static final int ZOOM_OUT=R.anim.zoom_out;
	private static final int ROTATE_OUT=R.anim.rotate_out;

	/**
	 * These are theme attribute ids, not color values, so they have to be resolved through a
	 * theme.
	 */
	public static final int COLOR_FOREGROUND=android.R.attr.colorForeground;
	public static final int COLOR_BACKGROUND =android.R.attr.colorBackground;

	/**
	 * Adds flags only when they are nonzero and copies the bundle's extras. It uses
	 * startActivityForResult only when nRequestCode is nonzero and the context is an Activity; in
	 * every other case the request code is dropped and startActivity is used. Returns true if the
	 * start call did not throw.
	 */
	public static boolean _sStartNewActivity(Context context,Class clsActivity,Bundle bundle,int nRequestCode,int nAddFlags,Object... params){
		boolean result=false;
		// This stays 0 when no params are given, and whatever value it holds is passed to Remove
		// in the catch.
		int nParamsKey=0;
		ParamCache cache=UiThreadHelper.sGetGlobalDataCache();
		try{
			Intent objIntent=new Intent(context,clsActivity);
			if(nAddFlags!=0) objIntent.addFlags(nAddFlags);
			if(bundle!=null) objIntent.putExtras(bundle);
			if(params!=null&&params.length>0){
				// For example, the params ("a", 5) go into the cache as one entry, and only the
				// returned int key goes into the Intent.
				nParamsKey=cache.Push(params);
				objIntent.putExtra(cs_strActivityLoadParams,nParamsKey);
			}
			if(nRequestCode!=0&&context instanceof Activity) ((Activity)context).startActivityForResult(objIntent,nRequestCode);
			else context.startActivity(objIntent);
			result=true;
		}
		catch(Exception e){
			// Push has already run, so a start call that throws leaves an entry behind; its key is
			// handed to Remove and the method returns false.
			cache.Remove(nParamsKey);
		}
		return result;
	}
	/**
	 * When called off the UI thread, this returns before the title changes.
	 */
	public static void setTitleSafe(final Activity activity, final String title){
		if(UiThreadHelper.sIsUiThread()){
			try{
				activity.setTitle(title);
			}catch (Exception e) {
			}
		}
		else UiThreadHelper.sRunOnUiThread(new Runnable() {
			@Override
			public void run() {
				try{
					activity.setTitle(title);
				}catch (Exception e) {
				}
			}
		});
	}
	/**
	 * There is no thread check here, so the call runs on the caller's thread.
	 */
	public static void setDismissOnTouchOutside(final Activity activity,final boolean isTouch){
		activity.setFinishOnTouchOutside(isTouch);
	}
	/**
	 * The null check on the window runs on the caller's thread. The posted work calls getWindow
	 * again when it runs.
	 */
	public static void setWindowBackgroundRes(final Activity activity, final int resId){
		final Window window=activity.getWindow();
		if(window!=null){
			if(UiThreadHelper.sIsUiThread()){
				try{
					activity.getWindow().setBackgroundDrawableResource(resId);
				}catch (Exception e) {
				}
			}
			else UiThreadHelper.sRunOnUiThread(new Runnable() {
				@Override
				public void run() {
					try{
						activity.getWindow().setBackgroundDrawableResource(resId);
					}catch (Exception e) {
					}
				}
			});
		}
	}
	/**
	 * nColor is ARGB. For example, 0xFF000000 is opaque black, and any value with alpha 0 gives a
	 * transparent background.
	 */
	public static void setWindowBackgroundColor(final Activity activity, final int nColor){
		final Window window=activity.getWindow();
		if(window!=null){
			if(UiThreadHelper.sIsUiThread()){
				try{
					activity.getWindow().setBackgroundDrawable(new ColorDrawable(nColor));
				}catch (Exception e) {
				}
			}
			else UiThreadHelper.sRunOnUiThread(new Runnable() {
				@Override
				public void run() {
					try{
						activity.getWindow().setBackgroundDrawable(new ColorDrawable(nColor));
					}catch (Exception e) {
					}
				}
			});
		}
	}

	/**
	 * @param activity
	 * @param nColor 0xFFdd6000
	 */
	public static void setStatusBarColor2(Activity activity,int nColor){
		// Unlike the setters above, this runs on the caller's thread with no UI-thread dispatch
		// and no exception catch.
		activity.getWindow().setStatusBarColor(nColor);
	}
	/**
	 * The int named requestCode is passed to setResult as the result code, for example
	 * Activity.RESULT_OK, and the bundle's extras ride in a new Intent.
	 */
	public static void setResultWithExtras(Activity activity,int requestCode,Bundle bundle){
		Intent intent=new Intent();
		intent.putExtras(bundle);
		activity.setResult(requestCode,intent);
	}
	/**
	 * When posted from another thread, the finish happens later, so the caller cannot count on the
	 * activity having finished when this returns.
	 */
	public static void finishSafe(final Activity activity){
		if(UiThreadHelper.sIsUiThread()){
			try{
				activity.finish();
			}catch (Exception e) {
			}
		}
		else UiThreadHelper.sRunOnUiThread(new Runnable() {
			@Override
			public void run() {
				try{
					activity.finish();
				}catch (Exception e) {
				}
			}
		});
	}
	/**
	 * The icon Drawable is resolved on the caller's thread before any dispatch. The dialog itself
	 * is built and shown on the UI thread, and any failure shows nothing.
	 */
	public static void showAlert(final Activity activity,int nIconResId,final String strMsg,final String strTitle){
		final Drawable objDrawable=DimensionUtil.getDrawable(nIconResId);
		if(UiThreadHelper.sIsUiThread()){
			try{
				(new AlertDialog.Builder(activity))
						.setIcon(objDrawable)
						.setPositiveButton(POSITIVE_BUTTON_TEXT,null)
						.setTitle(strTitle).setMessage(strMsg).show();
			}catch (Exception e) {
			}
		}
		else UiThreadHelper.sRunOnUiThread(new Runnable() {
			@Override
			public void run() {
				try{
					(new AlertDialog.Builder(activity))
							.setIcon(objDrawable)
							.setPositiveButton(POSITIVE_BUTTON_TEXT,null)
							.setTitle(strTitle).setMessage(strMsg).show();
				}catch (Exception e) {
				}
			}
		});
	}
	/**
	 * Each of the three wrappers pairs a level's icon with its title string and delegates to
	 * showAlert.
	 */
	public static void showInfo(Activity activity,String message){
		showAlert(activity,INFO_ICON,message,DimensionUtil.getString(INFO_TITLE,""));
	}
	public static void showError(Activity activity,String message){
		showAlert(activity,ERROR_ICON,message,DimensionUtil.getString(ERROR_TITLE,""));
	}
	public static void showWarning(Activity activity,String message){
		showAlert(activity,WARN_ICON,message,DimensionUtil.getString(WARN_TITLE,""));
	}
	/**
	 * Codes 1 to 7 pick an enter and exit animation pair. Any other code returns without touching
	 * the activity.
	 */
	public static void overrideTransition(final Activity activity, int nType){
		final int nEnterAnim,nExitAnim;
		if(nType==1){//from left to right
			nEnterAnim=SLIDE_IN_LEFT;
			nExitAnim=SLIDE_OUT_RIGHT;
		}else if(nType==2){//from right to left
			nEnterAnim=SLIDE_IN_RIGHT;
			nExitAnim=SLIDE_OUT_LEFT;
		}else if(nType==3){//from top to bottom
			nEnterAnim=SLIDE_IN_TOP;
			nExitAnim=SLIDE_OUT_BOTTOM;
		}else if(nType==4){//from bottom to top
			nEnterAnim=SLIDE_IN_BOTTOM;
			nExitAnim=SLIDE_OUT_TOP;
		}else if(nType==5){
			nEnterAnim=ZOOM_IN;
			nExitAnim=ZOOM_OUT;
		}else if(nType==6){
			nEnterAnim=ALPHA_IN;
			nExitAnim=ALPHA_OUT;
		}else if(nType==7){
			// 0 means no animation for the entering activity, so only the rotate-out plays.
			nEnterAnim=0;
			nExitAnim=ROTATE_OUT;
		}else return;

		if(UiThreadHelper.sIsUiThread()) {
			try{
				activity.overridePendingTransition(nEnterAnim,nExitAnim);
			}
			catch(Exception e){ }
		}
		else UiThreadHelper.sRunOnUiThread(new Runnable() {
			@Override
			public void run() {
				try{
					activity.overridePendingTransition(nEnterAnim,nExitAnim);
				}catch (Exception e) {
				}
			}
		});
	}

	/**
	 * 打开文件
	 *
	 * @param path
	 * @param type
	 */
	public static boolean openFile(Activity activity,String path,String type){
		boolean result=false;
		try{
			Intent intent=new Intent(Intent.ACTION_VIEW);
			intent.addCategory(Intent.CATEGORY_DEFAULT);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// These flags let the app that opens the file read and write the content Uri.
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION|Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
				Uri uri= FileProvider.getUriForFile(activity,activity.getPackageName()+".fileprovider", new File(path));
				intent.setDataAndType(uri,type);
			}
			else{
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setDataAndType(Uri.fromFile(new File(path)), type);
			}
			// If no app can handle the type, this throws ActivityNotFoundException, which is
			// caught, and false is returned.
			activity.startActivity(intent);
			result=true;
		} catch (Exception e) {
		}
		return result;
	}
	/**
	 * This is the public entry for starting an activity. The true or false from _sStartNewActivity
	 * is discarded, and off the UI thread the launch is only posted.
	 */
	public static void sStartNewActivity(final Context context,final Class clsActivity,final Bundle bundle,final int nRequestCode,final int nAddFlags,final Object... params){
		if(UiThreadHelper.sIsUiThread()) {
			try {
				_sStartNewActivity(context,clsActivity,bundle,nRequestCode,nAddFlags, params);
			} catch (Exception e) {
			}
		}
		else {
			UiThreadHelper.sRunOnUiThread(new Runnable() {
				@Override
				public void run() {
					try {
						_sStartNewActivity(context,clsActivity,bundle,nRequestCode,nAddFlags, params);
					} catch (Exception e) {
					}
				}
			});
		}
	}
}
