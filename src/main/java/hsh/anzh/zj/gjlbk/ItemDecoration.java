/*
 * A RecyclerView decoration that reserves a gap below each row and hands the drawing to a
 * listener. onDraw and onDrawOver each call dispatchDraw, chosen by zOrder, so the listener draws
 * either under the rows or over them. dispatchDraw reads the listener and tag under the lock and
 * passes the wrapper found for the parent RecyclerView. setZOrder is static and takes the
 * decoration it changes.
 */
package hsh.anzh.zj.gjlbk;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.ui.controls.AndroidView;

/**
 * Leaves a 1 dp gap below every row and hands the drawing to the draw listener with its tag:
 * below the rows for z-order 0, over them otherwise.
 */
public class ItemDecoration extends RecyclerView.ItemDecoration {

	public interface OnDrawListener {
		int dispatch(ItemDecoration _this, int tag, Canvas c, ClassListBase classListBase, RecyclerView.State state);
	}

	private OnDrawListener drawListener;
	private int drawTag;
	private int zOrder;

	public static void setZOrder(ItemDecoration decoration, int zOrder) {
		decoration.zOrder = zOrder;
	}

	public void setOnDrawListener(OnDrawListener listener, int tag) {
		synchronized (this) {
			drawListener = listener;
			drawTag = tag;
		}
	}

	public int dispatchDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
		OnDrawListener l;
		int t;
		synchronized (this) {
			l = drawListener;
			t = drawTag;
		}
		// Returns the listener's result, or 0 when no listener is set. onDraw and onDrawOver drop
		// this value.
		return l != null ? l.dispatch(this, t, c, (ClassListBase) AndroidView.sSafeGetVolView(parent), state) : 0;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		// The gap is one dp rounded up to whole pixels, so density 1.5 gives 2 pixels and density
		// 3 gives 3.
		outRect.set(0, 0, 0, (int) Math.ceil(parent.getResources().getDisplayMetrics().density));
	}

	@Override
	public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
		if (zOrder == 0)
			dispatchDraw(c, parent, state);
	}

	@Override
	public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
		if (zOrder != 0)
			dispatchDraw(c, parent, state);
	}
}
