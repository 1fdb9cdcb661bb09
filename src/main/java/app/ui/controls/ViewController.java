package app.ui.controls;

import android.content.Context;
import android.view.ViewGroup;

/**
 * The base of controls that wrap a scrolling container (NestedScrollController).
 */
public class ViewController extends AndroidViewGroup {

	public ViewController() {
	}

	public ViewController(Context context, ViewGroup view, Object initParam) {
		super(context, view, initParam);
	}
}
