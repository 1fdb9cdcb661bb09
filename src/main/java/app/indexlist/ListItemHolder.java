/*
 * Builds the views of one ItemListAdapter row without filling them, so the caller sets the image,
 * badge, texts and sizes. The image and badge share iconContainer, so the badge sits with the
 * image. The title and subtitle stack in a vertical column to its right.
 */
package app.indexlist;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

import app.ui.controls.AndroidViewGroup;
import app.ui.controls.ContextHolder;
import app.ui.controls.IconTextView;
import app.ui.controls.LayoutWrapper;

/**
 * The views of one ItemListAdapter row: the icon (image and badge) left of the title and subtitle.
 */
public class ListItemHolder {
	public LayoutWrapper root, iconContainer;
	public ContextHolder image;
	public IconTextView title, subtitle, badge;

	/**
	 * Returns a new holder on each call. The parent only supplies the context, and the root is not
	 * added to it.
	 */
	public static ListItemHolder create(AndroidViewGroup parent) {
		Context context = parent.getContext();
		ListItemHolder h = new ListItemHolder();
		h.root = LayoutWrapper.sNewInstance(context);
		h.iconContainer = LayoutWrapper.sNewInstance(context);
		h.image = ContextHolder.sNewInstance(context, null);
		h.badge = IconTextView.sNewInstance(context);
		h.title = IconTextView.sNewInstance(context);
		h.subtitle = IconTextView.sNewInstance(context);
		LayoutWrapper texts = LayoutWrapper.sNewInstance(context);
		texts.setOrientation(LinearLayout.VERTICAL);
		texts.addView(h.title, null);
		texts.addView(h.subtitle, null);
		h.iconContainer.addView(h.image, null);
		h.iconContainer.addView(h.badge, null);
		h.root.setOrientation(LinearLayout.HORIZONTAL);
		h.root.setVerticalGravity(Gravity.CENTER_VERTICAL);
		h.root.addView(h.iconContainer, null);
		h.root.addView(texts, null);
		return h;
	}
}
