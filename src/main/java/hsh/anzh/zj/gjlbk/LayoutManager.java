package hsh.anzh.zj.gjlbk;

import android.support.v7.widget.GridLayoutManager;

/**
 * A vertical grid; one span gives a single-column list.
 */
public class LayoutManager extends GridLayoutManager {

	public LayoutManager() {
		super(null, 1);
	}
}
