/*
 * Builds an IndexedListView from NAMES and shows a toast with the row index and title when a row
 * is clicked. Names at indexes 0, 3 and 6 (i % 3 == 0) get the info icon; the rest get 0. The last
 * argument is true only for the final name.
 */
package example;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import app.attendance.R;
import app.indexlist.IndexedListView;
import app.indexlist.ListItem;

/**
 * The example app's part: a screen with an IndexedListView of a few names, reporting a row click.
 */
public class NamesActivity extends Activity {
	static final String[] NAMES = { "张三", "Alice", "李四", "bob", "王五", "Carol", "阿明", "8号" };
	IndexedListView names;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		names = IndexedListView.sNewInstance(this);
		for (int i = 0; i < NAMES.length; i++)
			names.addItemFromResource(i % 3 == 0 ? R.drawable.info_icon : 0, NAMES[i], null, i == NAMES.length - 1);
		names.setOnItemClickListener(new IndexedListView.OnItemClickListener() {
			@Override
			public int dispatch(IndexedListView view, int tag, int index, ListItem item) {
				// The index is the displayed row, so row 4 reports 李四 although it is NAMES[2].
				Toast.makeText(NamesActivity.this, "clicked row " + index + ": " + item.title, Toast.LENGTH_SHORT).show();
				return 0;
			}
		}, 0);
		setContentView(names.GetView());
	}
}
