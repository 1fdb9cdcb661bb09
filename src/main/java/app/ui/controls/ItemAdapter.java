package app.ui.controls;

import android.widget.BaseAdapter;

/**
 * An adapter that asks its handler to attach it to an item view when its data changes.
 */
public abstract class ItemAdapter extends BaseAdapter {

	public interface AdapterHandler {
		int dispatch(ItemAdapter adapter, int tag);
	}

	private AdapterHandler adapterHandler;
	private int adapterTag;

	public int dispatchAdapter() {
		AdapterHandler l;
		int t;
		synchronized (this) {
			l = adapterHandler;
			t = adapterTag;
		}
		return l != null ? l.dispatch(this, t) : 0;
	}

	public void setAdapterHandler(AdapterHandler handler, int tag) {
		synchronized (this) {
			adapterHandler = handler;
			adapterTag = tag;
		}
	}

	/**
	 * Hands the adapter to its handler, then tells the attached view, on the UI thread, that the
	 * data changed.
	 */
	public void notifyChanged() {
		dispatchAdapter();
		AndroidView.sRunOnUi(new Runnable() {
			@Override
			public void run() {
				notifyDataSetChanged();
			}
		});
	}
}
