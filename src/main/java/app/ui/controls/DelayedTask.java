package app.ui.controls;

import android.os.Handler;
import android.os.Looper;

/**
 * Once started, calls its callback on the UI thread every delay milliseconds until cancelled.
 */
public class DelayedTask {

	public interface DelayedCallback {
		int dispatch(DelayedTask sender, int tag);
	}

	/** Milliseconds between start and each call. */
	public int delay;

	private DelayedCallback callback;
	private int callbackTag;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable tick = new Runnable() {
		public void run() {
			handler.postDelayed(this, delay);
			dispatch();
		}
	};

	public int dispatch() {
		DelayedCallback l;
		int t;
		synchronized (this) {
			l = callback;
			t = callbackTag;
		}
		return l != null ? l.dispatch(this, t) : 0;
	}

	public void setCallback(DelayedCallback callback, int tag) {
		synchronized (this) {
			this.callback = callback;
			this.callbackTag = tag;
		}
	}

	/**
	 * Restarts the wait when already started.
	 */
	public void start() {
		handler.removeCallbacks(tick);
		handler.postDelayed(tick, delay);
	}

	public void cancel() {
		handler.removeCallbacks(tick);
	}
}
