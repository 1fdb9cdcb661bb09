/*
 * Robolectric tests of the dialog wrappers ActionDialog, ChoiceDialog, InputDialog,
 * MultiChoiceDialog and ProgressDialogWrapper. latest() idles the main looper before fetching the
 * newest AlertDialog, so a show that was posted has run. click() performs a button click and idles
 * again, so callbacks and dismissal complete before the asserts. Every callback appends to the
 * shared log, which each test compares in order at the end.
 */
package app.ui.controls;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.dialog.ActionDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
	private final Activity act = Robolectric.buildActivity(Activity.class).setup().get();
	private final List<String> log = new ArrayList<>();

	private AlertDialog latest() {
		ShadowLooper.idleMainLooper();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void click(AlertDialog d, int button) {
		d.getButton(button).performClick();
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void actionDialogRoutesEachButtonWithItsTagAndObjectsThenDismisses() {
		int[] buttons = { DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL };
		// One fresh dialog per button, each showing "a", the button constant and 'c' as its three
		// objects.
		for (int b : buttons) {
			ActionDialog a = new ActionDialog();
			a.setPositiveListener((d, tag, o1, o2, o3) -> { log.add("yes" + tag + o1 + o2 + o3); return 0; }, 1);
			a.setNegativeListener((d, tag, o1, o2, o3) -> { log.add("no" + tag + o1 + o2 + o3); return 0; }, 2);
			a.setNeutralListener((d, tag, o1, o2, o3) -> { log.add("later" + tag + o1 + o2 + o3); return 0; }, 3);
			// The two false flags are expected to make the dialog neither cancelable nor
			// cancelable on touch outside.
			a.show(act, "Title", "Msg", "Yes", "No", "Later", "a", b, 'c', false, false);
			AlertDialog d = latest();
			assertEquals("Title", shadowOf(d).getTitle());
			assertEquals("Msg", shadowOf(d).getMessage());
			assertFalse(shadowOf(d).isCancelable());
			assertFalse(shadowOf(d).isCancelableOnTouchOutside());
			assertEquals("Later", d.getButton(DialogInterface.BUTTON_NEUTRAL).getText());
			click(d, b);
			assertFalse(d.isShowing());
		}
		// The second object is the clicked button's constant: BUTTON_POSITIVE is -1, NEGATIVE -2
		// and NEUTRAL -3, which gives "yes1a-1c", "no2a-2c" and "later3a-3c".
		assertEquals(Arrays.asList("yes1a-1c", "no2a-2c", "later3a-3c"), log);

		// No third label or a blank one leaves two buttons; each dialog keeps its own objects.
		ActionDialog first = new ActionDialog();
		first.setPositiveListener((d, tag, o1, o2, o3) -> { log.add("first" + o1); return 0; }, 0);
		// A null third label is expected to leave the neutral button hidden.
		first.show(act, "T", "M", "Yes", "No", null, "one", null, null, true, true);
		AlertDialog d1 = latest();
		assertEquals(View.GONE, d1.getButton(DialogInterface.BUTTON_NEUTRAL).getVisibility());
		// A label of only a space is treated like a missing one.
		new ActionDialog().show(act, "T", "M", "Yes", "No", " ", "two", null, null, true, true);
		AlertDialog d = latest();
		assertEquals("No", d.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
		assertEquals(View.GONE, d.getButton(DialogInterface.BUTTON_NEUTRAL).getVisibility());
		// d1 is clicked after a second dialog with "two" was shown; the log must still read
		// "firstone", so each dialog keeps its own objects.
		click(d1, DialogInterface.BUTTON_POSITIVE);
		assertEquals("firstone", log.get(3));
	}

	@Test
	public void choiceDialogButtonClickAndMultiChoiceCallbacks() {
		// Two unchecked items from new boolean[2].
		ChoiceDialog multi = ChoiceDialog.createMultiChoice(act, new String[] { "x", "y" }, new boolean[2]);
		multi.setChoiceCallback((s, tag, which, checked) -> { log.add("choice" + tag + which + checked); return 0; }, 4);
		multi.setButtonCallback((s, tag, button) -> { log.add("button" + tag + button); return 0; }, 5);
		multi.setButton2("OK", DialogInterface.BUTTON_POSITIVE);
		multi.setIcon2(android.R.drawable.ic_dialog_info);
		multi.show2();
		AlertDialog d = latest();
		// Clicking item 1 checks it, so the choice callback gets tag 4, index 1 and true:
		// "choice41true".
		shadowOf(d).clickOnItem(1);
		// The button callback gets tag 5 and BUTTON_POSITIVE (-1): "button5-1".
		click(d, DialogInterface.BUTTON_POSITIVE);

		// Handed to a builder as its item listener, the wrapper reports item clicks.
		ChoiceDialog list = new ChoiceDialog();
		// The wrapper is also the builder's item listener, so init must attach the built dialog
		// before the wrapper can report clicks on its items.
		list.init(new AlertDialog.Builder(act).setItems(new String[] { "p", "q", "r" }, list).create());
		list.setClickCallback((s, tag, which) -> { log.add("click" + tag + which); return 0; }, 6);
		list.show2();
		shadowOf(latest()).clickOnItem(2);
		assertEquals(Arrays.asList("choice41true", "button5-1", "click62"), log);
	}

	@Test
	public void inputDialogSubmitsTypedTextAndCancels() {
		InputDialog in = InputDialog.create(act, InputType.TYPE_CLASS_TEXT, "Name", false, true, false, "OK", "Back", "Enter it");
		in.setSubmitCallback((s, tag, text) -> { log.add("submit" + tag + text); return 0; }, 7);
		in.setCancelCallback((s, tag) -> { log.add("cancel" + tag); return 0; }, 8);
		AlertDialog d = latest();
		assertEquals("Name", shadowOf(d).getTitle());
		assertEquals("Enter it", shadowOf(d).getMessage());
		((EditText) ((ViewGroup) d.findViewById(android.R.id.custom)).getChildAt(0)).setText("Alice");
		click(d, DialogInterface.BUTTON_POSITIVE);

		// An empty message leaves none; the keyboard is requested after the delay.
		InputDialog in2 = InputDialog.create(act, InputType.TYPE_CLASS_TEXT, "T", true, true, true, "OK", "Back", "");
		in2.setCancelCallback((s, tag) -> { log.add("cancel" + tag); return 0; }, 9);
		d = latest();
		assertEquals("", shadowOf(d).getMessage().toString());
		// Advancing the clock 300 ms runs the delayed request for the soft keyboard.
		ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
		assertTrue(shadowOf((InputMethodManager) act.getApplication().getSystemService(Context.INPUT_METHOD_SERVICE)).isSoftInputVisible());
		// Only the cancel callback with tag 9 fires here; the first dialog's tag 8 never does.
		click(d, DialogInterface.BUTTON_NEGATIVE);
		assertEquals(Arrays.asList("submit7Alice", "cancel9"), log);
	}

	@Test
	public void multiChoiceDialogConfirmsCheckedCopyOfCallersArray() {
		// A one-element caller array for three items: item 0 starts checked and the others start
		// unchecked.
		boolean[] callers = { true };
		MultiChoiceDialog m = MultiChoiceDialog.create(act, new String[] { "a", "b", "c" }, callers, "Pick", true, true);
		List<boolean[]> got = new ArrayList<>();
		// clone() keeps the values as they were at confirm time.
		m.setConfirmCallback((s, tag, values) -> { got.add(values.clone()); return 0; }, 0);
		AlertDialog d = latest();
		assertEquals("Pick", shadowOf(d).getTitle());
		shadowOf(d).clickOnItem(2);
		click(d, DialogInterface.BUTTON_POSITIVE);
		assertArrayEquals(new boolean[] { true, false, true }, got.get(0));
		// The caller's array is unchanged, so the dialog toggles its own copy; clicking item 2
		// gives {true, false, true}.
		assertArrayEquals(new boolean[] { true }, callers);

		// With null checked states, the negative button must not confirm, so got keeps one entry.
		MultiChoiceDialog.create(act, new String[] { "a" }, null, "P", true, true).setConfirmCallback((s, tag, values) -> { got.add(values); return 0; }, 0);
		click(latest(), DialogInterface.BUTTON_NEGATIVE);
		assertEquals(1, got.size());
	}

	@Test
	public void progressDialogWrapperMaxProgressAndStyle() throws Exception {
		ProgressDialogWrapper p = ProgressDialogWrapper.create3(act);
		p.setProgressStyle2(ProgressDialog.STYLE_HORIZONTAL);
		p.setMax2(50);
		p.show2();
		// From a worker thread the setter is posted to the UI thread.
		Thread t = new Thread(() -> p.setProgress2(20));
		t.start();
		t.join();
		ShadowLooper.idleMainLooper();
		ProgressDialog d = (ProgressDialog) ShadowDialog.getLatestDialog();
		// The wrapper's dialog is expected to be non-cancelable by default.
		assertFalse(shadowOf(d).isCancelable());
		ProgressBar bar = d.findViewById(android.R.id.progress);
		assertFalse(bar.isIndeterminate());
		assertEquals(50, bar.getMax());
		assertEquals(20, bar.getProgress());
	}
}
