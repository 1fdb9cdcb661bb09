/*
 * A plain ListView subclass with one constructor for building it in code and one for inflating it
 * from XML attributes.
 */
package app.ui.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The list view that ListViewControl wraps.
 */
public class ListViewWidget extends ListView {

	public ListViewWidget(Context context) {
		super(context);
	}

	public ListViewWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
