/*
 * Checks AndComActivity's static helpers against a Robolectric activity: starting activities with
 * cached parameters, titles, alerts, finishing, transitions, window colours, results and file
 * opening. onWorker runs a call on another thread, waits for it, and then idles the main looper so
 * anything it posted to the UI thread has run. assertAlert checks the newest alert's title,
 * message, icon and positive button, and checks that clicking the button dismisses it.
 */
package app.ui.controls;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import app.attendance.R;

@RunWith(RobolectricTestRunner.class)
public class AndComActivityTest {
	private final Activity act = Robolectric.buildActivity(Activity.class).setup().get();

	private static void onWorker(Runnable r) throws InterruptedException {
		Thread t = new Thread(r);
		t.start();
		t.join();
		ShadowLooper.idleMainLooper();
	}

	private void assertAlert(int iconId, int titleId) {
		ShadowLooper.idleMainLooper();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(act.getString(titleId), shadowOf(d).getTitle());
		assertEquals("msg", shadowOf(d).getMessage());
		ImageView icon = d.findViewById(android.R.id.icon);
		assertEquals(iconId, shadowOf(icon.getDrawable()).getCreatedFromResId());
		assertEquals(act.getString(R.string.rg_n5163), d.getButton(DialogInterface.BUTTON_POSITIVE).getText());
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(d.isShowing());
	}

	@Test
	public void startsActivityWithParamsUnderKeyAndRemovesThemWhenStartFails() throws Exception {
		ParamCache cache = UiThreadHelper.sGetGlobalDataCache();
		Bundle b = new Bundle();
		b.putString("k", "v");
		// The trailing "p", 3 are expected to be pushed into the global ParamCache, with their key
		// stored in the intent extra "@activity_params"; the Bundle's extras are copied as given.
		onWorker(() -> AndComActivity.sStartNewActivity(act, Activity.class, b, 0, 0, "p", 3));
		Intent started = shadowOf(act).getNextStartedActivity();
		assertEquals("v", started.getStringExtra("k"));
		assertArrayEquals(new Object[] { "p", 3 }, cache.Get(started.getIntExtra("@activity_params", 0)));

		// A non-zero request code of 5 is expected to start the activity for a result.
		assertTrue(AndComActivity._sStartNewActivity(act, Activity.class, null, 5, 0));
		assertEquals(5, shadowOf(act).getNextStartedActivityForResult().requestCode);

		int last = cache.Push(new Object[0]);
		// checkActivities(true) makes Robolectric reject activities the manifest does not declare,
		// so ListActivity fails to start.
		shadowOf(act.getApplication()).checkActivities(true);
		assertFalse(AndComActivity._sStartNewActivity(act, android.app.ListActivity.class, null, 0, 0, "lost"));
		// The slot after the last pushed one, which the failed start would have filled with
		// "lost", must be empty, so a failed start removes its parameters.
		assertNull(cache.Get(last + 1));
	}

	@Test
	public void setsTitleFinishesAndShowsAlertsWithIconTitleAndButton() throws Exception {
		AndComActivity.setTitleSafe(act, "Hello");
		assertEquals("Hello", act.getTitle());
		AndComActivity.showInfo(act, "msg");
		assertAlert(R.drawable.info_icon, R.string.rg_n5168);
		AndComActivity.showError(act, "msg");
		assertAlert(R.drawable.error_icon, R.string.rg_n5173);
		AndComActivity.showWarning(act, "msg");
		assertAlert(R.drawable.warn_icon, R.string.rg_n5178);
		onWorker(() -> AndComActivity.finishSafe(act));
		assertTrue(act.isFinishing());
	}

	@Test
	public void appliesEachTransitionType() {
		// Row type-1 holds the enter and exit animations for each type; type 7 has no enter
		// animation (0).
		int[][] anims = { { R.anim.slide_in_left, R.anim.slide_out_right }, { R.anim.slide_in_right, R.anim.slide_out_left },
				{ R.anim.slide_in_top, R.anim.slide_out_bottom }, { R.anim.slide_in_bottom, R.anim.slide_out_top },
				{ R.anim.zoom_in, R.anim.zoom_out }, { R.anim.alpha_in, R.anim.alpha_out }, { 0, R.anim.rotate_out } };
		for (int type = 1; type <= 7; type++) {
			AndComActivity.overrideTransition(act, type);
			assertEquals(anims[type - 1][0], shadowOf(act).getPendingTransitionEnterAnimationResourceId());
			assertEquals(anims[type - 1][1], shadowOf(act).getPendingTransitionExitAnimationResourceId());
		}
		// An unknown type changes nothing.
		AndComActivity.overrideTransition(act, 8);
		// The exit animation is still rotate_out from type 7, so type 8 applied nothing.
		assertEquals(R.anim.rotate_out, shadowOf(act).getPendingTransitionExitAnimationResourceId());
	}

	@Test
	public void setsWindowBackgroundStatusBarAndResultExtras() {
		AndComActivity.setWindowBackgroundColor(act, 0xFF112233);
		assertEquals(0xFF112233, ((ColorDrawable) act.getWindow().getDecorView().getBackground()).getColor());
		AndComActivity.setStatusBarColor2(act, 0xFFDD6000);
		assertEquals(0xFFDD6000, act.getWindow().getStatusBarColor());
		Bundle b = new Bundle();
		b.putInt("n", 4);
		AndComActivity.setResultWithExtras(act, 7, b);
		assertEquals(7, shadowOf(act).getResultCode());
		assertEquals(4, shadowOf(act).getResultIntent().getIntExtra("n", 0));
	}

	@Test
	public void opensFileThroughFileProvider() throws Exception {
		// The file is placed in the app's files directory, which the FileProvider is expected to
		// map to a content URI with a read grant.
		File f = new File(act.getFilesDir(), "a.txt");
		try (FileOutputStream out = new FileOutputStream(f)) { out.write(1); }
		assertTrue(AndComActivity.openFile(act, f.getPath(), "text/plain"));
		Intent i = shadowOf(act).getNextStartedActivity();
		Uri uri = i.getData();
		assertEquals("content", uri.getScheme());
		assertEquals("app.attendance.fileprovider", uri.getAuthority());
		assertTrue(uri.getPath().endsWith("/a.txt"));
		assertEquals("text/plain", i.getType());
		assertTrue((i.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
	}
}
