/*
 * Wraps an AbsSpinner and reports each item selection as the primary event, with the selected
 * position.
 */
package app.ui.controls;

import android.content.Context;
import android.view.View;
import android.widget.AbsSpinner;
import android.widget.AdapterView;

/**
 * Wraps a spinner-like item view; OnInitView routes the selected item to the primary event.
 */
public class AdapterViewControl extends ViewControlBase {

	public AdapterViewControl() {
	}

	public AdapterViewControl(Context context, AbsSpinner spinner, Object initParam) {
		super(context, spinner, initParam);
	}

	public AbsSpinner GetSpinner() {
		return (AbsSpinner) GetView();
	}

	@Override
	protected void OnInitView(Context context, Object initParam) {
		// Runs first, as AndroidView asks of OnInitView overrides, before the spinner gets its
		// listener.
		super.OnInitView(context, initParam);
		GetSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// The event carries only the position; the row view and id are not passed on.
				firePrimaryEvent(position);
			}

			// Losing the selection fires nothing.
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}
}
