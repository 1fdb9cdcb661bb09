/*
 * Wraps an EditText, adding a length limit and input type to IconTextView's text setters.
 */
package app.ui.controls;

import android.content.Context;
import android.text.InputFilter;
import android.widget.EditText;

/**
 * Wraps an EditText.
 */
public class EditTextView extends IconTextView {

	public EditTextView() {
	}

	public EditTextView(Context context, EditText editText, Object initParam) {
		super(context, editText, initParam);
	}

	/**
	 * Makes the EditText here, then runs onInitControlContent, like the other factories.
	 */
	public static EditTextView sNewInstance(Context context, Object initParam) {
		EditTextView control = new EditTextView(context, new EditText(context), initParam);
		control.onInitControlContent(context, initParam);
		return control;
	}

	/**
	 * Text typed or set past maxLength characters is cut by the filter.
	 */
	public void setMaxLength(final int maxLength) {
		sRunOnUi(new Runnable() {
			@Override
			public void run() {
				// Replaces every filter the field had with this one length limit.
				GetTextView().setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
			}
		});
	}

	/**
	 * An InputType value.
	 */
	public void setInputType(final int inputType) {
		sRunOnUi(new Runnable() {
			@Override
			public void run() {
				GetTextView().setInputType(inputType);
			}
		});
	}
}
