package app.indexlist;

import android.graphics.drawable.Drawable;

/**
 * One row of a CheckableList. text keeps the image URL given to addItem.
 */
public class ClassListItem {
	public Drawable icon;
	public String text, title, subtitle, label, tag;
	public int titleColor, subtitleColor, labelColor;
	public Object data;
	public boolean checked;
}
