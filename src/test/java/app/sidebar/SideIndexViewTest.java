/*
 * Robolectric tests of SideIndexView: drawing its letters, touch selection, and following a bound
 * list. show() attaches the control's root view once and idles the main looper before it finds the
 * bar. draw() replays onDraw into a Recorder, which captures each letter with its paint colour and
 * size. touch() dispatches an event at the centre of one letter's cell.
 */
package app.sidebar;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.attendance.R;
import app.ui.controls.DimensionUtil;
import app.ui.controls.ListViewControl;

@RunWith(RobolectricTestRunner.class)
public class SideIndexViewTest {
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	/** Records each letter drawn with its colour and size. */
	static class Recorder extends Canvas {
		final List<String> texts = new ArrayList<>();
		final List<Integer> colors = new ArrayList<>();
		final List<Float> sizes = new ArrayList<>();

		@Override
		public void drawText(String text, float x, float y, Paint paint) {
			texts.add(text);
			colors.add(paint.getColor());
			sizes.add(paint.getTextSize());
		}
	}

	private View show(SideIndexView side) {
		View root = side.GetView();
		// show() is called twice for the same control in the list test, and a view that already
		// has a parent must not be set as content again.
		if (root.getParent() == null)
			activity.setContentView(root);
		ShadowLooper.idleMainLooper();
		return root.findViewById(R.id.rg_n19766);
	}

	private static Recorder draw(View bar) {
		Recorder r = new Recorder();
		bar.draw(r);
		return r;
	}

	private static void touch(View bar, int action, int index, int count) {
		// This assumes each cell is (height - count*5)/count tall. For example, height 675 with 27
		// letters gives cells of 20, so letter 4 is touched at y = 4.5 * 20 = 90.
		float y = (index + 0.5f) * (bar.getHeight() - count * 5) / count;
		long t = SystemClock.uptimeMillis();
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 10, y, 0));
	}

	@Test
	public void drawsDefaultXmlAndSetLetters() {
		View bar = show(SideIndexView.sNewInstance(activity));
		assertEquals(Arrays.asList("A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R",
				"S", "T", "U", "V", "W", "X", "Y", "Z", "#"), draw(bar).texts);

		// "X, Y,Z" is expected to yield X, Y and Z, so spaces around the commas are dropped.
		AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.sideTexts, "X, Y,Z")
				.addAttribute(R.attr.sideTextColor, "#ff0000ff").addAttribute(R.attr.sideSelectTextColor, "#ff00ff00")
				.addAttribute(R.attr.sideTextSize, "20px").build();
		SideIndexView side = SideIndexView.sNewInstanceAndAttachView(activity, new AlphabetSideBar(activity, attrs));
		bar = show(side);
		side.setChoose2(1);
		Recorder r = draw(bar);
		assertEquals(Arrays.asList("X", "Y", "Z"), r.texts);
		// Only index 1, chosen by setChoose2, is drawn in the select colour; the other letters
		// keep the normal colour.
		assertEquals(Arrays.asList(0xff0000ff, 0xff00ff00, 0xff0000ff), r.colors);
		assertEquals(20f, r.sizes.get(0), 0.01);

		side.setTexts2("K, L");
		assertEquals(Arrays.asList("K", "L"), draw(bar).texts);
	}

	@Test
	public void touchPicksLetterShowsTipAndReports() {
		SideIndexView side = SideIndexView.sNewInstance(activity);
		View bar = show(side);
		TextView tip = side.GetView().findViewById(R.id.rg_n19767);
		final List<String> got = new ArrayList<>();
		// The listener receives tag 5 from the setter, then the letter's position and its text, so
		// touching E gives "5:4:E".
		side.setItemChangeListener((control, tag, pos, key) -> {
			got.add(tag + ":" + pos + ":" + key);
			return 0;
		}, 5);
		side.setSelectedLetterSize(20);
		side.setShowHint(false);
		touch(bar, MotionEvent.ACTION_DOWN, 4, 27);
		assertEquals(Arrays.asList("5:4:E"), got);
		assertEquals(View.GONE, tip.getVisibility());

		side.setShowHint(true);
		touch(bar, MotionEvent.ACTION_MOVE, 7, 27);
		assertEquals("5:7:H", got.get(1));
		assertEquals(7, side.GetHSSideView().getChoose());
		assertEquals(View.VISIBLE, tip.getVisibility());
		assertEquals("H", tip.getText().toString());
		Recorder r = draw(bar);
		// With no attributes set, the chosen letter is expected in 0xff63b0ab at the 20sp set
		// above, and the others in black at 12sp.
		assertEquals(0xff63b0ab, (int) r.colors.get(7));
		assertEquals(DimensionUtil.spToPx(20), r.sizes.get(7), 0.01);
		assertEquals(DimensionUtil.spToPx(12), r.sizes.get(6), 0.01);
		assertEquals(0xff000000, (int) r.colors.get(6));
	}

	@Test
	public void followListChoosesLetterOfFirstVisibleItem() {
		SideIndexView side = SideIndexView.sNewInstance(activity);
		ListViewControl list = ListViewControl.sNewInstance(activity);
		for (int i = 0; i < 100; i++) {
			SideIndexItem item = new SideIndexItem();
			// Each letter gets four keys, because i / 4 moves one letter per four items; item 10
			// gives 'A' + 2 = 'C'.
			item.setKey((char) ('A' + i / 4) + "x" + i);
			list.getEventRouter().addItem(item, -1, i == 99);
		}
		side.addView(list, null);
		side.bindListView(list);
		show(side);
		list.scrollToPosition(10, 0);
		// The second show() idles the looper again, so the scroll and the side bar's update have
		// run before the asserts.
		show(side);
		assertEquals(10, list.GetListView().getFirstVisiblePosition());
		// items 8..11 start with "C"
		assertEquals(2, side.GetHSSideView().getChoose());
	}
}
