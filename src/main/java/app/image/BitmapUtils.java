/*
 * Small bitmap helpers: decoding a byte array with the controls package's decoder, compressing a
 * bitmap into an in-memory byte array, and working out a height that keeps the aspect ratio.
 */
package app.image;

import android.graphics.Bitmap;

import hsh.Java.collect.StreamUtils;

import java.io.ByteArrayOutputStream;

public class BitmapUtils {

    public static Bitmap decodeBitmap(byte[] data){
        if(data==null)return null;
        else return app.ui.controls.BitmapUtils.decodeSampledBitmap(data,0,-1,-1);
    }
    public static byte[] toJpegBytes(Bitmap bmp,int quality,int format){
        ByteArrayOutputStream b=new ByteArrayOutputStream();
        // compressBitmap takes the format before the quality.
        app.ui.controls.BitmapUtils.compressBitmap(bmp,format,quality, b);
        byte[] r=b.toByteArray();
        StreamUtils.closeQuietly(b);
        return r;
    }
    /**
     * Integer math keeps the aspect ratio, so a 200x100 bitmap at width 50 gives 100*50/200 = 25.
     */
    public static int scaledHeight(Bitmap bmp,int width){
        if(bmp==null)return 0;
        else return bmp.getHeight()*width/bmp.getWidth();
    }
}
