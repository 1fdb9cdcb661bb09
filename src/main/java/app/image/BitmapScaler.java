/*
 * Scales a bitmap through the controls package's scaleBitmap with its last flag set to true.
 */
package app.image;

import android.graphics.Bitmap;

public class BitmapScaler {

    public static Bitmap resize(Bitmap src,int desiredWidth,int desiredHeight){
        // A null bitmap, or one with zero width or height, gives null before any scaling.
        if(src==null || src.getWidth()==0 || src.getHeight()==0)return null;
        else return app.ui.controls.BitmapUtils.scaleBitmap(src,desiredWidth,desiredHeight,true);
    }

}
