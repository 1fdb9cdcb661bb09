/*
 * Robolectric tests, with native graphics so real pixels can be read, for the circle and rounded
 * image loaders built on Glide and for the helper that maps integer codes to Glide disk-cache
 * strategies and priorities. Each load test makes a ContextHolder with a 40 by 40 image view,
 * starts a load, then drives the main looper until Glide's background decode delivers a drawable
 * into that view. Pixel checks on the result confirm the transformation: transparent corners
 * around a red centre. The last test reads the request builder's private fields by reflection to
 * see what the helper set.
 */
package app.image2;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.GenericRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.Request;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import app.ui.controls.ContextHolder;
import app.ui.controls.UiThreadHelper;
import hsh.anzh.gn.glide.GlideRequestHelper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GlideLoaderTest {
    /**
     * Solid red source bitmap; red is the colour the centre checks look for after transformation.
     */
    private static Bitmap red(int width, int height) {
        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(Color.RED);
        return bmp;
    }

    /**
     * Explicit 40 by 40 layout params give Glide a fixed target size, so it can decode without
     * waiting for a real layout pass.
     */
    private static ContextHolder holder() {
        ContextHolder holder = ContextHolder.sNewInstance(UiThreadHelper.getContext(), null);
        holder.GetView().setLayoutParams(new ViewGroup.LayoutParams(40, 40));
        return holder;
    }

    /** Runs the main looper until Glide has put its decoded result into the holder's view. */
    private static Bitmap loaded(ContextHolder holder) throws InterruptedException {
        return ((GlideBitmapDrawable) loadedDrawable(holder)).getBitmap();
    }

    /**
     * Polls up to 500 times with 10 ms sleeps, about five seconds, idling the main looper each
     * round because Glide decodes off the main thread and posts the result back to it; the first
     * non-null drawable ends the wait.
     */
    private static Drawable loadedDrawable(ContextHolder holder) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper();
            Drawable drawable = ((ImageView) holder.GetView()).getDrawable();
            if (drawable != null)
                return drawable;
            Thread.sleep(10);
        }
        fail("no image loaded");
        // Never reached once fail has thrown; the return only satisfies the compiler.
        return null;
    }

    /**
     * Writes a red PNG of the given size into the cache directory and returns its path, giving the
     * path-based loaders a real file to decode.
     */
    private static String pngFile(String name, int width, int height) throws Exception {
        File file = new File(UiThreadHelper.getContext().getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        red(width, height).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file.getPath();
    }

    /**
     * A circle crop must come out square with a fully transparent top-left corner and red still in
     * the centre; for the 60 by 40 icon this shows the crop changed the shape.
     */
    private static void assertCircle(Bitmap bmp) {
        assertEquals(bmp.getWidth(), bmp.getHeight());
        assertEquals(0, Color.alpha(bmp.getPixel(0, 0)));
        assertEquals(Color.RED, bmp.getPixel(bmp.getWidth() / 2, bmp.getHeight() / 2));
    }

    /**
     * Rounded corners leave the top-left and bottom-right pixels transparent, while the middle of
     * the top edge, beyond the corner radius, and the centre stay red.
     */
    private static void assertRounded(Bitmap bmp) {
        assertEquals(0, Color.alpha(bmp.getPixel(0, 0)));
        assertEquals(0, Color.alpha(bmp.getPixel(bmp.getWidth() - 1, bmp.getHeight() - 1)));
        assertEquals(Color.RED, bmp.getPixel(bmp.getWidth() / 2, 0));
        assertEquals(Color.RED, bmp.getPixel(bmp.getWidth() / 2, bmp.getHeight() / 2));
    }

    @Test
    public void circleAndRoundedFromDrawable() throws Exception {
        Drawable icon = new BitmapDrawable(UiThreadHelper.getResources(), red(60, 40));
        ContextHolder circle = holder();
        // The 60 by 40 drawable goes straight to the loader, so the square, transparent-cornered
        // result can only come from the circle transform.
        GlideLoader.loadCircleImage(circle, icon, null, null, null, false, false, true);
        assertCircle(loaded(circle));

        ContextHolder rounded = holder();
        GlideLoader.loadRoundedImage(rounded, icon, null, null, null, false, false, 12);
        assertRounded(loaded(rounded));

        // No holder or no icon: nothing is loaded and nothing throws.
        GlideLoader.loadCircleImage(null, icon, null, null, null, false, false, true);
        ContextHolder none = holder();
        GlideLoader.loadRoundedImage(none, null, null, null, null, false, false, 12);
        GlideLoader.loadCircleImageWithOptions(null, "x", null, null, null, false, false, 0, 1, 0, false, true);
        GlideLoader.loadRoundedImageWithOptions(null, "x", null, null, null, false, false, 0, 1, 0, false, 5);
        // Idling the looper first gives any posted load a chance to land, so the null check means
        // no load reached the view.
        ShadowLooper.idleMainLooper();
        assertNull(((ImageView) none.GetView()).getDrawable());
    }

    @Test
    public void circleAndRoundedFromPathWithOptions() throws Exception {
        ContextHolder circle = holder();
        // The path loaders run with the CACHE_NONE and CACHE_RESULT codes; both must still apply
        // the circle or rounded transform.
        GlideLoader.loadCircleImageWithOptions(circle, pngFile("c.png", 50, 30), null, null, null,
                false, true, GlideRequestHelper.CACHE_NONE, 1, 0, false, true);
        assertCircle(loaded(circle));

        ContextHolder rounded = holder();
        GlideLoader.loadRoundedImageWithOptions(rounded, pngFile("r.png", 30, 30), null, null, null,
                false, true, GlideRequestHelper.CACHE_RESULT, 1, 0, false, 10);
        assertRounded(loaded(rounded));
    }

    @Test
    public void gifLoadsWithoutCircleOrThumbnail() throws Exception {
        File gif = new File(UiThreadHelper.getContext().getCacheDir(), "a.gif");
        // ImageIO on the test JVM writes a real 8 by 8 GIF, giving Glide a GIF-format source file.
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB);
        javax.imageio.ImageIO.write(image, "gif", gif);
        ContextHolder circleOff = holder();
        GlideLoader.loadCircleImageWithOptions(circleOff, gif.getPath(), null, null, null, false, true, GlideRequestHelper.CACHE_NONE, 2, 0, true, false);
        // With these option values both loaders deliver a GifDrawable, so no bitmap transform
        // replaced the GIF result.
        assertTrue(loadedDrawable(circleOff) instanceof GifDrawable);
        ContextHolder rounded = holder();
        GlideLoader.loadRoundedImageWithOptions(rounded, gif.getPath(), null, null, null, false, true, GlideRequestHelper.CACHE_NONE, 2, 0, true, 4);
        assertTrue(loadedDrawable(rounded) instanceof GifDrawable);
        // From a drawable a GIF request is started into the view.
        ContextHolder fromDrawable = holder();
        GlideLoader.loadCircleImage(fromDrawable, new BitmapDrawable(UiThreadHelper.getResources(), red(8, 8)), null, null, null, false, true, false);
        // Glide stores the active request as the target view's tag, so a Request tag proves a load
        // started without waiting for it to finish.
        assertTrue(fromDrawable.GetView().getTag() instanceof Request);
    }

    @Test
    public void requestHelperMappings() {
        // The helper mutates and returns the same builder it was given, which assertSame checks
        // before each mapping is read back.
        GenericRequestBuilder request = Glide.with(UiThreadHelper.getContext()).load("x");
        assertSame(request, GlideRequestHelper.applyDiskCacheStrategy(request, GlideRequestHelper.CACHE_SOURCE));
        assertEquals(DiskCacheStrategy.SOURCE, diskCache(request));
        GlideRequestHelper.applyDiskCacheStrategy(request, GlideRequestHelper.CACHE_RESULT);
        assertEquals(DiskCacheStrategy.RESULT, diskCache(request));
        GlideRequestHelper.applyDiskCacheStrategy(request, GlideRequestHelper.CACHE_NONE_ALT);
        assertEquals(DiskCacheStrategy.NONE, diskCache(request));
        // A code outside the named constants falls back to DiskCacheStrategy.ALL.
        GlideRequestHelper.applyDiskCacheStrategy(request, 9);
        assertEquals(DiskCacheStrategy.ALL, diskCache(request));
        // Priority codes 0 to 3 map to IMMEDIATE, HIGH, NORMAL and LOW in turn; code 4 maps to
        // NORMAL.
        Priority[] expected = { Priority.IMMEDIATE, Priority.HIGH, Priority.NORMAL, Priority.LOW, Priority.NORMAL };
        for (int i = 0; i < expected.length; i++) {
            GlideRequestHelper.applyPriority(request, i);
            assertEquals(expected[i], field(request, "priority"));
        }
    }

    private static Object diskCache(GenericRequestBuilder request) {
        return field(request, "diskCacheStrategy");
    }

    /**
     * Reads a private field of GenericRequestBuilder by reflection; any lookup failure becomes an
     * AssertionError so the test fails with the cause attached.
     */
    private static Object field(GenericRequestBuilder request, String name) {
        try {
            java.lang.reflect.Field f = GenericRequestBuilder.class.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(request);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
