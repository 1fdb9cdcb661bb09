package hsh.anzh.zj.gjlbk;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

/**
 * The RecyclerView that a ClassListBase wraps.
 */
public class ClassListView extends RecyclerView {

	public ClassListView(Context context) {
		super(context);
	}
}
