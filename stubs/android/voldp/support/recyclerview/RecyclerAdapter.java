/*
 * Stand-in for android.voldp.support.recyclerview.RecyclerAdapter (the voldp support library is
 * served by no registry): only the members this project calls. It is a RecyclerView.Adapter of
 * the served recyclerview-v7 whose rows are held by RecyclerViewViewHolder.
 */
package android.voldp.support.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.RecyclerViewViewHolder> {

	public static class RecyclerViewViewHolder extends RecyclerView.ViewHolder {
		public RecyclerViewViewHolder(View itemView) {
			super(itemView);
		}
	}
}
