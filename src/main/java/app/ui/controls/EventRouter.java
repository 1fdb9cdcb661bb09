package app.ui.controls;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A list's item store and adapter. Each row shown is routed as a RouteEvent to the route handler,
 * which may set the row's view; a row left without one shows its item's text.
 */
public class EventRouter extends ItemAdapter {

	public interface RouteHandler {
		int dispatch(EventRouter router, int tag, RouteEvent event);
	}

	public List<Object> mItemDataList = new ArrayList<Object>();

	private RouteHandler routeHandler;
	private int routeTag;

	public void setRouteHandler(RouteHandler handler, int tag) {
		synchronized (this) {
			routeHandler = handler;
			routeTag = tag;
		}
	}

	public int dispatchRoute(RouteEvent event) {
		RouteHandler l;
		int t;
		synchronized (this) {
			l = routeHandler;
			t = routeTag;
		}
		return l != null ? l.dispatch(this, t, event) : 0;
	}

	/**
	 * A negative pos appends. With notify the adapter is attached and the list refreshed. Returns
	 * the index used.
	 */
	public int addItem(Object item, int pos, boolean notify) {
		if (pos < 0) {
			pos = mItemDataList.size();
			mItemDataList.add(item);
		} else {
			mItemDataList.add(pos, item);
		}
		if (notify)
			notifyChanged();
		return pos;
	}

	public int size() {
		return mItemDataList.size();
	}

	public void clear() {
		mItemDataList.clear();
		notifyChanged();
	}

	/**
	 * Empties the store; the handlers stay.
	 */
	public void reset() {
		clear();
	}

	@Override
	public int getCount() {
		return mItemDataList.size();
	}

	@Override
	public Object getItem(int position) {
		return mItemDataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RouteEvent event = new RouteEvent();
		event.position = position;
		dispatchRoute(event);
		if (event.value == null) {
			IconTextView text = IconTextView.sNewInstance(parent.getContext());
			text.setText(String.valueOf(getItem(position)));
			event.value = text;
		}
		return event.value.GetView();
	}
}
