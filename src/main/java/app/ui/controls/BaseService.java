package app.ui.controls;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The base of the library's services. A start hands its params to onStarted: they travel as
 * AndComActivity's do, as a key of the global ParamCache in the intent's "@activity_params" extra,
 * and are taken out of the cache when read. The start id serves as the request code.
 */
public class BaseService extends Service {
	private static final String cs_strLoadParams="@activity_params";

	@Override
	public int onStartCommand(Intent intent,int flags,int startId){
		Object[] params=null;
		int nParamsKey=intent==null?0:intent.getIntExtra(cs_strLoadParams,0);
		if(nParamsKey!=0){
			ParamCache cache=UiThreadHelper.sGetGlobalDataCache();
			params=cache.Get(nParamsKey);
			cache.Remove(nParamsKey);
		}
		onStarted(intent,params,startId);
		return super.onStartCommand(intent,flags,startId);
	}
	/**
	 * Called on the main thread each time the service is started.
	 */
	public void onStarted(Intent intent,Object[] params,int requestCode){
	}
	@Override
	public IBinder onBind(Intent intent){
		return null;
	}
}
