package app.image;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

public class DrawableUtils {
    public static byte[] toBytes(Drawable drawable,int width,int height){
        // Width and height are swapped twice. toBytes(d, 100, 50) calls toJpegBytes(bmp, 50, 100),
        // which calls compressBitmap(bmp, 100, 50, ...).
        if(drawable instanceof BitmapDrawable)return BitmapUtils.toJpegBytes(((BitmapDrawable)drawable).getBitmap(),height,width);
        else if(drawable instanceof GlideBitmapDrawable)return BitmapUtils.toJpegBytes(((GlideBitmapDrawable)drawable).getBitmap(),height,width);
        else return new byte[0];
    }
    public static Drawable loadDrawable(String path){
        // This can return null, so callers must check.
        return Drawable.createFromPath(path);
    }
    public static Drawable tint(Drawable source, int color){
        // mutate() keeps the tint from reaching other drawables that share the same constant
        // state.
        Drawable wrappedDrawable = DrawableCompat.wrap(source).mutate();
        DrawableCompat.setTint(wrappedDrawable, color);
        return wrappedDrawable;
    }
}
