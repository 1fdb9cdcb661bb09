/*
 * Robolectric tests for CheckableList, a RecyclerView-backed list whose rows carry an icon, title,
 * subtitle, coloured label and check box. setUp puts three rows, Ann, Bob and Cid, into a 480 by
 * 200 activity, and layout() must run after each change so the RecyclerView rebinds before rows
 * are read through getViewHolderAt. The tests cover text edits, the rule that checking only works
 * while selection is enabled, how checked positions follow removals and inserts, listener
 * callbacks, divider drawing in edit mode and scroll-end listeners.
 */
package app.indexlist;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CheckableListTest {
	private CheckableList list;
	private RecyclerView rv;

	@Before
	public void setUp() {
		// A set-up Activity gives the list a window, so its RecyclerView can be attached with
		// fixed 480 by 200 bounds.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		list = CheckableList.sNewInstance(activity);
		rv = list.Getvol_WuMingLieBiaoKuang();
		activity.setContentView(rv, new ViewGroup.LayoutParams(480, 200));
		// Only Ann gets an icon and a red "new" label; Bob and Cid get empty labels, and the -1
		// argument keeps all three in call order.
		list.addItemWithIcon(android.R.drawable.star_on, null, "Ann", 0xFF000000, "first", 0xFF888888,
				"new", 0xFFFF0000, -1, "a", "t0", false);
		list.addItem(null, null, "Bob", 0xFF000000, "second", 0xFF888888, "", 0, -1, "b", "t1", false);
		list.addItem(null, null, "Cid", 0xFF000000, "third", 0xFF888888, "", 0, -1, "c", "t2", false);
		layout();
	}

	/**
	 * Idles the main looper so posted adapter updates run, forces an exact 480 by 200 measure and
	 * layout so the RecyclerView creates and binds its visible rows, then idles again for work
	 * posted during layout.
	 */
	private void layout() {
		ShadowLooper.idleMainLooper();
		rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
		rv.layout(0, 0, 480, 200);
		ShadowLooper.idleMainLooper();
	}

	private ClassListItemViewHolder row(int i) {
		return list.getViewHolderAt(i);
	}

	private String title(int i) {
		return row(i).title.GetTextView().getText().toString();
	}

	@Test
	public void rowsShowItemsAndEditsChangeThem() {
		assertEquals(3, rv.getChildCount());
		assertEquals("Ann", title(0));
		assertEquals("first", row(0).subtitle.GetTextView().getText().toString());
		assertEquals("new", row(0).label.GetTextView().getText().toString());
		assertEquals(0xFFFF0000, row(0).label.GetTextView().getCurrentTextColor());
		assertNotNull(row(0).icon.GetImageView().getDrawable());
		assertEquals("Cid", title(2));
		// Edits address rows by index; the new text and colour show only after layout() rebinds
		// row 1.
		list.setItemTitle(1, "Bea");
		list.setItemSubtitle(1, "changed");
		list.setItemLabel(1, "L", 0xFF00FF00, true);
		list.setItemData(1, "z");
		layout();
		assertEquals("Bea", title(1));
		assertEquals("changed", row(1).subtitle.GetTextView().getText().toString());
		assertEquals("L", row(1).label.GetTextView().getText().toString());
		assertEquals(0xFF00FF00, row(1).label.GetTextView().getCurrentTextColor());
		assertEquals("z", list.getItemData(1));
	}

	@Test
	public void selectionChecksRowsOnlyWhileEnabled() {
		// Selection starts disabled, so both the single check and selectAll are ignored and the
		// check box stays GONE.
		list.setItemChecked(1, true);
		list.selectAll();
		layout();
		assertEquals(0, list.getSelectedCount());
		assertFalse(row(1).checkState.isChecked());
		assertEquals(View.GONE, row(1).checkState.GetView().getVisibility());

		list.setSelectionEnabled(true);
		layout();
		assertEquals(View.VISIBLE, row(1).checkState.GetView().getVisibility());
		list.setItemChecked(2, true);
		list.setItemChecked(0, true);
		assertEquals(2, list.getSelectedCount());
		// selectedArray keeps positions ascending: checking 2 before 0 still gives {0, 2}.
		assertArrayEquals(new int[] {0, 2}, list.state.selectedArray);
		assertTrue(row(0).checkState.isChecked() && !row(1).checkState.isChecked() && row(2).checkState.isChecked());
		list.selectAll();
		assertEquals(3, list.getSelectedCount());
		assertTrue(row(1).checkState.isChecked());
		list.clearSelection();
		assertEquals(0, list.getSelectedCount());
		assertFalse(row(0).checkState.isChecked() || row(2).checkState.isChecked());

		// Removing two rows drops the checked one among them; the checked row after them moves up.
		list.setItemChecked(1, true);
		list.setItemChecked(2, true);
		// Start 0 and count 2 remove Ann and the checked Bob, so only Cid's check survives, moving
		// from position 2 to 0.
		list.removeItemAt(0, 2);
		layout();
		assertEquals(1, list.getSelectedCount());
		assertArrayEquals(new int[] {0}, list.state.selectedArray);
		assertEquals(1, rv.getChildCount());
		assertEquals("Cid", title(0));
		assertTrue(row(0).checkState.isChecked());
		// A row inserted ahead of it moves the checked position down.
		list.addItem(null, null, "Dan", 0xFF000000, "", 0, "", 0, 0, "d", "t3", false);
		layout();
		assertArrayEquals(new int[] {1}, list.state.selectedArray);
		assertTrue(row(1).checkState.isChecked() && !row(0).checkState.isChecked());
	}

	@Test
	public void rowClickLongClickAndCheckReachListeners() {
		final List<Object> got = new ArrayList<Object>();
		// The tag given at registration, 5 here, comes back as the callback's tag; each listener
		// returns 0.
		list.setOnItemClickListener((parent, tag, pos, type, content, item, footer, view) -> {
			got.add("click " + pos + " " + item.title + " " + tag);
			return 0;
		}, 5);
		list.setOnItemLongClickListener((parent, tag, pos, type, content, item, view) -> {
			got.add("long " + pos + " " + item.data);
			return 0;
		}, 0);
		list.setOnItemCheckedListener((parent, tag, pos, checked, count, selected, item) -> {
			got.add("check " + pos + " " + checked + " " + count + " " + item.title);
			return 0;
		}, 0);
		list.setSelectionEnabled(true);
		layout();
		// Events go through the bound row views: a click on row 1, a long click on row 2, and a
		// click on row 0's check box, which checks it and reports a selected count of 1.
		row(1).root.GetView().performClick();
		assertTrue(row(2).root.GetView().performLongClick());
		row(0).checkState.GetView().performClick();
		assertEquals("[click 1 Bob 5, long 2 c, check 0 true 1 Ann]", got.toString());
		assertTrue(list.isItemChecked(0));
	}

	@Test
	public void editableListDrawsDividers() {
		final List<float[]> rects = new ArrayList<float[]>();
		final List<Integer> colors = new ArrayList<Integer>();
		// Records the top, bottom and paint colour of every drawRect instead of drawing, so
		// dividers can be checked without reading pixels; the lists are cleared between draws
		// because the canvas is reused.
		Canvas canvas = new Canvas(Bitmap.createBitmap(480, 200, Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawRect(float left, float top, float right, float bottom, Paint paint) {
				rects.add(new float[] {top, bottom});
				colors.add(paint.getColor());
			}
		};
		rv.draw(canvas);
		// Outside edit mode no rectangles are drawn at all.
		assertTrue(rects.isEmpty());
		list.setEditable(true);
		// The value passed to setIndicatorWidth comes back as the paint colour of the first
		// divider.
		list.setIndicatorWidth(0xFF00FF00);
		layout();
		rv.draw(canvas);
		assertEquals(3, rects.size());
		assertEquals(Integer.valueOf(0xFF00FF00), colors.get(0));
		// Each of the three dividers starts at its row's bottom edge and has positive height.
		assertEquals(rv.getChildAt(0).getBottom(), rects.get(0)[0], 0);
		assertTrue(rects.get(0)[1] > rects.get(0)[0]);
		rects.clear();
		colors.clear();
		list.setEditable(false);
		layout();
		rv.draw(canvas);
		// After edit mode is turned off dividers are still drawn, now with colour 0.
		assertEquals(Integer.valueOf(0), colors.get(0));
	}

	@Test
	public void scrollingToEitherEndReachesItsListener() {
		// Twenty extra rows make the content much taller than the 200-pixel view, so both ends can
		// be reached.
		for (int i = 0; i < 20; i++)
			list.addItem(null, null, "Row " + i, 0xFF000000, "", 0, "", 0, -1, null, null, false);
		layout();
		final int[] hits = new int[2];
		// Listeners are set after layout, so only the scrolls below count: scrolling far down
		// fires the bottom listener once and the top one not at all, and scrolling back up then
		// fires the top one.
		list.setOnScrollTopListener((l, tag) -> ++hits[0], 0);
		list.setOnScrollBottomListener((l, tag) -> ++hits[1], 0);
		rv.scrollBy(0, 100000);
		assertArrayEquals(new int[] {0, 1}, hits);
		rv.scrollBy(0, -100000);
		assertArrayEquals(new int[] {1, 1}, hits);
	}
}
