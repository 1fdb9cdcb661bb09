package app.ui.controls;

import java.io.FileInputStream;
import java.io.InputStream;

public class ResourceStreams {
	/**
	 * Opens the file at the path for reading (mode 2, the only mode callers use). Returns null
	 * when the file cannot be opened.
	 */
	public static InputStream openStream(String path,int mode){
		try{
			return new FileInputStream(path);
		}catch(Exception e){
			return null;
		}
	}
}
