package app.ui.controls;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * Wraps a ListView (an ExpandableListView too). OnInitView routes item clicks to the primary
 * event, long clicks to the secondary event and scrolling to the scroll event. Both clicks also
 * reach the flat click handler with the list's flat position: ExpandableListView passes its group
 * and child clicks to no item click listener, but its long clicks carry flat positions.
 */
public class ViewControl extends ScrollControl {

	public interface FlatClickHandler {
		int dispatch(ViewControlBase Sender, int HandlerData, int iFlat);
	}

	private FlatClickHandler flatClickHandler;
	private int flatClickTag;

	public ViewControl() {
	}

	public ViewControl(Context context, ListView listView, Object initParam) {
		super(context, listView, initParam);
	}

	public ListView GetListView() {
		return (ListView) GetView();
	}

	@Override
	protected void OnInitView(Context context, Object initParam) {
		super.OnInitView(context, initParam);
		ListView listView = GetListView();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				firePrimaryEvent(position);
				fireFlatClick(position);
			}
		});
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				int ret = fireSecondaryEvent(position);
				return (fireFlatClick(position) | ret) != 0;
			}
		});
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				fireScrollEvent(firstVisibleItem, visibleItemCount, totalItemCount);
			}
		});
	}

	public int fireFlatClick(int iFlat) {
		FlatClickHandler l;
		int t;
		synchronized (this) {
			l = flatClickHandler;
			t = flatClickTag;
		}
		return l != null ? l.dispatch(this, t, iFlat) : 0;
	}

	public void setFlatClickHandler(FlatClickHandler handler, int tag) {
		synchronized (this) {
			flatClickHandler = handler;
			flatClickTag = tag;
		}
	}

	public void setDividerHeight(final int height) {
		sRunOnUi(new Runnable() {
			@Override
			public void run() {
				GetListView().setDividerHeight(height);
			}
		});
	}

	/**
	 * Scrolls so that the item at position starts offset pixels below the list's top.
	 */
	public void scrollToPosition(final int position, final int offset) {
		sRunOnUi(new Runnable() {
			@Override
			public void run() {
				GetListView().setSelectionFromTop(position, offset);
			}
		});
	}

	/**
	 * True rebuilds every visible row from the adapter.
	 */
	public void setNeedsRefresh(boolean needsRefresh) {
		if (needsRefresh)
			sRunOnUi(new Runnable() {
				@Override
				public void run() {
					GetListView().invalidateViews();
				}
			});
	}
}
