package app.ui.controls;

import android.content.Context;
import android.widget.CheckBox;

/**
 * Wraps a CheckBox. childPosition is free text its owner keeps with it.
 */
public class CheckBoxView extends ToggleBaseView {
	public String childPosition;

	public CheckBoxView() {
	}

	public CheckBoxView(Context context, CheckBox checkBox, Object initParam) {
		super(context, checkBox, initParam);
	}

	public static CheckBoxView sNewInstance(Context context, Object initParam) {
		CheckBoxView control = new CheckBoxView(context, new CheckBox(context), initParam);
		control.onInitControlContent(context, initParam);
		return control;
	}
}
