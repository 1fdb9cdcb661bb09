package app.ui.controls;

import android.content.Context;
import android.view.ViewGroup;

/**
 * An item view that reports scrolling. For a list x is the first visible item, y the number of
 * visible items and oldx the total number of items.
 */
public class ScrollControl extends ViewControlBase {

	public interface ScrollEventListener {
		int dispatch(ScrollControl control, int eventId, int x, int y, int oldx);
	}

	private ScrollEventListener scrollListener;
	private int scrollTag;

	public ScrollControl() {
	}

	public ScrollControl(Context context, ViewGroup view, Object initParam) {
		super(context, view, initParam);
	}

	public int fireScrollEvent(int x, int y, int oldx) {
		ScrollEventListener l;
		int t;
		synchronized (this) {
			l = scrollListener;
			t = scrollTag;
		}
		return l != null ? l.dispatch(this, t, x, y, oldx) : 0;
	}

	public void setScrollListener(ScrollEventListener listener, int tag) {
		synchronized (this) {
			scrollListener = listener;
			scrollTag = tag;
		}
	}
}
