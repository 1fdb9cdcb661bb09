/*
 * Wraps a ListViewWidget and links it to an EventRouter. The router's route handler sends each
 * RouteEvent to onRouteEvent, which passes it through fireEvent to the single registered
 * ListEventListener. The router's adapter handler calls applyAdapter to put an ItemAdapter on the
 * list. Every constructor registers both handlers with tag 0. The factory methods construct the
 * control and then call onInitControlContent, a step that direct constructor calls skip.
 */
package app.ui.controls;

import android.content.Context;

public class ListViewControl extends ViewControl {

	/**
	 * Created per instance before any constructor body runs. getEventRouter hands out this same
	 * object.
	 */
	protected EventRouter eventRouter = new EventRouter();

	/**
	 * Takes no context or view, yet registers the same two handlers as the three-argument
	 * constructor.
	 */
	public ListViewControl() {
		this.eventRouter.setRouteHandler(new EventRouter.RouteHandler() {
			@Override
			public int dispatch(EventRouter router, int tag, RouteEvent event) {
				return ListViewControl.this.onRouteEvent(router, tag, event);
			}
		}, 0);
		this.eventRouter.setAdapterHandler(new ItemAdapter.AdapterHandler() {
			@Override
			public int dispatch(ItemAdapter adapter, int tag) {
				return ListViewControl.this.applyAdapter(adapter, tag);
			}
		}, 0);
	}
	
	public ListViewControl(Context context, ListViewWidget listView) {
		// Delegates with a null init parameter.
		this(context, listView, null);
	}

	public ListViewControl(Context context, ListViewWidget listView, Object initParam) {
		super(context, listView, initParam);
		this.eventRouter.setRouteHandler(new EventRouter.RouteHandler() {
			@Override
			public int dispatch(EventRouter router, int tag, RouteEvent event) {
				return ListViewControl.this.onRouteEvent(router, tag, event);
			}
		}, 0);
		this.eventRouter.setAdapterHandler(new ItemAdapter.AdapterHandler() {
			@Override
			public int dispatch(ItemAdapter adapter, int tag) {
				return ListViewControl.this.applyAdapter(adapter, tag);
			}
		}, 0);
	}

	/**
	 * Builds a new ListViewWidget from the context and runs the full factory path with no init
	 * parameter.
	 */
	public static ListViewControl sNewInstance(Context context) {
		return sNewInstanceAndAttachView(context, new ListViewWidget(context), null);
	}

	public static ListViewControl sNewInstance(Context context, Object initParam) {
		return sNewInstanceAndAttachView(context, new ListViewWidget(context), initParam);
	}

	public static ListViewControl sNewInstanceAndAttachView(Context context, ListViewWidget listView) {
		return sNewInstanceAndAttachView(context, listView, null);
	}

	public static ListViewControl sNewInstanceAndAttachView(Context context, ListViewWidget listView, Object initparam) {
		// Construction is followed by onInitControlContent with the same init parameter, so the
		// control is fully set up only through these factories.
		ListViewControl listViewControl = new ListViewControl(context, listView, initparam);
		listViewControl.onInitControlContent(context, initparam);
		return listViewControl;
	}

	/**
	 * Narrows GetView() with a cast, which throws ClassCastException if the stored view is not a
	 * ListViewWidget.
	 */
	@Override
	public ListViewWidget GetListView() {
		return (ListViewWidget) GetView();
	}

	/**
	 * Single listener slot and its tag. setListener replaces them together and fireEvent reads
	 * them together.
	 */
	private ListEventListener listener;
	private int listenerTag;

	public int fireEvent(RouteEvent event) {
		int retCode = 0;
		ListEventListener listener;
		int listenerTag;
		// Both fields are copied under the lock so that a concurrent setListener cannot pair an
		// old listener with a new tag. The listener itself is called outside the lock.
		synchronized (this) {
			listener = this.listener;
			listenerTag = this.listenerTag;
		}
		// With no listener registered, the event is dropped and 0 is returned.
		if (listener != null) {
			retCode = listener.dispatch(this, listenerTag, event);
		}
		return retCode;
	}

	/**
	 * The router always receives 0, whatever the listener returned from fireEvent.
	 */
	protected int onRouteEvent(EventRouter router, int tag, RouteEvent event) {
		fireEvent(event);
		return 0;
	}

	// Attaches the adapter only if the list view has none yet, always on the UI thread.
	protected int applyAdapter(final ItemAdapter adapter, int tag) {
		
		// An adapter that is already set stays in place, so later adapters sent through the router
		// are ignored. The check runs on the calling thread before anything is posted.
		if ((GetListView().getAdapter() == null)) {
			if (UiThreadHelper.sIsUiThread()) {
				try {
					GetListView().setAdapter(adapter);
				} catch (Exception ex) {}
			} else {
				// Off the UI thread the call is posted, so this returns 0 before the adapter is
				// attached. Exceptions inside the posted task are swallowed.
				UiThreadHelper.sRunOnUiThread(new Runnable() {
					public void run() {
						try {
							GetListView().setAdapter(adapter);
						} catch (Exception ex) {
						}
					}
				});
			}
		}
		return 0;
	}

	public static interface ListEventListener {
		int dispatch(ListViewControl control, int listenerTag, BaseViewHolder event);
	}

	
	public EventRouter getEventRouter() {
		return this.eventRouter;
	}

	/**
	 * Passing null clears the slot; fireEvent then returns 0 for every event.
	 */
	public void setListener(ListEventListener listener, int listenerTag) {
		synchronized (this) {
			this.listener = listener;
			this.listenerTag = listenerTag;
		}
	}
}
