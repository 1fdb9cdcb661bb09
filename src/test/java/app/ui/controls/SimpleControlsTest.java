/*
 * Robolectric tests of small view wrappers and helpers: number picker, progress bar, space,
 * spinner, list view, popup window, rectangles, menus and state drawables. Most controls are built
 * on the application context. ShadowLooper flushes work that the controls post to the UI thread
 * before state is read.
 */
package app.ui.controls;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.attendance.R;

@RunWith(RobolectricTestRunner.class)
public class SimpleControlsTest {
	private final Context ctx = RuntimeEnvironment.getApplication();

	@Test
	public void numberPickerRangeValueAndEvents() {
		NumberPickerControl c = NumberPickerControl.sNewInstance(ctx);
		c.setMinimum(1);
		c.setMaximum(10);
		// With wrapping on, 15 in 1..10 is expected to land on 5; after wrapping is turned off the
		// same call clamps to 10.
		c.setValue2(15);
		NumberPicker p = c.GetNumberPicker();
		assertEquals(1, p.getMinValue());
		assertEquals(5, p.getValue());
		p.setWrapSelectorWheel(false);
		c.setValue2(15);
		assertEquals(10, p.getValue());
		final int[] got = new int[3];
		c.setValueListener((control, tag, oldValue, newValue) -> {
			got[0] = tag; got[1] = oldValue; got[2] = newValue;
			return 0;
		}, 7);
		// Calling the picker's listener directly shows the control passing its tag 7 with the old
		// and new values.
		shadowOf(p).getOnValueChangeListener().onValueChange(p, 3, 4);
		assertArrayEquals(new int[] {7, 3, 4}, got);
	}

	@Test
	public void progressBarSkipsIndeterminateAndPostsFromOtherThreads() throws Exception {
		ProgressBarControl spinning = ProgressBarControl.sNewInstance(ctx);
		// The default bar is indeterminate, so setting progress is expected to leave it at 0.
		spinning.setProgressValue(5);
		assertEquals(0, spinning.GetProgressBar().getProgress());

		final ProgressBarControl bar = ProgressBarControl.sNewInstanceAndAttachView(ctx,
				new ProgressBar(ctx, null, android.R.attr.progressBarStyleHorizontal));
		Thread t = new Thread(() -> { bar.setMaximum(50); bar.setProgressValue(20); });
		t.start();
		t.join();
		// Calls made from a worker are posted: the maximum is still the default 100 until the
		// looper is idled.
		assertEquals(100, bar.GetProgressBar().getMax());
		ShadowLooper.idleMainLooper();
		assertEquals(50, bar.GetProgressBar().getMax());
		assertEquals(20, bar.GetProgressBar().getProgress());
	}

	@Test
	public void spaceControlIsFoundFromItsView() {
		SpaceControl c = SpaceControl.sNewInstance(ctx);
		Space space = c.GetSpace();
		// The control can be found again from its own Space view.
		assertSame(c, AndroidView.sSafeGetVolView(space));
		c.setWidth(20);
		assertEquals(20, space.getLayoutParams().width);
	}

	@Test
	public void spinnerShowsRouterItemsAndReportsSelection() {
		SpinnerControl c = SpinnerControl.sNewInstance(ctx);
		List<Integer> routed = new ArrayList<>();
		c.setListener((control, tag, event) -> { routed.add(event.position); return 0; }, 0);
		int[] picked = {-1};
		c.setPrimaryEventListener((control, id, value) -> { picked[0] = value; return 0; }, 0);
		c.getEventRouter().addItem("a", -1, true);
		c.getEventRouter().addItem("b", -1, true);
		ShadowLooper.idleMainLooper();
		assertEquals(2, c.GetSpinner().getAdapter().getCount());
		View row = c.GetSpinner().getAdapter().getView(1, null, c.GetSpinner());
		assertEquals("b", ((TextView) row).getText().toString());
		// Only position 1, from the getView call above, reached the row listener, so the listener
		// is asked once for each row that is built.
		assertEquals(List.of(1), routed);
		c.GetSpinner().setSelection(1);
		ShadowLooper.idleMainLooper();
		assertEquals(1, picked[0]);
		// reset() is expected to empty the router, leaving the adapter with no rows.
		c.reset();
		assertEquals(0, c.GetSpinner().getAdapter().getCount());
	}

	@Test
	public void listViewShowsRowsFromListenerAndReportsItemEvents() {
		ListViewControl c = ListViewControl.sNewInstance(ctx);
		// The listener builds each row for holder.position and hands it back through holder.value.
		c.setListener((control, tag, holder) -> {
			IconTextView row = IconTextView.sNewInstance(ctx);
			row.setText("row " + control.getEventRouter().getItem(holder.position));
			holder.value = row;
			return 0;
		}, 0);
		int[] ev = new int[5];
		c.setPrimaryEventListener((control, id, value) -> { ev[0] = value; return 0; }, 0);
		// Returning 1 from the secondary listener makes the long click count as handled, as the
		// assertTrue below checks.
		c.setSecondaryEventListener((control, id, value) -> { ev[1] = value; return 1; }, 0);
		c.setScrollListener((control, id, first, visible, total) -> {
			ev[2] = first; ev[3] = visible; ev[4] = total;
			return 0;
		}, 0);
		for (String s : new String[] {"x", "y", "z"})
			c.getEventRouter().addItem(s, -1, true);
		ShadowLooper.idleMainLooper();
		ListView lv = c.GetListView();
		// An exact 480x800 measure and layout gives the list its child rows, and also makes it
		// report first = 0, visible = 3 and total = 3 to the scroll listener.
		lv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		lv.layout(0, 0, 480, 800);
		assertEquals(3, lv.getChildCount());
		assertEquals("row z", ((TextView) lv.getChildAt(2)).getText().toString());
		assertEquals(3, ev[3]);
		assertEquals(3, ev[4]);
		lv.performItemClick(lv.getChildAt(1), 1, 1);
		assertEquals(1, ev[0]);
		assertTrue(lv.getOnItemLongClickListener().onItemLongClick(lv, lv.getChildAt(2), 2, 2));
		assertEquals(2, ev[1]);
	}

	@Test
	public void popupWindowUtilShowsAndDismisses() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		SpaceControl anchor = SpaceControl.sNewInstance(activity);
		// The popup needs an attached anchor view to drop down from.
		activity.setContentView(anchor.GetView());
		PopupWindow popup = new PopupWindow(activity);
		PopupWindowUtil.setContentView(popup, IconTextView.sNewInstance(activity));
		PopupWindowUtil.setWidth(popup, 200);
		PopupWindowUtil.setHeight(popup, 100);
		PopupWindowUtil.setFocusable(popup, true);
		PopupWindowUtil.setOutsideTouchable(popup, true);
		PopupWindowUtil.showAsDropDown(popup, anchor, 0, 0, 0);
		assertTrue(popup.isShowing());
		assertEquals(200, popup.getWidth());
		assertTrue(popup.isFocusable() && popup.isOutsideTouchable());
		assertTrue(popup.getContentView() instanceof TextView);
		PopupWindowUtil.dismiss(popup);
		assertFalse(popup.isShowing());
	}

	@Test
	public void drawableRectAndMenuHelpers() {
		ColorDrawable d = new ColorDrawable();
		Rect r = new Rect();
		RectUtils.setLeft(r, 1);
		RectUtils.setTop(r, 2);
		RectUtils.setRight(r, 30);
		RectUtils.setBottom(r, 40);
		assertEquals(new Rect(1, 2, 30, 40), r);
		DrawableUtil.setBounds(d, r);
		assertEquals(r, d.getBounds());

		Menu menu = new RoboMenu(ctx);
		// A check state of -1 adds a plain item; 1 and 0 add checkable items that are checked and
		// unchecked.
		assertFalse(MenuUtils.addCheckableItem(menu, 1, "plain", -1).isCheckable());
		assertTrue(MenuUtils.addCheckableItem(menu, 2, "on", 1).isChecked());
		assertFalse(MenuUtils.addCheckableItem(menu, 3, "off", 0).isChecked());
		assertTrue(menu.findItem(3).isCheckable());
		assertEquals("on", menu.findItem(2).getTitle());
	}

	@Test
	public void stateDrawableBuilderOrdersStates() {
		StateDrawableBuilder b = new StateDrawableBuilder();
		b.pressedResId = R.drawable.info_icon;
		// Without a normal drawable the builder yields null, even though a pressed one is set.
		assertNull(b.toStateListDrawable());
		b.normalResId = R.drawable.info_icon;
		b.disabledResId = R.drawable.warn_icon;
		StateListDrawable s = b.toStateListDrawable();
		assertEquals(3, s.getStateCount());
		int enabled = android.R.attr.state_enabled, pressed = android.R.attr.state_pressed, focused = android.R.attr.state_window_focused;
		// Index 1 needs enabled, pressed and window focus; a state without enabled matches index
		// 0, the disabled one; enabled and pressed without focus falls through to the normal one
		// at index 2.
		assertEquals(1, s.findStateDrawableIndex(new int[] {enabled, pressed, focused}));
		assertEquals(0, s.findStateDrawableIndex(new int[] {pressed, focused}));
		assertEquals(2, s.findStateDrawableIndex(new int[] {enabled, pressed}));
	}
}
