package app.image;

import android.graphics.Bitmap;

import hsh.Java.jb.rg_n30947;
import app.ui.controls.rg_n8902;

import java.io.ByteArrayOutputStream;

public class BitmapUtils {

    public static Bitmap decodeBitmap(byte[] data){
        // Null input returns null without calling the decoder.
        if(data==null)return null;
        else return rg_n8902.rg_n8917(data,0,-1,-1);
    }
    public static byte[] toJpegBytes(Bitmap bmp,int width,int height){
        ByteArrayOutputStream b=new ByteArrayOutputStream(Math.max(0,1));
        // Height is passed before width.
        rg_n8902.rg_n8972(bmp,height,width, b);
        byte[] r=b.toByteArray();
        rg_n30947.rg_n30948(b);
        return r;
    }
    public static int scaledHeight(Bitmap bmp,int width){
        if(bmp==null)return 0;
        else return bmp.getHeight()*width/bmp.getWidth();
    }
}
