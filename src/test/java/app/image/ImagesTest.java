/*
 * Robolectric tests for the image byte and bitmap helpers, a file-to-drawable loader, cache
 * directory helpers and current-time formatting. Each test builds its input in memory or in the
 * app cache directory, so the tests share no state. The png helper supplies the encoded bytes that
 * both the decode checks and the file-loader test start from.
 */
package app.image;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;

import java.io.ByteArrayOutputStream;
import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.storage.CacheDirs;
import app.storage.DrawableLoader;
import hsh.Java.collect.FileIo;
import app.ui.controls.UiThreadHelper;
import hsh.anzh.db.DateUtils;

@RunWith(RobolectricTestRunner.class)
public class ImagesTest {
    /**
     * Fills a width-by-height ARGB bitmap with red, encodes it through compressBitmap into a byte
     * stream and returns those bytes; the assertion fails the test at once if compressBitmap
     * returns false.
     */
    private static byte[] png(int width, int height) {
        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(Color.RED);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        assertTrue(app.ui.controls.BitmapUtils.compressBitmap(bmp, 1, 100, out));
        return out.toByteArray();
    }

    @Test
    public void decodeSampledScaleAndCompress() {
        byte[] data = png(400, 200);
        // With offset 0 and -1 for the last two arguments the whole image decodes at full size,
        // 400 by 200, and the red survives the round trip.
        Bitmap full = app.ui.controls.BitmapUtils.decodeSampledBitmap(data, 0, -1, -1);
        assertEquals(400, full.getWidth());
        assertEquals(Color.RED, full.getPixel(10, 10));
        // A last argument of 100 must make the decoder subsample; the test only requires the width
        // to fall to 200 or less, not an exact value.
        Bitmap sampled = app.ui.controls.BitmapUtils.decodeSampledBitmap(data, 0, -1, 100);
        assertTrue(sampled.getWidth() <= 200 && sampled.getWidth() < 400);
        // A sample size of 32 or more (here 40) still decodes.
        assertEquals(10, app.ui.controls.BitmapUtils.decodeSampledBitmap(data, 0, -1, 8).getWidth());
        // An offset of -1, or a third argument one past the array length, is expected to give null
        // rather than throw.
        assertNull(app.ui.controls.BitmapUtils.decodeSampledBitmap(data, -1, -1, -1));
        assertNull(app.ui.controls.BitmapUtils.decodeSampledBitmap(data, 0, data.length + 1, -1));
        // decodeBitmap decodes the whole array at full size and gives null for null input.
        assertEquals(400, BitmapUtils.decodeBitmap(data).getWidth());
        assertNull(BitmapUtils.decodeBitmap(null));

        // resize forces the exact requested 40 by 30, even though that breaks the 2:1 aspect
        // ratio, and turns a null bitmap into null.
        Bitmap scaled = BitmapScaler.resize(full, 40, 30);
        assertEquals(40, scaled.getWidth());
        assertEquals(30, scaled.getHeight());
        assertNull(BitmapScaler.resize(null, 40, 30));
        // scaledHeight keeps the aspect ratio for a target width: 200 * 200 / 400 = 100.
        assertEquals(100, BitmapUtils.scaledHeight(full, 200));

        // toJpegBytes takes the quality before the format: format 0 is JPEG.
        byte[] jpeg = BitmapUtils.toJpegBytes(full, 90, 0);
        // Every JPEG stream starts with the marker bytes FF D8, so these two bytes show the output
        // really is JPEG.
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);
        // A BitmapDrawable yields JPEG bytes, while a ColorDrawable, which holds no bitmap, yields
        // an empty array.
        byte[] fromDrawable = DrawableUtils.toBytes(new BitmapDrawable(UiThreadHelper.getResources(), full), 0, 90);
        assertEquals((byte) 0xD8, fromDrawable[1]);
        assertEquals(0, DrawableUtils.toBytes(new ColorDrawable(Color.RED), 0, 90).length);
    }

    @Test
    public void drawableLoaderReadsPngFile() {
        // The PNG is written into the cache directory and read back through DrawableLoader, which
        // must keep its 30 by 20 size; a path with no file behind it yields null.
        File file = new File(UiThreadHelper.getContext().getCacheDir(), "icon.png");
        assertTrue(FileIo.writeBytes(file.getPath(), png(30, 20), true));
        Bitmap bmp = ((BitmapDrawable) DrawableLoader.loadDrawable(file.getPath())).getBitmap();
        assertEquals(30, bmp.getWidth());
        assertEquals(20, bmp.getHeight());
        assertNull(DrawableLoader.loadDrawable(file.getPath() + ".missing"));
    }

    @Test
    public void cacheDirsAndNowTime() {
        // getCacheDirPath(true) returns the context cache directory with a trailing slash, so
        // names such as x/y can be appended directly.
        String internal = CacheDirs.getCacheDirPath(true);
        assertEquals(UiThreadHelper.getContext().getCacheDir().getPath() + "/", internal);
        // ensureDir creates both nested levels in one call and rejects an empty path with false.
        assertTrue(CacheDirs.ensureDir(internal + "x/y"));
        assertTrue(CacheDirs.fileExists(internal + "x/y"));
        assertFalse(CacheDirs.ensureDir(""));
        assertTrue(CacheDirs.getExternalStorageRoot().endsWith("/"));
        // getNowTime picks its format by code: 1 date and time, 2 date only, 3 eight compact
        // digits, 0 time only; the regexes check shape, not the clock value.
        assertTrue(DateUtils.getNowTime(1).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertTrue(DateUtils.getNowTime(2).matches("\\d{4}-\\d\\d-\\d\\d"));
        assertTrue(DateUtils.getNowTime(3).matches("\\d{8}"));
        assertTrue(DateUtils.getNowTime(0).matches("\\d\\d:\\d\\d:\\d\\d"));
    }
}
