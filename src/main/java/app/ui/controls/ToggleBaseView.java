/*
 * Wraps a CompoundButton. OnInitView connects the button's checked-change callback to
 * dispatchToggleChange, which calls the listener with its tag and returns the listener's result,
 * or 0 when no listener is set. setChecked posts the new state through sRunOnUi. When the state
 * really changes, it comes back through the same callback to the listener.
 */
package app.ui.controls;

import android.content.Context;
import android.widget.CompoundButton;

/**
 * Wraps a two-state button; each change of its state goes to the toggle listener with its tag.
 */
public class ToggleBaseView extends IconTextView {

	public interface OnToggleChangeListener {
		int dispatch(ToggleBaseView sender, int tag, boolean checked);
	}

	private OnToggleChangeListener toggleListener;
	private int toggleTag;

	public ToggleBaseView() {
	}

	public ToggleBaseView(Context context, CompoundButton button, Object initParam) {
		super(context, button, initParam);
	}

	public CompoundButton GetCompoundButton() {
		return (CompoundButton) GetView();
	}

	@Override
	protected void OnInitView(Context context, Object initParam) {
		super.OnInitView(context, initParam);
		GetCompoundButton().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				dispatchToggleChange(isChecked);
			}
		});
	}

	public void setChecked(final boolean checked) {
		sRunOnUi(new Runnable() {
			@Override
			public void run() {
				GetCompoundButton().setChecked(checked);
			}
		});
	}

	public int dispatchToggleChange(boolean checked) {
		// The listener and tag are read together under the lock, so they always form a pair set by
		// one setOnToggleChangeListener call. The listener itself is called after the lock is
		// released.
		OnToggleChangeListener l;
		int t;
		synchronized (this) {
			l = toggleListener;
			t = toggleTag;
		}
		return l != null ? l.dispatch(this, t, checked) : 0;
	}

	public void setOnToggleChangeListener(OnToggleChangeListener listener, int tag) {
		synchronized (this) {
			toggleListener = listener;
			toggleTag = tag;
		}
	}
}
