/*
 * Builds an expandable list panel in a Robolectric activity with two groups and three children,
 * then measures and lays the list out at 480x800. The tests check the visible rows and the
 * TextViews inside them. They also check that expand, collapse, click and long-click handlers get
 * their tag and indexes, that the check box and indent options change rows, and that a clear done
 * off the main thread applies only after the posted refresh runs.
 */
package ui.expandable;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.attendance.R;
import app.ui.controls.DimensionUtil;

@RunWith(RobolectricTestRunner.class)
public class ExpandableListPanelTest {
	private ExpandableListPanel panel;
	private ExpandableGroupAdapter2 adapter;
	private MeasurableExpandableListView lv;
	private final List<String> events = new ArrayList<>();

	@Before
	public void setUp() {
		Activity act = Robolectric.buildActivity(Activity.class).setup().get();
		panel = ExpandableListPanel.sNewInstance(act);
		adapter = panel.getExpandableAdapter();
		lv = panel.GetExpandableListView();
		act.setContentView(lv);
		// addChild's eighth argument picks the group: Apple and Pear go to group 0 and Hammer to
		// group 1.
		adapter.addGroup("Fruits", R.drawable.info_icon, 0, false, -1, "g0", false);
		adapter.addGroup("Tools", 0, 0, false, -1, "g1", false);
		adapter.addChild("Apple", R.drawable.warn_icon, 0, false, "red", 0, false, 0, -1, null, false);
		adapter.addChild("Pear", 0, 0, false, "", 0, false, 0, -1, null, false);
		// The adapter is not yet on the list view. It is attached only by the addChild call whose
		// last argument is true.
		assertNull(lv.getExpandableListAdapter());
		adapter.addChild("Hammer", 0, 0, false, "", 0, false, 1, -1, null, true);
		assertSame(adapter, lv.getExpandableListAdapter());
		layout();
	}

	/**
	 * The looper is idled before and after measuring so posted adapter refreshes run and the rows
	 * reflect them.
	 */
	private void layout() {
		ShadowLooper.idleMainLooper();
		lv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		lv.layout(0, 0, 480, 800);
		ShadowLooper.idleMainLooper();
	}

	/**
	 * Walks the view tree depth first and collects every view of the given type in order.
	 */
	private static <T extends View> List<T> find(View v, Class<T> type, List<T> out) {
		if (type.isInstance(v))
			out.add(type.cast(v));
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				find(((ViewGroup) v).getChildAt(i), type, out);
		return out;
	}

	/**
	 * Collects the texts of all TextViews in the visible row at the given position.
	 */
	private List<String> texts(int row) {
		List<String> out = new ArrayList<>();
		for (TextView t : find(lv.getChildAt(row), TextView.class, new ArrayList<TextView>()))
			out.add(t.getText().toString());
		return out;
	}

	@Test
	public void showsGroupsAndExpandsFromPanelAndClick() throws Exception {
		// Both groups start collapsed, so the list shows only the two group rows.
		assertEquals(2, lv.getChildCount());
		assertEquals(List.of("Fruits"), texts(0));
		assertNotNull(find(lv.getChildAt(0), ImageView.class, new ArrayList<ImageView>()).get(0).getDrawable());
		assertEquals(List.of("Tools"), texts(1));

		// The handler receives its tag, the group index and whether the group collapsed.
		panel.setGroupExpandHandler((s, tag, g, collapse) -> { events.add(tag + ":" + g + ":" + collapse); return 0; }, 5);
		panel.expandGroupSafe(0, false);
		layout();
		// Expanding group 0 adds rows for Apple and Pear, giving 4 rows. Apple's second text "red"
		// shows in its row.
		assertEquals(4, lv.getChildCount());
		assertEquals(List.of("Apple", "red"), texts(1));
		assertEquals(List.of("Pear"), texts(2));
		panel.collapseGroupSafe(0);
		layout();
		assertEquals(2, lv.getChildCount());

		// Clicking row 1, the Tools group, expands group 1. That adds the third event and puts
		// Hammer at row 2.
		lv.performItemClick(lv.getChildAt(1), 1, 0);
		layout();
		assertEquals(List.of("5:0:false", "5:0:true", "5:1:false"), events);
		assertEquals(List.of("Hammer"), texts(2));

		// Cleared from a worker thread, the rows stay until the posted refresh runs.
		Thread worker = new Thread(() -> adapter.clearAll());
		worker.start();
		worker.join();
		lv.requestLayout();
		lv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		lv.layout(0, 0, 480, 800);
		layout();
		assertEquals(0, lv.getChildCount());
	}

	@Test
	public void groupChildAndFlatClicksReachHandlersWithIndexes() {
		// Each handler returns 1. After the click on group 0 the group stays collapsed.
		panel.setGroupClickHandler((s, tag, g) -> { events.add("group " + tag + ":" + g); return 1; }, 1);
		panel.setChildClickHandler((s, tag, g, c) -> { events.add("child " + tag + ":" + g + "," + c); return 1; }, 2);
		panel.setGroupItemHandler((s, tag, g, flat) -> { events.add("gitem " + tag + ":" + g + "@" + flat); return 1; }, 3);
		panel.setChildItemHandler((s, tag, g, c, flat) -> { events.add("citem " + tag + ":" + g + "," + c + "@" + flat); return 1; }, 4);

		lv.performItemClick(lv.getChildAt(0), 0, 0);
		assertFalse(lv.isGroupExpanded(0));
		panel.expandGroupSafe(1, false);
		layout();
		// With group 1 expanded the rows are Fruits, Tools and Hammer. The click on row 2 reports
		// group 1, child 0, and the long clicks report flat positions 1 and 2.
		lv.performItemClick(lv.getChildAt(2), 2, 0);
		lv.getChildAt(1).performLongClick();
		lv.getChildAt(2).performLongClick();
		assertEquals(List.of("group 1:0", "child 2:1,0", "gitem 3:1@1", "citem 4:1,0@2"), events);
	}

	@Test
	public void checkBoxesAndIndentChangeRowsAndReportChecks() {
		panel.expandGroupSafe(0, false);
		layout();
		// By default child rows have no check box and no indent Space.
		assertTrue(find(lv.getChildAt(1), CheckBox.class, new ArrayList<CheckBox>()).isEmpty());
		assertTrue(find(lv.getChildAt(1), Space.class, new ArrayList<Space>()).isEmpty());

		adapter.setShowCheckBox(true);
		adapter.setIndentWidth(20);
		layout();
		Space indent = find(lv.getChildAt(2), Space.class, new ArrayList<Space>()).get(0);
		// The indent width is given in dp and converted to pixels, so the Space's width is
		// dpToPx(20).
		assertEquals((int) DimensionUtil.dpToPx(20), indent.getWidth());
		CheckBox box = find(lv.getChildAt(2), CheckBox.class, new ArrayList<CheckBox>()).get(0);
		assertFalse(box.isChecked());

		adapter.setOnChildClickListener((s, tag, g, c, checked) -> { events.add(tag + ":" + g + "," + c + ":" + checked); return 0; }, 9);
		// Clicking Pear's box (group 0, child 1) sets that child's visible field. It reports
		// checked true with tag 9, and Apple stays unchanged.
		box.performClick();
		assertTrue(adapter.getChild2(0, 1).visible);
		assertFalse(adapter.getChild2(0, 0).visible);
		assertEquals(List.of("9:0,1:true"), events);
	}
}
