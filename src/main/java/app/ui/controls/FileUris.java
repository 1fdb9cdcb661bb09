package app.ui.controls;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Uris of files handed to other apps (a camera writing its output): from Android 7 a file:// Uri
 * may not leave the app, so the manifest's FileProvider (authority package + ".fileprovider")
 * serves the file.
 */
public class FileUris {
	public static Uri getFileUri(Context context,File file){
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
			return FileProvider.getUriForFile(context,context.getPackageName()+".fileprovider",file);
		}
		return Uri.fromFile(file);
	}
}
