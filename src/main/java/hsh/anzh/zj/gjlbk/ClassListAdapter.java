package hsh.anzh.zj.gjlbk;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.voldp.support.recyclerview.RecyclerAdapter;

import java.util.ArrayList;

import app.ui.controls.AndroidView;
import app.ui.controls.AndroidViewGroup;

/**
 * The adapter of a ClassListBase: it holds the rows' items, lets a subclass build a row's views
 * (onCreateItemView, keeping its row holder in the ItemHolder) and fill them (onBindItemView).
 */
public abstract class ClassListAdapter extends RecyclerAdapter {
	/**
	 * The list this adapter is set on, given by ClassListBase.setAdapter.
	 */
	public ClassListBase listView;
	protected final ArrayList<Object> items = new ArrayList<Object>();

	public abstract AndroidView onCreateItemView(AndroidViewGroup parent, int viewType, ItemHolder holder);

	/**
	 * Called after a subclass has filled the row; the row's views are set up by then.
	 */
	public void onBindItemView(RecyclerAdapter.RecyclerViewViewHolder holder, int position) {
	}

	@Override
	public RecyclerAdapter.RecyclerViewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		ItemHolder holder = new ItemHolder();
		AndroidView view = onCreateItemView((AndroidViewGroup) AndroidView.sSafeGetVolView(parent), viewType, holder);
		return new ViewHolders(view.GetView(), holder);
	}

	@Override
	public void onBindViewHolder(RecyclerAdapter.RecyclerViewViewHolder holder, int position) {
		onBindItemView(holder, position);
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	/**
	 * A position outside 0..getCount() appends the item. With scroll set, the list scrolls to it.
	 */
	public void add(Object item, int position, boolean scroll) {
		if (position < 0 || position > items.size())
			position = items.size();
		items.add(position, item);
		notifyItemInserted(position);
		if (scroll && listView != null)
			((RecyclerView) listView.GetView()).scrollToPosition(position);
	}

	/**
	 * Removes count items from position on (fewer at the end of the list).
	 */
	public void removeRange(int position, int count, boolean notify) {
		int end = Math.min(position + count, items.size());
		items.subList(position, end).clear();
		if (notify)
			notifyItemRangeRemoved(position, end - position);
	}
}
