/*
 * Decodes, scales and compresses Android bitmaps. Decoding reads the image bounds, picks a
 * subsampling factor with computeSampleSize, then decodes, doubling the factor after each
 * out-of-memory error.
 */
package app.ui.controls;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

import java.io.OutputStream;

public class BitmapUtils {

    /**
     * A negative maxDimension means no sampling; otherwise it serves as both the minimum side and,
     * squared, the pixel budget.
     */
    static int computeSampleSize(int width, int height, int maxDimension) {
        if (maxDimension < 0) {
            return 1;
        }

        // 0 and 1 stand for the screen's shorter and longer side
        if (maxDimension <= 1) {
            DisplayMetrics metrics =UiThreadHelper.getResources().getDisplayMetrics();
            maxDimension = (maxDimension == 0) ? Math.min(metrics.widthPixels, metrics.heightPixels) : Math.max(metrics.widthPixels,  metrics.heightPixels);
        }
        return computeSampleSize(width, height, maxDimension, maxDimension * maxDimension);
    }
    
    static int computeSampleSize(int inputWidth, int inputHeight, int minSide, int maxPixels) {
        if (maxPixels == -1 && minSide == -1) {
            return 1;
        }

        double w = inputWidth;
        double h = inputHeight;
        // Smallest factor that fits the budget: 4000x3000 with 1000000 pixels gives ceil(sqrt(12))
        // = 4.
        int lowerBound = (maxPixels == -1) ? 1 : (int) Math.ceil(Math.sqrt(w * h / maxPixels));

        // Largest factor that keeps both sides at least minSide: 4000x3000 with 1000 gives min(4,
        // 3) = 3.
        int upperBound = (minSide == -1) ? 128 : (int) Math.min(Math.floor(w / minSide), Math.floor(h / minSide));
        if (maxPixels != -1) {
            // The pixel budget wins, so that example becomes max(4, 3) = 4, which the loop below
            // keeps as 4.
            upperBound = (minSide == -1) ? lowerBound : Math.max(lowerBound, upperBound);
        }

        // powers of two up to 8, multiples of 8 above
        int result = 1;
        if (upperBound <= 8) {
            while (result < upperBound)
                result <<= 1;
        } else {
            // Rounds up to a multiple of 8: 10 becomes 17 / 8 * 8 = 16.
            result = (upperBound + 7) / 8 * 8;
        }
        return result;
    }
    
    public static Bitmap decodeSampledBitmap(byte[] data, int offset, int length, int maxDimension) {
        if (offset < 0)
            return null;

        // A negative length takes everything from offset to the end of data.
        if (length < 0) {
            length = data.length - offset;
        } else if (offset + length > data.length) {
            return null;
        }

        if (length <= 0) {
            return null;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        
        if (maxDimension >= 0) {
            // The bounds-only pass fills outWidth and outHeight without allocating pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, offset, length, options);
            if (options.mCancel || options.outWidth <= 0 || options.outHeight <= 0) {
                return null;
            }
            options.inSampleSize = computeSampleSize(options.outWidth, options.outHeight, maxDimension);
            options.inJustDecodeBounds = false;
        }

        // on out-of-memory retry with a doubled sample size
        do {
            try {
                return BitmapFactory.decodeByteArray(data, offset, length, options);
            } catch (OutOfMemoryError e) {
                // From a start of 1 the tries run at 1, 2, 4, 8 and 16; reaching 32 ends the loop
                // with null.
                options.inSampleSize <<= 1;
            }
        } while (options.inSampleSize > 0 && options.inSampleSize < 32);
        return null;
    }
    
    /**
     * Any exception from createScaledBitmap is swallowed and reported as null.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int newWidth,int newHeight, boolean filter) {
        Bitmap result = null;
        try {
            result = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, filter);
        } catch (Exception ex) {
        }
        return result;
    }

    public static boolean compressBitmap(Bitmap bitmap, int format, int quality, OutputStream out) {
        Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;
        // 0 selects JPEG, 2 selects WEBP and any other value PNG.
        switch (format) {
            case 0:
                compressFormat = Bitmap.CompressFormat.JPEG;
                break;
            case 2:
                compressFormat = Bitmap.CompressFormat.WEBP;
                break;
        }

        // Quality is clamped, so 150 is sent as 100 and -5 as 0.
        return bitmap.compress(compressFormat, Math.max(0, Math.min(100, quality)), out);
    }
}
