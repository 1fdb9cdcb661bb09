/*
 * Wraps an Android Spinner and links it to an EventRouter. The router's route handler passes each
 * RouteEvent through onRouteEvent and fireEvent to one optional SpinnerEventListener. Its adapter
 * handler calls applyAdapter to give the spinner an ItemAdapter. Both handlers are registered with
 * tag 0. The listener and its tag are swapped and read together under the object's lock. reset
 * clears router state through the router's own reset.
 */
package app.ui.controls;

import android.content.Context;
import android.widget.Spinner;

public class SpinnerControl extends AdapterViewControl {

	/**
	 * Assigned in each constructor body, which runs after the superclass constructor returns, so
	 * it is still null while that constructor executes.
	 */
	protected EventRouter eventRouter;

	public SpinnerControl() {
		// A fresh router per instance, so handlers are never shared between controls.
		this.eventRouter = new EventRouter();
		this.eventRouter.setRouteHandler(new EventRouter.RouteHandler() {
			public int dispatch(EventRouter router, int tag, RouteEvent event) {
				return SpinnerControl.this.onRouteEvent(router, tag, event);
			}
		}, 0);
		this.eventRouter.setAdapterHandler(new ItemAdapter.AdapterHandler() {
			public int dispatch(ItemAdapter adapter, int tag) {
				return SpinnerControl.this.applyAdapter(adapter, tag);
			}
		}, 0);
	}

	public SpinnerControl(Context context, Spinner spinner) {
		this(context, spinner, null);
	}

	public SpinnerControl(Context context, Spinner spinner, Object initParam) {
		// The router is created only after super returns, and both handlers are then registered
		// with tag 0.
		super(context, spinner, initParam);
		this.eventRouter = new EventRouter();
		this.eventRouter.setRouteHandler(new EventRouter.RouteHandler() {
			public int dispatch(EventRouter router, int tag, RouteEvent event) {
				return SpinnerControl.this.onRouteEvent(router, tag, event);
			}
		}, 0);
		this.eventRouter.setAdapterHandler(new ItemAdapter.AdapterHandler() {
			public int dispatch(ItemAdapter adapter, int tag) {
				return SpinnerControl.this.applyAdapter(adapter, tag);
			}
		}, 0);
	}

	public static SpinnerControl sNewInstance(Context context) {
		return sNewInstanceAndAttachView(context, new Spinner(context), null);
	}

	public static SpinnerControl sNewInstance(Context context, Object initParam) {
		return sNewInstanceAndAttachView(context, new Spinner(context), initParam);
	}

	public static SpinnerControl sNewInstanceAndAttachView(Context context, Spinner spinner) {
		return sNewInstanceAndAttachView(context, spinner, null);
	}

	public static SpinnerControl sNewInstanceAndAttachView(Context context, Spinner spinner, Object initParam) {
		// Construction is followed by onInitControlContent with the same init parameter.
		SpinnerControl spinnerControl = new SpinnerControl(context, spinner, initParam);
		spinnerControl.onInitControlContent(context, initParam);
		return spinnerControl;
	}

	/**
	 * Overrides the superclass getter with a Spinner cast, which throws ClassCastException for any
	 * other view type.
	 */
	@Override
	public Spinner GetSpinner() {
		return (Spinner) GetView();
	}

	public interface SpinnerEventListener {
		int dispatch(SpinnerControl control, int listenerTag, RouteEvent event);
	}

	private SpinnerEventListener listener;
	private int listenerTag;

	public int fireEvent(RouteEvent event) {
		int retCode = 0;
		SpinnerEventListener listener;
		int listenerTag;
		// Both fields are copied together under the lock, and the listener is then called without
		// holding it.
		synchronized (this) {
			listener = this.listener;
			listenerTag = this.listenerTag;
		}
		if (listener != null) {
			retCode = listener.dispatch(this, listenerTag, event);
		}
		return retCode;
	}

	/**
	 * Returns 0 to the router whatever the listener returns.
	 */
	protected int onRouteEvent(EventRouter router, int tag, RouteEvent event) {
		fireEvent(event);
		return 0;
	}

	// Attaches the adapter only if the spinner has none yet, always on the UI thread.
	protected int applyAdapter(final ItemAdapter adapter, int tag) {
		
		// An adapter already set stays in place. The check runs on the calling thread before any
		// posting.
		if ((this.GetSpinner().getAdapter() == null)) {
			if (UiThreadHelper.sIsUiThread()) {
				try {
					this.GetSpinner().setAdapter(adapter);
				} catch (Exception ex) {}
			} else {
				// From a background thread the call is posted, so this returns 0 before the
				// adapter is attached, and failures are swallowed.
				UiThreadHelper.sRunOnUiThread(new Runnable() {
					public void run() {
						try {
							SpinnerControl.this.GetSpinner().setAdapter(adapter);
						} catch (Exception ex) {
						}
					}
				});
			}
		}
		return 0;
	}

	public EventRouter getEventRouter() {
		return this.eventRouter;
	}

	/**
	 * Resets only the router; the listener set through setListener stays registered.
	 */
	public void reset() {
		this.eventRouter.reset();
	}
	
	/**
	 * Passing null stops forwarding, and fireEvent then returns 0.
	 */
	public void setListener(SpinnerEventListener listener, int listenerTag) {
		synchronized (this) {
			this.listener = listener;
			this.listenerTag = listenerTag;
		}
	}
	
}
