package hsh.anzh.zj.gjlbk;

import android.support.v7.widget.RecyclerView;

import app.ui.controls.AndroidView;

/**
 * The offsets that the list's item decorations give a row, in pixels.
 */
public class ItemOffsetHelper {
	private final RecyclerView list;

	public ItemOffsetHelper(RecyclerView list) {
		this.list = list;
	}

	public int getLeftOffset(AndroidView child) {
		return list.getLayoutManager().getLeftDecorationWidth(child.GetView());
	}

	public int getBottomOffset(AndroidView child) {
		return list.getLayoutManager().getBottomDecorationHeight(child.GetView());
	}
}
