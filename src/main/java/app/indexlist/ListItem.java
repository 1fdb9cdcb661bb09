/*
 * Row data: icon as a Drawable or image string, caller tag, title.
 */
package app.indexlist;

import app.sidebar.SideIndexItem;

public class ListItem extends SideIndexItem {
    public Object icon;
    public Object tag;
    public String title = "";
}
