/*
 * Drives the media picker inside a Robolectric activity and reads the intents it starts from the
 * activity's shadow. Results are fed back through onActivityResult with the same request codes.
 * Each of the four listeners is registered with its own tag, so a recorded entry such as
 * "picked2:path" shows which listener ran and with what path. A local content provider stands in
 * for the gallery so a picked content Uri can be resolved to a file path.
 */
package hsh.anzh.gn.media;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class MediaPickerTest {
    /** A gallery that answers every image Uri but images/0 with the file /sdcard/DCIM/a.jpg. */
    public static class Gallery extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * The cursor has the requested columns but only one value per row, so the query is
         * expected to ask for a single column. An empty cursor for images/0 shows how a Uri with
         * no row is handled.
         */
        @Override public Cursor query(Uri uri, String[] proj, String sel, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(proj);
            if (!uri.getLastPathSegment().equals("0"))
                c.addRow(new Object[]{"/sdcard/DCIM/a.jpg"});
            return c;
        }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private Activity activity;
    private MediaPicker picker;
    private final List<String> heard = new ArrayList<>();

    @Before
    public void setUp() {
        // setup() takes the activity through its lifecycle so it can start activities for result.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        picker = new MediaPicker();
        // The listeners return 0, and tags 1 to 4 tell the four callbacks apart in the recorded
        // strings.
        picker.setPhotoListener((p, tag, path) -> { heard.add("photo" + tag + ":" + path); return 0; }, 1);
        picker.setPickedListener((p, tag, path) -> { heard.add("picked" + tag + ":" + path); return 0; }, 2);
        picker.setCropListener((p, tag, path) -> { heard.add("crop" + tag + ":" + path); return 0; }, 3);
        picker.setVideoListener((p, tag, path) -> { heard.add("video" + tag + ":" + path); return 0; }, 4);
    }

    /**
     * Takes the next intent the activity started for result, or null when none is left.
     */
    private IntentForResult started() {
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    @Test
    public void takePhotoStartsCameraWithProviderUriAndDispatchesPath() {
        String path = new File(activity.getCacheDir(), "p.jpg").getPath();
        assertTrue(picker.takePhoto(path, activity, 11));
        IntentForResult r = started();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, r.intent.getAction());
        assertEquals(11, r.requestCode);
        // The camera output is a content Uri from the file provider authority, not a file: Uri
        // built from the path.
        Uri out = r.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", out.getScheme());
        assertEquals("app.attendance.fileprovider", out.getAuthority());
        // The camera returns no data, so the dispatched path is the one given to takePhoto.
        picker.onActivityResult(11, Activity.RESULT_OK, null);
        assertEquals(List.of("photo1:" + path), heard);
    }

    @Test
    public void pickWithCropDispatchesPathStartsCropAndDispatchesCrop() {
        Robolectric.setupContentProvider(Gallery.class, "test.gallery");
        Uri picked = Uri.parse("content://test.gallery/images/7");
        // The first argument enables cropping. 21 is the pick request code and 22 the crop request
        // code.
        assertTrue(picker.pickPhoto(true, activity, 21, 22));
        IntentForResult r = started();
        assertEquals(Intent.ACTION_PICK, r.intent.getAction());
        assertEquals(21, r.requestCode);
        // The picked content Uri is resolved through the provider to the file path. That path goes
        // to the picked listener with tag 2.
        picker.onActivityResult(21, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(List.of("picked2:/sdcard/DCIM/a.jpg"), heard);
        r = started();
        // After a successful pick with cropping on, a crop activity is started on the picked Uri.
        // Its output is a file Uri of the resolved path.
        assertEquals("com.android.camera.action.CROP", r.intent.getAction());
        assertEquals(22, r.requestCode);
        assertEquals(picked, r.intent.getData());
        assertEquals(Uri.fromFile(new File("/sdcard/DCIM/a.jpg")), r.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // The crop result reports the same resolved path to the crop listener with tag 3.
        picker.onActivityResult(22, Activity.RESULT_OK, null);
        assertEquals(List.of("picked2:/sdcard/DCIM/a.jpg", "crop3:/sdcard/DCIM/a.jpg"), heard);
    }

    @Test
    public void videoResultReachesVideoListener() {
        String path = new File(activity.getCacheDir(), "v.mp4").getPath();
        assertTrue(picker.takeVideo(path, activity, 31));
        IntentForResult r = started();
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, r.intent.getAction());
        assertEquals(31, r.requestCode);
        picker.onActivityResult(31, Activity.RESULT_OK, null);
        assertEquals(List.of("video4:" + path), heard);
    }

    @Test
    public void pickWithNoRowOrNoProviderIsIgnored() {
        Robolectric.setupContentProvider(Gallery.class, "test.gallery");
        picker.pickPhoto(true, activity, 21, 22);
        started();
        picker.onActivityResult(21, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://test.gallery/images/0")));
        picker.onActivityResult(21, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://none/images/7")));
        assertTrue(heard.isEmpty());
        assertNull(started());
    }

    @Test
    public void cancelledResultsReachNoListener() {
        picker.takePhoto(new File(activity.getCacheDir(), "p.jpg").getPath(), activity, 11);
        picker.pickPhoto(true, activity, 21, 22);
        picker.takeVideo(new File(activity.getCacheDir(), "v.mp4").getPath(), activity, 31);
        Intent data = new Intent().setData(Uri.parse("content://test.gallery/images/7"));
        for (int code : new int[]{11, 21, 22, 31}) {
            picker.onActivityResult(code, Activity.RESULT_CANCELED, data);
        }
        assertTrue(heard.isEmpty());
        // The three calls above each started one activity. No fourth follows because a crop starts
        // only after a successful pick.
        started(); started(); started(); // photo, pick, video: no crop follows
        assertNull(started());
    }
}
