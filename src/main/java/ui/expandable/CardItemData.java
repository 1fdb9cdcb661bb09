/*
 * Groups public mutable fields with no behavior; both strings start empty rather than null, the
 * other fields at Java defaults.
 */
package ui.expandable;

import android.graphics.drawable.Drawable;

public class CardItemData {

    public String title = "";
    public String subtitle = "";

    public int priority;
    public boolean visible;
    public boolean selected;

    public Drawable background;
    public int rowSpan;
    public Object payload;
}
