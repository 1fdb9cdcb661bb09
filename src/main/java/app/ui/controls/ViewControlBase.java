package app.ui.controls;

import android.content.Context;
import android.view.ViewGroup;

/**
 * A wrapper of an item view (AdapterView). The primary event carries the item picked (clicked or
 * selected), the secondary event the item long-clicked; each goes to its listener with its tag.
 */
public class ViewControlBase extends AndroidViewGroup {

	public interface PrimaryEventListener {
		int dispatch(ViewControlBase control, int eventId, int value);
	}

	public interface SecondaryEventListener {
		int dispatch(ViewControlBase control, int eventId, int value);
	}

	private PrimaryEventListener primaryListener;
	private int primaryTag;
	private SecondaryEventListener secondaryListener;
	private int secondaryTag;

	public ViewControlBase() {
	}

	public ViewControlBase(Context context, ViewGroup view, Object initParam) {
		super(context, view, initParam);
	}

	public int firePrimaryEvent(int value) {
		PrimaryEventListener l;
		int t;
		synchronized (this) {
			l = primaryListener;
			t = primaryTag;
		}
		return l != null ? l.dispatch(this, t, value) : 0;
	}

	public int fireSecondaryEvent(int value) {
		SecondaryEventListener l;
		int t;
		synchronized (this) {
			l = secondaryListener;
			t = secondaryTag;
		}
		return l != null ? l.dispatch(this, t, value) : 0;
	}

	public void setPrimaryEventListener(PrimaryEventListener listener, int tag) {
		synchronized (this) {
			primaryListener = listener;
			primaryTag = tag;
		}
	}

	public void setSecondaryEventListener(SecondaryEventListener listener, int tag) {
		synchronized (this) {
			secondaryListener = listener;
			secondaryTag = tag;
		}
	}
}
