/*
 * Groups the views of one CheckableList row, which ListItemAdapter builds once and refills on each
 * bind.
 */
package app.indexlist;

import app.ui.controls.CheckBoxView;
import app.ui.controls.ContextHolder;
import app.ui.controls.IconTextView;
import app.ui.controls.LayoutWrapper;

/**
 * The views of one CheckableList row.
 */
public class ClassListItemViewHolder {
	public LayoutWrapper root;
	public ContextHolder icon;
	public IconTextView title, subtitle, label;
	public CheckBoxView checkState;
}
