package app.ui.controls;

import android.content.Context;
import android.view.ViewGroup;

/**
 * A wrapper whose view is a ViewGroup; child wrappers are added by their views.
 */
public class AndroidViewGroup extends AndroidView {

	public AndroidViewGroup() {
	}

	public AndroidViewGroup(Context context, ViewGroup viewGroup, Object initParam) {
		super(context, viewGroup, initParam);
	}

	public ViewGroup GetViewGroup() {
		return (ViewGroup) GetView();
	}

	/**
	 * Null params keep the child's own layout params, or the group's defaults.
	 */
	public void addView(final AndroidView child, final ViewGroup.LayoutParams params) {
		sRunOnUi(new Runnable() {
			@Override
			public void run() {
				if (params == null)
					GetViewGroup().addView(child.GetView());
				else
					GetViewGroup().addView(child.GetView(), params);
			}
		});
	}
}
