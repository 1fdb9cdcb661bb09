/*
 * Robolectric test for IndexedListView, which sorts items into letter sections, shows a header on
 * the first row of each section and scrolls to a section when its letter is touched on the side
 * bar. The test adds mixed Latin, Chinese and digit-led names, checks order and headers, drives
 * the bar with synthetic touches, routes clicks through the listeners, then clears the list.
 */
package app.indexlist;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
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

@RunWith(RobolectricTestRunner.class)
public class IndexedListViewTest {
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	/** Each shown row as its title, preceded by "[letter]" where its section header is visible. */
	private static List<String> rows(ListView lv) {
		List<String> out = new ArrayList<>();
		for (int i = 0; i < lv.getChildCount(); i++) {
			// Each row holds the header group at child 0 and the content group at child 1, whose
			// second child is the title.
			ViewGroup row = (ViewGroup) lv.getChildAt(i);
			ViewGroup header = (ViewGroup) row.getChildAt(0);
			String title = ((TextView) ((ViewGroup) row.getChildAt(1)).getChildAt(1)).getText().toString();
			out.add(header.getVisibility() == View.VISIBLE ? "[" + ((TextView) header.getChildAt(0)).getText() + "]" + title : title);
		}
		return out;
	}

	private static void pickLetter(View bar, int index) {
		// Splits the bar height, less 27 * 5, into 27 equal slots and touches the middle of the
		// slot at index; index 11 lands on L.
		float y = (index + 0.5f) * (bar.getHeight() - 27 * 5) / 27;
		long t = SystemClock.uptimeMillis();
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
	}

	@Test
	public void sortedSectionsScrollClicksAndClear() {
		IndexedListView view = IndexedListView.sNewInstance(activity);
		Drawable icon = new BitmapDrawable(activity.getResources(), Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
		// Expected order is Alice, 阿明, bob, 李四, 王五, 张三, 123abc: Latin names group
		// case-insensitively, Chinese names go under the pinyin initial of their first character,
		// and the digit-led name goes last under #.
		String[] names = { "张三", "Alice", "李四", "bob", "123abc", "阿明", "王五" };
		for (int i = 0; i < names.length; i++)
			view.addItem(i % 2 == 0 ? icon : null, names[i], i, i == names.length - 1);
		View root = view.GetView();
		activity.setContentView(root);
		ShadowLooper.idleMainLooper();
		ListView lv = view.getItemList().GetListView();
		assertEquals(7, lv.getCount());
		assertEquals(Arrays.asList("[A]Alice", "阿明", "[B]bob"), rows(lv).subList(0, 3));

		View bar = root.findViewById(R.id.rg_n19766);
		pickLetter(bar, 11);
		ShadowLooper.idleMainLooper();
		// Touching L scrolls 李四, sorted position 3, to the top with its header visible.
		assertEquals(3, lv.getFirstVisiblePosition());
		assertEquals("[L]李四", rows(lv).get(0));

		pickLetter(bar, 26);
		ShadowLooper.idleMainLooper();
		List<String> shown = rows(lv);
		assertEquals(6, lv.getLastVisiblePosition());
		assertEquals(Arrays.asList("[W]王五", "[Z]张三", "[#]123abc"), shown.subList(shown.size() - 3, shown.size()));

		final List<String> got = new ArrayList<>();
		view.setOnItemClickListener((v, tag, index, item) -> {
			got.add("click " + tag + " " + index + " " + item.title + " " + item.tag);
			return 0;
		}, 3);
		view.setOnItemLongClickListener((v, tag, index, item) -> {
			got.add("long " + tag + " " + index + " " + item.title + " " + item.tag);
			return 0;
		}, 4);
		int first = lv.getFirstVisiblePosition();
		// Child views are offset by the first visible position; position 6 is 123abc, added with
		// tag 4, and position 5 is 张三, added with tag 0.
		lv.performItemClick(lv.getChildAt(6 - first), 6, 6);
		assertTrue(lv.getChildAt(5 - first).performLongClick());
		assertEquals(Arrays.asList("click 3 6 123abc 4", "long 4 5 张三 0"), got);

		// clearItems empties both the adapter count and the shown rows.
		view.clearItems();
		ShadowLooper.idleMainLooper();
		assertEquals(0, lv.getCount());
		assertEquals(0, lv.getChildCount());
	}
}
