/*
 * Wraps an Android NumberPicker. OnInitView hooks the picker's scroll and value-change callbacks
 * to fireScrollStateChange and fireValueChange, and each of those forwards to its own optional
 * listener with that listener's tag. Each listener and tag pair is written and read under the
 * object's lock, and the listener is called outside the lock. setMaximum, setMinimum and setValue2
 * act directly on the UI thread, post themselves to it from any other thread, and swallow any
 * exception. Factory methods construct the control and then run onInitControlContent.
 */
package app.ui.controls;

import android.content.Context;
import android.widget.NumberPicker;

public class NumberPickerControl extends AndroidView {

	/**
	 * Takes no context or view, so GetNumberPicker depends on a view being supplied some other
	 * way.
	 */
	public NumberPickerControl() {
	}

	public NumberPickerControl(Context context, NumberPicker numberPicker) {
		this(context, numberPicker, null);
	}

	public NumberPickerControl(Context context, NumberPicker numberPicker, Object initParam) {
		super(context, numberPicker, initParam);
	}

	public static NumberPickerControl sNewInstance(Context context) {
		return sNewInstanceAndAttachView(context, new NumberPicker(context), null);
	}

	public static NumberPickerControl sNewInstance(Context context, Object initParam) {
		return sNewInstanceAndAttachView(context, new NumberPicker(context), initParam);
	}

	public static NumberPickerControl sNewInstanceAndAttachView(Context context, NumberPicker numberPicker) {
		return sNewInstanceAndAttachView(context, numberPicker, null);
	}

	public static NumberPickerControl sNewInstanceAndAttachView(Context context, NumberPicker numberPicker, Object initParam) {
		// onInitControlContent runs only on this factory path, not after a direct constructor
		// call.
		NumberPickerControl numberPickerControl = new NumberPickerControl(context, numberPicker, initParam);
		numberPickerControl.onInitControlContent(context, initParam);
		return numberPickerControl;
	}

	public NumberPicker GetNumberPicker() {
		return (NumberPicker) GetView();
	}
	
	/**
	 * Calls super first, then installs both callbacks. NumberPicker holds one listener of each
	 * kind, so these replace any listener set earlier on the same picker.
	 */
	@Override
	protected void OnInitView(Context context, Object initParam) {
		super.OnInitView(context, initParam);
		NumberPicker numberPicker = this.GetNumberPicker();
		numberPicker.setOnScrollListener(new NumberPicker.OnScrollListener() {
			public void onScrollStateChange(NumberPicker picker, int scrollState) {
				NumberPickerControl.this.fireScrollStateChange(scrollState);
			}
		});
		numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			public void onValueChange(NumberPicker picker, int oldValue, int newValue) {
				NumberPickerControl.this.fireValueChange(oldValue, newValue);
			}
		});
	}
	
	protected boolean enabled = true;
	
	public void setMaximum(final int max) {
		

		// On the UI thread the change takes effect before return; otherwise it is posted and
		// applies later.
		if (UiThreadHelper.sIsUiThread()) {
			try {
				// NumberPicker throws IllegalArgumentException for a negative maximum; the catch
				// swallows it and leaves the old maximum in place.
				this.GetNumberPicker().setMaxValue(max);
			} catch (Exception ex) {}
		} else {
			UiThreadHelper.sRunOnUiThread(new Runnable() {
				public void run() {
					try {
						GetNumberPicker().setMaxValue(max);
					} catch (Exception ex) {
					}
				}
			});
		}
	
	}

	public void setMinimum(final int min) {
		// Same threading as setMaximum. For example, setMinimum(-1) makes NumberPicker throw
		// IllegalArgumentException, which is swallowed, so the minimum is unchanged.
		if (UiThreadHelper.sIsUiThread()) {
			try {
				this.GetNumberPicker().setMinValue(min);
			} catch (Exception ex) {}
		} else {
			UiThreadHelper.sRunOnUiThread(new Runnable() {
				public void run() {
					try {
						GetNumberPicker().setMinValue(min);
					} catch (Exception ex) {
					}
				}
			});
		}
		
	}

	public void setValue2(final int value) {

		
		if (UiThreadHelper.sIsUiThread()) {
			try {
				// NumberPicker fits an out-of-range value into min..max itself rather than
				// throwing.
				this.GetNumberPicker().setValue(value);
			} catch (Exception ex) {}
		} else {
			UiThreadHelper.sRunOnUiThread(new Runnable() {
				public void run() {
					try {
						GetNumberPicker().setValue(value);
					} catch (Exception ex) {
					}
				}
			});
		}
	}
	
	/**
	 * Each listener has its own tag, stored and replaced together with it.
	 */
	private NumberPickerControl.ScrollStateListener scrollListener;
	private int scrollListenerTag;

	private NumberPickerControl.ValueChangeListener valueListener;
	private int valueListenerTag;

	
	public int fireScrollStateChange(int scrollState) {
		int retCode = 0;
		NumberPickerControl.ScrollStateListener listener;
		int listenerTag;
		// Listener and tag are read as one pair under the lock, then called unlocked.
		synchronized (this) {
			listener = this.scrollListener;
			listenerTag = this.scrollListenerTag;
		}
		if (listener != null) {
			// scrollState is the NumberPicker scroll-state constant, passed on unchanged; with no
			// listener the result is 0.
			retCode = listener.dispatch(this, listenerTag, scrollState);
		}
		return retCode;
	}

	public int fireValueChange(int oldValue, int newValue) {
		int retCode = 0;
		NumberPickerControl.ValueChangeListener listener;
		int listenerTag;
		synchronized (this) {
			listener = this.valueListener;
			listenerTag = this.valueListenerTag;
		}
		if (listener != null) {
			// Both the old and the new value come straight from NumberPicker's callback.
			retCode = listener.dispatch(this, listenerTag, oldValue, newValue);
		}
		return retCode;
	}
	
	public static interface ScrollStateListener {
		int dispatch(NumberPickerControl control, int listenerTag, int scrollState);
	}

	public static interface ValueChangeListener {
		int dispatch(NumberPickerControl control, int listenerTag, int oldValue, int newValue);
	}

	/**
	 * A null listener turns off forwarding of scroll-state changes.
	 */
	public void setScrollListener(NumberPickerControl.ScrollStateListener listener, int listenerTag) {
		synchronized (this) {
			this.scrollListener = listener;
			this.scrollListenerTag = listenerTag;
		}
	}

	/**
	 * A null listener turns off forwarding of value changes.
	 */
	public void setValueListener(NumberPickerControl.ValueChangeListener listener, int listenerTag) {
		synchronized (this) {
			this.valueListener = listener;
			this.valueListenerTag = listenerTag;
		}
	}
	
}
