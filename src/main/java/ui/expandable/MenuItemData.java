/*
 * Public mutable fields with no behavior; the label starts as an empty string.
 */
package ui.expandable;

import android.graphics.drawable.Drawable;

public class MenuItemData {
    public String label = "";
    public Drawable icon;
    public int sortOrder;
    public boolean checked;
    public Object tag;
}
