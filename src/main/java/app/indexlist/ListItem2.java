package app.indexlist;

/**
 * A row of ItemListAdapter: icon and title as in ListItem, a subtitle, text colors and a badge
 * count (shown when above 0).
 */
public class ListItem2 extends ListItem {
	public String subtitle = "";
	public int titleColor = 0xFF000000, subtitleColor = 0xFF888888, badgeCount;
}
