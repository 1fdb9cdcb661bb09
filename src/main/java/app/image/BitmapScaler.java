package app.image;

import android.graphics.Bitmap;

import app.ui.controls.rg_n8902;

public class BitmapScaler {

    public static Bitmap resize(Bitmap src,int desiredWidth,int desiredHeight){
        // A null or zero-sized source returns null instead of being scaled.
        if(src==null || src.getWidth()==0 || src.getHeight()==0)return null;
        else return rg_n8902.rg_n8949(src,desiredWidth,desiredHeight,true);
    }

}
