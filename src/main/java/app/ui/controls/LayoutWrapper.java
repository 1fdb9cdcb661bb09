/*
 * Wraps an Android LinearLayout as a control that callers can set up: its orientation and gravity,
 * each child's weight and alignment, and the spacing between children. Every setter hands its
 * change to sRunOnUi as a Runnable, so the view changes only when that Runnable runs. The
 * per-child setters go through childParams, which turns a child's current layout params into
 * LinearLayout params. The changed field is then set back on the child.
 */
package app.ui.controls;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Wraps a LinearLayout that lays out child wrappers in a row or a column.
 */
public class LayoutWrapper extends AndroidViewGroup {

	public LayoutWrapper() {
	}

	public LayoutWrapper(Context context, LinearLayout layout, Object initParam) {
		super(context, layout, initParam);
	}

	/**
	 * The one-argument form passes a null initParam.
	 */
	public static LayoutWrapper sNewInstance(Context context) {
		return sNewInstance(context, null);
	}

	/**
	 * Builds the wrapper around a new LinearLayout first and only then runs onInitControlContent
	 * with the same initParam, so the control that is returned has already been through its init.
	 */
	public static LayoutWrapper sNewInstance(Context context, Object initParam) {
		LayoutWrapper control = new LayoutWrapper(context, new LinearLayout(context), initParam);
		control.onInitControlContent(context, initParam);
		return control;
	}

	public LinearLayout GetLinearLayout() {
		return (LinearLayout) GetView();
	}

	/**
	 * LinearLayout.HORIZONTAL (0) or VERTICAL (1).
	 */
	public void setOrientation(final int orientation) {
		sRunOnUi(new Runnable() {
			@Override
			public void run() {
				GetLinearLayout().setOrientation(orientation);
			}
		});
	}

	public void setVerticalGravity(final int gravity) {
		sRunOnUi(new Runnable() {
			@Override
			public void run() {
				GetLinearLayout().setVerticalGravity(gravity);
			}
		});
	}

	public void setHorizontalGravity(final int gravity) {
		sRunOnUi(new Runnable() {
			@Override
			public void run() {
				GetLinearLayout().setHorizontalGravity(gravity);
			}
		});
	}

	/**
	 * A child that already has LinearLayout params gets them back, so a weight or gravity set
	 * earlier survives the next change. Other params are copied into new LinearLayout params,
	 * which keep their width and height. A child with no params gets WRAP_CONTENT in both
	 * directions.
	 */
	private static LinearLayout.LayoutParams childParams(AndroidView child) {
		ViewGroup.LayoutParams lp = child.GetView().getLayoutParams();
		if (lp instanceof LinearLayout.LayoutParams)
			return (LinearLayout.LayoutParams) lp;
		return lp != null ? new LinearLayout.LayoutParams(lp) : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	/**
	 * The child's share of the space left over.
	 */
	public void setWeight(final AndroidView child, final double weight) {
		sRunOnUi(new Runnable() {
			@Override
			public void run() {
				LinearLayout.LayoutParams lp = childParams(child);
				lp.weight = (float) weight;
				// The params must be set back because childParams may have built new ones, and
				// setLayoutParams also makes the child lay out again.
				child.GetView().setLayoutParams(lp);
			}
		});
	}

	/**
	 * The child's gravity inside its cell, e.g. Gravity.CENTER_VERTICAL.
	 */
	public void setAlign(final AndroidView child, final int gravity) {
		sRunOnUi(new Runnable() {
			@Override
			public void run() {
				LinearLayout.LayoutParams lp = childParams(child);
				lp.gravity = gravity;
				child.GetView().setLayoutParams(lp);
			}
		});
	}

	/**
	 * Pixels of empty space between neighbouring children.
	 */
	public void setItemSpacing(final int spacing) {
		sRunOnUi(new Runnable() {
			@Override
			public void run() {
				// The gap is an empty GradientDrawable spacing pixels wide and high. Being square,
				// it works in either orientation. SHOW_DIVIDER_MIDDLE puts it only between
				// children, so spacing 8 with three children adds two 8-pixel gaps and none at the
				// ends.
				GradientDrawable gap = new GradientDrawable();
				gap.setSize(spacing, spacing);
				GetLinearLayout().setDividerDrawable(gap);
				GetLinearLayout().setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
			}
		});
	}
}
