/*
 * Measures an expandable list either normally or, once setMeasure(true) is called, with an
 * unbounded height so it takes the full height of its content, such as when placed inside a
 * scrolling parent.
 */
package ui.expandable;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * An ExpandableListView that, when measuring is enabled, lets its height
 * grow up to the size of its whole content.
 */
public class MeasurableExpandableListView extends ExpandableListView {
	/**
	 * Defaults to false; setMeasure only stores the flag, so a change applies at the next measure
	 * pass.
	 */
	private boolean isMeasure = false;

	public MeasurableExpandableListView(Context context) {
		super(context);
	}

	public MeasurableExpandableListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public MeasurableExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public boolean getMeasure() {
		return isMeasure;
	}
	
	public void setMeasure(boolean isMeasure) {
		this.isMeasure = isMeasure;
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if(isMeasure) {
			// MeasureSpec keeps its mode in the top two bits, so the largest size that fits is
			// Integer.MAX_VALUE >> 2; AT_MOST with that bound lets every row count toward the
			// height.
			int expandSpec = MeasureSpec.makeMeasureSpec(	
						Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
			super.onMeasure(widthMeasureSpec, expandSpec);
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}

	}
}
