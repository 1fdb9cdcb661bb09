/*
 * Robolectric test binding ItemListAdapter rows into a ClassListBase RecyclerView and routing row
 * clicks to ItemConfig callbacks. Three ListItem2 entries cover a full row, a row with only title
 * and icon, and an empty one, so the test can check which parts are hidden when their data is
 * missing. After a manual measure and layout, each row's ListItemHolder is read from its view
 * holder tag and its views are inspected and clicked.
 */
package app.indexlist;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.ui.controls.LayoutWrapper;
import hsh.anzh.zj.gjlbk.ClassListBase;
import hsh.anzh.zj.gjlbk.ClassListView;
import hsh.anzh.zj.gjlbk.LayoutManager;
import hsh.anzh.zj.gjlbk.ViewHolders;

@RunWith(RobolectricTestRunner.class)
public class ItemListAdapterTest {

	@Test
	public void bindsListItem2RowsAndRoutesClicksToConfig() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ClassListBase list = new ClassListBase(activity, new ClassListView(activity), null);
		activity.setContentView(list.GetView(), new ViewGroup.LayoutParams(480, 400));
		final List<String> got = new ArrayList<String>();
		// The config receives click and long-click callbacks with position, title, subtitle, item
		// and row view; the click record also shows whether that view is attached to the list.
		ItemConfig config = new ItemConfig() {
			@Override
			public void onItemClicked(int position, String title, String subtitle, ListItem2 item, LayoutWrapper view) {
				got.add("click " + position + " " + title + " " + (item.tag) + " " + (view.GetView().getParent() != null));
			}

			@Override
			public void onItemLongClicked(int position, String title, String subtitle, ListItem2 item, LayoutWrapper view) {
				got.add("long " + position + " " + subtitle);
			}
		};
		config.plainImage = true;
		config.spacing = 40;
		config.iconHeight = 40;
		ItemListAdapter adapter = new ItemListAdapter();
		adapter.setConfig(config, new ItemOptions());
		ColorDrawable icon = new ColorDrawable(0xFF0000FF);
		ListItem2 ann = new ListItem2();
		ann.title = "Ann";
		ann.subtitle = "first";
		ann.icon = icon;
		ann.badgeCount = 3;
		ann.tag = "x";
		ListItem2 bob = new ListItem2();
		bob.title = "Bob";
		bob.icon = icon;
		ListItem2 none = new ListItem2();
		// The -1 argument keeps items in call order, so Ann, Bob and the empty item sit at
		// positions 0, 1 and 2.
		adapter.add(ann, -1, false);
		adapter.add(bob, -1, false);
		adapter.add(none, -1, false);
		list.setLayoutManager(new LayoutManager());
		list.setAdapter(adapter);
		ShadowLooper.idleMainLooper();
		// An exact 480 by 400 measure and layout makes the RecyclerView bind all three rows so
		// findViewHolder finds each of them.
		list.GetView().measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
		list.GetView().layout(0, 0, 480, 400);
		ShadowLooper.idleMainLooper();

		ListItemHolder a = (ListItemHolder) ViewHolders.getTag(list.findViewHolder(0));
		ListItemHolder b = (ListItemHolder) ViewHolders.getTag(list.findViewHolder(1));
		ListItemHolder c = (ListItemHolder) ViewHolders.getTag(list.findViewHolder(2));
		assertEquals("Ann", a.title.GetTextView().getText().toString());
		assertEquals("first", a.subtitle.GetTextView().getText().toString());
		assertSame(icon, a.image.GetImageView().getDrawable());
		// A badgeCount of 3 shows as the text "3"; Bob's unset badge count and null subtitle hide
		// those views, and the empty item hides its title and icon container.
		assertEquals("3", a.badge.GetTextView().getText().toString());
		assertEquals(View.VISIBLE, a.badge.GetView().getVisibility());
		assertEquals(View.GONE, b.subtitle.GetView().getVisibility());
		assertEquals(View.GONE, b.badge.GetView().getVisibility());
		assertEquals(View.GONE, c.title.GetView().getVisibility());
		assertEquals(View.GONE, c.iconContainer.GetView().getVisibility());

		b.root.GetView().performClick();
		assertTrue(a.root.GetView().performLongClick());
		// Bob has no tag, so the click records null; the long click on Ann reports her subtitle.
		assertEquals("[click 1 Bob null true, long 0 first]", got.toString());
	}
}
