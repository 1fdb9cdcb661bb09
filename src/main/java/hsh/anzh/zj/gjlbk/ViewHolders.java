package hsh.anzh.zj.gjlbk;

import android.view.View;
import android.voldp.support.recyclerview.RecyclerAdapter;

/**
 * The view holder of a ClassListAdapter row; it keeps the ItemHolder the row was created with.
 */
public class ViewHolders extends RecyclerAdapter.RecyclerViewViewHolder {
	final ItemHolder holder;

	public ViewHolders(View itemView, ItemHolder holder) {
		super(itemView);
		this.holder = holder;
	}

	/**
	 * The row holder the adapter stored when it created the row, or null.
	 */
	public static Object getTag(RecyclerAdapter.RecyclerViewViewHolder viewHolder) {
		return viewHolder instanceof ViewHolders ? ((ViewHolders) viewHolder).holder.tag : null;
	}
}
