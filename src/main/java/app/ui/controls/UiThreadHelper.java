package app.ui.controls;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;

/**
 * The application-wide helpers: the main thread, the application and its resources and the global
 * parameter cache. The application is handed in by
 * ControlsApplication when the app starts.
 */
public class UiThreadHelper {
	private static Application s_app;
	private static final ParamCache s_cache=new ParamCache();

	public static void sSetApp(Application app){
		s_app=app;
	}
	public static Application sGetApp(){
		return s_app;
	}
	public static Application getApplication(){
		return s_app;
	}
	public static Context getContext(){
		return s_app;
	}
	public static Resources getResources(){
		return s_app.getResources();
	}
	public static boolean sIsUiThread(){
		return Looper.myLooper()==Looper.getMainLooper();
	}
	public static void sRunOnUiThread(Runnable runnable){
		new Handler(Looper.getMainLooper()).post(runnable);
	}
	public static ParamCache sGetGlobalDataCache(){
		return s_cache;
	}
}
