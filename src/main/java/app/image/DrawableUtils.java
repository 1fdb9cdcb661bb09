/*
 * Converts drawables to compressed bytes, loads one from a file path and tints one. toBytes takes
 * the bitmap out of a platform BitmapDrawable or a GlideBitmapDrawable and passes it to
 * BitmapUtils.toJpegBytes. Any other drawable type, null included, fails both instanceof checks
 * and gives an empty array.
 */
package app.image;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

public class DrawableUtils {
    public static byte[] toBytes(Drawable drawable,int format,int quality){
        // Format and quality are swapped twice. toBytes(d, 1, 90) calls toJpegBytes(bmp, 90, 1),
        // which calls compressBitmap(bmp, 1, 90, ...).
        if(drawable instanceof BitmapDrawable)return BitmapUtils.toJpegBytes(((BitmapDrawable)drawable).getBitmap(),quality,format);
        else if(drawable instanceof GlideBitmapDrawable)return BitmapUtils.toJpegBytes(((GlideBitmapDrawable)drawable).getBitmap(),quality,format);
        else return new byte[0];
    }
    public static Drawable loadDrawable(String path){
        return Drawable.createFromPath(path);
    }
    public static Drawable tint(Drawable source, int color){
        // mutate() after wrap gives this drawable its own state, so the tint does not reach other
        // drawables that share the same constant state.
        Drawable wrappedDrawable = DrawableCompat.wrap(source).mutate();
        DrawableCompat.setTint(wrappedDrawable, color);
        return wrappedDrawable;
    }
}
