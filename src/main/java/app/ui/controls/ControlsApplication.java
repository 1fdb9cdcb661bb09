package app.ui.controls;

import android.app.Application;

/**
 * The application class that the manifest declares: it hands the application to UiThreadHelper.
 */
public class ControlsApplication extends Application {
	@Override
	public void onCreate(){
		super.onCreate();
		UiThreadHelper.sSetApp(this);
	}
}
