/*
 * Wraps a TextView and sets its text, color, style, left icon, gravity and padding from any
 * thread. Both sNewInstance forms create a plain TextView and go through
 * sNewInstanceAndAttachView, which also accepts a TextView made elsewhere. Each path runs
 * onInitControlContent after the wrapper is built.
 */
package app.ui.controls;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Wraps a TextView that may show an icon on its left.
 */
public class IconTextView extends AndroidView {

	public IconTextView() {
	}

	public IconTextView(Context context, TextView textView, Object initParam) {
		super(context, textView, initParam);
	}

	public static IconTextView sNewInstance(Context context) {
		return sNewInstanceAndAttachView(context, new TextView(context), null);
	}

	public static IconTextView sNewInstance(Context context, Object initParam) {
		return sNewInstanceAndAttachView(context, new TextView(context), initParam);
	}

	public static IconTextView sNewInstanceAndAttachView(Context context, TextView textView, Object initParam) {
		IconTextView control = new IconTextView(context, textView, initParam);
		control.onInitControlContent(context, initParam);
		return control;
	}

	public TextView GetTextView() {
		return (TextView) GetView();
	}

	public void setText(final CharSequence text) {
		sRunOnUi(new Runnable() {
			@Override
			public void run() {
				GetTextView().setText(text);
			}
		});
	}

	public void setTextColor(final int color) {
		sRunOnUi(new Runnable() {
			@Override
			public void run() {
				GetTextView().setTextColor(color);
			}
		});
	}

	/**
	 * A Typeface style: Typeface.BOLD, ITALIC, ...
	 */
	public void setTextStyle(final int style) {
		sRunOnUi(new Runnable() {
			@Override
			public void run() {
				// Passing the current typeface keeps its family and changes only the style.
				GetTextView().setTypeface(GetTextView().getTypeface(), style);
			}
		});
	}

	/**
	 * The drawable resource shown left of the text; 0 removes it.
	 */
	public void setIconResource(final int resId) {
		sRunOnUi(new Runnable() {
			@Override
			public void run() {
				// Intrinsic bounds size the icon by the drawable itself. Only the left slot gets a
				// resource, so any top, right or bottom icon is removed.
				GetTextView().setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
			}
		});
	}

	public void setVerticalGravity(final int gravity) {
		sRunOnUi(new Runnable() {
			@Override
			public void run() {
				// Only the vertical bits change: TOP|LEFT given CENTER_VERTICAL becomes
				// CENTER_VERTICAL|LEFT, with the horizontal bits kept.
				GetTextView().setGravity((GetTextView().getGravity() & ~Gravity.VERTICAL_GRAVITY_MASK) | (gravity & Gravity.VERTICAL_GRAVITY_MASK));
			}
		});
	}

	public void setHorizontalGravity(final int gravity) {
		sRunOnUi(new Runnable() {
			@Override
			public void run() {
				// The relative mask also covers START and END, so those are kept or set here as
				// well.
				GetTextView().setGravity((GetTextView().getGravity() & ~Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) | (gravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK));
			}
		});
	}

	/**
	 * The horizontal padding on the left and right, the vertical on the top and bottom; -1 keeps
	 * the current padding.
	 */
	public void setPadding(int horizontal, int vertical) {
		setPadding(horizontal, vertical, horizontal, vertical);
	}
}
