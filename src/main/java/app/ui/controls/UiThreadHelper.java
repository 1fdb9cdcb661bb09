package app.ui.controls;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/**
 * The application-wide helpers: the main thread, the application and its resources, a named
 * object store and the global parameter cache. The application is handed in by
 * ControlsApplication when the app starts.
 */
public class UiThreadHelper {
	private static Application s_app;
	private static final HashMap<String,Object> s_objects=new HashMap<String,Object>();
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
	public static void putObject(String name,Object obj){
		synchronized(s_objects){
			s_objects.put(name,obj);
		}
	}
	public static Object getObject(String name){
		synchronized(s_objects){
			return s_objects.get(name);
		}
	}
	public static ParamCache sGetGlobalDataCache(){
		return s_cache;
	}
}
