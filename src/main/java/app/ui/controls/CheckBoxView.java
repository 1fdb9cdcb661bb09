/*
 * Wraps a CheckBox and tints its box by state. Both colors are kept, so either setter rebuilds the
 * full tint from both.
 */
package app.ui.controls;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.widget.CheckBox;

/**
 * Wraps a CheckBox. childPosition is free text its owner keeps with it.
 */
public class CheckBoxView extends ToggleBaseView {
	public String childPosition;
	/**
	 * Black and gray until a setter is called; no tint is applied before then.
	 */
	private int checkedColor = Color.BLACK, uncheckedColor = Color.GRAY;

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

	/**
	 * Reads the box directly, so it reflects a click the user just made.
	 */
	public boolean isChecked() {
		return GetCompoundButton().isChecked();
	}

	/**
	 * The box's tint while checked; setUncheckedColor sets it while unchecked.
	 */
	public void setCheckedColor(int color) {
		checkedColor = color;
		applyTint();
	}

	public void setUncheckedColor(int color) {
		uncheckedColor = color;
		applyTint();
	}

	private void applyTint() {
		// The first matching state set wins: a checked box matches the first entry, and the empty
		// set catches every other state.
		final ColorStateList tint = new ColorStateList(new int[][] {{android.R.attr.state_checked}, {}},
				new int[] {checkedColor, uncheckedColor});
		sRunOnUi(new Runnable() {
			@Override
			public void run() {
				GetCompoundButton().setButtonTintList(tint);
			}
		});
	}
}
